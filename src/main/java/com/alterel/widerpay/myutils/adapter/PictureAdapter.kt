/*
 * Keeps an in-memory list of bitmaps and shows each one in a row with its own delete button. The
 * delete button removes the bitmap from the same list the adapter reads. Callers add images
 * through addBitMap and read them back as converted byte arrays through bitmap, and every change
 * redraws the whole list.
 */
package com.alterel.widerpay.myutils.adapter

import android.graphics.Bitmap
import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.alterel.widerpay.myutils.ImageUtils
import com.alterel.widerpay.myutils.R

class PictureAdapter : RecyclerView.Adapter<PictureAdapter.MyViewHolder>() {

    private val bitmapList = mutableListOf<Bitmap>()

    /**
     * Runs ImageUtils.convertBitmapToByteArray on every bitmap, in display order, each time this
     * is read, so repeated reads repeat the conversion.
     */
    val bitmap get() = bitmapList.map { ImageUtils.convertBitmapToByteArray(it) }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.image_holder_layout, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.imageView.setImageBitmap(bitmapList[position])
    }

    override fun getItemCount(): Int = bitmapList.size

    fun addBitMap(bitmap: Bitmap?) {
        // A null bitmap is ignored and causes no redraw.
        bitmap?.apply {
            bitmapList.add(this)
            notifyDataSetChanged()
        }
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.imageView)
        private val fab: FloatingActionButton = itemView.findViewById(R.id.deleteBtn)

        init {
            fab.setOnClickListener {
                // remove the picture shown by this holder; it shows none while the list is being
                // laid out again after a change
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                bitmapList.removeAt(adapterPosition)
                notifyDataSetChanged()
            }
        }
    }
}
