/*
 * Shows a list of comments and lets the signed-in user edit or delete their own comments. swapList
 * sorts and stores the list, and getView binds each row. getView shows the menu button only on the
 * user's own comments that have an id. Tapping that button opens a popup that leads to an edit
 * dialog or a delete confirmation. Both actions post the comment as JSON through NetworkUtils with
 * this adapter as the callback, and onProcessComplete then updates or deletes the local copy
 * through Repository. The tapped row index is kept in a field between the tap and the server
 * reply.
 */
package com.zenvidex.app.adapter

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import app.dalrotra.com.data.DaoHelper

import com.zenvidex.app.R
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.CommentEntity
import com.zenvidex.app.model.UserEntity
import com.alterel.widerpay.myutils.MyHandler
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener
import com.google.gson.Gson

import de.hdodenhof.circleimageview.CircleImageView

/**
 * The handler gets message 0 before each request and message 1 when a reply or error arrives; db
 * is passed to Repository only after a successful reply.
 */
class CommentAdapter(private var context: Activity,
                     layout: Int, private var user: UserEntity?,
                     private var handler: MyHandler?,
                     private var db: DaoHelper?) : ArrayAdapter<CommentEntity>(context, layout), MyCallBackListener {

    /**
     * Null until swapList is first called; getCount then reports 0, so no rows are drawn.
     */
    private var commentList: ArrayList<CommentEntity>? = null
    private var dialog:Dialog? = null
    /**
     * Row of the last tapped menu, read when the network reply arrives; if it was never set, the
     * reply handlers use row 0.
     */
    private var position: Int? = null
    /**
     * Text of the last submitted edit, written again to the row at the stored position once the
     * server accepts it.
     */
    private var newComment: String? = null
    
    fun swapList(commentList: ArrayList<CommentEntity>?){
        commentList?.run {
            // Sorts the caller's list in place by numeric id, highest first, so "10" comes before
            // "9", unlike a text sort; ids that are null or not numbers parse to null and end up
            // last.
            if (size > 1) {
                sortByDescending { it.comment_id?.toBigIntegerOrNull() }
            }
        }
        this.commentList = commentList
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused when given, so every view below is set on each call to
        // overwrite the previous row's values.
        val view = convertView ?: LayoutInflater.from(context)
                .inflate(R.layout.comment_list_layout, parent, false)

        val comment = commentList?.get(position)
        val txtFullName = view.findViewById<TextView>(R.id.txtFullName)
        val txtComment = view.findViewById<TextView>(R.id.commentText)
        val btnMenu = view.findViewById<TextView>(R.id.btnMore)
        val imageView = view.findViewById<CircleImageView>(R.id.profile_image)

        // The listener is replaced on each bind so that a recycled row reports its current
        // position.
        btnMenu?.setOnClickListener { menuClicked(it, position) }
        btnMenu?.run {
            // The button shows only when the emails match and the comment has a non-empty id; for
            // example, a row whose email matches the user's but whose comment_id is empty stays
            // hidden.
            visibility = if (user?.email == comment?.email && comment?.comment_id.isNullOrEmpty().not()){
                View.VISIBLE
            } else View.GONE
        }
        txtComment?.text = comment?.comment
        txtFullName?.text = comment?.fullname
        Repository.loadPix(comment?.photoUrl, imageView)

        return view
    }

    private fun menuClicked(view: View, position: Int) {
        // Saved here because the server reply comes back later through onProcessComplete, which
        // receives no row argument.
        this.position = position
        val comment = commentList?.get(position)
        val popupMenu = PopupMenu(context, view)
        popupMenu.inflate(R.menu.forum_menu)
        // Returns true for every item, so the click counts as handled even when it is neither edit
        // nor delete.
        popupMenu.setOnMenuItemClickListener { item: MenuItem? ->
            when(item?.itemId){
                R.id.edit -> editComment(comment)
                R.id.delete -> deleteComment(comment)
            }
            true
        }
        popupMenu.show()
    }

    private fun editComment(comment: CommentEntity?) {
        dialog = Dialog(context)
        dialog?.setContentView(R.layout.edit_comment_layout)

        val txtComment = dialog?.findViewById<EditText>(R.id.txtComment)
        val button = dialog?.findViewById<Button>(R.id.btnSubmit)
        // Starts from the current text so the user edits it rather than retyping it.
        txtComment?.setText(comment?.comment)

        // The text is read at click time, so it carries what the user typed.
        button?.setOnClickListener { submitEdit(txtComment?.text.toString(), comment) }
        dialog?.show()
    }

    private fun submitEdit(text: String, comment: CommentEntity?) {
        // An empty edit stops here with a toast; no request is sent and the dialog stays open.
        if (text.isEmpty()){
            Toast.makeText(context, context.getString(R.string.required_field), Toast.LENGTH_SHORT).show()
            return
        }
        // 0 = processing started
        handler?.sendEmptyMessage(0)
        // The row object is changed before the request so the JSON carries the new text;
        // newComment keeps a copy for commentUpdated.
        comment?.comment = text
        newComment = text
        dialog?.dismiss()
        // 700 = edit request
        NetworkUtils.postRequest(context.getString(R.string.address_path),
                context.getString(R.string.api_name), "editComment",
                Gson().toJson(comment), this, 700)
    }

    private fun deleteComment(comment: CommentEntity?) {
        // Nothing is sent until the user confirms with Yes; Cancel only closes the dialog.
        val builder = AlertDialog.Builder(context)
                .setTitle("Delete Confirmation")
                .setMessage("Are you sure you really want to delete this comment?")
                .setPositiveButton("Yes") { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    handler?.sendEmptyMessage(0)
                    // 800 = delete request
                    NetworkUtils.postRequest(context.getString(R.string.address_path),
                            context.getString(R.string.api_name), "deleteComment",
                            Gson().toJson(comment), this, 800)
                }
                .setNegativeButton("Cancel") { dialogInterface, _ -> dialogInterface.dismiss() }
        builder.show()
    }

    override fun onProcessComplete(result: String?, callCode: Int) {
        // 1 = processing finished
        handler?.sendEmptyMessage(1)
        // Any text before the first "{" in the response is dropped before parsing; a reply with
        // none gives an empty response.
        val model = Repository.deserialize(result)

        // Local data changes only when responseCode is "00"; any other code just ends the
        // processing message.
        if (model.responseCode == "00"){
            when(callCode){
                700 -> commentUpdated()
                800 -> commentDeleted()
            }
        }
    }

    private fun commentDeleted() {
        // Uses the row saved by menuClicked, or row 0 if none was saved; this list is not changed
        // here, only what Repository does with db.
        val comment = commentList?.get(position ?: 0)
        Repository.deleteComment(db, comment)
    }

    private fun commentUpdated() {
        // Writes the accepted text to the row again, then hands the same row object to Repository
        // for the database update.
        commentList?.get(position ?: 0)?.comment = newComment
        val comment = commentList?.get(position ?: 0)
        Repository.updateComment(db, comment)
    }

    /**
     * Failures only end processing; an edited row keeps the text that submitEdit set on it.
     */
    override fun onErrorOccur(error: String?, callCode: Int) {
        handler?.sendEmptyMessage(1)
    }

    override fun getItem(position: Int): CommentEntity? {
        // Returns a new empty CommentEntity when no list is set, so callers get an object instead
        // of null.
        return  commentList?.get(position) ?: CommentEntity()
    }

    /**
     * Ids are row positions, so they change whenever swapList reorders the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return commentList?.size ?: 0
    }

}
