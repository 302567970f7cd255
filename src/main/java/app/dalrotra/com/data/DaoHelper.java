/*
 * Room data-access interface for the app's tables. Insert methods write single rows or whole
 * lists, annotated updates and deletes match rows by primary key, and the query methods filter or
 * update by column. Every read except fetchChatsBySendStatus returns LiveData, which Room re-runs
 * and re-emits after any write to a table it reads, so a screen observes once and sees later saves
 * through that query. The conflict strategy differs per table: IGNORE keeps the stored row when a
 * key repeats, and REPLACE overwrites it with the new copy.
 */
package app.dalrotra.com.data;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenvidex.app.model.AccountBalanceEntity;
import com.zenvidex.app.model.AffliliateTypeEntity;
import com.zenvidex.app.model.BankEntity;
import com.zenvidex.app.model.ChatEntity;
import com.zenvidex.app.model.ChatGroupEntity;
import com.zenvidex.app.model.ChatTopicEntity;
import com.zenvidex.app.model.CommentEntity;
import com.zenvidex.app.model.CourseContentEntity;
import com.zenvidex.app.model.CourseEntity;
import com.zenvidex.app.model.CourseTopicEntity;
import com.zenvidex.app.model.FarmProfileEntity;
import com.zenvidex.app.model.FarmsEntity;
import com.zenvidex.app.model.ForumEntity;
import com.zenvidex.app.model.NewsEntity;
import com.zenvidex.app.model.NoticeEntity;
import com.zenvidex.app.model.SiteContentEntity;
import com.zenvidex.app.model.VoucherEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every read and write of the app's tables. DaoHelper_Impl implements it. Only LiveData reads may
 * be called on the main thread; everything else belongs on a worker.
 */
@Dao
public interface DaoHelper {

    /**
     * IGNORE skips any chat whose key is already stored, so columns such as readReadStatus and
     * sendStatus keep their local values when the same chat is inserted again.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertChats(ArrayList<ChatEntity> chatEntities);

    /**
     * REPLACE drops the stored row with a repeated key and inserts the new one, so the latest copy
     * of a group wins.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertChatGroup(ArrayList<ChatGroupEntity> chatGroupEntities);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertChat(ChatEntity chatEntity);

    /**
     * IGNORE keeps an already stored news row as it is, including a read value of 1 written
     * through updateNews, when the same item arrives again.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertNews(NewsEntity[] newsEntities);

    /**
     * REPLACE overwrites topics with repeated keys; stored topics missing from the list stay in
     * the table.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertForum(List<ForumEntity> forumEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertComment(List<CommentEntity> commentEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertChatTopics(ArrayList<ChatTopicEntity> chatTopicEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSiteContent(SiteContentEntity[] siteContentEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAcctBal(AccountBalanceEntity accountBalanceEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void inserAffiliates(List<? extends AffliliateTypeEntity> affiliatess);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveCourses(List<CourseEntity> courseEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveCourseTopics(List<CourseTopicEntity> courseTopicEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveCourseContent(List<? extends CourseContentEntity> courseContentEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveTransactions(List<VoucherEntity> voucherEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBanks(List<BankEntity> bankEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveFarms(List<? extends FarmsEntity> farmsEntities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveFarmProfile(FarmProfileEntity farmProfileEntity);

    /**
     * IGNORE, like the single-notice overload below, so a stored notice keeps its read value when
     * it is inserted again.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void saveNotice(List<? extends NoticeEntity> noticeEntities);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void saveNotice(NoticeEntity noticeEntity);

    /**
     * Deletes by primary key; an entity that is not stored changes nothing.
     */
    @Delete
    void deleteForum(ForumEntity forum);

    @Delete
    void deleteComment(CommentEntity comment);

    @Delete
    void deleteNews(List<NewsEntity> newsEntities);

    @Delete
    void deleteNotice(List<? extends NoticeEntity> noticeEntities);

    /**
     * Only rows whose keys are already stored are changed; chats not in the table are skipped, not
     * inserted.
     */
    @Update
    void updateChat(ArrayList<ChatEntity> chatEntities);

    @Update
    void updateComment(CommentEntity comment);

    @Update
    void updateNews(NewsEntity newsEntity);

    @Update
    void updateNotice(NoticeEntity noticeEntity);

    /**
     * Sets the status on every chat of the topic, active or not: a topic with five stored chats
     * has all five changed, and fetchChatsByReadStatus observers re-emit.
     */
    @Query("update chat_entity set readReadStatus = :readStatus where chat_topic_id = :chat_topic_id")
    void updateReadChats(String chat_topic_id, String readStatus);

    /**
     * Marks the course paid; observers of getCourseDetail and getAvailableCourses receive the
     * changed row.
     */
    @Query("update course_entity set isPaid = 1 where course_id = :course_id")
    void updateCourse(String course_id);

