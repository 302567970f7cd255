/*
 * Binds a list of courses to RecyclerView rows and reports which course the user taps. swapList
 * replaces the whole list and redraws every row. onBindViewHolder fills a held row from the course
 * at its position. Each holder sends its tapped course to the listener, looking the course up in
 * the adapter's current list at click time.
 */
package com.zenvidex.app.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zenvidex.app.R
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.CourseEntity
import com.zenvidex.app.utils.ItemSelectedListener

class CourseListAdapter(private var context: Context,  private var listener: ItemSelectedListener<CourseEntity>?)
    : RecyclerView.Adapter<CourseListAdapter.MyPlaceHolder>() {

    /**
     * Null until swapList runs; the adapter shows no rows while it is null.
     */
    private var courseList: List<CourseEntity>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPlaceHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.course_list_layout, parent, false)
        return MyPlaceHolder(view)
    }

    fun swapList(courseList: List<CourseEntity>?){
        this.courseList = courseList
        // Refreshes the whole list, so every visible row is bound again; no per-item change events
        // are sent.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return courseList?.size ?: 0
    }

    override fun onBindViewHolder(myPlaceHolder: MyPlaceHolder, position: Int) {
        val course = courseList?.get(position)
        myPlaceHolder.txtTitle.text = course?.course_name
        myPlaceHolder.txtFullName.text = course?.fullname
        myPlaceHolder.txtDate.text = course?.start_date
        // The amount is passed to Repository.getNairaValue as text, and "UIC" is appended with no
        // space; a null amount becomes the text "null" through Kotlin's toString.
        myPlaceHolder.txtAmount.text = "${Repository.getNairaValue(course?.amount.toString())}UIC"
        Repository.loadPix2(course?.image, myPlaceHolder.imageView, context)
        // The paid label shows only when isPaid is exactly 1; any other value, or a null course,
        // hides it.
        myPlaceHolder.txtStatus.visibility = if (course?.isPaid == 1){
            View.VISIBLE
        } else View.GONE
    }

    /**
     * Inner class so the click handler can read the adapter's current courseList and listener.
     */
    inner class MyPlaceHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * Each view is looked up once per holder and reused on every bind.
         */
        var txtTitle: TextView = itemView.findViewById(R.id.txtTitle)
        var imageView: ImageView = itemView.findViewById(R.id.imageView)
        var txtFullName: TextView = itemView.findViewById(R.id.txtFullName)
        var txtDate: TextView = itemView.findViewById(R.id.txtDate)
        var txtAmount: TextView = itemView.findViewById(R.id.txtAmount)
        var txtStatus: TextView = itemView.findViewById(R.id.txtStatus)

        init { itemView.setOnClickListener { loadAppropriateCase() } }

        internal fun loadAppropriateCase() {
            // adapterPosition gives the row's current position at click time, so it still holds
            // after the data changes; there is none while the changed list is laid out again.
            if (adapterPosition != RecyclerView.NO_POSITION) listener?.onSelected(courseList?.get(adapterPosition))
        }
    }
}
