/*
 * Reads and writes a fixed set of app values in the default shared preferences, each under a key
 * taken from a string resource. Every setter writes through the one editor made at construction
 * and commits right away. Unset values read as null for the strings, false for showNotification
 * and isFirstTime, and true for firstTimeLaunch.
 */
package generic.alterel.widerpay.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.zenvidex.app.R

 class MySharedPreference(private val context: Context) {
    private val pref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Every setter shares this editor, and each put is followed straight away by a synchronous
     * commit, so no edit stays pending between calls.
     */
    private val editor: SharedPreferences.Editor = pref.edit()

    var user: String?
        get() = pref.getString(context.getString(R.string.username), null)
        set(username) {
            editor.putString(context.getString(R.string.username), username)
            editor.commit()
        }

    var welcomeSpeech: String?
        get() = pref.getString(context.getString(R.string.welcome_speech), null)
        set(welcome) {
            editor.putString(context.getString(R.string.welcome_speech), welcome)
            editor.commit()
        }

    var newsCorner: String?
        get() = pref.getString(context.getString(R.string.welcome_news), null)
        set(corner) {
            editor.putString(context.getString(R.string.welcome_news), corner)
            editor.commit()
        }

    var upcomingEvent: String?
        get() = pref.getString(context.getString(R.string.upcoming_event), null)
        set(event) {
            editor.putString(context.getString(R.string.upcoming_event), event)
            editor.commit()
        }
    /**
     * Declared nullable, but the getter always returns true or false, false when unset, and
     * assigning null stores false.
     */
    var showNotification: Boolean?
        get() = pref.getBoolean(context.getString(R.string.notification), false)
        set(notification) {
            editor.putBoolean(context.getString(R.string.notification), notification ?: false)
            editor.commit()
        }
    var isFirstTime: Boolean
        get() = pref.getBoolean(context.getString(R.string.isFirstTime), false)
        set(firsTime) {
            editor.putBoolean(context.getString(R.string.isFirstTime), firsTime)
            editor.commit()
        }

    /**
     * Unlike isFirstTime, this defaults to true, so it reads true until something sets it.
     */
    var firstTimeLaunch: Boolean
        get() = pref.getBoolean(context.getString(R.string.isFirstTimeLaunch), true)
        set(firsTime) {
            editor.putBoolean(context.getString(R.string.isFirstTimeLaunch), firsTime)
            editor.commit()
        }

    var studentPortal: String?
        get() = pref.getString(context.getString(R.string.student_portal), null)
        set(student) {
            editor.putString(context.getString(R.string.student_portal), student)
            editor.commit()
        }

}
