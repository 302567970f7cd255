/*
 * Feeds a ViewPager three pages built from parallel arrays, so page i takes images[i], titles[i]
 * and details[i]. instantiateItem inflates the slide layout, fills it, adds it to the container
 * and returns the view as its key. destroyItem removes that same view, and isViewFromObject
 * matches pages by identity.
 */
package com.zenvidex.app.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zenvidex.app.R

/**
 * The three first-launch slides, one for each dot of OnBoardingActivity.
 */
class OnboardingSliderAdapter(private val context: Context) : PagerAdapter() {

    private val images = arrayOf(R.drawable.farm, R.drawable.acad, R.drawable.wallet)
    private val titles = arrayOf(R.string.slide_farms_title, R.string.slide_academy_title, R.string.slide_wallet_title)
    private val details = arrayOf(R.string.slide_farms_detail, R.string.slide_academy_detail, R.string.slide_wallet_detail)

    /**
     * The count follows images alone, so titles and details need at least as many entries, or
     * instantiateItem would index past their end.
     */
    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.onboarding_slide_layout, container, false)
        view.findViewById<ImageView>(R.id.imageView).setImageResource(images[position])
        view.findViewById<TextView>(R.id.txtTitle).setText(titles[position])
        view.findViewById<TextView>(R.id.txtDetail).setText(details[position])
        // The view must be added here, because the pager shows only what instantiateItem puts into
        // the container.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
