package com.zenvidex.app.farms

import com.zenvidex.app.fragments.SiteContentFragment

// Information screens of the farms dashboard: each shows the site content of its category.

class CapitalOneFragment : SiteContentFragment() {
    override val category = "CAPITAL_ONE"
}

class TestimonyFragment : SiteContentFragment() {
    override val category = "TESTIMONY"
}
