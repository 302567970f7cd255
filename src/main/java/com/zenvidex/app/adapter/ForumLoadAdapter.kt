/*
 * Lists forum topics in descending order of numeric topic id and lets the user open, like or share
 * each one. Rows are set through swapList, either directly or when a reply reaches
 * onProcessComplete. The adapter passes itself to Repository as the callback for like and share
 * requests. A successful reply replaces and re-sorts the whole list. user supplies the username
 * sent with each like or share.
 */
package com.zenvidex.app.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenvidex.app.ForumDetailActivity
import com.zenvidex.app.R
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.ForumEntity
import com.zenvidex.app.model.UserEntity
import com.alterel.widerpay.myutils.UIKits
import com.alterel.widerpay.myutils.listeners.MyCallBackListener

import de.hdodenhof.circleimageview.CircleImageView

import java.math.BigInteger

class ForumLoadAdapter(var context: Context?, var user:UserEntity?) :
    RecyclerView.Adapter<ForumLoadAdapter.MyPlaceHolder>() ,MyCallBackListener{

    /**
     * Null until swapList receives a non-null list. After that it holds a sorted copy, never the
     * caller's own list.
     */
    var forumList:ArrayList<ForumEntity>?=null


    override fun onProcessComplete(result: String?, callCode: Int) {
        // Skip anything the server sends ahead of the JSON body; a reply with none gives an empty
        // response.
        val jsonResponse = Repository.deserialize(result)
        // Only a response code of "00" changes the rows. Other codes, and anything passed to
        // onErrorOccur, leave the current list on screen.
        if(jsonResponse.responseCode == "00") {
            // A reply with no forum list becomes an empty ArrayList, so the rows are cleared
            // rather than kept.
            swapList(ArrayList(jsonResponse.forumList?.toList() ?: listOf()))
        }
    }

    override fun onErrorOccur(error: String?, callCode: Int) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPlaceHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.forum_list_layout, parent, false)
       return MyPlaceHolder(view)
    }

    fun swapList(forum:ArrayList<ForumEntity>?)
    {
        if(forum!=null) {
            // Ids are compared as BigInteger, so "10" ranks above "9", which a plain string
            // compare would reverse. A null id sorts after every numbered topic. Each non-null id
            // must be a whole-number string for BigInteger to parse.
            val sorted = forum.sortedWith(compareByDescending<ForumEntity> { it.topic_id?.let { BigInteger(it) } })
            if(sorted!=null)
            forumList = ArrayList(sorted)
        }
        // This also runs for a null argument, in which case the previous list stays and is simply
        // redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
       return if(forumList!=null) forumList!!.size else 0
    }

    override fun onBindViewHolder(holder: MyPlaceHolder, position: Int) {
        val data = if(forumList!=null) {forumList!!.get(position)}else null

       holder.title.text = data?.title
        holder.view.text =data?.view
        holder.comment.text = data?.comment
        holder.like.text = data?.topic_like
        holder.share.text = data?.share
        holder.txtFullName.text = data?.fullname
        // When data is null, the string template prints the text null after the label.
        holder.txtPublishDate.text = "Published Date: ${data?.topic_date}"
        Repository.loadPix(data?.photoUrl,holder.profile_image)

    }
    inner class MyPlaceHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        var title: TextView = itemView.findViewById(R.id.txtTitle)
        var view:TextView = itemView.findViewById(R.id.txtView)
        var comment: TextView = itemView.findViewById(R.id.txtComment)
        var like: TextView = itemView.findViewById(R.id.txtLike)
        var share: TextView = itemView.findViewById(R.id.txtShare)
        var txtFullName: TextView = itemView.findViewById(R.id.txtFullName)
        var txtPublishDate: TextView = itemView.findViewById(R.id.txtPublishDate)
        var profile_image: CircleImageView = itemView.findViewById(R.id.profile_image)


        init {
            itemView.setOnClickListener {
                val intent = Intent(context, ForumDetailActivity::class.java)
                // The topic is stored under the key text taken from R.string.data, so whoever
                // reads the extra must use that same string.
                intent.putExtra(context?.getString(R.string.data),if(forumList!=null) forumList!!.get(position) else null)
                context?.startActivity(intent)
            }

            like.setOnClickListener {
                val data = if(forumList!=null) {forumList!!.get(position)}else null
                // The adapter is handed over as the callback listener, so the reply to this
                // request comes back through onProcessComplete.
                Repository.updateLike(data,context,this@ForumLoadAdapter,user?.username)
                Repository.tintButton(context,like,R.drawable.like)

            }


            share.setOnClickListener {
                val data = if(forumList!=null) {forumList!!.get(position)}else null
                Repository.updateShare(data,context,this@ForumLoadAdapter,user?.username)
                Repository.tintButton(context,share,R.drawable.share)
                // The shared text is the topic's title and detail, one per line.
                UIKits.shareText(context!!,"${forumList?.get(position)?.title}\n${forumList?.get(position)?.detail}")

            }
        }
    }
}
