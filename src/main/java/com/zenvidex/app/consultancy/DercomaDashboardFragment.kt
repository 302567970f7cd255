/*
 * Shows a dashboard of consultancy services and opens the matching screen when one is picked.
 * onCreate builds the service list once and wraps it in a LauncherAdapter with this fragment as
 * listener. onViewCreated then attaches that adapter to the RecyclerView, so the adapter outlives
 * any recreation of the view. A pick comes back through serviceClicked, which maps the service
 * type to a new fragment and adds it over the current one in R.id.container.
 */
package com.zenvidex.app.consultancy

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvidex.app.R
import com.zenvidex.app.adapter.LauncherAdapter
import com.zenvidex.app.utils.LauncherListener
import com.zenvidex.app.utils.MyServiceType
import com.zenvidex.app.utils.MyServices

class DercomaDashboardFragment :  Fragment(),  LauncherListener {


    private var recyclerView : RecyclerView? = null


    private  var  adapter : LauncherAdapter? = null



    override fun serviceClicked(myServices: MyServices?) {
        // A null service, or a type with no branch here, matches nothing and leaves the screen as
        // it is.
        when (myServices?.serviceType) {

            MyServiceType.offSiteFarmConsult -> swapFragment(OffSiteFarmConsultFragment())

            MyServiceType.onSiteFarmConsult -> swapFragment(OffSiteFarmConsultFragment())

            MyServiceType.onSiteFarmManag -> swapFragment(OnSiteFarmManagementFragment())

            MyServiceType.farmWealthManag -> swapFragment(WealthManagement())

            MyServiceType.investmentProgress -> swapFragment(FarmInvestmentFragment())

            MyServiceType.customerCare -> swapFragment(ContactCustomerCareFragment())

            MyServiceType.farmerProfile -> swapFragment(FarmerBuyerProfileCategoryFragment())

            MyServiceType.farmerUpdate -> swapFragment(FarmerBuyerUpdateCategoryFragment())
        }


    }


    private fun swapFragment(fragment: Fragment){

        // Using add rather than replace keeps this fragment under the new one, and addToBackStack
        // lets the back button remove the added fragment and show this one again. Because each
        // step is a ?. call, nothing happens when activity is null.
        activity?.supportFragmentManager?.beginTransaction()?.add(R.id.container, fragment)?.addToBackStack(null)?.commit()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val list = getIcons()

        adapter = LauncherAdapter(this, list)
    }

    private fun getIcons(): List<MyServices> {
        // Every entry uses the same plus icon, and the order added here is the order of the list
        // given to the adapter.
        val list = ArrayList<MyServices>()
        list.add(MyServices("Contact Greenfield Customer Care", R.drawable.plus, MyServiceType.customerCare))
        list.add(MyServices("Request for farm Wealth Management", R.drawable.plus, MyServiceType.farmWealthManag))
        list.add(MyServices("Farmer Profile or Offtakers / Buyer's profile", R.drawable.plus, MyServiceType.farmerProfile))
        list.add(MyServices("Farmer Update or Offtakers / Buyer's Update", R.drawable.plus, MyServiceType.farmerUpdate))
        list.add(MyServices("Farm Investment Progress and Timeline", R.drawable.plus, MyServiceType.investmentProgress))
        list.add(MyServices("Book an Off-site Farm Consultation", R.drawable.plus, MyServiceType.offSiteFarmConsult))
        list.add(MyServices("Book an On-site Farm Consultation", R.drawable.plus, MyServiceType.onSiteFarmConsult))
        list.add(MyServices("Book an On-site Farm Management", R.drawable.plus, MyServiceType.onSiteFarmManag))
        return list
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_derocoma_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recycle)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.adapter = adapter


    }
}
