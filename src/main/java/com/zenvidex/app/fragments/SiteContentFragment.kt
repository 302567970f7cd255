/*
 * Displays one category's site content. onViewCreated attaches the adapter, observes Room's site
 * content for the category and posts a getSiteContent request. A successful reply is inserted into
 * Room, whose observer then fires again, so the list updates through onChanged. Errors are
 * ignored. The dao is kept in db and shared by the observer setup and the reply handler.
 */
package com.zenvidex.app.fragments

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dalrotra.com.data.AppDatabase
import app.dalrotra.com.data.DaoHelper
import com.zenvidex.app.R
import com.zenvidex.app.adapter.SiteContentListAdapter
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.SiteContentEntity
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener

/**
 * The site content of one category, kept in Room and refreshed from the server. The category is
 * the String argument under R.string.data, or a subclass names it.
 */
open class SiteContentFragment : Fragment(), MyCallBackListener, Observer<List<SiteContentEntity>> {

    /**
     * The category is read each time it is used, so arguments must be in place before
     * onViewCreated. With neither an argument nor an override it is null, and null goes to both
     * the query and the request.
     */
    protected open val category: String? get() = arguments?.getString(getString(R.string.data))
    private val adapter = SiteContentListAdapter()
    private var db: DaoHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_site_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // db is set here, before the request is posted, so the reply handler can reach the dao
        // when the reply arrives.
        db = AppDatabase.getInstance(context)?.taskDao()
        db?.fetchSiteContent(category)?.observe(this, this)
        NetworkUtils.postRequest(context, getString(R.string.address_path), getString(R.string.api_name),
            "getSiteContent", category, this, 100)
    }

    /**
     * Every Room emission, null included, goes straight to the adapter.
     */
    override fun onChanged(t: List<SiteContentEntity>?) {
        adapter.swapData(t)
    }

    override fun onProcessComplete(result: String?, callCode: Int) {
        val response = Repository.deserialize(result)
        if (Repository.isSuccessful(response)) Repository.insertSiteContent(db, response.siteContentList)
    }

    override fun onErrorOccur(error: String?, callCode: Int) {
    }
}
