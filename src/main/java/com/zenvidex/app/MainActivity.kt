/*
 * Shows the signed-in user's dashboard. onCreate rebuilds the UserEntity from the JSON saved at
 * login and fills the name, email and both profile images from it. It asks Repository for the
 * account balance and observes the stored balance in the database, so the amount text follows that
 * row. Once the options menu is inflated, unread news and unread message counts from the database
 * drive counter badges in two menu action views. Those badge views live in the companion object,
 * and updateChatCount hides a badge at zero and shows the number otherwise.
 */
package com.zenvidex.app

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import app.dalrotra.com.data.AppDatabase
import app.dalrotra.com.data.DaoHelper
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.AccountBalanceEntity
import com.zenvidex.app.model.NewsEntity
import com.zenvidex.app.model.UserEntity
import com.google.gson.Gson
import de.hdodenhof.circleimageview.CircleImageView
import generic.alterel.widerpay.utils.MySharedPreference
import kotlinx.android.synthetic.main.activity_dashboard.*

class MainActivity : AppCompatActivity() {

    private var pref: MySharedPreference? = null
    private var user: UserEntity? = null
    private var db: DaoHelper? = null

    // The news badge shows the size of the unread list, and a null list counts as zero.
    private  val newsObserver = Observer<List<NewsEntity>>{
        updateChatCount(it?.size ?: 0, newsAlert)
    }

    // The message query already yields a count; null is treated as zero.
    private val messageObserver = Observer<Int>{
        updateChatCount(it ?: 0, messageAlert)
    }

    // A null balance leaves the previous text as it is; otherwise the amount is Repository's
    // converted value followed by the uic string.
    private val accountBalObserver = Observer<AccountBalanceEntity> { result ->
        result?.apply {

            txtAmount.text = "${Repository.getNairaValue(dermishoUIC.toString())} ${getString(R.string.uic)}"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        pref = MySharedPreference(this)
        // A missing stored value gives a null user, and the null-safe calls in loadContents pass
        // that along rather than failing.
        user = Gson().fromJson(pref?.user, UserEntity::class.java)
        db = AppDatabase.getInstance(this@MainActivity)?.taskDao()
        loadContents()

        txtAmount?.setOnClickListener {
            showWallet()
        }

    }

    private fun showWallet() {
        startActivity(Intent(this, WalletActivity::class.java))
    }

    private fun loadContents() {
        txtFullName?.text = Repository.getFullName(user)
        txtEmail?.text = user?.email
        Repository.loadPix(user?.photoUrl, findViewById<CircleImageView>(R.id.profile_image))
        Repository.loadPix(user?.photoUrl, findViewById(R.id.profile_image_bg))
        // The balance reaches the screen through the database observer on the next line, not
        // through a return value from this call.
        Repository.getAccountBalance(user?.email, this@MainActivity)
        db?.fetchAccountBal(user?.email)?.observe(this, accountBalObserver)

    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId){

            R.id.settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
            }
        }
        // After starting Settings the method still falls through, so the result is whatever the
        // superclass returns.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        // Both action views contain a view with the id txtCounter, so each badge is looked up
        // inside its own action view.
        val chatActionView = menu?.findItem(R.id.chatMenu)?.actionView
        val newsActionView = menu?.findItem(R.id.newsMenu)?.actionView
        messageAlert = chatActionView?.findViewById(R.id.txtCounter)
        newsAlert = newsActionView?.findViewById(R.id.txtCounter)

        chatActionView?.setOnClickListener {
            startActivity(Intent(this, NoticeboardActivity::class.java))
        }
        newsActionView?.setOnClickListener {
            startActivity(Intent(this, NewsActivity::class.java))
        }
        // Observers are registered only after both badge views are assigned, so the first counts
        // they deliver have views to land on.
        db?.fetchUnreadNews()?.observe(this, newsObserver)
        db?.fetchUnreadMessages()?.observe(this, messageObserver)

        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        private var messageAlert: TextView? = null
        private var newsAlert: TextView? = null

        /**
         * For example, 3 makes the badge visible with text "3", while 0 makes it INVISIBLE, which
         * keeps its layout space, and leaves the old text in place.
         */
        fun updateChatCount(newHotNumber: Int, textView: TextView?){
            if (textView == null) {
                return
            }
            if (newHotNumber == 0){
                textView.visibility = View.INVISIBLE
            }else{
                textView.visibility = View.VISIBLE
                textView.text =  "$newHotNumber"
            }
        }
    }
}
