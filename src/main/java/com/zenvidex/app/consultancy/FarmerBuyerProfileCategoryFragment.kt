/*
 * Offers a choice between the farmer profile and the buyer profile screens. onCreateView sets this
 * fragment as the click listener for both text views. onClick picks the screen by view id and adds
 * it over this fragment in R.id.container, with a back stack entry so the back button returns
 * here.
 */
package com.zenvidex.app.consultancy

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvidex.app.R
import com.zenvidex.app.farms.FarmProfileFragment

class FarmerBuyerProfileCategoryFragment : Fragment(), View.OnClickListener {

    private var farmerProfile : TextView? = null
    private  var buyerProfile : TextView? = null
    override fun onClick(v: View?) {
        // A null view or any other id does nothing.
        when(v?.id) {
            R.id.farmerProfile -> swapFragment(FarmProfileFragment())

            R.id.buyerProfile -> swapFragment(BuyerFragment())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_farmer_buyer_profile, container, false)


        farmerProfile = view.findViewById(R.id.farmerProfile)
        buyerProfile  = view.findViewById(R.id.buyerProfile)

        buyerProfile?.setOnClickListener(this)
        farmerProfile?.setOnClickListener(this)

        return view
    }


    private fun swapFragment(fragment: Fragment){

        activity?.supportFragmentManager?.beginTransaction()?.add(R.id.container, fragment)?.addToBackStack(null)?.commit()
    }

}
