/*
 * Static helpers that screens call for local storage, requests to MyIntentService, forum counter
 * posts, fragment swaps, image loading, notifications and small parsing and formatting checks.
 * Database writes are handed to a new Thread or to TaskExecutors, so each call returns before the
 * write happens, and a caller cannot read the data back straight away. Service requests share one
 * pattern: an Intent to MyIntentService whose action is a string resource and whose payload goes
 * under the R.string.data key, started as a foreground service on Android O and later. The forum
 * counter posts go through NetworkUtils.postRequest and report back through the caller's
 * MyCallBackListener.
 */
package com.zenvidex.app.data

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import app.dalrotra.com.data.AppDatabase
import app.dalrotra.com.data.DaoHelper
import app.dalrotra.com.utils.MessageReadStatus

import com.zenvidex.app.R
import com.zenvidex.app.model.AccountBalanceEntity
import com.zenvidex.app.model.AffliliateTypeEntity
import com.zenvidex.app.model.BankEntity
import com.zenvidex.app.model.ChatEntity
import com.zenvidex.app.model.ChatGroupEntity
import com.zenvidex.app.model.ChatTopicEntity
import com.zenvidex.app.model.CommentEntity
import com.zenvidex.app.model.CourseContentEntity
import com.zenvidex.app.model.CourseEntity
import com.zenvidex.app.model.CourseTopicEntity
import com.zenvidex.app.model.FarmProfileEntity
import com.zenvidex.app.model.FarmsEntity
import com.zenvidex.app.model.ForumEntity
import com.zenvidex.app.model.JsonResponse
import com.zenvidex.app.model.NewsEntity
import com.zenvidex.app.model.NoticeEntity
import com.zenvidex.app.model.SiteContentEntity
import com.zenvidex.app.model.UserEntity
import com.zenvidex.app.model.VoucherEntity
import com.zenvidex.app.utils.MyIntentService
import com.zenvidex.app.utils.TaskExecutors
import com.alterel.widerpay.myutils.NetworkUtils
import com.alterel.widerpay.myutils.listeners.MyCallBackListener
import com.google.gson.Gson
import com.squareup.picasso.Picasso

import generic.alterel.widerpay.utils.MySharedPreference

