package com.zenvidex.app.utils

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat

import app.dalrotra.com.data.AppDatabase
import app.dalrotra.com.data.DaoHelper
import app.dalrotra.com.utils.MessageReadStatus
import app.dalrotra.com.utils.MessageSendStatus

import com.zenvidex.app.NoticeboardActivity
import com.zenvidex.app.R
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.ChatEntity
import com.zenvidex.app.model.JsonResponse
import com.zenvidex.app.model.UserEntity
import com.google.gson.Gson

import generic.alterel.widerpay.utils.MySharedPreference

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The background work Repository starts: the intent's action names the job, its extra under
 * R.string.data the job's input. Each job makes one server call and keeps the answer in Room.
 */
class MyIntentService : IntentService("MyIntentService") {

    override fun onCreate() {
        super.onCreate()
        // Started with startForegroundService from Android O, so it must show itself at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = getString(R.string.app_name)
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT)
                    .apply { description = getString(R.string.channel_description) })
            startForeground(1, NotificationCompat.Builder(this, channel).setSmallIcon(R.drawable.logo).build())
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        intent ?: return
        val db = AppDatabase.getInstance(this)?.taskDao()
        val key = getString(R.string.data)
        when (intent.action) {
            getString(R.string.notice_entity) -> loadNotices(db)
            getString(R.string.token) -> call("updateToken", Gson().toJson(intent.getSerializableExtra(key) as UserEntity?))
            getString(R.string.account_balance) ->
                call("getAccountBalance", intent.getStringExtra(key))?.acctBalance?.let { Repository.insertAccountBal(it, this) }
            getString(R.string.chat_entity) -> sendChat(intent.getSerializableExtra(key) as ChatEntity, db)
            getString(R.string.isChatLoaded) -> call("getChats", intent.getStringExtra(key))?.chatList?.let { chats ->
                // What the server holds has been sent; read flags already stored stay (insert or ignore).
                chats.forEach { it.sendStatus = MessageSendStatus.SENT }
                Repository.saveChats(db, ArrayList(chats.asList()))
            }
        }
    }

    /**
     * Stores the notices; those not stored before are shown as notifications when the Settings
     * switch is on.
     */
    private fun loadNotices(db: DaoHelper?) {
        val notices = call("loadNotice", "")?.noticeList ?: return
        val known = HashSet<String>()
        AppDatabase.getInstance(this)?.query("select notice_id from notice_entity", null)?.use {
            while (it.moveToNext()) known.add(it.getString(0))
        }
        Repository.saveNotice(notices, db!!)
        if (MySharedPreference(this).showNotification != true) return
        notices.filter { it.active == 1 && it.notice_id !in known }.forEach {
            Repository.showNotification(it.title, it.description, this, NoticeboardActivity::class.java, it)
        }
    }

    /**
     * The user's own message is stored as read, then sent, then marked sent once the server has it.
     */
    private fun sendChat(chat: ChatEntity, db: DaoHelper?) {
        chat.readReadStatus = MessageReadStatus.READ
        Repository.saveChat(db, chat)
        if (call("sendChat", Gson().toJson(chat)) != null) {
            chat.sendStatus = MessageSendStatus.SENT
            Repository.updateChats(db, arrayListOf(chat))
        }
    }

    /**
     * The request NetworkUtils makes (a form field named after the method), made here in this
     * worker thread: the reply when its code is "00", otherwise null.
     */
    private fun call(method: String, body: String?): JsonResponse? = try {
        val connection = URL(getString(R.string.address_path) + getString(R.string.api_name)).openConnection() as HttpURLConnection
        connection.connectTimeout = 30000
        connection.readTimeout = 60000
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
        connection.outputStream.use { it.write("$method=${URLEncoder.encode(body ?: "", "UTF-8")}".toByteArray()) }
        val reply = Repository.deserialize(connection.inputStream.use { String(it.readBytes(), Charsets.UTF_8) })
        if (Repository.isSuccessful(reply)) reply else null
    } catch (e: Exception) {
        null
    }
}
