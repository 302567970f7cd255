/*
 * Lists news from the local database and refreshes it from the server. The activity itself
 * observes the database news list: each emission is kept in rawData and pushed to the adapter. The
 * search box filters rawData by title or content without touching the database. onCreate and
 * pull-to-refresh both post a getNews request. A reply with code "00" is saved through Repository,
 * and the list on screen changes only through the database observer.
 */
package com.zenvidex.app

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import app.dalrotra.com.data.AppDatabase
import app.dalrotra.com.data.DaoHelper
import com.zenvidex.app.adapter.NewsAdapter
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.NewsEntity
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener
import com.google.gson.Gson

class NewsActivity : AppCompatActivity(), MyCallBackListener, SearchView.OnQueryTextListener,
    Observer<List<NewsEntity>>, SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        loadNewsOnline()
    }

    override fun onChanged(t: List<NewsEntity>?) {
        rawData = t
        t?.apply {
            // A null emission clears rawData but leaves the adapter unchanged. Any new emission
            // replaces an active search filter with the full list.
            adapter?.swapList(toTypedArray())
        }
    }

    private var db: DaoHelper? = null
    private var rawData: List<NewsEntity>? = null
    private var adapter: NewsAdapter? = null

    /**
     * Submit is consumed with no action, because filtering already happens on each change in
     * onQueryTextChange.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText.isNullOrEmpty()) {
            adapter?.swapList(rawData?.toTypedArray())
            return true
        }
        // The match is case-insensitive and any null field counts as no match; for example, typing
        // "exam" keeps an item titled "Exam Dates".
        val filteredNews = rawData?.filter {
            it.content?.contains(newText, ignoreCase = true) == true ||
                    (it.title?.contains(newText, ignoreCase = true) == true)
        }
        adapter?.swapList(filteredNews?.toTypedArray())
        return true
    }

    override fun onErrorOccur(error: String, callCode: Int) {
        // Errors only stop the refresh spinner, and no message is shown to the user.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    override fun onProcessComplete(result: String?, callCode: Int) {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        // the response may carry text in front of the JSON body; a reply with no JSON gives an empty response
        val response = Repository.deserialize(result)
        // Any other code, including that of an empty response, is ignored and nothing is saved.
        if(response.responseCode == "00"){
            Repository.saveNews(db, response.newsList)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        adapter = NewsAdapter(this@NewsActivity)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        findViewById<SearchView>(R.id.search).setOnQueryTextListener(this)
        db = AppDatabase.getInstance(this@NewsActivity)?.taskDao()
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)
        // Local news are observed first so that stored items can show while the online request is
        // running.
        loadLocalNews()
        loadNewsOnline()
    }

    private fun loadNewsOnline() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
        // An empty NewsEntity is sent as the request body.
        NetworkUtils.postRequest(this,
            getString(R.string.address_path), getString(R.string.api_name), "getNews",
            Gson().toJson(NewsEntity()), this, 100)
    }

    private fun loadLocalNews() {
        db?.fetchNews()?.observe(this, this)
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Any selected item, including the home/up arrow, closes this screen.
        finish()
        return super.onOptionsItemSelected(item)
    }
}
