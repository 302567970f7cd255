/*
 * Edits the signed-in user's profile and sends it to the server. onCreate reads the user from
 * MySharedPreference as JSON, shows it at once, then asks the server for fresh details under
 * callback code 100; that reply replaces the user and refills the fields. Picking an image only
 * records its local path and previews it. Submit copies every field back into the shared user
 * object and posts it with the image under callback code 200; only a reply whose responseCode is
 * "00" writes that edited user back to preferences.
 */
package com.zenvidex.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.JsonResponse
import com.zenvidex.app.model.UserEntity
import com.alterel.widerpay.myutils.MyHandler
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.activities.ImagePickerActivity
import com.alterel.widerpay.myutils.listeners.MyCallBackListener
import com.google.gson.Gson

import de.hdodenhof.circleimageview.CircleImageView

import generic.alterel.widerpay.utils.MySharedPreference

class ProfileEditFragment : AppCompatActivity(), MyCallBackListener {
    private var handler: MyHandler?=null
    private var user: UserEntity? = null
    private var pref: MySharedPreference? = null
    /**
     * Local image path returned by ImagePickerActivity; it stays null until a pick succeeds, and
     * submit passes it to the upload as it is.
     */
    private var selectedImage: String? = null

    override fun onErrorOccur(error: String?, callCode: Int) {
        // Errors from either request go to the handler as message 1, the same path the code 200
        // reply uses for its description.
        handler?.obtainMessage(1, error)?.sendToTarget()
    }

    override fun onProcessComplete(result: String?, callCode: Int) {
        when (callCode) {
            100->{
                // Text typed before this reply arrives is overwritten, because fillProfileDetails
                // resets every field from the new user. A null or empty result gives null from
                // Gson, so the old user and fields are kept.
                Gson().fromJson(result, UserEntity::class.java)?.let {
                    user = it
                    fillProfileDetails()
                }
            }

            200->{
                val responseGson: JsonResponse = Repository.deserialize(result)
                handler?.obtainMessage(1, responseGson.responseDescription)?.sendToTarget()

                // On any other code the in-memory user keeps the edits, but preferences keep the
                // old profile.
                if (responseGson.responseCode == "00") {
                    pref?.user = Gson().toJson(user)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_edit)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        handler = MyHandler(this, false)
        pref = MySharedPreference(this)
        user = Gson().fromJson(pref?.user, UserEntity::class.java)
        fillProfileDetails()
        fetchProfileDetailFromServer()

        findViewById<TextView>(R.id.txtEdit).setOnClickListener { selectImage() }
        findViewById<Button>(R.id.btnContinue).setOnClickListener { attemptToSubmit() }
    }

    private fun selectImage() {
        startActivityForResult(Intent(this, ImagePickerActivity::class.java), 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The safe call with == true also covers a null Intent, for example when the picker is
        // cancelled.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data?.hasExtra(getString(R.string.data)) == true) {
            selectedImage = data.getStringExtra(getString(R.string.data))
            selectedImage?.let {
                // The same local image is previewed in both the round avatar and the background
                // view.
                Repository.loadPixFromLocal(findViewById<CircleImageView>(R.id.profile_image), it, contentResolver)
                Repository.loadPixFromLocal(findViewById<ImageView>(R.id.profile_image_bg), it, contentResolver)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item closes the screen, not only the Up arrow.
        finish()
        return super.onOptionsItemSelected(item)
    }

    private fun attemptToSubmit() {

        // If user is null, each assignment is skipped and Gson serialises the null user rather
        // than the typed values.
        user?.lastname = findViewById<EditText>(R.id.txtLastName).text.toString()
        user?.firstname = findViewById<EditText>(R.id.txtFirstName).text.toString()
        user?.username = findViewById<EditText>(R.id.txtUsername).text.toString()
        user?.dob = findViewById<EditText>(R.id.txtDob)?.text.toString()
        user?.occupation = findViewById<EditText>(R.id.txtOccupation).text.toString()
        user?.address = findViewById<EditText>(R.id.txtAddress).text.toString()
        user?.twitter = findViewById<EditText>(R.id.twitterHandle).text.toString()
        user?.facebook = findViewById<EditText>(R.id.facebookPage).text.toString()
        user?.linkedin = findViewById<EditText>(R.id.linkedInHandle).text.toString()
        user?.instagram = findViewById<EditText>(R.id.instagramHandle).text.toString()
        user?.email = findViewById<EditText>(R.id.txtEmail).text.toString()
        user?.bio = findViewById<EditText>(R.id.bioData).text.toString()


        // Message 0 is sent before the request starts; messages with what 1 then carry the reply
        // or error text.
        handler?.sendEmptyMessage(0)

        // Here the endpoint is address_path and api_name joined into one string. The whole user
        // JSON goes in a single form field, updateProfile, and the reply comes back with code 200.
        NetworkUtils.postRequestWithImage(this,
                getString(R.string.address_path)+getString(R.string.api_name),
                selectedImage,
                HashMap<String, String>().also { it["updateProfile"] = Gson().toJson(user) }, this, 200)
    }

    private fun fetchProfileDetailFromServer(){

        // The current user JSON, possibly from preferences, is the getUserDetail payload; the
        // reply comes back with code 100.
        NetworkUtils.postRequest(this,getString(R.string.address_path),getString(R.string.api_name),
                "getUserDetail",Gson().toJson(user),this,100)
    }

    /**
     * Runs from onCreate with the stored user and again when the code 100 reply arrives; null
     * fields show as empty text.
     */
    private fun fillProfileDetails(){
        findViewById<EditText>(R.id.txtLastName).setText(user?.lastname)
        findViewById<EditText>(R.id.txtFirstName).setText(user?.firstname)
        findViewById<EditText>(R.id.txtUsername).setText(user?.username)
        findViewById<EditText>(R.id.txtDob).setText(user?.dob)
        findViewById<EditText>(R.id.txtOccupation).setText(user?.occupation)
        findViewById<EditText>(R.id.txtAddress).setText(user?.address)
        findViewById<EditText>(R.id.twitterHandle).setText(user?.twitter)
        findViewById<EditText>(R.id.facebookPage).setText(user?.facebook)
        findViewById<EditText>(R.id.linkedInHandle).setText(user?.linkedin)
        findViewById<EditText>(R.id.instagramHandle).setText(user?.instagram)
        findViewById<EditText>(R.id.txtEmail).setText(user?.email)
        findViewById<EditText>(R.id.bioData).setText(user?.bio)
        Repository.loadPix(user?.photoUrl, findViewById<CircleImageView>(R.id.profile_image))
        Repository.loadPix(user?.photoUrl, findViewById<ImageView>(R.id.profile_image_bg))
    }
}
