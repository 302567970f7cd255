/*
 * Lists the topics of one chat group, each with its price and an unread counter. swapList replaces
 * the topics and the unread chats together and redraws. Each bind counts the unread chats whose
 * chat_topic_id equals the row's topic. A tap passes the topic at the holder's current position to
 * onTopicSelected.
 */
package com.zenvidex.app.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenvidex.app.R
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.ChatEntity
import com.zenvidex.app.model.ChatTopicEntity
import com.zenvidex.app.utils.ChatTopicListener

/**
 * The topics of a chat group, each with its price (when it has one) and its unread messages.
 */
class ChatTopicAdapter(private val context: Context?, private val listener: ChatTopicListener)
    : RecyclerView.Adapter<ChatTopicAdapter.MyPlaceHolder>() {

    private var topics: List<ChatTopicEntity>? = null
    private var unreadChats: List<ChatEntity>? = null

    fun swapList(topics: ArrayList<ChatTopicEntity>?, unreadChats: List<ChatEntity>?) {
        this.topics = topics
        this.unreadChats = unreadChats
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPlaceHolder =
        MyPlaceHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_topic_list_layout, parent, false))

    override fun getItemCount(): Int = topics?.size ?: 0

    /**
     * Price and counter visibility are set on every bind, so a recycled holder never keeps the
     * previous row's state.
     */
    override fun onBindViewHolder(holder: MyPlaceHolder, position: Int) {
        val topic = topics!![position]
        holder.txtTitle.text = topic.chat_topic
        // The amount is passed to Repository.getNairaValue as text, and the R.string.uic text is
        // appended after it.
        holder.txtAmount.text = "${Repository.getNairaValue(topic.amount.toString())}${context?.getString(R.string.uic)}"
        // A topic with an amount of 0 or less hides its price line entirely.
        holder.txtAmount.visibility = if (topic.amount > 0) View.VISIBLE else View.GONE
        // Three unread chats on this topic and one on another give 3. With no unread list the
        // count is 0 and the counter is hidden.
        val unread = unreadChats?.count { it.chat_topic_id == topic.chat_topic_id } ?: 0
        holder.txtCounter.text = unread.toString()
        holder.txtCounter.visibility = if (unread > 0) View.VISIBLE else View.GONE
    }

    inner class MyPlaceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtTitle: TextView = itemView.findViewById(R.id.txtTitle)
        val txtAmount: TextView = itemView.findViewById(R.id.txtAmount)
        val txtCounter: TextView = itemView.findViewById(R.id.txtCounter)

        init { itemView.setOnClickListener { listener.onTopicSelected(topics!![adapterPosition]) } }
    }
}
