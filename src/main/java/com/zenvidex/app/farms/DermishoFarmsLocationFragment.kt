/*
 * Shows the farm list from the local database and refreshes it from the server. onCreate creates
 * the adapter. onViewCreated attaches the adapter and observes the DAO's farm list with this
 * fragment as observer. It then starts a download that posts "getFarmList" with call code 100. A
 * successful reply is written to the database through Repository. The list only changes when
 * onChanged receives data from that observation, never straight from the reply.
 */
package com.zenvidex.app.farms

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.dalrotra.com.data.AppDatabase

import com.zenvidex.app.R
import com.zenvidex.app.adapter.FarmListAdapter
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.FarmsEntity
import com.zenvidex.app.utils.MyItemClickListener
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener

class DermishoFarmsLocationFragment : Fragment(),
    Observer<List<FarmsEntity>>,
    MyItemClickListener<FarmsEntity>,
    MyCallBackListener {

    /**
     * Created in onCreate, so the same adapter is reused when the view is rebuilt.
     */
    private var adapter: FarmListAdapter?=null

    override fun onErrorOccur(error: String, callCode: Int) {
        // The view is gone when the fragment was left before the request failed.
        val swipeRefresh = view?.findViewById<SwipeRefreshLayout>(
            R.id.swipeRefresh
        )
        swipeRefresh?.isRefreshing = false
    }

    /**
     * The spinner is stopped before parsing, so it stops even when the reply fails to deserialize.
     * Any exception is caught and dropped.
     */
    override fun onProcessComplete(result: String, callCode: Int) {
        try{
            val swipeRefresh = view!!.findViewById<SwipeRefreshLayout>(
                R.id.swipeRefresh
            )
            swipeRefresh.isRefreshing = false
            val serviceResponse = Repository.deserialize(result)
            // Only successful replies are saved; any other reply is ignored without notice.
            if(Repository.isSuccessful(serviceResponse)){
                val farms = serviceResponse.farmList
                val myDb = AppDatabase.getInstance(context)
                val db = myDb?.taskDao()
                Repository.saveFarms(farms, db)
            }
        }catch (e: Exception){
        }
    }

    /**
     * The list is passed to the adapter as received, including null.
     */
    override fun onChanged(farms: List<FarmsEntity>?) {
        adapter?.swapData(farms)
    }

    /**
     * Item clicks reach this method but do nothing.
     */
    override fun onClickListener(item: FarmsEntity) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = FarmListAdapter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dermisho_farms_location, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(
            R.id.recyclerView
        )

        recyclerView.adapter = adapter

        // The divider is added to the same RecyclerView, found by id a second time.
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        view.findViewById<RecyclerView>(
            R.id.recyclerView
        ).addItemDecoration(divider)

        val refresh = view.findViewById<SwipeRefreshLayout>(
            R.id.swipeRefresh
        )

        // Pulling to refresh runs the same request again.
        refresh.setOnRefreshListener(
            object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    downloadFarms()
                }
            }
        )


        val myDb = AppDatabase.getInstance(requireContext())
        val db = myDb?.taskDao()
        val farms = db?.fetchFarms()
        // Observing starts before the download, so stored farms can show while the request runs.
        farms?.observe(this, this)
        downloadFarms()
    }


    /**
     * This calls view!!, so it may only run while the fragment's view exists. That holds for
     * onViewCreated and the refresh listener.
     */
    private fun downloadFarms() {
        val progress = view!!.findViewById<SwipeRefreshLayout>(
            R.id.swipeRefresh
        )
        // Set here and cleared in both callbacks, which ignore the call code.
        progress.isRefreshing = true

        NetworkUtils.postRequest(
            activity, getString(R.string.address_path),
            getString(R.string.api_name), "getFarmList",
            "", this@DermishoFarmsLocationFragment, 100
        )
    }
}