import java.io.Serializable
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class Repository {
    /**
     * All members live in the companion, so callers use them as Repository.x without creating an
     * instance, and nothing here keeps per-instance state.
     */
    companion object {
         val sdf = SimpleDateFormat("yyyy-MM-dd  hh:mm:ss a")

        /**
         * Reads the user JSON stored in MySharedPreference and parses it with Gson; a parse
         * failure is swallowed and returns null, the same result as having no stored user.
         */
        fun getUser(context: Context): UserEntity? {
            return try {
                Gson().fromJson<UserEntity>(
                    MySharedPreference(context).user,
                    UserEntity::class.java
                )
            } catch (e: Exception) {
                null
            }
        }

        /**
         * A null or empty url goes straight to the blank profile drawable with no Picasso request;
         * otherwise that drawable serves both as the placeholder while loading and as the fallback
         * on error, and fit() makes Picasso wait until the view has its size.
         */
        fun loadPix(url: String?, imageView: ImageView?) {
            if (!url.isNullOrEmpty()) {
                Picasso.get().load(url).placeholder(R.drawable.com_facebook_profile_picture_blank_square)
                    .error(R.drawable.com_facebook_profile_picture_blank_square).fit().centerCrop()
                    .into(imageView)
            } else imageView?.setImageResource(R.drawable.com_facebook_profile_picture_blank_square)
        }

        /**
         * Decodes the full bitmap on the calling thread; a bad Uri or failed read is swallowed and
         * leaves the view as it was.
         */
        fun loadPixFromLocal(
            imageView: ImageView,
            selectedPixUrl: String,
            resolver: ContentResolver
        ) {
            try {
                imageView.setImageBitmap(
                    MediaStore.Images.Media.getBitmap(resolver, Uri.parse(selectedPixUrl))
                )
            } catch (e: Exception) {
            }

        }

        /**
         * Each call starts a new thread, so calls made close together have no guaranteed order,
         * and a null db makes the thread do nothing.
         */
        fun saveChatGroup(db: DaoHelper?, chatCategories: ArrayList<ChatGroupEntity>?) {
            Thread {
                db?.insertChatGroup(chatCategories)
            }.start()
        }


        /**
         * Stores the string under the R.string.data key in a new Bundle, which replaces any
         * arguments already set on the fragment, then hands off to the three-argument overload.
         */
        fun swapFragment(fragment: Fragment, fragmentManager: FragmentManager, context: Context, data: String, addToBackStack: Boolean) {
            val bundle = Bundle()
            bundle.putString(context.getString(R.string.data), data)
            fragment.arguments = bundle
            swapFragment(fragment, fragmentManager,addToBackStack)
        }
        /**
         * Same as the string overload, but the payload is stored as a Serializable, so the
         * receiving fragment must read it back with getSerializable under the same key.
         */
        fun swapFragment(fragment: Fragment, fragmentManager: FragmentManager, context: Context, data: Serializable, addToBackStack: Boolean) {
            val bundle = Bundle()
            bundle.putSerializable(context.getString(R.string.data), data)
            fragment.arguments = bundle
            swapFragment(fragment, fragmentManager, addToBackStack)

        }



        /**
         * Always replaces whatever sits in R.id.container; with addToBackStack true, the Back
         * button restores the previous fragment, and with false the old one is discarded.
         */
        fun swapFragment(fragment: Fragment, fragmentManager: FragmentManager, addToBackStack: Boolean) {
                if (addToBackStack) {
                    fragmentManager.beginTransaction().replace(R.id.container, fragment)
                        .addToBackStack(null).commit()
                } else
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).commit()

            }

        /**
         * Asks MyIntentService to load the chats of one topic, passing the topic id as the data
         * extra.
         */
        fun fetchChat(context: Context?, chatTopicId: String?) {
            val mIntent = Intent(context, MyIntentService::class.java)
            mIntent.action = context?.getString(R.string.isChatLoaded)
            mIntent.putExtra(context?.getString(R.string.data), chatTopicId)
            // From Android O a background app cannot start a plain service, so
            // startForegroundService is used, and the platform then requires the service to call
            // startForeground soon after it starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context?.startForegroundService(mIntent)
            } else {
                context?.startService(mIntent)
            }
        }

        /**
         * Hands one chat to MyIntentService under the R.string.chat_entity action, and the service
         * does the upload.
         */
        fun sendChatToServer(chat: ChatEntity, context: Context?) {
            val intent = Intent(context, MyIntentService::class.java)
            intent.action = context?.getString(R.string.chat_entity)
            intent.putExtra(context?.getString(R.string.data), chat)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context?.startForegroundService(intent)
            } else {
                context?.startService(intent)
            }
        }

        /**
         * Writes one chat on its own thread, with no ordering against other calls that also start
         * threads here.
         */
        fun saveChat(db: DaoHelper?, chat: ChatEntity) {
            Thread {
                db?.insertChat(chat)
            }.start()
        }

        /**
         * Marks every chat in the topic read, stored as the name of MessageReadStatus.READ.
         */
        fun updateReadChats(chatTopicId: String, db: DaoHelper) {
            Thread {
                db.updateReadChats(chatTopicId, MessageReadStatus.READ.toString())
            }
                .start()
        }

        /**
         * Updates already stored chats on a new thread; a null list is passed to updateChat as is.
         */
        fun updateChats(db: DaoHelper?, chatList: ArrayList<ChatEntity>?) {
            Thread {
                db?.updateChat(chatList)
            }
                .start()
        }

        /**
         * Inserts a batch of chats on a new thread.
         */
        fun saveChats(db: DaoHelper?, chatList: ArrayList<ChatEntity>?) {
            Thread {
                db?.insertChats(chatList)
            }.start()
        }

        /**
         * Takes a raw response body and parses the JSON from its first "{" on. For example,
         * "OK{...}" is cut at index 2, and any text before the object is dropped.
         */
        fun deserialize(str: String?): JsonResponse {
            return try {
                val json: String? = if (str != null) {
                    // If no "{" is present, indexOf gives -1 and substring throws, so the catch
                    // returns an empty JsonResponse instead of crashing.
                    val jsonStart = str.indexOf("{")
                     str.substring(jsonStart)
                }else null
                Gson().fromJson<JsonResponse>(json, JsonResponse::class.java)

            } catch (e: Exception) {
                JsonResponse()
            }
        }

        /**
         * Sends the user to MyIntentService under the R.string.token action.
         */
        fun updateToken(context: Context, user: UserEntity?) {
           val mIntent = Intent(context, MyIntentService::class.java)
            mIntent.action = context.getString(R.string.token)
            mIntent.putExtra(context.getString(R.string.data), user)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(mIntent)
            } else {
                context.startService(mIntent)
            }
        }

        /**
         * Builds and posts a notification that opens launchClass with data under the R.string.data
         * key.
         */
        fun showNotification(title:String?,message:String?, context: Context?,launchClass: Class<*>,data: Serializable?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = context?.getString(R.string.app_name)
                val descriptionText = context?.getString(R.string.channel_description)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                // The app name serves as both channel id and channel name, and the builder below
                // uses the same id; creating a channel that already exists only updates its name
                // and description.
                val channel = NotificationChannel(name, name, importance).apply {
                    description = descriptionText
                }
                // Register the channel with the system
                val notificationManager: NotificationManager? =
                    context?.getSystemService(NotificationManager::class.java)
                notificationManager?.createNotificationChannel(channel)
            }

            val intent = Intent(context, launchClass)
            intent.putExtra(context?.getString(R.string.data), data)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Request code 0 with FLAG_UPDATE_CURRENT means a later notification for the same
            // launch class overwrites the extras of the earlier pending intent. CLEAR_TOP with
            // SINGLE_TOP reuses the activity if it is already on top.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

            // A null context throws here, though on Android O and later the channel may already
            // have been registered.
            val name = context!!.getString(R.string.app_name)
            val builder = NotificationCompat.Builder(context, name).setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent).setAutoCancel(true)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setDefaults(Notification.DEFAULT_SOUND)


            // The fixed id 100 means each new notification replaces the one already shown instead
            // of stacking.
            with(NotificationManagerCompat.from(context)) {
                // notificationId is a unique int for each notification that you must define
                notify(100, builder.build())
            }

        }

        /**
         * Runs the insert on TaskExecutors; if getInstance returns null, the work is silently
         * skipped.
         */
        fun saveForumTopic(db: DaoHelper?, forumList: List<ForumEntity>?) {
            TaskExecutors.getInstance()?.execute {
                db?.insertForum(forumList)
            }
        }

        fun saveComment(db: DaoHelper?, commentList: List<CommentEntity>?) {
            TaskExecutors.getInstance()?.execute {
                db?.insertComment(commentList)
            }
        }

        fun deleteForum(db: DaoHelper?, forum: ForumEntity?) {
            TaskExecutors.getInstance()?.execute {
                db?.deleteForum(forum)
            }
        }

        /**
         * Reuses the insert path to overwrite a single forum row; listOfNotNull turns a null forum
         * into an empty list.
         */
        fun updateForum(db: DaoHelper?, forum: ForumEntity?) {
            TaskExecutors.getInstance()?.execute {
                db?.insertForum(listOfNotNull(forum))
            }
        }

        /**
         * The request carries who did it in `email`; the caller's topic keeps its author's email.
         */
        private fun forumRequest(forum: ForumEntity?, email: String?): String {
            val author = forum?.email
            forum?.email = email
            // The restore runs in also, after toJson has built the string, so the JSON carries the
            // passed email while forum ends up unchanged; a null forum serializes to the text
            // null.
            return Gson().toJson(forum).also { forum?.email = author }
        }

        /**
         * Posts the forum with the acting user's email under the updateLike operation; updateShare
         * and updateView below differ only in operation name and the final integer argument.
         */
        fun updateLike(forum: ForumEntity?, context: Context?, listener: MyCallBackListener?, email:String?) {
            NetworkUtils.postRequest(
                context?.getString(R.string.address_path),
                context?.getString(R.string.api_name),
                "updateLike",
                forumRequest(forum, email),
                listener,
                400
            )
        }

        fun updateShare(forum: ForumEntity?, context: Context?, listener: MyCallBackListener?, email:String?) {
            NetworkUtils.postRequest(
                context?.getString(R.string.address_path),
                context?.getString(R.string.api_name),
                "updateShare",
                forumRequest(forum, email),
                listener,
                500
            )
        }

        fun updateView(forum: ForumEntity?, context: Context?, listener: MyCallBackListener?, email:String?) {
            NetworkUtils.postRequest(
                context?.getString(R.string.address_path),
                context?.getString(R.string.api_name),
                "updateView",
                forumRequest(forum, email),
                listener,
                600
            )
        }

        /**
         * Tints the drawable with colorPrimaryDark (black if resources are missing) and sets it as
         * the end-side compound drawable, which removes any other compound drawables on the view;
         * a null context throws.
         */
        fun tintButton(context: Context?, view:TextView, drawable: Int) {
            val icon= ContextCompat.getDrawable(context!!,drawable)
            icon?.setColorFilter(
                context.resources?.getColor(R.color.colorPrimaryDark) ?: Color.BLACK,
                PorterDuff.Mode.SRC_IN
            )
            view.setCompoundDrawablesWithIntrinsicBounds(null,null,icon,null)
        }

        fun deleteComment(db: DaoHelper?, comment: CommentEntity?) {
            TaskExecutors.getInstance()?.execute {
                db?.deleteComment(comment)
            }
        }

        fun updateComment(db: DaoHelper?, comment: CommentEntity?) {
            TaskExecutors.getInstance()?.execute {
                db?.updateComment(comment)
            }
        }

        /**
         * Stores every item, including inactive ones, then schedules removal of those with active
         * == 0. The delete task is queued only after the insert returns, so inactive rows present
         * in the list do not stay in the table.
         */
        fun saveNews(db: DaoHelper?, newsList: Array<NewsEntity>?) {
            TaskExecutors.getInstance()?.execute {
                db?.insertNews(newsList)
                if (newsList != null) {
                    deleteNews(newsList.filter { it.active == 0 },db)
                }
            }
        }

        fun saveChatTopics(db: DaoHelper?, chatTopics: ArrayList<ChatTopicEntity>?) {
            TaskExecutors.getInstance()?.execute {
                db?.insertChatTopics(chatTopics)
            }
        }

        fun insertSiteContent(db: DaoHelper?, siteContentList: Array<SiteContentEntity>?) {
            TaskExecutors.getInstance()?.execute {
                db?.insertSiteContent(siteContentList)
            }
        }
        /**
         * Asks MyIntentService to fetch the balance for the given email.
         */
        fun getAccountBalance(email: String?, context: Context?) {
            val mIntent = Intent(context, MyIntentService::class.java)
            mIntent.action = context?.getString(R.string.account_balance)
            mIntent.putExtra(context?.getString(R.string.data), email)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context?.startForegroundService(mIntent)
            } else {
                context?.startService(mIntent)
            }
        }

        /**
         * Gets its DAO from AppDatabase instead of taking a DaoHelper, so it works from just a
         * Context.
         */
        fun insertAccountBal(acctBalance: AccountBalanceEntity, context: Context) {
            TaskExecutors.getInstance()?.execute {
                AppDatabase.getInstance(context)?.taskDao()?.insertAcctBal(acctBalance)
            }
        }

        /**
         * The context is forced non-null inside the background task, so a null context throws on
         * the executor thread and not in the caller.
         */
        fun insertAffiliates(context: Context?, affiliates: List<AffliliateTypeEntity>) {
            TaskExecutors.getInstance()?.execute {
                AppDatabase.getInstance(context!!)?.taskDao()?.inserAffiliates(affiliates)
            }
        }

        fun insertBanks(db: DaoHelper, bankList: List<BankEntity>) {
            TaskExecutors.getInstance()?.execute {
                db.insertBanks(bankList)
            }
        }

        /**
         * Both context and news are forced non-null inside the task, so null input fails on the
         * executor thread.
         */
        fun updateNews(news: NewsEntity?, context: Context?) {
            TaskExecutors.getInstance()?.execute {
                AppDatabase.getInstance(context!!)?.taskDao()?.updateNews(news!!)
            }
        }

        /**
         * Formats with Canadian currency rules and strips the dollar sign, for example "1234.5"
         * becomes 1,234.50.
         */
        fun getNairaValue(amount: String): String {
            val formattedAmount = "${amount}D"
            return NumberFormat.getCurrencyInstance(Locale.CANADA).format(formattedAmount.toDouble())
                .replace("$", "")
        }

        fun saveCourses(courseList: List<CourseEntity>, taskDao: DaoHelper) {
            TaskExecutors.getInstance()?.execute {
                taskDao.saveCourses(courseList)
            }
        }

        /**
         * Builds the URL as the server address path plus images/uploads/ plus the file name; a
         * null or empty name leaves the view unchanged, with no placeholder.
         */
        fun loadPix2(image: String?, imageView: ImageView?, context: Context?) {
            if (!image.isNullOrEmpty()) {
                val url = "${context?.getString(R.string.address_path)}images/uploads/$image"
                Picasso.get().load(url).fit().centerCrop().into(imageView)
            }
        }

        fun saveCourseTopics(courseTopicList: List<CourseTopicEntity>, db: DaoHelper) {
            TaskExecutors.getInstance()?.execute {
                db.saveCourseTopics(courseTopicList)
            }
        }

        fun saveCourseContent(courseContentList: List<CourseContentEntity>, db: DaoHelper) {
            TaskExecutors.getInstance()?.execute {
                db.saveCourseContent(courseContentList)
            }
        }

        /**
         * A missing balance is treated as insufficient; an equal balance is enough, so amount
         * 500.0 against creditBalance 500.0 returns true.
         */
        fun isSufficientFund(amountD: Double, accountBalEntity: AccountBalanceEntity?): Boolean {
            return accountBalEntity != null && accountBalEntity.creditBalance >= amountD
        }

        /**
         * Only the response code "00" counts as success; a null or any other code is failure.
         */
        fun isSuccessful(response: JsonResponse): Boolean {
            return response.responseCode != null && response.responseCode == "00"
        }

        fun updateCourse(db: DaoHelper, courseId: String) {
            TaskExecutors.getInstance()?.execute {
                db.updateCourse(courseId)
            }
        }

        /**
         * Unparsable or empty text yields 0.0 instead of an exception, so callers cannot tell a
         * bad entry from a real zero.
         */
        fun getRealAmount(str: String): Double {
            return try {
                    str.toDouble()
                } catch (e: Exception) {
                   0.0
            }
        }

        /**
         * The activity serves only as the Context for the database singleton.
         */
        fun saveTransactions(voucherList: List<VoucherEntity>, activity: Activity) {
            TaskExecutors.getInstance()?.execute {
                AppDatabase.getInstance(activity)?.taskDao()?.saveTransactions(voucherList)
            }
        }

        /**
         * Puts the last name first, separated by one space.
         */
        fun getFullName(userEntity: UserEntity?): String {
            return "${userEntity?.lastname} ${userEntity?.firstname}"
        }

        /**
         * True if any of account number, account name, bank name or tpin is null or empty.
         */
        fun isAccountNotUpdated(userEntity: UserEntity): Boolean {
            return TextUtils.isEmpty(userEntity.acct_no) ||
                    TextUtils.isEmpty(userEntity.acct_name) ||
                    TextUtils.isEmpty(userEntity.bank_name) ||
                    TextUtils.isEmpty(userEntity.tpin)
        }

        fun saveFarms(farmList: List<FarmsEntity>?, db: DaoHelper?) {
            TaskExecutors.getInstance()?.execute {
                db?.saveFarms(farmList)
            }
        }

        fun saveFarmProfile(db: DaoHelper?, farmProfileEntity: FarmProfileEntity?) {
            TaskExecutors.getInstance()?.execute {
                db?.saveFarmProfile(farmProfileEntity)
            }
        }

        /**
         * Removes the given news rows on the executor; saveNews uses it to drop inactive items.
         */
        fun deleteNews(newsList: List<NewsEntity>,db: DaoHelper?) {
            TaskExecutors.getInstance()?.execute {
                db?.deleteNews(newsList)
            }
        }


        /**
         * Same pattern as saveNews: store all notices, then queue deletion of those with active ==
         * 0.
         */
        fun saveNotice(noticeList: List<NoticeEntity>, db: DaoHelper) {
            TaskExecutors.getInstance()?.execute {
                db.saveNotice(noticeList)
                deleteNotice(noticeList.filter { it?.active == 0 },db)
            }
        }

        /**
         * Private because it is only reached through saveNotice after the insert.
         */
        private fun deleteNotice(noticeList: List<NoticeEntity>, db: DaoHelper) {
            TaskExecutors.getInstance()?.execute {
                db?.deleteNotice(noticeList)
            }
        }
        /**
         * Saves a single notice and skips the inactive-cleanup step of the list version.
         */
        fun saveNotice(notice: NoticeEntity?, db: DaoHelper?) {
            TaskExecutors.getInstance()?.execute {
                db?.saveNotice(notice)
            }
        }

        /**
         * Asks MyIntentService to fetch notices; no payload is attached.
         */
        fun getNotice(context: Context) {
            val mIntent = Intent(context, MyIntentService::class.java)
            mIntent.action = context?.getString(R.string.notice_entity)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context?.startForegroundService(mIntent)
            } else {
                context?.startService(mIntent)
            }
        }

        /**
         * The read flag is set on the caller's object right away, before the queued database
         * update runs, so the UI can show it as read without waiting for the write.
         */
        fun noticeRead(notice: NoticeEntity, db: DaoHelper?) {
            notice.read = 1
            TaskExecutors.getInstance()?.execute {
                db?.updateNotice(notice)
            }
        }


    }
}