    /**
     * Only active notices; inactive ones stay stored but are hidden.
     */
    @Query("select * from notice_entity where active = 1")
    LiveData<List<NoticeEntity>> noticeBoard();

    @Query("select * from bank_entity")
    LiveData<List<BankEntity>> getBankList();

    @Query("select * from chat_group_entity where category_id = :category")
    LiveData<List<ChatGroupEntity>> fetchChatGroups(String category);

    /**
     * Only active chats of the topic, with the largest chat_date first.
     */
    @Query("select * from chat_entity where chat_topic_id = :chat_topic_id and active = 1 order by chat_date desc")
    LiveData<List<ChatEntity>> fetchChatByCategory(String chat_topic_id);

    /**
     * Every group of every category, with no active filter.
     */
    @Query("select * from chat_group_entity")
    LiveData<List<ChatGroupEntity>> fetchChatGroups();

    @Query("select * from news_entity where active = 1")
    LiveData<List<NewsEntity>> fetchNews();

    /**
     * Unlike the overload below, this one returns topics of all groups, inactive ones included.
     */
    @Query("select * from forum_entity order by topic_id desc")
    LiveData<List<ForumEntity>> fetchForum();

    /**
     * Only active topics of one group, with the highest topic_id first.
     */
    @Query("select * from forum_entity where group_id = :group_id and active = 1 order by topic_id desc")
    LiveData<List<ForumEntity>> fetchForum(String group_id);

    @Query("select * from comment_entity where topic_id = :topic_id and active = 1")
    LiveData<List<CommentEntity>> fetchComment(String topic_id);

    /**
     * The status is compared as text with the stored column.
     */
    @Query("select * from chat_entity where readReadStatus = :messageStatus and active = 1")
    LiveData<List<ChatEntity>> fetchChatsByReadStatus(String messageStatus);

    /** Synchronous: call it off the main thread. */
    @Query("select * from chat_entity where sendStatus = :messageStatus and active = 1")
    List<ChatEntity> fetchChatsBySendStatus(String messageStatus);

    /** Filters on group_id: callers pass a chat group id. */
    @Query("select * from chat_topic_entity where group_id = :chat_topic_id and active = 1")
    LiveData<List<ChatTopicEntity>> fetchChatTopicByID(String chat_topic_id);

    @Query("select * from site_content_entity where cat_id = :category_id and active = 1")
    LiveData<List<SiteContentEntity>> fetchSiteContent(String category_id);

    /** Emits null while no balance is stored for the email. */
    @Query("select * from account_balance_entity where email = :email")
    LiveData<AccountBalanceEntity> fetchAccountBal(String email);

    /**
     * The join yields one row per matching chat, so a topic with three unread active chats is
     * emitted three times.
     */
    @Query("select CT.* from chat_topic_entity as CT inner join chat_entity as C on CT.chat_topic_id = C.chat_topic_id where CT.active = 1 and C.active = 1 and C.readReadStatus =:readStatus")
    LiveData<List<ChatTopicEntity>> fetchUnreadChatTopics(String readStatus);

    @Query("select * from affiliate_type_entity")
    LiveData<List<AffliliateTypeEntity>> getAffliateType();

    /**
     * Filters on read only, so inactive news items with read = 0 are included too.
     */
    @Query("select * from news_entity where read = 0")
    LiveData<List<NewsEntity>> fetchUnreadNews();

    @Query("select * from course_entity where active = 1")
    LiveData<List<CourseEntity>> getAvailableCourses();

    /**
     * Topics come in ascending course_topic_id order.
     */
    @Query("select * from course_topic_entity where course_id = :course_id and active = 1 order by course_topic_id asc")
    LiveData<List<CourseTopicEntity>> getCourseTitles(String course_id);

    @Query("select * from course_content_entity where course_topic_id = :course_topic_id")
    LiveData<List<CourseContentEntity>> getCourseContent(String course_topic_id);

    /** Emits null while the course is not stored. */
    @Query("select * from course_entity where course_id = :course_id")
    LiveData<CourseEntity> getCourseDetail(String course_id);

    /**
     * Matches the email on either side, credit or debit, with the highest voucher_id first.
     */
    @Query("select * from voucher_entity where cr_acc = :email or dr_acc = :email order by voucher_id desc")
    LiveData<List<VoucherEntity>> getTransaction(String email);

    @Query("select * from farm_entity where active = 1")
    LiveData<List<FarmsEntity>> fetchFarms();

    /**
     * At most one profile per owner; emits null while none is stored.
     */
    @Query("select * from farm_profile_entity where owner = :owner limit 1")
    LiveData<FarmProfileEntity> fetchFarmProfile(String owner);

    /**
     * Counts active notices with read = 0, not chats, as one Integer that re-emits on each notice
     * change.
     */
    @Query("select count(*) from notice_entity where active = 1 and read = 0")
    LiveData<Integer> fetchUnreadMessages();
}
