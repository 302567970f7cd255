/*
 * Entry point for a service's dashboard. The service object chooses both the title and which
 * dashboard fragment is placed in the container.
 */
package com.zenvidex.app

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import com.zenvidex.app.academy.DerAcadDashboardFragment
import com.zenvidex.app.consultancy.DercomaDashboardFragment
import com.zenvidex.app.data.Repository
import com.zenvidex.app.farms.DerFarmDashBoardFragment
import com.zenvidex.app.farms.MarketDashBoardFragment
import com.zenvidex.app.utils.MyServiceType
import com.zenvidex.app.utils.MyServices

/**
 * Hosts, in R.id.container, the dashboard of the service sent under R.string.data, under an action
 * bar titled with that service.
 */
class FragmentLoaderActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder_layout)
        // A missing extra or one of another type throws here.
        val service = intent.getSerializableExtra(getString(R.string.data)) as MyServices
        supportActionBar?.title = service.label
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // On recreation the fragment manager restores the fragment it already holds, so a new one
        // is added only on first creation.
        if (savedInstanceState == null) {
            val fragment = when (service.serviceType) {
                MyServiceType.CONSULTANCY -> DercomaDashboardFragment()
                MyServiceType.ACAD -> DerAcadDashboardFragment()
                MyServiceType.FARM -> DerFarmDashBoardFragment()
                else -> MarketDashBoardFragment()
            }
            Repository.swapFragment(fragment, supportFragmentManager, false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Only Up finishes; other items go to the default handling.
        if (item?.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
