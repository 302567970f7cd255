package com.zenvidex.app.adapter

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zenvidex.app.R
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.ChatEntity
import com.zenvidex.app.model.UserEntity

/**
 * A chat room's messages, oldest first so the newest is last; the user's own sit on the other side
 * in another colour, without a photo.
 */
class ChatRoomAdapter(private val activity: Activity, private val userEntity: UserEntity?)
    : RecyclerView.Adapter<ChatRoomAdapter.MyPlaceHolder>() {

    private var chats: List<ChatEntity> = emptyList()

    /**
     * The room's list is sorted as text, which a 12-hour clock does not follow, so it is ordered
     * by the time each date stands for.
     */
    fun swapList(chats: ArrayList<ChatEntity>) {
        this.chats = chats.sortedBy { Repository.sdf.parse(it.chat_date) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPlaceHolder =
        MyPlaceHolder(LayoutInflater.from(activity).inflate(R.layout.chat_room_list_layout, parent, false))

    override fun getItemCount(): Int = chats.size

    override fun onBindViewHolder(holder: MyPlaceHolder, position: Int) {
        val chat = chats[position]
        val own = chat.email != null && chat.email == userEntity?.email
        holder.txtFullName.text = chat.fullname
        holder.txtMessage.text = chat.message
        holder.txtDate.text = chat.chat_date
        (holder.bubble.layoutParams as LinearLayout.LayoutParams).gravity = if (own) Gravity.END else Gravity.START
        holder.bubble.setBackgroundColor(ContextCompat.getColor(activity, if (own) R.color.colorOwnChat else R.color.colorChat))
        holder.profile_image.visibility = if (own) View.GONE else View.VISIBLE
        if (!own) Repository.loadPix(chat.photoUrl, holder.profile_image)
    }

    inner class MyPlaceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bubble: View = itemView.findViewById(R.id.bubble)
        val profile_image: ImageView = itemView.findViewById(R.id.profile_image)
        val txtFullName: TextView = itemView.findViewById(R.id.txtFullName)
        val txtMessage: TextView = itemView.findViewById(R.id.txtChat)
        val txtDate: TextView = itemView.findViewById(R.id.txtDate)
    }
}
