/*
 * Shows one forum topic taken from the launching intent, lets the reader comment on, like and
 * share it, and lets the topic's author edit or delete it. Each server action goes through
 * NetworkUtils.postRequest with this activity as the callback and a call code: 100 fetches
 * comments, 200 adds one, 800 deletes the topic and 900 edits it. onProcessComplete sends each
 * successful reply, by its code, to local-database work. The comment list follows the result of
 * db.fetchComment, which this activity observes, so storing fetched comments refreshes the adapter
 * through onChanged. The request senders fill the forum and newComment fields before the reply
 * handlers read them.
 */
package com.zenvidex.app

import android.app.AlertDialog
import android.app.Dialog
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.Toast

import app.dalrotra.com.data.AppDatabase
import app.dalrotra.com.data.DaoHelper

import com.zenvidex.app.adapter.CommentAdapter
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.CommentEntity
import com.zenvidex.app.model.ForumEntity
import com.zenvidex.app.model.UserEntity
import com.alterel.widerpay.myutils.MyHandler
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.StringUtils
import com.alterel.widerpay.myutils.UIKits
import com.alterel.widerpay.myutils.listeners.MyCallBackListener
import com.google.gson.Gson

import generic.alterel.widerpay.utils.MySharedPreference

import android.support.v7.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_forum_detail.*

class ForumDetailActivity : AppCompatActivity(), MyCallBackListener, Observer<List<CommentEntity>> {

    // Set once in onCreate. submitEdit changes it in place before sending, so the 900 reply
    // redisplays and stores the edited values.
    private var forum: ForumEntity? = null
    private var adapter: CommentAdapter? = null
    private var handler: MyHandler? = null
    // Holds the last submitted comment until the 200 reply arrives. A second submit before that
    // reply replaces it.
    private var newComment: CommentEntity? = null
    // Stays null until the first onChanged or commentAdded.
    private var commentList: ArrayList<CommentEntity>? = null
    // Kept in a field so that submitEdit can dismiss the dialog that editTopic opened.
    private var dialog: Dialog? = null
    private var db: DaoHelper? = null
    private var userEntity: UserEntity? = null
    private var pref: MySharedPreference? = null

    // A null list keeps the previous commentList, and the adapter is still swapped with that list,
    // which is null before any data arrives.
    override fun onChanged(t: List<CommentEntity>?) {
        t?.let {
            commentList = ArrayList(it)
        }
        adapter?.swapList(commentList)
    }

    // Failures only send message 1 to the handler, the same message sent on success. There is no
    // retry and no toast.
    override fun onErrorOccur(error: String?, callCode: Int) {
        handler?.sendEmptyMessage(1)
    }

    override fun onProcessComplete(result: String?, callCode: Int) {
        handler?.sendEmptyMessage(1)
        // Drops any text before the first '{'; a reply with none gives an empty response.
        val response = Repository.deserialize(result)
        // Only a "00" response code acts. Any other code, or a call code outside 800/900/100/200,
        // does nothing beyond the handler message.
        if (response.responseCode == "00") {
            when (callCode) {
                800 -> deleteTopicFromLocalDB()
                900 -> updateTopicFromLocalDB()
                100 -> saveCommentToDB(response.commentList)
                200 -> commentAdded()
            }
        }
    }

    // Removes the local row first, then closes the screen.
    private fun deleteTopicFromLocalDB() {
        Repository.deleteForum(db, forum)
        finish()
    }

    // forum already carries the new title and detail from submitEdit, so the screen and the stored
    // row both get the edited text.
    private fun updateTopicFromLocalDB() {
        displayTopicDetail()
        Repository.updateForum(db, forum)
    }

    // The new comment is appended and stored like a fetched one, so the observer then shows it
    // from the database; views are touched inside runOnUiThread whichever thread delivers the
    // callback.
    private fun commentAdded() {
        newComment?.let {
            it.active = 1
            Repository.saveComment(db, listOf(it))
        }
        commentList?.run {
            // A null newComment is replaced by an empty CommentEntity.
            add(newComment ?: CommentEntity())
        } ?: run {
            commentList = arrayListOf(newComment ?: CommentEntity())
        }
        runOnUiThread {
            adapter?.swapList(commentList)
            txtComment.setText("")
        }
    }

    // A null reply array passes null on to Repository.saveComment.
    private fun saveCommentToDB(response: Array<CommentEntity>?) {
        Repository.saveComment(db, response?.toList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forum_detail)
        // db must be set before the adapter is built and before loadFromLocalDB runs, because both
        // use it.
        db = AppDatabase.getInstance(this)?.taskDao()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The launching intent must carry a ForumEntity under the R.string.data key. The non-null
        // cast throws otherwise.
        forum = intent.getSerializableExtra(getString(R.string.data)) as ForumEntity
        handler = MyHandler(this, true)
        pref = MySharedPreference(this)
        val gson = Gson()
        // The stored user JSON is parsed once. Every later email and username check reads this
        // object.
        userEntity = gson.fromJson(pref?.user, UserEntity::class.java)
        optionMenu.setOnClickListener {
            showOptionMenu(it)
        }
        // The menu button shows only to the topic's author, whose email the topic holds.
        optionMenu?.visibility = if (userEntity?.email == forum?.email) View.VISIBLE else View.GONE
        Repository.updateView(forum, this, this, userEntity?.username)
        adapter = CommentAdapter(this, R.layout.comment_list_layout, userEntity, handler, db)
        listView.adapter = adapter
        //download comments from server
        NetworkUtils.postRequest(getString(R.string.address_path), getString(R.string.api_name), "getComments", Gson().toJson(forum), this, 100)

        btnContinue.setOnClickListener {
            submitComment()
        }
        like.setOnClickListener {
            addLike()
        }

        share.setOnClickListener {
            addShare()
        }

        // Runs last, so the topic and any cached comments show while the getComments request is
        // still pending.
        displayTopicDetail()
        loadFromLocalDB()
    }

