/*
 * Lists the chat topics of one chat group and opens a chat room for the topic the user picks,
 * charging a debit first when that topic has a positive amount. Topics come from two places: a
 * local database query on the group id, observed as live data, and a "getChatTopics" server call
 * whose reply is saved through Repository. A second observer tracks unread chats, and both lists
 * are kept in shared fields and always passed together to the adapter's swapList. Server replies
 * come back to onProcessComplete and are told apart by call code. onCreate has to run before
 * onViewCreated, since the adapter, database, group and user are built there.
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

import com.zenvidex.app.ChatRoomActivity
import com.zenvidex.app.R
import com.zenvidex.app.adapter.ChatTopicAdapter
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.ChatEntity
import com.zenvidex.app.model.ChatGroupEntity
import com.zenvidex.app.model.ChatTopicEntity
import com.zenvidex.app.model.UserEntity
import com.zenvidex.app.utils.ChatTopicListener
import com.zenvidex.app.utils.UICDebitRequest
import com.alterel.widerpay.myutils.MyHandler
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener
import com.google.gson.Gson

import generic.alterel.widerpay.utils.MySharedPreference

class ChatTopicFragment : Fragment(), ChatTopicListener,
        Observer<List<ChatTopicEntity>>, MyCallBackListener {


    /**
     * The topic last passed to onTopicSelected. proceedToChatRoom reads it when a debit reply
     * arrives, so it has to be set before deductUIC is called.
     */
    private var chatTopicEntity: ChatTopicEntity? = null
    private var adapter: ChatTopicAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var db: DaoHelper? = null
    /**
     * Stays null until the first topic list arrives, and swapList may receive that null from the
     * unread-chat observer.
     */
    private var chatTopics: ArrayList<ChatTopicEntity>? = null
    /**
     * Starts as an empty list, so a topic update that comes before the unread query still hands
     * swapList a non-null chat list.
     */
    private var chatList: List<ChatEntity>? = mutableListOf()

    /**
     * A null update leaves the previous topics in place, but the adapter is still refreshed with
     * the current unread chats.
     */
    override fun onChanged(t: List<ChatTopicEntity>?) {

        if (t != null) {
            chatTopics = ArrayList(t)
        }
        adapter?.swapList(chatTopics, chatList)
    }

    override fun onTopicSelected(chatTopicEntity: ChatTopicEntity?) {

        this.chatTopicEntity = chatTopicEntity

        // A null amount counts as 0.0. For example, amount 50.0 goes to deductUIC and the room
        // opens only after the server accepts the debit, while 0.0 or null opens the room at once.
        if ((chatTopicEntity?.amount ?: 0.0) > 0) {
            deductUIC()
        } else {
            proceedToChatRoom()
        }
    }

    private fun proceedToChatRoom() {
        val intent = Intent(context, ChatRoomActivity::class.java)
        // The extra key is the R.string.data resource, the same key onCreate uses to read the
        // group from the arguments.
        intent.putExtra(context?.getString(R.string.data), chatTopicEntity)
        context?.startActivity(intent)
    }

    private fun deductUIC() {
        // Message 0 is sent before the request, and onProcessComplete sends message 1 once any
        // reply comes back.
        handler?.sendEmptyMessage(0)
        val request = UICDebitRequest()
        request.email = userEntity?.email
        request.chat_topic_id = chatTopicEntity?.chat_topic_id
        // Call code 200 sends the reply to the debit branch of onProcessComplete.
        NetworkUtils.postRequest(activity,
                getString(R.string.address_path),
                getString(R.string.api_name),
                "deductUIC", Gson().toJson(request), this, 200)
    }

    override fun onErrorOccur(error: String?, callCode: Int) {
        // Failures are not split by call code, so a failed topic load and a failed debit end the
        // same way, and the chat room is not opened.
        progress_bar?.visibility = View.GONE
        handler?.obtainMessage(1, "Server cannot be reached")?.sendToTarget()
    }

    override fun onProcessComplete(result: String?, callCode: Int) {
        handler?.sendEmptyMessage(1)
        progress_bar?.visibility = View.GONE
        val response = Repository.deserialize(result)
        // 100: chat topic list request, 200: UIC debit request
        when (callCode) {
            // Any other response code for the topic list is ignored, and the list from the local
            // database stays on screen.
            100 -> if (response.responseCode == "00") saveChatTopics(response.chatTopicList)

            200 -> if (response.responseCode == "00") {
                proceedToChatRoom()
            } else {
                // Message 3 carries the server's description of why the debit was refused, and the
                // chat room stays closed.
                handler?.obtainMessage(3, response.responseDescription)
                        ?.sendToTarget()
            }
        }
    }

    private fun saveChatTopics(chatTopicList: Array<ChatTopicEntity>?) {
        try {
            // A null array throws at the non-null assertion, the catch below handles it, and
            // nothing is saved or fetched.
            chatTopics = ArrayList(chatTopicList!!.toList())
            Repository.saveChatTopics(db, chatTopics)
            // Each topic's chats are loaded, so messages that came while away count as unread.
            chatTopics?.forEach { Repository.fetchChat(context, it.chat_topic_id) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private var chatGroupEntity: ChatGroupEntity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_chat_topic, container, false)
    }

    private var handler: MyHandler? = null
    private var progress_bar: ProgressBar? = null

    override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recycler_view)
        progress_bar = view.findViewById(R.id.progress_bar)
        // The adapter was already built in onCreate, before any view existed.
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // The handler exists only from this point on, so the calls on it made through the
        // safe-call operator do nothing before the view is created.
        handler = MyHandler(context, true)
        // Cached topics are loaded first so they can appear while the server request is still
        // running.
        fetchFromLocalDB()
        loadFromServer()
    }

    private fun loadFromServer() {
        progress_bar?.visibility = View.VISIBLE
        NetworkUtils.postRequest(activity,
                getString(R.string.address_path),
                getString(R.string.api_name),
                "getChatTopics", Gson().toJson(chatGroupEntity), this, 100)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = ChatTopicAdapter(context, this)
        db = AppDatabase.getInstance(context!!)?.taskDao()
        // The cast is to a nullable type, so missing arguments give a null group, but an object of
        // another type would throw.
        chatGroupEntity = arguments?.getSerializable(getString(R.string.data)) as ChatGroupEntity?
        pref = MySharedPreference(context!!)
        // The stored user is read once here, and its email goes into each debit request.
        userEntity = Gson().fromJson(pref?.user, UserEntity::class.java)
    }


    private var pref: MySharedPreference? = null
    private var userEntity: UserEntity? = null

    private fun fetchFromLocalDB() {

        val data = db?.fetchChatTopicByID(chatGroupEntity?.group_id)
        // Both observers are bound to the view's lifecycle, so updates stop when it is destroyed,
        // and a view built again on a return from the back stack replaces them.
        data?.observe(viewLifecycleOwner, this)

        // Unread chats are fetched for every topic, not just for this group's topic list.
        val unreadChats = db?.fetchChatsByReadStatus(MessageReadStatus.UNREAD.toString())

        unreadChats?.observe(viewLifecycleOwner, object : Observer<List<ChatEntity>> {
            override fun onChanged(list: List<ChatEntity>?) {
                this@ChatTopicFragment.chatList = list
                adapter?.swapList(this@ChatTopicFragment.chatTopics, chatList)
            }

        })
    }
}
