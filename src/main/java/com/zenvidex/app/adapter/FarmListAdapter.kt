/*
 * Shows farms in a RecyclerView from a list supplied by swapData, which replaces it whole and
 * redraws every row. A null list means no rows. A tap passes the farm at the holder's position at
 * that moment to the listener's onClickListener.
 */
package com.zenvidex.app.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenvidex.app.R
import com.zenvidex.app.model.FarmsEntity
import com.zenvidex.app.utils.MyItemClickListener

/**
 * The farms: name, address and products; a tap hands the farm to the listener.
 */
class FarmListAdapter(private val listener: MyItemClickListener<FarmsEntity>)
    : RecyclerView.Adapter<FarmListAdapter.MyPlaceHolder>() {

    private var farms: List<FarmsEntity>? = null

    fun swapData(farms: List<FarmsEntity>?) {
        this.farms = farms
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPlaceHolder =
        MyPlaceHolder(LayoutInflater.from(parent.context).inflate(R.layout.farm_list_layout, parent, false))

    /**
     * The list is null until swapData first runs, and a count of zero keeps onBindViewHolder from
     * reading it with !!.
     */
    override fun getItemCount(): Int = farms?.size ?: 0

    override fun onBindViewHolder(holder: MyPlaceHolder, position: Int) {
        val farm = farms!![position]
        holder.txtTitle.text = farm.farm_name
        holder.txtAddress.text = farm.address
        holder.txtDetail.text = farm.products
    }

    inner class MyPlaceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtTitle: TextView = itemView.findViewById(R.id.txtTitle)
        val txtAddress: TextView = itemView.findViewById(R.id.txtAddress)
        val txtDetail: TextView = itemView.findViewById(R.id.txtDetail)

        /**
         * The position is read when the row is tapped, so a row that moved after binding still
         * hands over the right farm.
         */
        init { itemView.setOnClickListener { listener.onClickListener(farms!![adapterPosition]) } }
    }
}
