/*
 * Shows one course topic passed in the intent as a serializable extra and titles the action bar
 * with its name. On first creation it places two fragments in the container and archive slots,
 * each given the same topic as an argument. It then posts a getCourseContent request with the
 * topic's id under call code 100. A successful reply that carries content is handed to the
 * Repository for saving through the dao, and errors are ignored.
 */
package com.zenvidex.app.academy

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import app.dalrotra.com.data.AppDatabase
import com.zenvidex.app.R
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.CourseTopicEntity
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener

/**
 * One course topic (the R.string.data extra): its script above and its media downloads below. Both
 * read the topic's content from Room, which the server's reply fills.
 */
class TrainingSeminarActivity : AppCompatActivity(), MyCallBackListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_seminar)
        val topic = intent.getSerializableExtra(getString(R.string.data)) as CourseTopicEntity
        supportActionBar?.title = topic.course_topic
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // This runs only on a fresh start, because after a configuration change the fragment
        // manager restores both fragments itself, and replacing them again would throw away the
        // restored ones.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, withTopic(CourseContentFragment(), topic))
                .replace(R.id.archive, withTopic(CourseArchiveFragment(), topic))
                .commit()
        }
        // The request is outside the null check, so it is sent on every creation, rotation
        // included, and the stored content is refreshed each time the screen is built.
        NetworkUtils.postRequest(this, getString(R.string.address_path), getString(R.string.api_name),
            "getCourseContent", topic.course_topic_id, this, 100)
    }

    /**
     * The topic goes under the same R.string.data key the activity reads from its intent, so the
     * fragments can look it up the same way.
     */
    private fun withTopic(fragment: Fragment, topic: CourseTopicEntity): Fragment {
        fragment.arguments = Bundle().apply { putSerializable(getString(R.string.data), topic) }
        return fragment
    }

    override fun onProcessComplete(result: String?, callCode: Int) {
        val response = Repository.deserialize(result)
        val content = response.courseContentEntity
        // Both checks must hold, so a successful reply that carries no course content saves
        // nothing.
        if (Repository.isSuccessful(response) && content != null)
            Repository.saveCourseContent(content, AppDatabase.getInstance(this)!!.taskDao())
    }

    override fun onErrorOccur(error: String?, callCode: Int) {
    }

    /**
     * Any item, the Up arrow included, closes the screen and returns to whatever started it.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
