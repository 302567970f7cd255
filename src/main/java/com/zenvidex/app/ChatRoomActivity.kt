/*
 * Shows one chat topic's messages and lets the user post new ones. onCreate reads the topic from
 * the intent and the user from shared preferences, then attaches the adapter. Only after that does
 * it start observing the topic's rows in the local database and ask Repository to fetch them. Each
 * database change arrives in onChanged, which refreshes the list, marks unread messages as read
 * and scrolls.
 */
package com.zenvidex.app

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View

import app.dalrotra.com.data.AppDatabase
import app.dalrotra.com.utils.MessageReadStatus

import com.zenvidex.app.adapter.ChatRoomAdapter
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.ChatEntity
import com.zenvidex.app.model.ChatTopicEntity
import com.zenvidex.app.model.UserEntity
import com.alterel.widerpay.myutils.StringUtils
import com.google.gson.Gson

import generic.alterel.widerpay.utils.MySharedPreference

import java.util.Date

import kotlinx.android.synthetic.main.activity_chat_room.*

class ChatRoomActivity : AppCompatActivity(), Observer<List<ChatEntity>> {

    // Its chat_topic_id keys the database query, the fetch, the read update and every new message.
    private var chatTopicEntity: ChatTopicEntity? = null
    private var pref: MySharedPreference? = null
    private var userEntity: UserEntity? = null
    private var adapter: ChatRoomAdapter? = null
    // True until the first onChanged, so only the first load scrolls by the unread count.
    private var isFistTime = true
    private var chatList: ArrayList<ChatEntity> = ArrayList()

    override fun onChanged(t: List<ChatEntity>?) {
        // A null delivery keeps the previous list, so the count and the scroll use the last known
        // messages.
        if (t!=null) chatList = ArrayList(t)
        unread = chatList?.count { it.readReadStatus == MessageReadStatus.UNREAD }
        // Messages shown in the room are read, so the topic's unread count drops.
        if ((unread ?: 0) > 0) AppDatabase.getInstance(this)?.taskDao()?.let { Repository.updateReadChats(chatTopicEntity?.chat_topic_id ?: "", it) }
        adapter?.swapList(chatList)
        // On the first load, scroll to the first unread message if there is one
        if (isFistTime){
            isFistTime = false
            if (unread==0)
                recyclerView.scrollToPosition((chatList?.size?:0)-1)
            else
                recyclerView.scrollToPosition((chatList?.size?:0)-(unread?:1))
        }else{
            recyclerView.scrollToPosition((chatList?.size?:0)-1)
        }
    }

    // Unread count from the latest onChanged, which decides both the read update and the first
    // scroll position.
    private var unread:Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_room)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The intent must carry a ChatTopicEntity under the R.string.data key, because the
        // non-null cast throws otherwise.
        chatTopicEntity = intent.getSerializableExtra(getString(R.string.data)) as ChatTopicEntity
        supportActionBar?.title = chatTopicEntity?.chat_topic


        btnContinue.setOnClickListener { attemptSubmit() }
        pref = MySharedPreference(this)
        val gson = Gson()
        val user = pref?.user
        userEntity = gson.fromJson(user, UserEntity::class.java)
        // Created before fetchChatFromLocalDB, so the first onChanged has an adapter to fill.
        this.adapter = ChatRoomAdapter(this,userEntity)
        recyclerView.adapter = this.adapter

        fetchChatFromLocalDB()
        editLayout.visibility = if (chatTopicEntity?.read_only==1) View.GONE else View.VISIBLE
    }

    private fun fetchChatFromLocalDB() {
        // With the activity as owner, the subscription follows its lifecycle, and every change to
        // the topic's rows calls onChanged.
        AppDatabase.getInstance(this)?.taskDao()?.fetchChatByCategory(chatTopicEntity?.chat_topic_id)?.observe(this,this)
        // The conversation itself comes from the server through MyIntentService.
        Repository.fetchChat(this, chatTopicEntity?.chat_topic_id)
    }

    private fun attemptSubmit() {
        try {
            val message = txtMessage.text.toString().trim()
            if (message.isEmpty()) return
            val chatEntity = ChatEntity()
            chatEntity.chat_date = Repository.sdf.format(Date())
            chatEntity.chat_id = StringUtils.getTransactionRef()
            chatEntity.email = userEntity?.email
            chatEntity.chat_topic_id = chatTopicEntity?.chat_topic_id
            chatEntity.message = message
            chatEntity.fullname = Repository.getFullName(userEntity)
            chatEntity.photoUrl = userEntity?.photoUrl

            Repository.sendChatToServer(chatEntity,this)

            // The field is cleared only after sendChatToServer returns; if an earlier step throws,
            // the exception is swallowed and the typed text stays.
            txtMessage.setText("")
        } catch (e: Exception) {

        }
    }

    // Any menu item, including Up, finishes the activity before delegating to the superclass.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean = run {finish();super.onOptionsItemSelected(item)}
}
