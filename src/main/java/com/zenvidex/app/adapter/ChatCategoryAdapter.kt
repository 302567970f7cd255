/*
 * Lists the chat groups, each with an unread counter. Unread chats carry only a topic id, so
 * counts are joined to groups through topicGroups, a topic-to-group map filled by observing Room's
 * unread chat topics when the context is a LifecycleOwner. swapList supplies the groups and unread
 * chats from outside. A change to either source redraws every row, and a tap passes the group at
 * its current position to onCategorySelected.
 */
package com.zenvidex.app.adapter

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.dalrotra.com.data.AppDatabase
import app.dalrotra.com.utils.MessageReadStatus

import com.zenvidex.app.R
import com.zenvidex.app.model.ChatEntity
import com.zenvidex.app.model.ChatGroupEntity
import com.zenvidex.app.utils.ChatGroupListener

/**
 * The chat groups of a category, each with the unread messages of its topics.
 */
class ChatCategoryAdapter(context: Context?, private val listener: ChatGroupListener)
    : RecyclerView.Adapter<ChatCategoryAdapter.MyPlaceHolder>() {

    private var groups: List<ChatGroupEntity>? = null
    private var unreadChats: List<ChatEntity>? = null
    /**
     * A chat names only its topic: the group of each topic that has unread chats, kept while the
     * screen (the context, a lifecycle owner) lives.
     */
    private var topicGroups: Map<String, String?> = emptyMap()

    /**
     * If the context is null or not a LifecycleOwner, no observer is registered, topicGroups stays
     * empty, and every counter is zero and hidden.
     */
    init {
        (context as? LifecycleOwner)?.let { owner ->
            AppDatabase.getInstance(context)?.taskDao()?.fetchUnreadChatTopics(MessageReadStatus.UNREAD.toString())
                ?.observe(owner, Observer { topics ->
                    topicGroups = topics.orEmpty().associate { it.chat_topic_id to it.group_id }
                    // Counts are computed during bind, so every row has to be rebound whenever the
                    // map changes.
                    notifyDataSetChanged()
                })
        }
    }

    fun swapList(groups: ArrayList<ChatGroupEntity>?, unreadChats: List<ChatEntity>?) {
        this.groups = groups
        this.unreadChats = unreadChats
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPlaceHolder =
        MyPlaceHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_group_list_layout, parent, false))

    override fun getItemCount(): Int = groups?.size ?: 0

    override fun onBindViewHolder(holder: MyPlaceHolder, position: Int) {
        val group = groups!![position]
        holder.txtTitle.text = group.group_name
        // Say topicGroups is {t1→g1, t2→g1} and there are unread chats on t1, t1 and t2: group g1
        // shows 3. A chat whose topic is not in the map looks up null and matches only a group
        // whose group_id is null.
        val unread = unreadChats?.count { topicGroups[it.chat_topic_id] == group.group_id } ?: 0
        holder.txtCounter.text = unread.toString()
        // A count of zero hides the counter instead of showing 0.
        holder.txtCounter.visibility = if (unread > 0) View.VISIBLE else View.GONE
    }

    inner class MyPlaceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtTitle: TextView = itemView.findViewById(R.id.txtTitle)
        val txtCounter: TextView = itemView.findViewById(R.id.txtCounter)

        init { itemView.setOnClickListener { listener.onCategorySelected(groups!![adapterPosition]) } }
    }
}
