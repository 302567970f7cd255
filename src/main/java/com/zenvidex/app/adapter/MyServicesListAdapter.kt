package com.zenvidex.app.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zenvidex.app.R
import com.zenvidex.app.utils.MyServiceListener
import com.zenvidex.app.utils.MyServices

/**
 * The consultancy launcher's name for the dashboard's tile adapter: one type serves both.
 */
typealias LauncherAdapter = MyServicesListAdapter

/**
 * Tiles of services, each an icon over its label; a tap hands the service to the listener.
 */
class MyServicesListAdapter(private val listener: MyServiceListener, private val services: List<MyServices>)
    : RecyclerView.Adapter<MyServicesListAdapter.MyPlaceHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPlaceHolder =
        MyPlaceHolder(LayoutInflater.from(parent.context).inflate(R.layout.service_list_layout, parent, false))

    override fun getItemCount(): Int = services.size

    override fun onBindViewHolder(holder: MyPlaceHolder, position: Int) {
        holder.txtTitle.text = services[position].label
        holder.imageView.setImageResource(services[position].icon)
    }

    inner class MyPlaceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtTitle: TextView = itemView.findViewById(R.id.txtTitle)
        val imageView: ImageView = itemView.findViewById(R.id.imageView)

        init { itemView.setOnClickListener { listener.serviceClicked(services[adapterPosition]) } }
    }
}
