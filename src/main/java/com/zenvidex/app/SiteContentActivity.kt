/*
 * Base activity for fixed-category content pages. Each subclass supplies only its category string,
 * which goes to a SiteContentFragment placed on first creation. Any menu item closes the page.
 */
package com.zenvidex.app

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import com.zenvidex.app.data.Repository
import com.zenvidex.app.fragments.SiteContentFragment

/**
 * Shows the site content of the category a subclass names.
 */
open class SiteContentActivity(private val category: String) : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder_layout)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null)
            // The category is handed to Repository.swapFragment with the fragment; after
            // recreation the restored fragment is kept.
            Repository.swapFragment(SiteContentFragment(), supportFragmentManager, this, category, false)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}

/**
 * Android creates activities through a no-argument constructor, which each subclass supplies by
 * fixing the category.
 */
class FaqActivity : SiteContentActivity("FAQ")

class HelpActivity : SiteContentActivity("HELP")

class CalenderActivity : SiteContentActivity("CALENDER")

class TermsPrivacyActivity : SiteContentActivity("TERMS")
