/*
 * Offers a choice between the farmer update screen and the buyer screen, reusing the view ids
 * farmerProfile and buyerProfile inside its own layout. Both text views report to this fragment's
 * onClick, which adds the chosen fragment over this one in R.id.container and records it on the
 * back stack.
 */
package com.zenvidex.app.consultancy

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvidex.app.R

class FarmerBuyerUpdateCategoryFragment : Fragment(), View.OnClickListener {

    private var farmerUpdate : TextView? = null

    private var buyerUpdate : TextView? = null

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.farmerProfile -> {
                swapFragment(FarmerUpdateFragment())
            }
            R.id.buyerProfile -> {
                swapFragment(BuyerFragment())
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(R.layout.fragment_farmer_buyer_update, container, false)

        farmerUpdate = view.findViewById(R.id.farmerProfile)
        buyerUpdate = view.findViewById(R.id.buyerProfile)

        buyerUpdate?.setOnClickListener(this)

        farmerUpdate?.setOnClickListener(this)


        return view
    }

    private fun swapFragment(fragment: Fragment){

        // Nothing happens when the fragment has no activity, because each step is a ?. call.
        activity?.supportFragmentManager?.beginTransaction()?.add(R.id.container, fragment)?.addToBackStack(null)?.commit()
    }
}
