/*
 * loadData shows the refresh spinner and posts getTransactions with the email through
 * NetworkUtils, with this presenter as listener and call code 100. A successful reply has its
 * voucher list saved through Repository and updates the empty state and spinner. Any other reply,
 * or a network error, hands a message to the view's loadingFailed.
 */
package com.zenvidex.app.utils

import android.app.Activity
import android.view.View

import com.zenvidex.app.R
import com.zenvidex.app.data.Repository
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener

/**
 * Loads the user's transaction history from the server into Room, which the wallet observes.
 */
class TransactionPresenter(private val view: TransactionView, private val activity: Activity?, private val email: String?)
    : MyCallBackListener {

    fun loadData(showRefresh: Boolean) {
        view.swipeRefresh(showRefresh)
        NetworkUtils.postRequest(activity, activity?.getString(R.string.address_path),
            activity?.getString(R.string.api_name), "getTransactions", email, this, 100)
    }

    override fun onProcessComplete(result: String?, callCode: Int) {
        val response = Repository.deserialize(result)
        if (Repository.isSuccessful(response)) {
            // A missing list counts as empty, so noRecord shows the empty state.
            val vouchers = response.voucherList ?: emptyList()
            // With no activity the list is not saved, though the view still updates.
            activity?.let { Repository.saveTransactions(vouchers, it) }
            view.noRecord(if (vouchers.isEmpty()) View.VISIBLE else View.GONE)
            view.swipeRefresh(false)
        } else {
            view.loadingFailed(response.responseDescription ?: "")
        }
    }

    override fun onErrorOccur(error: String?, callCode: Int) {
        view.loadingFailed(error ?: "")
    }
}
