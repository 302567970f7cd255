package com.zenvidex.app.utils

/**
 * What a dashboard or launcher tile opens.
 */
enum class MyServiceType {
    CONSULTANCY, ACAD, FARM, NEWS, MARKET, AM_PROGRAM, CALENDER, PROFILE, MY_WALLET, FAQ, HELP, SIGN_OUT,
    offSiteFarmConsult, onSiteFarmConsult, onSiteFarmManag, farmWealthManag, investmentProgress, customerCare,
    farmerProfile, farmerUpdate
}