    private fun showOptionMenu(view: View) {
        val popup = PopupMenu(this, view)
        popup.inflate(R.menu.forum_menu)
        // The edit and delete items use the same email check as the menu button's visibility.
        popup.menu.findItem(R.id.edit).isVisible = forum?.email == userEntity?.email
        popup.menu.findItem(R.id.delete).isVisible = forum?.email == userEntity?.email
        popup.setOnMenuItemClickListener { item: MenuItem? ->
            when (item?.itemId) {
                R.id.delete -> deleteTopic()
                R.id.edit -> editTopic()
            }
            true
        }
        popup.show()
    }

    private fun deleteTopic() {
        AlertDialog.Builder(this)
                .setTitle("Delete Confirmation")
                .setMessage("Are you sure you really want to delete this Topic?")
                .setPositiveButton("Yes") { dialog, _ ->
                    dialog.dismiss()
                    // Message 0 goes to the handler before every request, and both callbacks
                    // answer with message 1.
                    handler?.sendEmptyMessage(0)
                    NetworkUtils.postRequest(getString(R.string.address_path), getString(R.string.api_name), "deletePost", Gson().toJson(forum), this, 800)
                }
                .setNegativeButton("Cancel") { dialog, _ ->
                    dialog.dismiss()
                }.show()

    }

    private fun editTopic() {
        // Each call builds a fresh dialog with its fields prefilled from the current forum.
        dialog = Dialog(this)
        dialog?.setContentView(R.layout.forum_add_topic_layout)
        val title: EditText? = dialog?.findViewById(R.id.txtPartner)
        val message: EditText? = dialog?.findViewById(R.id.txtMessage)
        val pickContinue: Button? = dialog?.findViewById(R.id.btnContinue)
        title?.setText(forum?.title)
        message?.setText(forum?.detail)
        pickContinue?.setOnClickListener {
            val newTitle = title?.text.toString().trim()
            val newDetail = message?.text.toString().trim()
            submitEdit(newTitle, newDetail)
        }
        dialog?.show()
    }

    private fun submitEdit(title: String, detail: String) {
        // Text that is empty after trimming is rejected, and the dialog stays open for correction.
        if (title.isEmpty() || detail.isEmpty()) {
            Toast.makeText(this, getString(R.string.required_field), Toast.LENGTH_SHORT).show()
            return
        }
        dialog?.dismiss()
        forum?.title = title
        forum?.detail = detail
        handler?.sendEmptyMessage(0)
        NetworkUtils.postRequest(getString(R.string.address_path), getString(R.string.api_name), "editPost", Gson().toJson(forum), this, 900)
    }

    private fun submitComment() {
        val commentText = txtComment.text.toString().trim()
        if (commentText.isEmpty()) {
            Toast.makeText(this, getString(R.string.required_field), Toast.LENGTH_SHORT).show()
            return
        }
        handler?.sendEmptyMessage(0)
        // comment_id comes from StringUtils.getTransactionRef on the device, so the locally stored
        // row has an id before the server replies.
        newComment = CommentEntity().apply {
            topic_id = forum?.topic_id
            comment = commentText
            email = userEntity?.email
            fullname = Repository.getFullName(userEntity)
            comment_id = StringUtils.getTransactionRef()
        }
        // The reply to code 200 leads to commentAdded, which reads newComment as it stands then.
        NetworkUtils.postRequest(getString(R.string.address_path), getString(R.string.api_name), "addComment", Gson().toJson(newComment), this, 200)
    }

    private fun addShare() {
        // The icon is tinted and the share sheet opened before the share count is sent to the
        // server.
        Repository.tintButton(this, share, R.drawable.share)
        UIKits.shareText(this, "${forum?.title}\n${forum?.detail}")
        Repository.updateShare(forum, this, this, userEntity?.email)
    }

    private fun addLike() {
        // Replies to this update come back to this activity through the same callbacks as the
        // other requests.
        Repository.updateLike(forum, this, this, userEntity?.email)
        Repository.tintButton(this, like, R.drawable.like)
    }

    private fun displayTopicDetail() {
        // Runs on the UI thread because updateTopicFromLocalDB calls it from the network callback.
        runOnUiThread {
            like.text = forum?.topic_like
            view.text = forum?.view
            comment.text = forum?.comment
            share.text = forum?.share
            txtPublishDate.text = "Published Date: ${forum?.topic_date}"
            txtTitle.text = forum?.title
            txtFullName.text = forum?.fullname
            txtContent.text = forum?.detail
            Repository.loadPix(forum?.photoUrl, profile_image)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Every options item closes the screen, the Up arrow included.
        finish()
        return super.onOptionsItemSelected(item)
    }

    private fun loadFromLocalDB() {
        val data = db?.fetchComment(forum?.topic_id)
        // Bound to this activity's lifecycle, so updates stop when it is destroyed. A null
        // topic_id is passed on to fetchComment as is.
        data?.observe(this, this)
    }
}
