/*
 * Forum topic list for one chat group. Room's LiveData for the group drives the RecyclerView,
 * while each network load only saves the reply into Room, so new topics reach the screen through
 * the observer and not through the callback. The swipe spinner is turned on at each load and off
 * by either network callback. Both loads use call code 100.
 */
package com.zenvidex.app

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import app.dalrotra.com.data.AppDatabase
import app.dalrotra.com.data.DaoHelper
import com.zenvidex.app.adapter.ForumLoadAdapter
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.ChatGroupEntity
import com.zenvidex.app.model.ForumEntity
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener

/**
 * The forum topics of the group in the R.string.data extra: shown from Room, refreshed from the
 * server on open and on pull to refresh.
 */
class ForumLoaderActivity : AppCompatActivity(), MyCallBackListener, Observer<List<ForumEntity>>,
    SwipeRefreshLayout.OnRefreshListener {

    private var db: DaoHelper? = null
    private var adapter: ForumLoadAdapter? = null
    private var group: ChatGroupEntity? = null
    private var swipeRefresh: SwipeRefreshLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forum_loader)
        // A missing extra leaves group null, so the title is empty and a null group_id goes to
        // both the query and the request.
        group = intent.getSerializableExtra(getString(R.string.data)) as ChatGroupEntity?
        supportActionBar?.title = group?.group_name
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        adapter = ForumLoadAdapter(this, Repository.getUser(this))
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        swipeRefresh = findViewById(R.id.swipeRefresh)
        swipeRefresh?.setOnRefreshListener(this)

        db = AppDatabase.getInstance(this)?.taskDao()
        // Observing before the first load shows stored topics at once; the lifecycle owner stops
        // updates once the activity is destroyed.
        db?.fetchForum(group?.group_id)?.observe(this, this)
        loadForum()
    }

    override fun onChanged(t: List<ForumEntity>?) {
        // The list is copied into an ArrayList for the adapter; a null emission passes null.
        adapter?.swapList(t?.let { ArrayList(it) })
    }

    override fun onRefresh() {
        loadForum()
    }

    private fun loadForum() {
        swipeRefresh?.isRefreshing = true
        // The group id is the value of the "getForum" form field.
        NetworkUtils.postRequest(this, getString(R.string.address_path), getString(R.string.api_name),
            "getForum", group?.group_id, this, 100)
    }

    override fun onProcessComplete(result: String?, callCode: Int) {
        swipeRefresh?.isRefreshing = false
        val response = Repository.deserialize(result)
        // The saved topics reach the list through the Room observer.
        if (Repository.isSuccessful(response)) Repository.saveForumTopic(db, response.forumList?.toList())
    }

    override fun onErrorOccur(error: String?, callCode: Int) {
        // A failed load only stops the spinner; the stored list stays on screen.
        swipeRefresh?.isRefreshing = false
    }

    /**
     * Every menu item, Up included, finishes the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
