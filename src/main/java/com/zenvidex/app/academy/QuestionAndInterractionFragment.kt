/*
 * Lists question-and-interaction chat groups for one fixed category alongside unread chats, and
 * opens a forum screen for the chosen group. onCreate prepares the adapter and DAO. onViewCreated
 * attaches the adapter, starts two database observers and then asks the server for the category's
 * groups. A successful reply is saved to the database through Repository, and on-screen updates
 * come only from the observers.
 */
package com.zenvidex.app.academy

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import app.dalrotra.com.data.AppDatabase
import app.dalrotra.com.data.DaoHelper
import app.dalrotra.com.utils.MessageReadStatus

import com.zenvidex.app.ForumLoaderActivity
import com.zenvidex.app.R
import com.zenvidex.app.adapter.ChatCategoryAdapter
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.ChatEntity
import com.zenvidex.app.model.ChatGroupEntity
import com.zenvidex.app.utils.ChatGroupListener
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener
import com.google.gson.Gson

class QuestionAndInterractionFragment : Fragment(), MyCallBackListener, Observer<List<ChatGroupEntity>>,
        ChatGroupListener {
    override fun onCategorySelected(chatGroupEntity: ChatGroupEntity?) {
        // The group travels as an extra under a key from a string resource, so the receiving
        // activity must read that same key.
        val intent = Intent(context, ForumLoaderActivity::class.java)
        intent.putExtra(context?.getString(R.string.data), chatGroupEntity)
        // If the fragment is detached, context is null and no activity starts.
        context?.startActivity(intent)
    }

    /**
     * A null emission leaves the previous groups in place. Either way the adapter is refreshed
     * with groups and unread chats together.
     */
    override fun onChanged(t: List<ChatGroupEntity>?) {
        if (t != null) {
            chatCategories = ArrayList(t)
        }

        adapter?.swapList(chatCategories, chatList)
    }

    override fun onErrorOccur(error: String?, callCode: Int) {
        // This is the only reaction to a failure, so any cached list remains visible.
        progress_bar?.visibility = View.GONE
    }

    override fun onProcessComplete(result: String?, callCode: Int) {
        progress_bar?.visibility = View.GONE
        val responseStatus = Repository.deserialize(result)
        // Any response code other than "00" is ignored.
        when (responseStatus.responseCode) {
            "00" -> saveGroupToDB(responseStatus.chatGroupList)
        }
    }

    /**
     * This stores groups without redrawing, since redraws come from the observers. A null array
     * throws inside the ArrayList constructor, the catch swallows it and nothing is saved.
     */
    private fun saveGroupToDB(chatGroupList: Array<ChatGroupEntity>?) {
        try {
            chatCategories = ArrayList(chatGroupList?.toList())
            Repository.saveChatGroup(db, chatCategories)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private var recyclerView: RecyclerView? = null
    /**
     * This id scopes both the database query and the server request to one category.
     */
    private val CAT_ID = "QUE0001"
    private var adapter: ChatCategoryAdapter? = null
    private var db: DaoHelper? = null
    private var chatCategories: ArrayList<ChatGroupEntity>? = null
    /**
     * Starting empty rather than null gives swapList an unread list before the unread query first
     * reports.
     */
    private var chatList: List<ChatEntity>? = ArrayList()
    private var progress_bar: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_question_and_interraction, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.lstGHire)
        progress_bar = view.findViewById(R.id.progress_bar)

        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // Observing first lets stored groups appear while the server request is still pending.
        fetchFromLocalDB()
        loadFromServer()
    }

    private fun loadFromServer() {
        progress_bar?.visibility = View.VISIBLE
        val gReq = ChatGroupEntity()
        gReq.category_id = CAT_ID
        // The 100 tag comes back as callCode, which neither callback reads.
        NetworkUtils.postRequest(activity, getString(R.string.address_path), getString(R.string.api_name)
                , "getChatGroups", Gson().toJson(gReq), this, 100)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = ChatCategoryAdapter(context, this)
        // If no database instance comes back, db stays null and every null-safe use below does
        // nothing.
        db = AppDatabase.getInstance(context!!)?.taskDao()
    }

    private fun fetchFromLocalDB() {
        // Passing the fragment as both owner and observer routes group emissions to onChanged
        // above.
        db?.fetchChatGroups(CAT_ID)?.observe(this, this)
        // The unread query is filtered only by read status, not by category.
        db?.fetchChatsByReadStatus(MessageReadStatus.UNREAD.toString())?.observe(this, object : Observer<List<ChatEntity>> {
            override fun onChanged(t: List<ChatEntity>?) {
                chatList = t
                adapter?.swapList(chatCategories, chatList)
            }
        })
    }
}
