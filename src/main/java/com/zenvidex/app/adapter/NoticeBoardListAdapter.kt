/*
 * Lists notices in a RecyclerView from a list that swapData replaces whole before redrawing every
 * row. Each row shows the title, author and date, with the title's weight set by the read flag. A
 * tap hands the notice at the holder's current position to onClicked.
 */
package com.zenvidex.app.adapter

import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenvidex.app.R
import com.zenvidex.app.model.NoticeEntity
import com.zenvidex.app.utils.ItemClickListener

/**
 * The notices: title (bold until read), author and date; a tap opens the notice.
 */
class NoticeBoardListAdapter(private val listener: ItemClickListener<NoticeEntity>)
    : RecyclerView.Adapter<NoticeBoardListAdapter.MyPlaceHolder>() {

    private var notices: List<NoticeEntity>? = null

    fun swapData(notices: List<NoticeEntity>?) {
        this.notices = notices
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPlaceHolder =
        MyPlaceHolder(LayoutInflater.from(parent.context).inflate(R.layout.notice_list_layout, parent, false))

    /**
     * A null list, before swapData or after a null is passed, gives zero rows.
     */
    override fun getItemCount(): Int = notices?.size ?: 0

    override fun onBindViewHolder(holder: MyPlaceHolder, position: Int) {
        val notice = notices!![position]
        holder.txtTitle.text = notice.title
        // A read value of 1 gives normal weight, and any other value, 0 included, gives bold. The
        // style is set on every bind because a recycled holder keeps the previous row's typeface.
        holder.txtTitle.setTypeface(null, if (notice.read == 1) Typeface.NORMAL else Typeface.BOLD)
        holder.txtFullName.text = notice.full_name
        holder.txtDate.text = notice.date_added
    }

    inner class MyPlaceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtTitle: TextView = itemView.findViewById(R.id.txtTitle)
        val txtFullName: TextView = itemView.findViewById(R.id.txtFullName)
        val txtDate: TextView = itemView.findViewById(R.id.txtDate)

        /**
         * The notice is looked up when tapped, using the holder's current position rather than the
         * one at bind time.
         */
        init { itemView.setOnClickListener { listener.onClicked(notices!![adapterPosition]) } }
    }
}
