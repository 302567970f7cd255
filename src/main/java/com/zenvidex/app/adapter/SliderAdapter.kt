/*
 * Pages through a given array of drawable ids, with one ImageView per page created in code and
 * cropped to fill. The view itself serves as the page key: it is added in instantiateItem, matched
 * by identity and removed in destroyItem.
 */
package com.zenvidex.app.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * The market's slider: one picture a page.
 */
class SliderAdapter(private val context: Context, private val images: Array<Int>) : PagerAdapter() {

    /**
     * An empty array gives no pages.
     */
    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setImageResource(images[position])
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
