/*
 * Builds the market screen: an auto-advancing image slider with a circle indicator above a
 * two-column grid of product cards, plus action bar items. onCreateView inflates the layout and
 * creates the slider and product adapters. init then wires the indicator and starts a Timer that
 * moves the pager every three seconds, and loadProduct attaches dividers, the layout manager and
 * the adapter to the grid. The timer runs from view creation until onDestroyView cancels it. The
 * menu is inflated in onCreateOptionsMenu, and its items get click listeners in
 * onPrepareOptionsMenu.
 */
package com.zenvidex.app.farms

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.zenvidex.app.R
import com.zenvidex.app.WalletActivity
import com.zenvidex.app.adapter.ProductListAdapter
import com.zenvidex.app.adapter.SliderAdapter
import com.zenvidex.app.model.ProductEntity
import com.viewpagerindicator.CirclePageIndicator
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class MarketDashBoardFragment : Fragment() {
    private lateinit var mView:View
    private lateinit var indicator:CirclePageIndicator
    private lateinit var mPager: ViewPager
    private lateinit var mRecyclerView: RecyclerView
    /**
     * These drawables are the slider pages; their count sets NUM_PAGES, so adding an image
     * lengthens the cycle.
     */
    private val image = arrayOf(
            R.drawable.bg_image, R.drawable.fruits,
            R.drawable.produce, R.drawable.poultry
    )
    private lateinit var products:ArrayList<ProductEntity>
    private lateinit var adapter: ProductListAdapter
    private lateinit var mDividerItemDecoration: DividerItemDecoration
    private lateinit var dividerItemDecoration: DividerItemDecoration
    private var swipeTimer: Timer? = null

    /**
     * Held in the companion, so the position and page count are shared by every instance and
     * outlive the view; a recreated view resumes the cycle where the old one stopped.
     */
    companion object {
        private var currentPage = 0
        private var NUM_PAGES = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_market, container, false)
        indicator = mView.findViewById(R.id.indicator)
        mPager = mView.findViewById(R.id.vp_products)
        mRecyclerView = mView.findViewById(R.id.recycler)
        mPager.adapter = SliderAdapter(mView.context, image)
        // Six identical entries fill the grid with fixed sample data; nothing here loads products
        // from elsewhere.
        products = ArrayList()
        products.add(ProductEntity("Fresh and Fully grown fruits", "#500", "-30%", R.drawable.fruits))
        products.add(ProductEntity("Fresh and Fully grown fruits", "#500", "-30%", R.drawable.fruits))
        products.add(ProductEntity("Fresh and Fully grown fruits", "#500", "-30%", R.drawable.fruits))
        products.add(ProductEntity("Fresh and Fully grown fruits", "#500", "-30%", R.drawable.fruits))
        products.add(ProductEntity("Fresh and Fully grown fruits", "#500", "-30%", R.drawable.fruits))
        products.add(ProductEntity("Fresh and Fully grown fruits", "#500", "-30%", R.drawable.fruits))
        adapter = ProductListAdapter(mView.context, products)
        setHasOptionsMenu(true)
        init()
        loadProduct()
        return mView
    }

    private fun init() {
        indicator.setViewPager(mPager)
        val density = resources.displayMetrics.density
        indicator.radius = 5 * density
        NUM_PAGES = image.size


        // Created on the main thread in onCreateView, so posts from the Timer's background thread
        // run the pager update on the main thread, where view changes must happen.
        val handler = Handler()
        val runnable = Runnable {
            // Example with four images: ticks show pages 0, 1, 2 and 3 while currentPage climbs to
            // 4, then the next tick resets it to 0. Because of the post-increment, the page shown
            // is the value before the bump.
            if (currentPage == NUM_PAGES) {
                currentPage = 0
            }
            mPager.setCurrentItem(currentPage++, true)
        }

        // Advance the slider every three seconds on the main thread, until the view is destroyed
        swipeTimer = Timer()
        swipeTimer?.schedule(object : TimerTask() {
            override fun run() {
                handler.post(runnable)
            }
        }, 3000, 3000)
        setHasOptionsMenu(true)
    }

    private fun loadProduct() {
        mDividerItemDecoration = DividerItemDecoration(mView.context, DividerItemDecoration.HORIZONTAL)
        dividerItemDecoration = DividerItemDecoration(mView.context, DividerItemDecoration.VERTICAL)
        // With both dividers, the two-column grid gets lines between its rows and its columns.
        mRecyclerView.addItemDecoration(mDividerItemDecoration)
        mRecyclerView.addItemDecoration(dividerItemDecoration)
        mRecyclerView.layoutManager = GridLayoutManager(context, 2)
        mRecyclerView.adapter = adapter
    }


    /**
     * This runs each time the menu is prepared, so listeners are set again on the current items;
     * returning true consumes the click.
     */
    override fun onPrepareOptionsMenu(menu: Menu?) {
        menu?.findItem(R.id.search)?.setOnMenuItemClickListener {
            Toast.makeText(mView.context, "Update coming soon!!!", Toast.LENGTH_SHORT).show()
            true
        }
        menu?.findItem(R.id.menu_cart)?.setOnMenuItemClickListener {
            Toast.makeText(mView.context, "Update coming soon!!!", Toast.LENGTH_SHORT).show()
            true
        }
        menu?.findItem(R.id.bal)?.setOnMenuItemClickListener {
           startActivity(Intent(mView.context, WalletActivity::class.java))
            true
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onDestroyView() {
        // Cancelling stops further ticks once the pager is gone, and a new view starts its own
        // Timer in init.
        swipeTimer?.cancel()
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        // This supplies the search, cart and bal items that onPrepareOptionsMenu looks up;
        // findItem gives null for a missing id, and the safe calls then skip it.
        inflater?.inflate(R.menu.market_actionbar_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }
}
