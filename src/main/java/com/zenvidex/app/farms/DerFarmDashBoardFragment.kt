/*
 * Shows a farm dashboard of six buttons, each of which opens its own fragment. onCreateView
 * inflates the layout, keeps each button and registers this fragment as their shared click
 * listener. onClick maps the clicked view id to a new fragment instance. swapFragment then places
 * that fragment into R.id.container and pushes the change onto the back stack, so Back returns to
 * the dashboard.
 */
package com.zenvidex.app.farms

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.zenvidex.app.R

class DerFarmDashBoardFragment : Fragment(), View.OnClickListener {

    /**
     * These are set in onCreateView and are only used there to attach the click listener.
     */
    private var derFarmAndLocation: Button?=null
    private var ownAFarmWithDermisho: Button?=null
    private var capitalOneProject: Button?=null
    private var investFarmProject: Button?=null
    private var farmProfile: Button?=null
    private var testimonyGallery: Button?=null

    /**
     * A null view gives a null id, and ids not listed here match no branch, so either case does
     * nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.derFarmAndLocation -> swapFragment(DermishoFarmsLocationFragment())
            R.id.ownAFarmWithDermisho -> swapFragment(OwnFarmFragment())
            R.id.capitalOneProject -> swapFragment(CapitalOneFragment())
            R.id.investFarmProject -> swapFragment(InvestmentFarmingFragment())
            R.id.farmProfile -> swapFragment(FarmProfileFragment())
            R.id.testimonyGallery -> swapFragment(TestimonyFragment())
        }
    }

    /**
     * The fragment is added rather than replaced, so the dashboard stays underneath. When the
     * fragment is detached, activity is null and the whole chain does nothing.
     */
    private fun swapFragment(fragment: Fragment) {
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.add(R.id.container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view= inflater.inflate(R.layout.fragment_defarm_dash_board, container, false)

        derFarmAndLocation = view.findViewById(R.id.derFarmAndLocation)
        ownAFarmWithDermisho = view.findViewById(R.id.ownAFarmWithDermisho)
        capitalOneProject = view.findViewById(R.id.capitalOneProject)
        investFarmProject = view.findViewById(R.id.investFarmProject)
        farmProfile = view.findViewById(R.id.farmProfile)
        testimonyGallery = view.findViewById(R.id.testimonyGallery)

        // Registering this fragment on every button sends all six clicks through the one onClick.
        derFarmAndLocation?.setOnClickListener(this)
        ownAFarmWithDermisho?.setOnClickListener(this)
        capitalOneProject?.setOnClickListener(this)
        investFarmProject?.setOnClickListener(this)
        farmProfile?.setOnClickListener(this)
        testimonyGallery?.setOnClickListener(this)

        return  view
    }
}
