/*
 * Shows course topics as rows of title and detail. A tap on a row goes either to the listener or
 * to an enroll prompt. The topics arrive through swapList and the course through updateCourse. The
 * tap check reads whichever course was passed last, so until updateCourse runs every tap shows the
 * prompt.
 */
package com.zenvidex.app.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.zenvidex.app.R
import com.zenvidex.app.model.CourseEntity
import com.zenvidex.app.model.CourseTopicEntity
import com.zenvidex.app.utils.ItemSelectedListener

class CourseTopicListAdapter(
    private var context: Context?, private var listener: ItemSelectedListener<CourseTopicEntity>?
) : RecyclerView.Adapter<CourseTopicListAdapter.MyPlaceHolder>() {
    /**
     * Null until swapList is first called, so getItemCount reports zero rows and onBindViewHolder
     * is never reached.
     */
    private var courseList: List<CourseTopicEntity>? = null
    private var courseEntity:CourseEntity? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPlaceHolder
    {
        val view = LayoutInflater.from(context).inflate(R.layout.course_topic_list_layout, parent, false
        )
        return MyPlaceHolder(view)
    }

    fun swapList(list: List<CourseTopicEntity>?) {
        courseList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (courseList != null) courseList!!.size else 0
    }

    override fun onBindViewHolder(holder: MyPlaceHolder, position: Int) {
        val data = if (courseList != null) courseList!!.get(position) else null
        holder.txtTitle.text = data?.course_topic
        holder.txtDetail.text = data?.topic_detail
    }

    /**
     * This only stores the course and asks for no redraw, because isPaid is read when a row is
     * tapped, not when it is bound.
     */
    fun updateCourse(data:CourseEntity)
    {
        courseEntity = data
    }

    inner class MyPlaceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtTitle: TextView = itemView.findViewById(R.id.txtTitle)
        var txtDetail: TextView = itemView.findViewById(R.id.txtDetail)

        init {
            itemView.setOnClickListener { loadAppropriateCase() }
        }

        // Topics only open for paid courses; otherwise the user is asked to enroll.
        fun loadAppropriateCase() {
            // adapterPosition gives the row's current index, so a tap made after a swapList looks
            // up the topic now shown in that row.
            val data = if (courseList != null) courseList!!.get(adapterPosition) else null
            // isPaid must be exactly 1. A missing course or any other value shows the prompt. With
            // a paid course but no listener, a tap does nothing.
            if (courseEntity != null && courseEntity!!.isPaid == 1) {
                if (listener != null)
                    listener!!.onSelected(data)
            }else{
             Toast.makeText(context,"Please Enroll",Toast.LENGTH_SHORT).show()
            }
        }
    }
}
