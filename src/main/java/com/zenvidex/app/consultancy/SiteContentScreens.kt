package com.zenvidex.app.consultancy

import com.zenvidex.app.fragments.SiteContentFragment

// Information screens of the consultancy dashboard: each shows the site content of its category.

class WealthManagement : SiteContentFragment() {
    override val category = "WEALTH"
}

class ContactCustomerCareFragment : SiteContentFragment() {
    override val category = "CUSTOMER_CARE"
}

class FarmInvestmentFragment : SiteContentFragment() {
    override val category = "FARM_INVESTMENT"
}

class BuyerFragment : SiteContentFragment() {
    override val category = "BUYER"
}

class FarmerUpdateFragment : SiteContentFragment() {
    override val category = "FARMER_UPDATE"
}
