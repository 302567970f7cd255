/*
 * Holds an investment's package, repayment plan, renewal status, amount and investor contact
 * details, all as nullable strings.
 */
package com.zenvidex.app.model

class Investment {
    var investentPackage: String? = null
    var repaymentPlan: String? = null
    var email: String? = null
    var address: String? = null
    var username: String? = null
    var renewalStatus: String? = null
    var referralNo: String? = null
    var howmuch: String? = null
}
