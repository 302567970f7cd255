/*
 * Lists affiliate types in a RecyclerView. swapData replaces the whole list and redraws every row.
 * getItemCount treats a missing list as empty, and each row's click sends the item at the holder's
 * current position to the listener. The list must be set before rows bind or are tapped, since
 * both read it with !!.
 */
package com.zenvidex.app.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenvidex.app.R
import com.zenvidex.app.model.AffliliateTypeEntity
import com.zenvidex.app.utils.MyItemClickListener

/**
 * The affiliate programmes: type, description and commission; a tap picks one.
 */
class AfflitateListAdapter(private val listener: MyItemClickListener<AffliliateTypeEntity>)
    : RecyclerView.Adapter<AfflitateListAdapter.MyPlaceHolder>() {

    private var affiliates: List<AffliliateTypeEntity>? = null

    fun swapData(affiliates: List<AffliliateTypeEntity>?) {
        this.affiliates = affiliates
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPlaceHolder =
        MyPlaceHolder(LayoutInflater.from(parent.context).inflate(R.layout.affiliate_list_layout, parent, false))

    /**
     * The list is null before the first swapData, which gives zero rows, so onBindViewHolder is
     * never asked to read a missing list.
     */
    override fun getItemCount(): Int = affiliates?.size ?: 0

    override fun onBindViewHolder(holder: MyPlaceHolder, position: Int) {
        val affiliate = affiliates!![position]
        holder.txtTitle.text = affiliate.affiliation_type
        holder.txtDetail.text = affiliate.affiliation_desc
        // The commission is shown with a percent sign appended, so a value of 2.5 becomes 2.5%.
        holder.txtAmount.text = "${affiliate.commision}%"
    }

    inner class MyPlaceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtTitle: TextView = itemView.findViewById(R.id.txtTitle)
        val txtDetail: TextView = itemView.findViewById(R.id.txtDetail)
        val txtAmount: TextView = itemView.findViewById(R.id.txtAmount)

        /**
         * adapterPosition is read at tap time, not at bind time, so it follows rows that have
         * moved since they were bound.
         */
        init { itemView.setOnClickListener { listener.onClickListener(affiliates!![adapterPosition]) } }
    }
}
