/*
 * Lists the chat groups of one fixed category, each paired with unread chats, and refreshes the
 * groups from the server. onCreate must run first, because it builds the adapter and DAO that
 * onViewCreated then attaches and observes before posting the server request. A successful reply
 * is written to the database through Repository. The list is redrawn only from the observer
 * callbacks, each passing the latest groups and unread chats to the adapter together.
 */
package com.zenvidex.app.academy

import android.arch.lifecycle.Observer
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

import com.zenvidex.app.R
import com.zenvidex.app.adapter.ChatCategoryAdapter
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.ChatEntity
import com.zenvidex.app.model.ChatGroupEntity
import com.zenvidex.app.utils.ChatGroupListener
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener
import com.google.gson.Gson

class DigitalMarketingFragment : Fragment(), MyCallBackListener, Observer<List<ChatGroupEntity>>, ChatGroupListener {
    override fun onCategorySelected(chatGroupEntity: ChatGroupEntity?) {
        // The !! operators require an attached fragment and a non-null group, or this throws.
        Repository.swapFragment(ChatTopicFragment(), fragmentManager!!, context!!, chatGroupEntity!!, true)
    }

    /**
     * A null emission keeps the previous groups. The adapter still gets the current pair, so
     * groups and unread chats stay in step.
     */
    override fun onChanged(t: List<ChatGroupEntity>?) {
        if (t != null) {
            chatCategories = ArrayList(t)
        }

        adapter?.swapList(chatCategories, chatList)
    }

    /**
     * A failure only hides the progress bar, so whatever the observers already showed stays on
     * screen.
     */
    override fun onErrorOccur(error: String?, callCode: Int) {
        progress_bar?.visibility = View.GONE
    }

    override fun onProcessComplete(result: String?, callCode: Int) {
        progress_bar?.visibility = View.GONE
        val responseStatus = Repository.deserialize(result)
        // Only code "00" stores groups; any other code is dropped once the bar is hidden.
        when (responseStatus.responseCode) {
            "00" -> saveGroupToDB(responseStatus.chatGroupList)
        }
    }

    /**
     * A null array makes the ArrayList constructor throw, and the catch only prints it, so nothing
     * is saved. The list is not redrawn here.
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
     * The same id filters the local query and goes into the server request.
     */
    private val CAT_ID = "DIGITAL001"
    private var adapter: ChatCategoryAdapter? = null
    private var db: DaoHelper? = null
    private var chatCategories: ArrayList<ChatGroupEntity>? = null
    private var chatList: List<ChatEntity>? = ArrayList()
    private var progress_bar: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_digital_marketing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.lstGHire)
        progress_bar = view.findViewById(R.id.progress_bar)

        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // Observing local rows before the server call lets cached groups show while the request is
        // pending.
        fetchFromLocalDB()
        loadFromServer()
    }

    private fun loadFromServer() {
        progress_bar?.visibility = View.VISIBLE
        val gReq = ChatGroupEntity()
        gReq.category_id = CAT_ID
        // Both callbacks ignore callCode, so the 100 tag is never checked.
        NetworkUtils.postRequest(activity, getString(R.string.address_path), getString(R.string.api_name)
                , "getChatGroups", Gson().toJson(gReq), this, 100)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = ChatCategoryAdapter(context, this)
        db = AppDatabase.getInstance(context!!)?.taskDao()
    }

    private fun fetchFromLocalDB() {
        // The fragment is both lifecycle owner and observer, so group emissions reach onChanged
        // above.
        db?.fetchChatGroups(CAT_ID)?.observe(this, this)
        // The unread query takes no category id, so it reports unread chats for every group.
        db?.fetchChatsByReadStatus(MessageReadStatus.UNREAD.toString())?.observe(this, object : Observer<List<ChatEntity>> {
            override fun onChanged(t: List<ChatEntity>?) {
                chatList = t
                adapter?.swapList(chatCategories, chatList)
            }
        })
    }
}
