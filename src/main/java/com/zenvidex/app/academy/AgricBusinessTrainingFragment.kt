/*
 * Shows the chat groups of one fixed category as a list, first from the local database and then
 * refreshed by a server request. Two observable database queries feed the adapter: one for the
 * category's groups and one for all unread chats. Each update passes the latest groups and unread
 * list together. A server reply with code "00" replaces the in-memory groups and is handed to
 * Repository.saveChatGroup with the DAO. Pull-to-refresh repeats the request, and both reply
 * callbacks stop the spinner.
 */
package com.zenvidex.app.academy

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.dalrotra.com.data.AppDatabase
import app.dalrotra.com.data.DaoHelper
import app.dalrotra.com.utils.MessageReadStatus

import com.zenvidex.app.R
import com.zenvidex.app.adapter.ChatCategoryAdapter
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.ChatEntity
import com.zenvidex.app.model.ChatGroupEntity
import com.zenvidex.app.utils.ChatGroupListener
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener
import com.google.gson.Gson

import java.util.ArrayList

class AgricBusinessTrainingFragment : Fragment(), MyCallBackListener, Observer<List<ChatGroupEntity>>, ChatGroupListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Sent in every server request and used to filter the local group query, so saved and
     * displayed groups belong to the same category.
     */
    private val CAT_ID: String = "TRAINING001"
    private var db: DaoHelper? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: ChatCategoryAdapter? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    /**
     * Stays null until the database observer or a server reply supplies groups, so the adapter can
     * get null groups alongside unread chats.
     */
    private var chatCategories: ArrayList<ChatGroupEntity>? = null
    /**
     * Starts empty so a group update that arrives before the unread query has reported still
     * passes a non-null chat list.
     */
    private var chatList: List<ChatEntity>? = ArrayList<ChatEntity>()

    override fun onRefresh() {
        loadFromServer()
    }

    /**
     * The `!!` calls throw if the fragment is detached or the adapter reports a null group.
     */
    override fun onCategorySelected(chatGroupEntity: ChatGroupEntity?) {
        val fragment = ChatTopicFragment()
        Repository.swapFragment(fragment, fragmentManager!!, context!!, chatGroupEntity!!, true)
    }

    /**
     * A null emission keeps the previous groups but still pushes them to the adapter again.
     */
    override fun onChanged(t: List<ChatGroupEntity>?) {
        if (t != null)
            chatCategories = ArrayList<ChatGroupEntity>(t)
        adapter?.swapList(chatCategories, chatList)
    }

    override fun onErrorOccur(error: String?, callCode: Int) {
        swipeRefresh?.isRefreshing = false
    }

    /**
     * Only code "00" leads to a save; any other code is dropped without a message once the spinner
     * stops.
     */
    override fun onProcessComplete(result: String?, callCode: Int) {
        swipeRefresh?.isRefreshing = false
        val response = Repository.deserialize(result)
        if (response.responseCode == "00") {
            saveGroupToDB(response.chatGroupList)
        }
    }

    /**
     * The adapter is not updated here, so the screen changes only when an observer fires. Any
     * exception, including one from a null group array, is caught and printed.
     */
    private fun saveGroupToDB(chatGroupList: Array<ChatGroupEntity>?) {
        try {
            swipeRefresh?.isRefreshing = false
            chatCategories = ArrayList(chatGroupList?.toList())
            Repository.saveChatGroup(db, chatCategories)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_agric_business_training, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerView)
        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        // The adapter already exists because onCreate runs before onViewCreated, so the list is
        // attached before any data arrives.
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // Reading locally first shows cached groups while the request is still in flight.
        fetchFromLocalDB()
        loadFromServer()

        swipeRefresh?.setOnRefreshListener(this)
    }

    private fun loadFromServer() {
        swipeRefresh?.isRefreshing = true
        val entity = ChatGroupEntity()
        entity.category_id = CAT_ID
        // The request body carries only category_id. Call code 100 comes back to both callbacks,
        // and neither checks it.
        NetworkUtils.postRequest(activity, this.getString(R.string.address_path), this.getString(R.string.api_name), "getChatGroups", Gson().toJson(entity), this, 100)
    }

    /**
     * The adapter and DAO are built once per fragment instance, so they outlive view re-creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = ChatCategoryAdapter(context, this)
        val instance = AppDatabase.getInstance(context!!)
        db = instance?.taskDao()
    }

    private fun fetchFromLocalDB() {
        // Both observers are tied to the view's lifecycle, so they stop when the view is destroyed,
        // and a view built again on a return from the back stack replaces them.
        db?.fetchChatGroups(CAT_ID)?.observe(viewLifecycleOwner, this)
        // Unread chats are fetched across all groups, not filtered by CAT_ID.
        db?.fetchChatsByReadStatus(MessageReadStatus.UNREAD.toString())?.observe(viewLifecycleOwner, object : Observer<List<ChatEntity>> {
            override fun onChanged(list: List<ChatEntity>?) {
                chatList = list
                adapter?.swapList(chatCategories, chatList)
            }

        })
    }
}
