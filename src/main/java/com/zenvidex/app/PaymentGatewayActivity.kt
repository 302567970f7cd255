/*
 * Payment screen. The amount comes from the intent, the provider charge runs synchronously in
 * onCreate, and only a successful charge leads to a "fundWallet" request. Its reply decides the
 * result. Every path ends in finish.
 */
package com.zenvidex.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.TextView
import android.widget.Toast
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.VoucherEntity
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.StringUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener
import com.google.gson.Gson
import stub.payment.PaymentProvider

/**
 * Charges the amount (a double under R.string.data) through the payment provider, then has the
 * server credit the user's wallet. Returns RESULT_OK with the wallet's voucher under R.string.data;
 * when the payment or the credit fails it says so and finishes with the default RESULT_CANCELED.
 */
class PaymentGatewayActivity : AppCompatActivity(), MyCallBackListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_gateway)
        // A missing extra gives 0.0, which is still shown and charged.
        val amount = intent.getDoubleExtra(getString(R.string.data), 0.0)
        findViewById<TextView>(R.id.txtAmount).text =
            getString(R.string.payment_amount, Repository.getNairaValue(amount.toString()))
        // A refused charge sends no request and leaves RESULT_CANCELED.
        if (!PaymentProvider.charge(amount)) {
            Toast.makeText(this, R.string.payment_not_made, Toast.LENGTH_LONG).show()
            finish()
            return
        }
        val voucher = VoucherEntity()
        // The user is placed on the credit side, which getTransaction matches by email.
        voucher.cr_acc = Repository.getUser(this)?.email
        voucher.amount = amount
        // Each attempt gets a fresh reference that is larger than any made earlier in the process.
        voucher.reference = StringUtils.getTransactionRef()
        // The voucher travels as JSON in the "fundWallet" form field.
        NetworkUtils.postRequest(this, getString(R.string.address_path), getString(R.string.api_name),
            "fundWallet", Gson().toJson(voucher), this, 100)
    }

    override fun onProcessComplete(result: String?, callCode: Int) {
        val response = Repository.deserialize(result)
        // Only the first voucher of the reply is returned.
        val voucher = response.voucherList?.firstOrNull()
        // RESULT_OK needs both a successful response and a voucher; otherwise the server's
        // description, or a stock message, is toasted.
        if (Repository.isSuccessful(response) && voucher != null)
            setResult(Activity.RESULT_OK, Intent().putExtra(getString(R.string.data), voucher))
        else
            Toast.makeText(this, response.responseDescription ?: getString(R.string.payment_failed), Toast.LENGTH_LONG).show()
        finish()
    }

    override fun onErrorOccur(error: String?, callCode: Int) {
        // Network and HTTP errors show their text and leave RESULT_CANCELED.
        Toast.makeText(this, error, Toast.LENGTH_LONG).show()
        finish()
    }
}
