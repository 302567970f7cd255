/*
 * Shows news items in a RecyclerView and opens a detail screen for the tapped one. swapList stores
 * a copy of the given array, sorted by date_published in descending order, and redraws.
 * onBindViewHolder reads that list by position. Each holder's click handler reads the same list at
 * its own adapter position and sends that entity to NewsDetailActivity as an Intent extra keyed by
 * the string resource R.string.data. Until swapList gets a non-null array the list is null, so the
 * adapter reports zero rows.
 */
package com.zenvidex.app.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvidex.app.NewsDetailActivity
import com.zenvidex.app.R
import com.zenvidex.app.model.NewsEntity

class NewsAdapter(private var context: Context?) : RecyclerView.Adapter<NewsAdapter.MyPlaceHolder>() {

    private var titleList : List<NewsEntity>? = null

    override fun onCreateViewHolder(parent : ViewGroup, viewtype : Int) : NewsAdapter.MyPlaceHolder {
        return MyPlaceHolder(LayoutInflater.from(context).inflate(R.layout.news_list_layout_activity, parent, false))
    }

    override fun getItemCount(): Int {
        return titleList?.count() ?: 0
    }

    override fun onBindViewHolder(holder: MyPlaceHolder, position: Int) {
        val entity = titleList?.get(position)

        holder.txtTitle.text = Html.fromHtml(entity?.title)

        // An item whose read equals 1 gets a normal title, and any other value, including a null
        // entity, gets a bold one, so unread items stand out.
        holder.txtTitle.setTypeface(null,if(entity?.read == 1)Typeface.NORMAL else Typeface.BOLD)

        holder.imageView?.text = entity?.title?.substring(0, 1)
        holder.txtSublist1?.text = Html.fromHtml(entity?.content)
        holder.txtSublist2?.text = "Published Date: ${entity?.date_published}"
    }

    inner class MyPlaceHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

        var txtTitle = itemView.findViewById<TextView>(R.id.txtTitle)

        var txtSublist1 : TextView? = itemView.findViewById(R.id.txtSublist1)
        var txtSublist2 : TextView? = itemView.findViewById(R.id.txtSublist2)

        var imageView : TextView? = itemView.findViewById(R.id.imageView)

        init {

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    loadAppropriateCase()
                }
            })
        }

        internal fun loadAppropriateCase() {

            val intent = Intent(context, NewsDetailActivity::class.java)

            intent.putExtra(context?.getString(R.string.data), titleList?.get(position))

            context?.startActivity(intent)
        }

    }

    fun swapList(titleList: Array<NewsEntity>?) {

        titleList?.let {
            // A null array leaves the current list as it was, but notifyDataSetChanged still runs.
            this.titleList = it.sortedByDescending { news -> news.date_published }
        }
        notifyDataSetChanged()
    }
}
