/*
 * Stores and reads the app's local records (chats, chat groups and topics, news, notices, forum
 * topics and comments, site content, account balances, affiliate types, courses with their topics
 * and content, vouchers, banks, farms and farm profiles) through the RoomDatabase passed to the
 * constructor. The constructor builds one adapter per table and write operation, plus two reusable
 * statements, each pairing a fixed SQL string with a bind routine that copies entity fields into
 * numbered placeholders. Every write method wraps its adapter or statement in a database
 * transaction. Most read methods return LiveData whose query re-runs when Room's invalidation
 * tracker reports a change to the tables it reads; one returns a plain list at once. Chat read and
 * send statuses pass through two shared converter instances in both directions, so stored text and
 * in-memory status values must round-trip through the same converters.
 */
package app.dalrotra.com.data;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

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
import com.zenvidex.app.utils.MessageReadConverter;
import com.zenvidex.app.utils.MessageSendConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields below are declared as raw types, so every insert, handle and handleMultiple
 * call on them is an unchecked call; suppressing 'unchecked' for the whole class silences those
 * warnings without changing behaviour.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class DaoHelper_Impl implements DaoHelper {
  // Supplies connections, transactions and the invalidation tracker. Every adapter and shared
  // statement below is built against this same instance, so writes made through them are seen by
  // the same tracker that the LiveData readers subscribe to. That link is what makes a saved row
  // show up in an open screen without a manual refresh.
  private final RoomDatabase __db;

  // Shared by insertChats and insertChat. Its SQL uses INSERT OR IGNORE, so an incoming chat that
  // hits a uniqueness conflict with a stored row is skipped and the stored values stay. Changing
  // the status of an existing chat therefore has to go through updateChat or updateReadChats, not
  // through another insert.
  private final EntityInsertionAdapter __insertionAdapterOfChatEntity;

  // Turns a chat's read status into the text stored in readReadStatus, and turns that text back
  // into a status when rows are read. The chat insert binder, the chat update binder and every
  // chat query use this one instance, so the stored form and the parsed form stay in step.
  private final MessageReadConverter __messageReadConverter = new MessageReadConverter();

  // Does the same for sendStatus. fetchChatsBySendStatus takes a raw string and compares it
  // directly with the stored column, so callers must pass exactly the text this converter writes
  // for the status they want, or the query matches nothing.
  private final MessageSendConverter __messageSendConverter = new MessageSendConverter();

  // Uses INSERT OR REPLACE, as do most adapters here except the chat, news and notice ones. On a
  // uniqueness conflict SQLite deletes the stored row and inserts the new one. Re-saving a list
  // fetched from elsewhere therefore overwrites local copies field by field instead of failing or
  // skipping.
  private final EntityInsertionAdapter __insertionAdapterOfChatGroupEntity;

  // Uses INSERT OR IGNORE. If an incoming news item conflicts with a stored one, the stored row,
  // including its read and active flags, is kept. A local read = 1 therefore survives a re-insert
  // of the same item, and only updateNews can change it.
  private final EntityInsertionAdapter __insertionAdapterOfNewsEntity;

  private final EntityInsertionAdapter __insertionAdapterOfForumEntity;

  private final EntityInsertionAdapter __insertionAdapterOfCommentEntity;

  private final EntityInsertionAdapter __insertionAdapterOfChatTopicEntity;

  private final EntityInsertionAdapter __insertionAdapterOfSiteContentEntity;

  private final EntityInsertionAdapter __insertionAdapterOfAccountBalanceEntity;

  private final EntityInsertionAdapter __insertionAdapterOfAffliliateTypeEntity;

  private final EntityInsertionAdapter __insertionAdapterOfCourseEntity;

  private final EntityInsertionAdapter __insertionAdapterOfCourseTopicEntity;

  private final EntityInsertionAdapter __insertionAdapterOfCourseContentEntity;

  private final EntityInsertionAdapter __insertionAdapterOfVoucherEntity;

  private final EntityInsertionAdapter __insertionAdapterOfBankEntity;

  private final EntityInsertionAdapter __insertionAdapterOfFarmsEntity;

  private final EntityInsertionAdapter __insertionAdapterOfFarmProfileEntity;

  private final EntityInsertionAdapter __insertionAdapterOfNoticeEntity;

  // Deletion adapters match on one key column and bind only that value. Every other field of the
  // passed entity is ignored, so an entity that carries just the key is enough to delete its row,
  // and a key that matches no row deletes nothing without raising an error.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfForumEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCommentEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNewsEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNoticeEntity;

  // Update adapters rewrite every column, key included, of the row whose key equals the entity's
  // current key; the key is bound twice, in SET and in WHERE. With UPDATE OR ABORT, a constraint
  // violation aborts the statement and throws, which also stops the surrounding transaction from
  // being marked successful.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfChatEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCommentEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNewsEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNoticeEntity;

  // Compiled once and then handed out through acquire and release. Its SQL sets readReadStatus for
  // every chat of one topic at once, not for a single message.
  private final SharedSQLiteStatement __preparedStmtOfUpdateReadChats;

  // The paid flag value 1 is part of the SQL text, so course_id is the only value bound; there is
  // no way to mark a course unpaid through this statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCourse;

  // No SQL runs here. Each adapter and shared statement only returns its SQL from createQuery when
  // a statement is first acquired, so building this object does not touch the database. The order
  // in which the adapters are created does not matter, because none refers to another.
  public DaoHelper_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatEntity = new EntityInsertionAdapter<ChatEntity>(__db) {
          @Override
          public String createQuery() {
            // The column order in this string fixes the placeholder numbers used in bind: 1 is
            // chat_id and 11 is username. Adding or reordering a column means changing this
            // string, every index in bind, and the matching UPDATE adapter together, or values
            // land in the wrong columns.
            return "INSERT OR IGNORE INTO `chat_entity`(`chat_id`,`email`,`chat_topic_id`,`message`,`chat_date`,`readReadStatus`,`sendStatus`,`fullname`,`photoUrl`,`active`,`username`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, ChatEntity value) {
            // Each nullable string is bound as SQL NULL when absent instead of being passed to
            // bindString, which does not accept null. The same pattern repeats for every string
            // column in every binder below.
            if (value.getChat_id() == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.getChat_id());
            }
            if (value.getEmail() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getEmail());
            }
            if (value.getChat_topic_id() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.getChat_topic_id());
            }
            if (value.getMessage() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.getMessage());
            }
            if (value.getChat_date() == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, value.getChat_date());
            }
            // The status object is converted to text before binding. The converter's result is
            // null-checked as well, so a status the converter maps to null is stored as NULL, and
            // a later readReadStatus = ? lookup with a text value will not match it.
            final String _tmp = __messageReadConverter.toString(value.getReadReadStatus());
            if (_tmp == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, _tmp);
            }
            final String _tmp_1 = __messageSendConverter.toString(value.getSendStatus());
            if (_tmp_1 == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, _tmp_1);
            }
            if (value.getFullname() == null) {
              stmt.bindNull(8);
            } else {
              stmt.bindString(8, value.getFullname());
            }
            if (value.getPhotoUrl() == null) {
              stmt.bindNull(9);
            } else {
              stmt.bindString(9, value.getPhotoUrl());
            }
            // active is an Integer here. A null stays NULL in the table rather than becoming 0,
            // and the chat queries that keep only active = 1 skip such rows, because NULL = 1 is
            // not true in SQL.
            if (value.getActive() == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindLong(10, value.getActive());
            }
            if (value.getUsername() == null) {
              stmt.bindNull(11);
            } else {
              stmt.bindString(11, value.getUsername());
            }
          }
        };
    this.__insertionAdapterOfChatGroupEntity = new EntityInsertionAdapter<ChatGroupEntity>(__db) {
          @Override
          public String createQuery() {
            // Every chat group column is text. fetchChatGroups with a category compares
            // category_id against the value given, so a group saved with a null category_id never
            // appears in that filtered list, only in the unfiltered overload.
            return "INSERT OR REPLACE INTO `chat_group_entity`(`group_id`,`group_name`,`category_id`) VALUES (?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, ChatGroupEntity value) {
            if (value.getGroup_id() == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.getGroup_id());
            }
            if (value.getGroup_name() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getGroup_name());
            }
            if (value.getCategory_id() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.getCategory_id());
            }
          }
        };
    this.__insertionAdapterOfNewsEntity = new EntityInsertionAdapter<NewsEntity>(__db) {
          @Override
          public String createQuery() {
            // Read and active sit in the middle of the column list but are bound at positions 7
            // and 8, with the id last at 9. The UPDATE adapter for news keeps the same order and
            // adds the id again at 10.
            return "INSERT OR IGNORE INTO `news_entity`(`title`,`date_published`,`content`,`source`,`author`,`imageUrl`,`read`,`active`,`id`) VALUES (?,?,?,?,?,?,?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, NewsEntity value) {
            if (value.getTitle() == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.getTitle());
            }
            if (value.getDate_published() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getDate_published());
            }
            if (value.getContent() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.getContent());
            }
            if (value.getSource() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.getSource());
            }
            if (value.getAuthor() == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, value.getAuthor());
            }
            if (value.getImageUrl() == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, value.getImageUrl());
            }
            // read and active are bound without a null check, unlike the strings. fetchNews keeps
            // only active = 1 and fetchUnreadNews only read = 0, so these two values alone decide
            // in which lists an item shows up.
            stmt.bindLong(7, value.getRead());
            stmt.bindLong(8, value.getActive());
            if (value.getId() == null) {
              stmt.bindNull(9);
            } else {
              stmt.bindString(9, value.getId());
            }
          }
        };
    this.__insertionAdapterOfForumEntity = new EntityInsertionAdapter<ForumEntity>(__db) {
          @Override
          public String createQuery() {
            // topic_like, view, share and comment are stored as text, since their getters are
            // bound with bindString; any counting or arithmetic on them has to happen outside SQL.
            // topic_id is also text, and it is the column both fetchForum overloads sort by.
            return "INSERT OR REPLACE INTO `forum_entity`(`topic_id`,`title`,`detail`,`topic_like`,`view`,`email`,`topic_date`,`fullname`,`share`,`comment`,`group_id`,`photoUrl`,`active`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, ForumEntity value) {
            if (value.getTopic_id() == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.getTopic_id());
            }
            if (value.getTitle() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getTitle());
            }
            if (value.getDetail() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.getDetail());
            }
            if (value.getTopic_like() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.getTopic_like());
            }
            if (value.getView() == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, value.getView());
            }
            if (value.getEmail() == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, value.getEmail());
            }
            if (value.getTopic_date() == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, value.getTopic_date());
            }
            if (value.getFullname() == null) {
              stmt.bindNull(8);
            } else {
              stmt.bindString(8, value.getFullname());
            }
            if (value.getShare() == null) {
              stmt.bindNull(9);
            } else {
              stmt.bindString(9, value.getShare());
            }
            if (value.getComment() == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindString(10, value.getComment());
            }
            if (value.getGroup_id() == null) {
              stmt.bindNull(11);
            } else {
              stmt.bindString(11, value.getGroup_id());
            }
            if (value.getPhotoUrl() == null) {
              stmt.bindNull(12);
            } else {
              stmt.bindString(12, value.getPhotoUrl());
            }
            // Like the chat binder, a null active is kept as NULL. fetchForum(group_id) drops such
            // rows through its active = 1 filter, while fetchForum() with no argument still
            // returns them.
            if (value.getActive() == null) {
              stmt.bindNull(13);
            } else {
              stmt.bindLong(13, value.getActive());
            }
          }
        };
    this.__insertionAdapterOfCommentEntity = new EntityInsertionAdapter<CommentEntity>(__db) {
          @Override
          public String createQuery() {
            return "INSERT OR REPLACE INTO `comment_entity`(`email`,`comment`,`topic_id`,`fullname`,`comment_id`,`photoUrl`,`active`) VALUES (?,?,?,?,?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, CommentEntity value) {
            if (value.getEmail() == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.getEmail());
            }
            if (value.getComment() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getComment());
            }
            if (value.getTopic_id() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.getTopic_id());
            }
            if (value.getFullname() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.getFullname());
            }
            if (value.getComment_id() == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, value.getComment_id());
            }
            if (value.getPhotoUrl() == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, value.getPhotoUrl());
            }
            if (value.getActive() == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindLong(7, value.getActive());
            }
          }
        };
    this.__insertionAdapterOfChatTopicEntity = new EntityInsertionAdapter<ChatTopicEntity>(__db) {
          @Override
          public String createQuery() {
            // The binder reads public fields directly instead of getters. read_only and active are
            // bound as integers and amount as a double; both chat topic queries keep only rows
            // whose active value is 1.
            return "INSERT OR REPLACE INTO `chat_topic_entity`(`chat_topic_id`,`group_id`,`chat_topic`,`read_only`,`active`,`amount`) VALUES (?,?,?,?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, ChatTopicEntity value) {
            if (value.chat_topic_id == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.chat_topic_id);
            }
            if (value.group_id == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.group_id);
            }
            if (value.chat_topic == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.chat_topic);
            }
            stmt.bindLong(4, value.read_only);
            stmt.bindLong(5, value.active);
            stmt.bindDouble(6, value.amount);
          }
        };
    this.__insertionAdapterOfSiteContentEntity = new EntityInsertionAdapter<SiteContentEntity>(__db) {
          @Override
          public String createQuery() {
            // cat_id is the column fetchSiteContent filters on, together with active = 1; site
            // content saved with active 0 stays in the table but never reaches that list.
            return "INSERT OR REPLACE INTO `site_content_entity`(`title`,`content`,`cat_id`,`active`,`id`) VALUES (?,?,?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, SiteContentEntity value) {
            if (value.title == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.title);
            }
            if (value.content == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.content);
            }
            if (value.cat_id == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.cat_id);
            }
            stmt.bindLong(4, value.active);
            if (value.id == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, value.id);
            }
          }
        };
    this.__insertionAdapterOfAccountBalanceEntity = new EntityInsertionAdapter<AccountBalanceEntity>(__db) {
          @Override
          public String createQuery() {
            // creditBalance and dermishoUIC are bound as doubles and email as text. email is the
            // column fetchAccountBal filters on; if saving a balance conflicts with a stored row,
            // that row is replaced rather than merged.
            return "INSERT OR REPLACE INTO `account_balance_entity`(`creditBalance`,`dermishoUIC`,`email`) VALUES (?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, AccountBalanceEntity value) {
            stmt.bindDouble(1, value.creditBalance);
            stmt.bindDouble(2, value.dermishoUIC);
            if (value.email == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.email);
            }
          }
        };
    this.__insertionAdapterOfAffliliateTypeEntity = new EntityInsertionAdapter<AffliliateTypeEntity>(__db) {
          @Override
          public String createQuery() {
            // commision is stored as a double. getAffliateType reads every row back with no
            // filter, so entries saved here are all listed.
            return "INSERT OR REPLACE INTO `affiliate_type_entity`(`affiliation_type`,`affiliation_desc`,`commision`) VALUES (?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, AffliliateTypeEntity value) {
            if (value.affiliation_type == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.affiliation_type);
            }
            if (value.affiliation_desc == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.affiliation_desc);
            }
            stmt.bindDouble(3, value.commision);
          }
        };
    this.__insertionAdapterOfCourseEntity = new EntityInsertionAdapter<CourseEntity>(__db) {
          @Override
          public String createQuery() {
            // The ten columns run from course_name to isPaid, and the getAvailableCourses and
            // getCourseDetail readers look each one up by name rather than by position.
            return "INSERT OR REPLACE INTO `course_entity`(`course_name`,`email`,`start_date`,`image`,`detail`,`fullname`,`amount`,`course_id`,`active`,`isPaid`) VALUES (?,?,?,?,?,?,?,?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, CourseEntity value) {
            if (value.course_name == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.course_name);
            }
            if (value.email == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.email);
            }
            if (value.start_date == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.start_date);
            }
            if (value.image == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.image);
            }
            if (value.detail == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, value.detail);
            }
            if (value.fullname == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, value.fullname);
            }
            stmt.bindDouble(7, value.amount);
            if (value.course_id == null) {
              stmt.bindNull(8);
            } else {
              stmt.bindString(8, value.course_id);
            }
            stmt.bindLong(9, value.active);
            // isPaid is bound from the entity. updateCourse later sets it to 1 in place, but a
            // later saveCourses whose row conflicts with the stored one replaces the row, so
            // isPaid then takes whatever value the incoming entity carries.
            stmt.bindLong(10, value.isPaid);
          }
        };
    this.__insertionAdapterOfCourseTopicEntity = new EntityInsertionAdapter<CourseTopicEntity>(__db) {
          @Override
          public String createQuery() {
            // active is the fifth column; getCourseTitles keeps only active = 1 and sorts by
            // course_topic_id, so the ids given here decide the order in which topics are listed.
            return "INSERT OR REPLACE INTO `course_topic_entity`(`course_topic_id`,`course_topic`,`course_id`,`topic_detail`,`active`) VALUES (?,?,?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, CourseTopicEntity value) {
            if (value.course_topic_id == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.course_topic_id);
            }
            if (value.course_topic == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.course_topic);
            }
            if (value.course_id == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.course_id);
            }
            if (value.topic_detail == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.topic_detail);
            }
            stmt.bindLong(5, value.active);
          }
        };
    this.__insertionAdapterOfCourseContentEntity = new EntityInsertionAdapter<CourseContentEntity>(__db) {
          @Override
          public String createQuery() {
            // This table has no active column, so getCourseContent returns every row stored for a
            // topic, with no way to hide one short of deleting or replacing it.
            return "INSERT OR REPLACE INTO `course_content_entity`(`course_content_id`,`course_topic_id`,`video`,`audio`,`script`) VALUES (?,?,?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, CourseContentEntity value) {
            if (value.course_content_id == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.course_content_id);
            }
            if (value.course_topic_id == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.course_topic_id);
            }
            if (value.video == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.video);
            }
            if (value.audio == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.audio);
            }
            if (value.script == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, value.script);
            }
          }
        };
    this.__insertionAdapterOfVoucherEntity = new EntityInsertionAdapter<VoucherEntity>(__db) {
          @Override
          public String createQuery() {
            // amount is stored as a double and voucher_id, bound last, as an integer.
            // getTransaction sorts by voucher_id descending, so larger ids are listed first.
            return "INSERT OR REPLACE INTO `voucher_entity`(`dr_acc`,`cr_acc`,`narration`,`amount`,`trans_date`,`reference`,`description`,`voucher_id`) VALUES (?,?,?,?,?,?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, VoucherEntity value) {
            if (value.dr_acc == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.dr_acc);
            }
            if (value.cr_acc == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.cr_acc);
            }
            if (value.narration == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.narration);
            }
            stmt.bindDouble(4, value.amount);
            if (value.trans_date == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, value.trans_date);
            }
            if (value.reference == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, value.reference);
            }
            if (value.description == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, value.description);
            }
            // voucher_id is bound with bindLong from the entity and read back with getInt in
            // getTransaction.
            stmt.bindLong(8, value.voucher_id);
          }
        };
    this.__insertionAdapterOfBankEntity = new EntityInsertionAdapter<BankEntity>(__db) {
          @Override
          public String createQuery() {
            // Two text columns and no filter column; getBankList returns every stored bank.
            return "INSERT OR REPLACE INTO `bank_entity`(`bank_code`,`bank_name`) VALUES (?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, BankEntity value) {
            if (value.bank_code == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.bank_code);
            }
            if (value.bank_name == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.bank_name);
            }
          }
        };
    this.__insertionAdapterOfFarmsEntity = new EntityInsertionAdapter<FarmsEntity>(__db) {
          @Override
          public String createQuery() {
            // active is bound as an integer; fetchFarms lists only farms whose active value is 1.
            return "INSERT OR REPLACE INTO `farm_entity`(`farm_id`,`owner`,`farm_name`,`address`,`products`,`active`) VALUES (?,?,?,?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, FarmsEntity value) {
            if (value.farm_id == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.farm_id);
            }
            if (value.owner == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.owner);
            }
            if (value.farm_name == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.farm_name);
            }
            if (value.address == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.address);
            }
            if (value.products == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, value.products);
            }
            stmt.bindLong(6, value.active);
          }
        };
    this.__insertionAdapterOfFarmProfileEntity = new EntityInsertionAdapter<FarmProfileEntity>(__db) {
          @Override
          public String createQuery() {
            // All eleven columns are text, the counts and sizes included, and the values are bound
            // through getters. fetchFarmProfile filters on owner, the last column here.
            return "INSERT OR REPLACE INTO `farm_profile_entity`(`fiscalyear`,`generalManager`,`noOfTeam`,`noOfFarm`,`farmSize`,`demographic`,`noOfInvest`,`client`,`farm_profile_id`,`farm_id`,`owner`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, FarmProfileEntity value) {
            if (value.getFiscalyear() == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.getFiscalyear());
            }
            if (value.getGeneralManager() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getGeneralManager());
            }
            if (value.getNoOfTeam() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.getNoOfTeam());
            }
            if (value.getNoOfFarm() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.getNoOfFarm());
            }
            if (value.getFarmSize() == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, value.getFarmSize());
            }
            if (value.getDemographic() == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, value.getDemographic());
            }
            if (value.getNoOfInvest() == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, value.getNoOfInvest());
            }
            if (value.getClient() == null) {
              stmt.bindNull(8);
            } else {
              stmt.bindString(8, value.getClient());
            }
            if (value.getFarm_profile_id() == null) {
              stmt.bindNull(9);
            } else {
              stmt.bindString(9, value.getFarm_profile_id());
            }
            if (value.getFarm_id() == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindString(10, value.getFarm_id());
            }
            if (value.getOwner() == null) {
              stmt.bindNull(11);
            } else {
              stmt.bindString(11, value.getOwner());
            }
          }
        };
    this.__insertionAdapterOfNoticeEntity = new EntityInsertionAdapter<NoticeEntity>(__db) {
          @Override
          public String createQuery() {
            // Uses INSERT OR IGNORE and serves both saveNotice overloads. A notice that conflicts
            // with a stored one is skipped, so its stored read flag, which fetchUnreadMessages
            // counts, is kept; changing it needs updateNotice.
            return "INSERT OR IGNORE INTO `notice_entity`(`notice_id`,`title`,`description`,`full_name`,`imageUrl`,`date_added`,`read`,`active`) VALUES (?,?,?,?,?,?,?,?)";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, NoticeEntity value) {
            if (value.notice_id == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.notice_id);
            }
            if (value.title == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.title);
            }
            if (value.description == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.description);
            }
            if (value.full_name == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.full_name);
            }
            if (value.imageUrl == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, value.imageUrl);
            }
            if (value.date_added == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, value.date_added);
            }
            stmt.bindLong(7, value.read);
            stmt.bindLong(8, value.active);
          }
        };
    // Forum topics are deleted by topic_id. Nothing in this method touches comment_entity.
    this.__deletionAdapterOfForumEntity = new EntityDeletionOrUpdateAdapter<ForumEntity>(__db) {
          @Override
          public String createQuery() {
            return "DELETE FROM `forum_entity` WHERE `topic_id` = ?";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, ForumEntity value) {
            if (value.getTopic_id() == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.getTopic_id());
            }
          }
        };
    this.__deletionAdapterOfCommentEntity = new EntityDeletionOrUpdateAdapter<CommentEntity>(__db) {
          @Override
          public String createQuery() {
            return "DELETE FROM `comment_entity` WHERE `comment_id` = ?";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, CommentEntity value) {
            if (value.getComment_id() == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.getComment_id());
            }
          }
        };
    // News items are removed by id. The rows named in a deleteNews call are all removed inside
    // that method's single transaction.
    this.__deletionAdapterOfNewsEntity = new EntityDeletionOrUpdateAdapter<NewsEntity>(__db) {
          @Override
          public String createQuery() {
            return "DELETE FROM `news_entity` WHERE `id` = ?";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, NewsEntity value) {
            if (value.getId() == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.getId());
            }
          }
        };
    this.__deletionAdapterOfNoticeEntity = new EntityDeletionOrUpdateAdapter<NoticeEntity>(__db) {
          @Override
          public String createQuery() {
            return "DELETE FROM `notice_entity` WHERE `notice_id` = ?";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, NoticeEntity value) {
            if (value.notice_id == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.notice_id);
            }
          }
        };
    this.__updateAdapterOfChatEntity = new EntityDeletionOrUpdateAdapter<ChatEntity>(__db) {
          @Override
          public String createQuery() {
            // Twelve placeholders: the eleven SET columns in the same order as the insert adapter,
            // then the WHERE key.
            return "UPDATE OR ABORT `chat_entity` SET `chat_id` = ?,`email` = ?,`chat_topic_id` = ?,`message` = ?,`chat_date` = ?,`readReadStatus` = ?,`sendStatus` = ?,`fullname` = ?,`photoUrl` = ?,`active` = ?,`username` = ? WHERE `chat_id` = ?";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, ChatEntity value) {
            if (value.getChat_id() == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.getChat_id());
            }
            if (value.getEmail() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getEmail());
            }
            if (value.getChat_topic_id() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.getChat_topic_id());
            }
            if (value.getMessage() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.getMessage());
            }
            if (value.getChat_date() == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, value.getChat_date());
            }
            // The statuses go through the same converters as on insert, so an updated row stores
            // them in the same text form that the queries and updateReadChats compare against.
            final String _tmp = __messageReadConverter.toString(value.getReadReadStatus());
            if (_tmp == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, _tmp);
            }
            final String _tmp_1 = __messageSendConverter.toString(value.getSendStatus());
            if (_tmp_1 == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, _tmp_1);
            }
            if (value.getFullname() == null) {
              stmt.bindNull(8);
            } else {
              stmt.bindString(8, value.getFullname());
            }
            if (value.getPhotoUrl() == null) {
              stmt.bindNull(9);
            } else {
              stmt.bindString(9, value.getPhotoUrl());
            }
            if (value.getActive() == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindLong(10, value.getActive());
            }
            if (value.getUsername() == null) {
              stmt.bindNull(11);
            } else {
              stmt.bindString(11, value.getUsername());
            }
            // The twelfth placeholder is the WHERE key. It comes from the same getter as position
            // 1, so a row is rewritten with its own chat_id and the key cannot be changed through
            // this adapter.
            if (value.getChat_id() == null) {
              stmt.bindNull(12);
            } else {
              stmt.bindString(12, value.getChat_id());
            }
          }
        };
    this.__updateAdapterOfCommentEntity = new EntityDeletionOrUpdateAdapter<CommentEntity>(__db) {
          @Override
          public String createQuery() {
            // comment_id appears twice, as the fifth SET column and as the WHERE key at position
            // 8, both taken from the same getter.
            return "UPDATE OR ABORT `comment_entity` SET `email` = ?,`comment` = ?,`topic_id` = ?,`fullname` = ?,`comment_id` = ?,`photoUrl` = ?,`active` = ? WHERE `comment_id` = ?";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, CommentEntity value) {
            if (value.getEmail() == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.getEmail());
            }
            if (value.getComment() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getComment());
            }
            if (value.getTopic_id() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.getTopic_id());
            }
            if (value.getFullname() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.getFullname());
            }
            if (value.getComment_id() == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, value.getComment_id());
            }
            if (value.getPhotoUrl() == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, value.getPhotoUrl());
            }
            if (value.getActive() == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindLong(7, value.getActive());
            }
            if (value.getComment_id() == null) {
              stmt.bindNull(8);
            } else {
              stmt.bindString(8, value.getComment_id());
            }
          }
        };
    this.__updateAdapterOfNewsEntity = new EntityDeletionOrUpdateAdapter<NewsEntity>(__db) {
          @Override
          public String createQuery() {
            // The id is bound at 9 for SET and at 10 for WHERE. Using updateNews with read set to
            // 1 is how an item leaves fetchUnreadNews.
            return "UPDATE OR ABORT `news_entity` SET `title` = ?,`date_published` = ?,`content` = ?,`source` = ?,`author` = ?,`imageUrl` = ?,`read` = ?,`active` = ?,`id` = ? WHERE `id` = ?";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, NewsEntity value) {
            if (value.getTitle() == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.getTitle());
            }
            if (value.getDate_published() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getDate_published());
            }
            if (value.getContent() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.getContent());
            }
            if (value.getSource() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.getSource());
            }
            if (value.getAuthor() == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, value.getAuthor());
            }
            if (value.getImageUrl() == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, value.getImageUrl());
            }
            stmt.bindLong(7, value.getRead());
            stmt.bindLong(8, value.getActive());
            if (value.getId() == null) {
              stmt.bindNull(9);
            } else {
              stmt.bindString(9, value.getId());
            }
            if (value.getId() == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindString(10, value.getId());
            }
          }
        };
    this.__updateAdapterOfNoticeEntity = new EntityDeletionOrUpdateAdapter<NoticeEntity>(__db) {
          @Override
          public String createQuery() {
            // notice_id is bound first in SET and again ninth in WHERE. Setting read to 1 through
            // updateNotice lowers the count from fetchUnreadMessages by one for that notice.
            return "UPDATE OR ABORT `notice_entity` SET `notice_id` = ?,`title` = ?,`description` = ?,`full_name` = ?,`imageUrl` = ?,`date_added` = ?,`read` = ?,`active` = ? WHERE `notice_id` = ?";
          }

          @Override
          public void bind(SupportSQLiteStatement stmt, NoticeEntity value) {
            if (value.notice_id == null) {
              stmt.bindNull(1);
            } else {
              stmt.bindString(1, value.notice_id);
            }
            if (value.title == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.title);
            }
            if (value.description == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.description);
            }
            if (value.full_name == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, value.full_name);
            }
            if (value.imageUrl == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, value.imageUrl);
            }
            if (value.date_added == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, value.date_added);
            }
            stmt.bindLong(7, value.read);
            stmt.bindLong(8, value.active);
            if (value.notice_id == null) {
              stmt.bindNull(9);
            } else {
              stmt.bindString(9, value.notice_id);
            }
          }
        };
    this.__preparedStmtOfUpdateReadChats = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the status on every chat row of one topic: for a topic holding 4 chats, one call
        // rewrites all 4. Both placeholders are plain text, so the status string must exactly
        // match the form the read converter writes.
        final String _query = "update chat_entity set readReadStatus = ? where chat_topic_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCourse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the flag on every course_entity row whose course_id matches, so duplicate ids, if
        // present, would all be marked.
        final String _query = "update course_entity set isPaid = 1 where course_id = ?";
        return _query;
      }
    };
  }

  // The whole list is written inside one transaction. If any row throws, endTransaction runs
  // without setTransactionSuccessful and none of the rows stay. Rows skipped by OR IGNORE are not
  // failures and do not roll anything back.
  @Override
  public void insertChats(final ArrayList<ChatEntity> chatEntities) {
    __db.beginTransaction();
    try {
      // Binds and executes the compiled insert once per element, reusing one statement; an empty
      // list writes nothing, and the transaction still commits.
      __insertionAdapterOfChatEntity.insert(chatEntities);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits or rolls back depending on whether setTransactionSuccessful was
      // reached. It sits in finally so it runs even on an exception; otherwise the transaction
      // would stay open on this thread.
      __db.endTransaction();
    }
  }

  @Override
  public void insertChatGroup(final ArrayList<ChatGroupEntity> chatGroupEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatGroupEntity.insert(chatGroupEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-chat variant with the same OR IGNORE rule. Saving a chat whose row already exists
  // leaves the stored copy as it is.
  @Override
  public void insertChat(final ChatEntity chatEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatEntity.insert(chatEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Takes an array instead of a list; the adapter accepts both, and every element is inserted
  // inside the one transaction.
  @Override
  public void insertNews(final NewsEntity[] newsEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsEntity.insert(newsEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertForum(final List<ForumEntity> forumEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfForumEntity.insert(forumEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertComment(final List<CommentEntity> commentEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommentEntity.insert(commentEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertChatTopics(final ArrayList<ChatTopicEntity> chatTopicEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatTopicEntity.insert(chatTopicEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSiteContent(final SiteContentEntity[] siteContentEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSiteContentEntity.insert(siteContentEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes one balance row with OR REPLACE, so a conflicting stored balance is overwritten. Any
  // open fetchAccountBal LiveData re-runs when the transaction ends.
  @Override
  public void insertAcctBal(final AccountBalanceEntity accountBalanceEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountBalanceEntity.insert(accountBalanceEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The wildcard list lets callers pass lists of subclasses of the affiliate type; each element is
  // bound through the same affiliate binder.
  @Override
  public void inserAffiliates(final List<? extends AffliliateTypeEntity> affiliatess) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAffliliateTypeEntity.insert(affiliatess);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A batch of courses replaces conflicting rows one by one within a single transaction, so an
  // open course list sees the whole batch at once, not partial results.
  @Override
  public void saveCourses(final List<CourseEntity> courseEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourseEntity.insert(courseEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveCourseTopics(final List<CourseTopicEntity> courseTopicEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourseTopicEntity.insert(courseTopicEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveCourseContent(final List<? extends CourseContentEntity> courseContentEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourseContentEntity.insert(courseContentEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveTransactions(final List<VoucherEntity> voucherEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfVoucherEntity.insert(voucherEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBanks(final List<BankEntity> bankEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBankEntity.insert(bankEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveFarms(final List<? extends FarmsEntity> farmsEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFarmsEntity.insert(farmsEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Saves one profile. fetchFarmProfile returns only the first row for an owner, so storing
  // several profiles for the same owner leaves the others out of that result.
  @Override
  public void saveFarmProfile(final FarmProfileEntity farmProfileEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFarmProfileEntity.insert(farmProfileEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Two saveNotice overloads share the same notice adapter. Java chooses between them by the
  // argument's static type, so a list goes here and a single entity goes to the next method.
  @Override
  public void saveNotice(final List<? extends NoticeEntity> noticeEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNoticeEntity.insert(noticeEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveNotice(final NoticeEntity noticeEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNoticeEntity.insert(noticeEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle returns the number of deleted rows, which is discarded here; deleting a topic that is
  // not stored simply changes nothing.
  @Override
  public void deleteForum(final ForumEntity forum) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfForumEntity.handle(forum);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteComment(final CommentEntity comment) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfCommentEntity.handle(comment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple deletes each entity by id with one reused statement inside this transaction, so
  // either all listed items go or, on an exception, none do.
  @Override
  public void deleteNews(final List<NewsEntity> newsEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfNewsEntity.handleMultiple(newsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNotice(final List<? extends NoticeEntity> noticeEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfNoticeEntity.handleMultiple(noticeEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each chat in the list by its chat_id; chats not yet stored are not inserted by this
  // call, they are just left out.
  @Override
  public void updateChat(final ArrayList<ChatEntity> chatEntity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfChatEntity.handleMultiple(chatEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateComment(final CommentEntity comment) {
    __db.beginTransaction();
    try {
      // Rewrites the stored comment whose comment_id equals the entity's. A missing comment leaves
      // the table unchanged.
      __updateAdapterOfCommentEntity.handle(comment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNews(final NewsEntity newsEntity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfNewsEntity.handle(newsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNotice(final NoticeEntity noticeEntity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfNoticeEntity.handle(noticeEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Acquires the shared statement before opening the transaction and releases it only after the
  // transaction ends, in finally, so the compiled statement is handed back for reuse even if
  // executeUpdateDelete throws.
  @Override
  public void updateReadChats(final String chat_topic_id, final String readStatus) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadChats.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null readStatus binds NULL and clears the column for the whole topic. A null
      // chat_topic_id matches no rows, because chat_topic_id = NULL is never true in SQL, so that
      // call changes nothing.
      if (readStatus == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, readStatus);
      }
      // The placeholder order follows the SQL, which is the reverse of the parameter order: the
      // status is bound at 1 and the topic id at 2.
      _argIndex = 2;
      if (chat_topic_id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, chat_topic_id);
      }
      // The changed-row count is not used. When the transaction ends, the invalidation tracker is
      // told chat_entity changed, which re-runs the chat LiveData queries such as
      // fetchChatsByReadStatus and fetchUnreadChatTopics.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReadChats.release(_stmt);
    }
  }

  // Uses the same acquire, transaction and release sequence as updateReadChats. A null course_id
  // binds NULL and so marks no course, since course_id = NULL never matches.
  @Override
  public void updateCourse(final String course_id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCourse.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (course_id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, course_id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCourse.release(_stmt);
    }
  }

  // Returns the notices with active = 1 in whatever order SQLite yields them, since the SQL has no
  // ORDER BY. The query object is acquired once here and reused by every recompute; it is released
  // only when the ComputableLiveData instance is finalized.
  @Override
  public LiveData<List<NoticeEntity>> noticeBoard() {
    final String _sql = "select * from notice_entity where active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs when the LiveData first becomes active and again after every invalidate call;
    // the LiveData's observers receive each new list it returns.
    return new ComputableLiveData<List<NoticeEntity>>() {
      private Observer _observer;

      @Override
      protected List<NoticeEntity> compute() {
        // The tracker observer is created and registered on the first compute only.
        // addWeakObserver lets the tracker hold it weakly, so the _observer field is what keeps it
        // reachable for as long as this object lives.
        if (_observer == null) {
          _observer = new Observer("notice_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to notice_entity, through this class or otherwise through the same
              // database, marks the result stale and leads to a fresh query.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per compute. getColumnIndexOrThrow throws
          // if the result lacks a column, for example when the table's columns no longer match the
          // names written here.
          final int _cursorIndexOfNoticeId = _cursor.getColumnIndexOrThrow("notice_id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("full_name");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfDateAdded = _cursor.getColumnIndexOrThrow("date_added");
          final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          // The list is sized from the row count before reading; a table with no matching rows
          // yields an empty list, never null.
          final List<NoticeEntity> _result = new ArrayList<NoticeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NoticeEntity _item;
            _item = new NoticeEntity();
            final String _tmpNotice_id;
            _tmpNotice_id = _cursor.getString(_cursorIndexOfNoticeId);
            _item.notice_id = _tmpNotice_id;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.title = _tmpTitle;
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.description = _tmpDescription;
            final String _tmpFull_name;
            _tmpFull_name = _cursor.getString(_cursorIndexOfFullName);
            _item.full_name = _tmpFull_name;
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.imageUrl = _tmpImageUrl;
            final String _tmpDate_added;
            _tmpDate_added = _cursor.getString(_cursorIndexOfDateAdded);
            _item.date_added = _tmpDate_added;
            final int _tmpRead;
            // read and active are primitive ints here, so a NULL in either column reads back as 0,
            // the value getInt returns for NULL.
            _tmpRead = _cursor.getInt(_cursorIndexOfRead);
            _item.read = _tmpRead;
            final int _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            _item.active = _tmpActive;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, while the query object is left open because the
          // next recompute reuses it.
          _cursor.close();
        }
      }

      // Releases the pooled query object when the garbage collector finalizes this instance. Until
      // then every recompute reuses the same SQL and, in the filtered readers, the same bound
      // arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Lists every stored bank with no filter and no ORDER BY; each row becomes a BankEntity with its
  // code and name set from the two columns.
  @Override
  public LiveData<List<BankEntity>> getBankList() {
    final String _sql = "select * from bank_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<BankEntity>>() {
      private Observer _observer;

      @Override
      protected List<BankEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("bank_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfBankCode = _cursor.getColumnIndexOrThrow("bank_code");
          final int _cursorIndexOfBankName = _cursor.getColumnIndexOrThrow("bank_name");
          final List<BankEntity> _result = new ArrayList<BankEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BankEntity _item;
            _item = new BankEntity();
            final String _tmpBank_code;
            _tmpBank_code = _cursor.getString(_cursorIndexOfBankCode);
            _item.bank_code = _tmpBank_code;
            final String _tmpBank_name;
            _tmpBank_name = _cursor.getString(_cursorIndexOfBankName);
            _item.bank_name = _tmpBank_name;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // The category is bound once, at call time, before any compute; later recomputes reuse that
  // value. Showing groups of another category needs a new call and a new LiveData. A null category
  // matches no groups.
  @Override
  public LiveData<List<ChatGroupEntity>> fetchChatGroups(final String category) {
    final String _sql = "select * from chat_group_entity where category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    return new ComputableLiveData<List<ChatGroupEntity>>() {
      private Observer _observer;

      @Override
      protected List<ChatGroupEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("chat_group_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
          final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("group_name");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
          final List<ChatGroupEntity> _result = new ArrayList<ChatGroupEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatGroupEntity _item;
            _item = new ChatGroupEntity();
            final String _tmpGroup_id;
            _tmpGroup_id = _cursor.getString(_cursorIndexOfGroupId);
            _item.setGroup_id(_tmpGroup_id);
            final String _tmpGroup_name;
            _tmpGroup_name = _cursor.getString(_cursorIndexOfGroupName);
            _item.setGroup_name(_tmpGroup_name);
            final String _tmpCategory_id;
            _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
            _item.setCategory_id(_tmpCategory_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Filters chats by the given topic id, keeps only rows with active = 1, and sorts them by
  // chat_date descending. The same topic id that updateReadChats uses selects this list, and that
  // method's writes re-run this query.
  @Override
  public LiveData<List<ChatEntity>> fetchChatByCategory(final String chat_topic_id) {
    final String _sql = "select * from chat_entity where chat_topic_id = ? and active = 1 order by chat_date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chat_topic_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chat_topic_id);
    }
    return new ComputableLiveData<List<ChatEntity>>() {
      private Observer _observer;

      @Override
      protected List<ChatEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("chat_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chat_id");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfChatTopicId = _cursor.getColumnIndexOrThrow("chat_topic_id");
          final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
          final int _cursorIndexOfChatDate = _cursor.getColumnIndexOrThrow("chat_date");
          final int _cursorIndexOfReadReadStatus = _cursor.getColumnIndexOrThrow("readReadStatus");
          final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
          final int _cursorIndexOfFullname = _cursor.getColumnIndexOrThrow("fullname");
          final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final List<ChatEntity> _result = new ArrayList<ChatEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatEntity _item;
            _item = new ChatEntity();
            final String _tmpChat_id;
            _tmpChat_id = _cursor.getString(_cursorIndexOfChatId);
            _item.setChat_id(_tmpChat_id);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpChat_topic_id;
            _tmpChat_topic_id = _cursor.getString(_cursorIndexOfChatTopicId);
            _item.setChat_topic_id(_tmpChat_topic_id);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final String _tmpChat_date;
            _tmpChat_date = _cursor.getString(_cursorIndexOfChatDate);
            _item.setChat_date(_tmpChat_date);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfReadReadStatus);
            // The stored text is parsed back into a status through the shared read converter; the
            // send status on the next lines goes through the send converter in the same way.
            _item.setReadReadStatus(__messageReadConverter.toMessageStatus(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSendStatus);
            _item.setSendStatus(__messageSendConverter.toMessageSendStatus(_tmp_1));
            final String _tmpFullname;
            _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
            _item.setFullname(_tmpFullname);
            final String _tmpPhotoUrl;
            _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            _item.setPhotoUrl(_tmpPhotoUrl);
            final Integer _tmpActive;
            // active is an Integer on the chat entity, so NULL is checked first and kept as null
            // instead of being read as 0 by getInt.
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            }
            _item.setActive(_tmpActive);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _item.setUsername(_tmpUsername);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Same mapping as the filtered overload but with no WHERE clause, so groups of every category,
  // including those with a null category_id, are returned.
  @Override
  public LiveData<List<ChatGroupEntity>> fetchChatGroups() {
    final String _sql = "select * from chat_group_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ChatGroupEntity>>() {
      private Observer _observer;

      @Override
      protected List<ChatGroupEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("chat_group_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
          final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("group_name");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
          final List<ChatGroupEntity> _result = new ArrayList<ChatGroupEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatGroupEntity _item;
            _item = new ChatGroupEntity();
            final String _tmpGroup_id;
            _tmpGroup_id = _cursor.getString(_cursorIndexOfGroupId);
            _item.setGroup_id(_tmpGroup_id);
            final String _tmpGroup_name;
            _tmpGroup_name = _cursor.getString(_cursorIndexOfGroupName);
            _item.setGroup_name(_tmpGroup_name);
            final String _tmpCategory_id;
            _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
            _item.setCategory_id(_tmpCategory_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Lists news with active = 1 in no set order. Items with active 0 stay in the table but are
  // hidden here; the unread list, by contrast, does not check active.
  @Override
  public LiveData<List<NewsEntity>> fetchNews() {
    final String _sql = "select * from news_entity where active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<NewsEntity>>() {
      private Observer _observer;

      @Override
      protected List<NewsEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("news_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDatePublished = _cursor.getColumnIndexOrThrow("date_published");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
          final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final List<NewsEntity> _result = new ArrayList<NewsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NewsEntity _item;
            _item = new NewsEntity();
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpDate_published;
            _tmpDate_published = _cursor.getString(_cursorIndexOfDatePublished);
            _item.setDate_published(_tmpDate_published);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final String _tmpSource;
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
            _item.setSource(_tmpSource);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            _item.setAuthor(_tmpAuthor);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.setImageUrl(_tmpImageUrl);
            final int _tmpRead;
            _tmpRead = _cursor.getInt(_cursorIndexOfRead);
            _item.setRead(_tmpRead);
            final int _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            _item.setActive(_tmpActive);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Returns every forum topic, inactive ones included, sorted by topic_id descending. The group
  // overload below adds both the group filter and active = 1.
  @Override
  public LiveData<List<ForumEntity>> fetchForum() {
    final String _sql = "select * from forum_entity order by topic_id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ForumEntity>>() {
      private Observer _observer;

      @Override
      protected List<ForumEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("forum_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topic_id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDetail = _cursor.getColumnIndexOrThrow("detail");
          final int _cursorIndexOfTopicLike = _cursor.getColumnIndexOrThrow("topic_like");
          final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("view");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfTopicDate = _cursor.getColumnIndexOrThrow("topic_date");
          final int _cursorIndexOfFullname = _cursor.getColumnIndexOrThrow("fullname");
          final int _cursorIndexOfShare = _cursor.getColumnIndexOrThrow("share");
          final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
          final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final List<ForumEntity> _result = new ArrayList<ForumEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ForumEntity _item;
            _item = new ForumEntity();
            final String _tmpTopic_id;
            _tmpTopic_id = _cursor.getString(_cursorIndexOfTopicId);
            _item.setTopic_id(_tmpTopic_id);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpDetail;
            _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
            _item.setDetail(_tmpDetail);
            final String _tmpTopic_like;
            _tmpTopic_like = _cursor.getString(_cursorIndexOfTopicLike);
            _item.setTopic_like(_tmpTopic_like);
            final String _tmpView;
            _tmpView = _cursor.getString(_cursorIndexOfView);
            _item.setView(_tmpView);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpTopic_date;
            _tmpTopic_date = _cursor.getString(_cursorIndexOfTopicDate);
            _item.setTopic_date(_tmpTopic_date);
            final String _tmpFullname;
            _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
            _item.setFullname(_tmpFullname);
            final String _tmpShare;
            _tmpShare = _cursor.getString(_cursorIndexOfShare);
            _item.setShare(_tmpShare);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            _item.setComment(_tmpComment);
            final String _tmpGroup_id;
            _tmpGroup_id = _cursor.getString(_cursorIndexOfGroupId);
            _item.setGroup_id(_tmpGroup_id);
            final String _tmpPhotoUrl;
            _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            _item.setPhotoUrl(_tmpPhotoUrl);
            final Integer _tmpActive;
            // A NULL active is kept as null; in this unfiltered list such topics appear with a
            // null active value.
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            }
            _item.setActive(_tmpActive);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // The group id is bound once at call time; only topics of that group with active = 1 are kept,
  // newest topic_id first. A null group id returns an empty list.
  @Override
  public LiveData<List<ForumEntity>> fetchForum(final String group_id) {
    final String _sql = "select * from forum_entity where group_id = ? and active = 1 order by topic_id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (group_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, group_id);
    }
    return new ComputableLiveData<List<ForumEntity>>() {
      private Observer _observer;

      @Override
      protected List<ForumEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("forum_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topic_id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDetail = _cursor.getColumnIndexOrThrow("detail");
          final int _cursorIndexOfTopicLike = _cursor.getColumnIndexOrThrow("topic_like");
          final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("view");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfTopicDate = _cursor.getColumnIndexOrThrow("topic_date");
          final int _cursorIndexOfFullname = _cursor.getColumnIndexOrThrow("fullname");
          final int _cursorIndexOfShare = _cursor.getColumnIndexOrThrow("share");
          final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
          final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final List<ForumEntity> _result = new ArrayList<ForumEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ForumEntity _item;
            _item = new ForumEntity();
            final String _tmpTopic_id;
            _tmpTopic_id = _cursor.getString(_cursorIndexOfTopicId);
            _item.setTopic_id(_tmpTopic_id);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpDetail;
            _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
            _item.setDetail(_tmpDetail);
            final String _tmpTopic_like;
            _tmpTopic_like = _cursor.getString(_cursorIndexOfTopicLike);
            _item.setTopic_like(_tmpTopic_like);
            final String _tmpView;
            _tmpView = _cursor.getString(_cursorIndexOfView);
            _item.setView(_tmpView);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpTopic_date;
            _tmpTopic_date = _cursor.getString(_cursorIndexOfTopicDate);
            _item.setTopic_date(_tmpTopic_date);
            final String _tmpFullname;
            _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
            _item.setFullname(_tmpFullname);
            final String _tmpShare;
            _tmpShare = _cursor.getString(_cursorIndexOfShare);
            _item.setShare(_tmpShare);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            _item.setComment(_tmpComment);
            final String _tmpGroup_id;
            _tmpGroup_id = _cursor.getString(_cursorIndexOfGroupId);
            _item.setGroup_id(_tmpGroup_id);
            final String _tmpPhotoUrl;
            _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            _item.setPhotoUrl(_tmpPhotoUrl);
            final Integer _tmpActive;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            }
            _item.setActive(_tmpActive);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Comments for one topic with active = 1, in no set order. Writes from insertComment,
  // updateComment and deleteComment all invalidate it.
  @Override
  public LiveData<List<CommentEntity>> fetchComment(final String topic_id) {
    final String _sql = "select * from comment_entity where topic_id = ? and active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (topic_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, topic_id);
    }
    return new ComputableLiveData<List<CommentEntity>>() {
      private Observer _observer;

      @Override
      protected List<CommentEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("comment_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
          final int _cursorIndexOfTopicId = _cursor.getColumnIndexOrThrow("topic_id");
          final int _cursorIndexOfFullname = _cursor.getColumnIndexOrThrow("fullname");
          final int _cursorIndexOfCommentId = _cursor.getColumnIndexOrThrow("comment_id");
          final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final List<CommentEntity> _result = new ArrayList<CommentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CommentEntity _item;
            _item = new CommentEntity();
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            _item.setComment(_tmpComment);
            final String _tmpTopic_id;
            _tmpTopic_id = _cursor.getString(_cursorIndexOfTopicId);
            _item.setTopic_id(_tmpTopic_id);
            final String _tmpFullname;
            _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
            _item.setFullname(_tmpFullname);
            final String _tmpComment_id;
            _tmpComment_id = _cursor.getString(_cursorIndexOfCommentId);
            _item.setComment_id(_tmpComment_id);
            final String _tmpPhotoUrl;
            _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            _item.setPhotoUrl(_tmpPhotoUrl);
            final Integer _tmpActive;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            }
            _item.setActive(_tmpActive);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Compares the raw string with the stored readReadStatus text, so messageStatus must be exactly
  // the read converter's text for the wanted status. For example, after updateReadChats sets a
  // topic's chats to a status, those chats leave a list filtered on any other status.
  @Override
  public LiveData<List<ChatEntity>> fetchChatsByReadStatus(final String messageStatus) {
    final String _sql = "select * from chat_entity where readReadStatus = ? and active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageStatus);
    }
    return new ComputableLiveData<List<ChatEntity>>() {
      private Observer _observer;

      @Override
      protected List<ChatEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("chat_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chat_id");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfChatTopicId = _cursor.getColumnIndexOrThrow("chat_topic_id");
          final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
          final int _cursorIndexOfChatDate = _cursor.getColumnIndexOrThrow("chat_date");
          final int _cursorIndexOfReadReadStatus = _cursor.getColumnIndexOrThrow("readReadStatus");
          final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
          final int _cursorIndexOfFullname = _cursor.getColumnIndexOrThrow("fullname");
          final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final List<ChatEntity> _result = new ArrayList<ChatEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatEntity _item;
            _item = new ChatEntity();
            final String _tmpChat_id;
            _tmpChat_id = _cursor.getString(_cursorIndexOfChatId);
            _item.setChat_id(_tmpChat_id);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpChat_topic_id;
            _tmpChat_topic_id = _cursor.getString(_cursorIndexOfChatTopicId);
            _item.setChat_topic_id(_tmpChat_topic_id);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item.setMessage(_tmpMessage);
            final String _tmpChat_date;
            _tmpChat_date = _cursor.getString(_cursorIndexOfChatDate);
            _item.setChat_date(_tmpChat_date);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfReadReadStatus);
            _item.setReadReadStatus(__messageReadConverter.toMessageStatus(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSendStatus);
            _item.setSendStatus(__messageSendConverter.toMessageSendStatus(_tmp_1));
            final String _tmpFullname;
            _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
            _item.setFullname(_tmpFullname);
            final String _tmpPhotoUrl;
            _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            _item.setPhotoUrl(_tmpPhotoUrl);
            final Integer _tmpActive;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            }
            _item.setActive(_tmpActive);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _item.setUsername(_tmpUsername);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Not LiveData: the query runs at once on the caller's thread and the list is a snapshot that
  // does not update when chats change. It returns active chats whose sendStatus text equals
  // messageStatus.
  @Override
  public List<ChatEntity> fetchChatsBySendStatus(final String messageStatus) {
    final String _sql = "select * from chat_entity where sendStatus = ? and active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageStatus);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfChatId = _cursor.getColumnIndexOrThrow("chat_id");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfChatTopicId = _cursor.getColumnIndexOrThrow("chat_topic_id");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfChatDate = _cursor.getColumnIndexOrThrow("chat_date");
      final int _cursorIndexOfReadReadStatus = _cursor.getColumnIndexOrThrow("readReadStatus");
      final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
      final int _cursorIndexOfFullname = _cursor.getColumnIndexOrThrow("fullname");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final List<ChatEntity> _result = new ArrayList<ChatEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatEntity _item;
        _item = new ChatEntity();
        final String _tmpChat_id;
        _tmpChat_id = _cursor.getString(_cursorIndexOfChatId);
        _item.setChat_id(_tmpChat_id);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpChat_topic_id;
        _tmpChat_topic_id = _cursor.getString(_cursorIndexOfChatTopicId);
        _item.setChat_topic_id(_tmpChat_topic_id);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final String _tmpChat_date;
        _tmpChat_date = _cursor.getString(_cursorIndexOfChatDate);
        _item.setChat_date(_tmpChat_date);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfReadReadStatus);
        _item.setReadReadStatus(__messageReadConverter.toMessageStatus(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfSendStatus);
        _item.setSendStatus(__messageSendConverter.toMessageSendStatus(_tmp_1));
        final String _tmpFullname;
        _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
        _item.setFullname(_tmpFullname);
        final String _tmpPhotoUrl;
        _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _item.setPhotoUrl(_tmpPhotoUrl);
        final Integer _tmpActive;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmpActive = null;
        } else {
          _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        }
        _item.setActive(_tmpActive);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after reading, unlike the LiveData readers, because nothing will run this
      // query again.
      _statement.release();
    }
  }

  // The argument is matched against the group_id column, so the list holds every active topic
  // whose group_id equals the given value; passing a group's id returns all active topics in that
  // group.
  @Override
  public LiveData<List<ChatTopicEntity>> fetchChatTopicByID(final String chat_topic_id) {
    final String _sql = "select * from chat_topic_entity where group_id = ? and active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chat_topic_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chat_topic_id);
    }
    return new ComputableLiveData<List<ChatTopicEntity>>() {
      private Observer _observer;

      @Override
      protected List<ChatTopicEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("chat_topic_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfChatTopicId = _cursor.getColumnIndexOrThrow("chat_topic_id");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
          final int _cursorIndexOfChatTopic = _cursor.getColumnIndexOrThrow("chat_topic");
          final int _cursorIndexOfReadOnly = _cursor.getColumnIndexOrThrow("read_only");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
          final List<ChatTopicEntity> _result = new ArrayList<ChatTopicEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatTopicEntity _item;
            final String _tmpChat_topic_id;
            _tmpChat_topic_id = _cursor.getString(_cursorIndexOfChatTopicId);
            final String _tmpChat_topic;
            _tmpChat_topic = _cursor.getString(_cursorIndexOfChatTopic);
            // A topic is built through its two-argument constructor with the id and topic text,
            // and the remaining fields are assigned afterwards from the same row.
            _item = new ChatTopicEntity(_tmpChat_topic_id,_tmpChat_topic);
            final String _tmpGroup_id;
            _tmpGroup_id = _cursor.getString(_cursorIndexOfGroupId);
            _item.group_id = _tmpGroup_id;
            final int _tmpRead_only;
            _tmpRead_only = _cursor.getInt(_cursorIndexOfReadOnly);
            _item.read_only = _tmpRead_only;
            final int _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            _item.active = _tmpActive;
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.amount = _tmpAmount;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Site content of one category with active = 1. Entries are built with the no-argument
  // constructor and their public fields filled directly.
  @Override
  public LiveData<List<SiteContentEntity>> fetchSiteContent(final String category_id) {
    final String _sql = "select * from site_content_entity where cat_id = ? and active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (category_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category_id);
    }
    return new ComputableLiveData<List<SiteContentEntity>>() {
      private Observer _observer;

      @Override
      protected List<SiteContentEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("site_content_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfCatId = _cursor.getColumnIndexOrThrow("cat_id");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final List<SiteContentEntity> _result = new ArrayList<SiteContentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SiteContentEntity _item;
            _item = new SiteContentEntity();
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.title = _tmpTitle;
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.content = _tmpContent;
            final String _tmpCat_id;
            _tmpCat_id = _cursor.getString(_cursorIndexOfCatId);
            _item.cat_id = _tmpCat_id;
            final int _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            _item.active = _tmpActive;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.id = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // A single-object reader: it yields null when no row has this email, and if several rows share
  // it only the first row returned is used.
  @Override
  public LiveData<AccountBalanceEntity> fetchAccountBal(final String email) {
    final String _sql = "select * from account_balance_entity where email = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    return new ComputableLiveData<AccountBalanceEntity>() {
      private Observer _observer;

      @Override
      protected AccountBalanceEntity compute() {
        if (_observer == null) {
          _observer = new Observer("account_balance_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfCreditBalance = _cursor.getColumnIndexOrThrow("creditBalance");
          final int _cursorIndexOfDermishoUIC = _cursor.getColumnIndexOrThrow("dermishoUIC");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final AccountBalanceEntity _result;
          // moveToFirst is false on an empty result, which leads to the null branch; observers
          // must handle a null balance, for example before any balance has been saved.
          if(_cursor.moveToFirst()) {
            _result = new AccountBalanceEntity();
            final double _tmpCreditBalance;
            _tmpCreditBalance = _cursor.getDouble(_cursorIndexOfCreditBalance);
            _result.creditBalance = _tmpCreditBalance;
            final double _tmpDermishoUIC;
            _tmpDermishoUIC = _cursor.getDouble(_cursorIndexOfDermishoUIC);
            _result.dermishoUIC = _tmpDermishoUIC;
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _result.email = _tmpEmail;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Returns active topics that have at least one active chat with the given read status. The inner
  // join yields one row per matching chat, so a topic with 3 such chats appears 3 times in the
  // list.
  @Override
  public LiveData<List<ChatTopicEntity>> fetchUnreadChatTopics(final String readStatus) {
    final String _sql = "select CT.* from chat_topic_entity as CT " +
            "inner join chat_entity as C " +
            "on CT.chat_topic_id = C.chat_topic_id " +
            "where CT.active = 1 and C.active = 1 and C.readReadStatus =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (readStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, readStatus);
    }
    return new ComputableLiveData<List<ChatTopicEntity>>() {
      private Observer _observer;

      @Override
      protected List<ChatTopicEntity> compute() {
        if (_observer == null) {
          // Watches both joined tables, so a change to either a topic or a chat re-runs the join.
          _observer = new Observer("chat_topic_entity","chat_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Only the topic columns are selected, so names such as active and chat_topic_id refer
          // to the topic's own columns and not to the joined chat row.
          final int _cursorIndexOfChatTopicId = _cursor.getColumnIndexOrThrow("chat_topic_id");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
          final int _cursorIndexOfChatTopic = _cursor.getColumnIndexOrThrow("chat_topic");
          final int _cursorIndexOfReadOnly = _cursor.getColumnIndexOrThrow("read_only");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
          final List<ChatTopicEntity> _result = new ArrayList<ChatTopicEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatTopicEntity _item;
            final String _tmpChat_topic_id;
            _tmpChat_topic_id = _cursor.getString(_cursorIndexOfChatTopicId);
            final String _tmpChat_topic;
            _tmpChat_topic = _cursor.getString(_cursorIndexOfChatTopic);
            _item = new ChatTopicEntity(_tmpChat_topic_id,_tmpChat_topic);
            final String _tmpGroup_id;
            _tmpGroup_id = _cursor.getString(_cursorIndexOfGroupId);
            _item.group_id = _tmpGroup_id;
            final int _tmpRead_only;
            _tmpRead_only = _cursor.getInt(_cursorIndexOfReadOnly);
            _item.read_only = _tmpRead_only;
            final int _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            _item.active = _tmpActive;
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.amount = _tmpAmount;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Lists every stored affiliate type with no filter; each row fills the type, description and
  // commission fields.
  @Override
  public LiveData<List<AffliliateTypeEntity>> getAffliateType() {
    final String _sql = "select * from affiliate_type_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<AffliliateTypeEntity>>() {
      private Observer _observer;

      @Override
      protected List<AffliliateTypeEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("affiliate_type_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfAffiliationType = _cursor.getColumnIndexOrThrow("affiliation_type");
          final int _cursorIndexOfAffiliationDesc = _cursor.getColumnIndexOrThrow("affiliation_desc");
          final int _cursorIndexOfCommision = _cursor.getColumnIndexOrThrow("commision");
          final List<AffliliateTypeEntity> _result = new ArrayList<AffliliateTypeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AffliliateTypeEntity _item;
            _item = new AffliliateTypeEntity();
            final String _tmpAffiliation_type;
            _tmpAffiliation_type = _cursor.getString(_cursorIndexOfAffiliationType);
            _item.affiliation_type = _tmpAffiliation_type;
            final String _tmpAffiliation_desc;
            _tmpAffiliation_desc = _cursor.getString(_cursorIndexOfAffiliationDesc);
            _item.affiliation_desc = _tmpAffiliation_desc;
            final double _tmpCommision;
            _tmpCommision = _cursor.getDouble(_cursorIndexOfCommision);
            _item.commision = _tmpCommision;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Lists news with read = 0 and does not check active, so an unread item with active 0 appears
  // here while fetchNews hides it. updateNews with read set to 1 removes an item from this list.
  @Override
  public LiveData<List<NewsEntity>> fetchUnreadNews() {
    final String _sql = "select * from news_entity where read = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<NewsEntity>>() {
      private Observer _observer;

      @Override
      protected List<NewsEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("news_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDatePublished = _cursor.getColumnIndexOrThrow("date_published");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
          final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("author");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final List<NewsEntity> _result = new ArrayList<NewsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NewsEntity _item;
            _item = new NewsEntity();
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpDate_published;
            _tmpDate_published = _cursor.getString(_cursorIndexOfDatePublished);
            _item.setDate_published(_tmpDate_published);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final String _tmpSource;
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
            _item.setSource(_tmpSource);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            _item.setAuthor(_tmpAuthor);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.setImageUrl(_tmpImageUrl);
            final int _tmpRead;
            _tmpRead = _cursor.getInt(_cursorIndexOfRead);
            _item.setRead(_tmpRead);
            final int _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            _item.setActive(_tmpActive);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Courses with active = 1 in no set order, with isPaid read as an int so a NULL flag reads as 0.
  @Override
  public LiveData<List<CourseEntity>> getAvailableCourses() {
    final String _sql = "select * from course_entity where active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<CourseEntity>>() {
      private Observer _observer;

      @Override
      protected List<CourseEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("course_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("course_name");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("start_date");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfDetail = _cursor.getColumnIndexOrThrow("detail");
          final int _cursorIndexOfFullname = _cursor.getColumnIndexOrThrow("fullname");
          final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
          final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("course_id");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final int _cursorIndexOfIsPaid = _cursor.getColumnIndexOrThrow("isPaid");
          final List<CourseEntity> _result = new ArrayList<CourseEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CourseEntity _item;
            _item = new CourseEntity();
            final String _tmpCourse_name;
            _tmpCourse_name = _cursor.getString(_cursorIndexOfCourseName);
            _item.course_name = _tmpCourse_name;
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.email = _tmpEmail;
            final String _tmpStart_date;
            _tmpStart_date = _cursor.getString(_cursorIndexOfStartDate);
            _item.start_date = _tmpStart_date;
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.image = _tmpImage;
            final String _tmpDetail;
            _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
            _item.detail = _tmpDetail;
            final String _tmpFullname;
            _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
            _item.fullname = _tmpFullname;
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.amount = _tmpAmount;
            final String _tmpCourse_id;
            _tmpCourse_id = _cursor.getString(_cursorIndexOfCourseId);
            _item.course_id = _tmpCourse_id;
            final int _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            _item.active = _tmpActive;
            final int _tmpIsPaid;
            _tmpIsPaid = _cursor.getInt(_cursorIndexOfIsPaid);
            _item.isPaid = _tmpIsPaid;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Topics of one course with active = 1, sorted ascending by course_topic_id. A null course id
  // returns an empty list.
  @Override
  public LiveData<List<CourseTopicEntity>> getCourseTitles(final String course_id) {
    final String _sql = "select * from course_topic_entity where course_id = ? and active = 1 order by course_topic_id asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (course_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, course_id);
    }
    return new ComputableLiveData<List<CourseTopicEntity>>() {
      private Observer _observer;

      @Override
      protected List<CourseTopicEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("course_topic_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfCourseTopicId = _cursor.getColumnIndexOrThrow("course_topic_id");
          final int _cursorIndexOfCourseTopic = _cursor.getColumnIndexOrThrow("course_topic");
          final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("course_id");
          final int _cursorIndexOfTopicDetail = _cursor.getColumnIndexOrThrow("topic_detail");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final List<CourseTopicEntity> _result = new ArrayList<CourseTopicEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CourseTopicEntity _item;
            _item = new CourseTopicEntity();
            final String _tmpCourse_topic_id;
            _tmpCourse_topic_id = _cursor.getString(_cursorIndexOfCourseTopicId);
            _item.course_topic_id = _tmpCourse_topic_id;
            final String _tmpCourse_topic;
            _tmpCourse_topic = _cursor.getString(_cursorIndexOfCourseTopic);
            _item.course_topic = _tmpCourse_topic;
            final String _tmpCourse_id;
            _tmpCourse_id = _cursor.getString(_cursorIndexOfCourseId);
            _item.course_id = _tmpCourse_id;
            final String _tmpTopic_detail;
            _tmpTopic_detail = _cursor.getString(_cursorIndexOfTopicDetail);
            _item.topic_detail = _tmpTopic_detail;
            final int _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            _item.active = _tmpActive;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Every content row of one topic, with no active filter and no ORDER BY.
  @Override
  public LiveData<List<CourseContentEntity>> getCourseContent(final String course_topic_id) {
    final String _sql = "select * from course_content_entity where course_topic_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (course_topic_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, course_topic_id);
    }
    return new ComputableLiveData<List<CourseContentEntity>>() {
      private Observer _observer;

      @Override
      protected List<CourseContentEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("course_content_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfCourseContentId = _cursor.getColumnIndexOrThrow("course_content_id");
          final int _cursorIndexOfCourseTopicId = _cursor.getColumnIndexOrThrow("course_topic_id");
          final int _cursorIndexOfVideo = _cursor.getColumnIndexOrThrow("video");
          final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
          final int _cursorIndexOfScript = _cursor.getColumnIndexOrThrow("script");
          final List<CourseContentEntity> _result = new ArrayList<CourseContentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CourseContentEntity _item;
            _item = new CourseContentEntity();
            final String _tmpCourse_content_id;
            _tmpCourse_content_id = _cursor.getString(_cursorIndexOfCourseContentId);
            _item.course_content_id = _tmpCourse_content_id;
            final String _tmpCourse_topic_id;
            _tmpCourse_topic_id = _cursor.getString(_cursorIndexOfCourseTopicId);
            _item.course_topic_id = _tmpCourse_topic_id;
            final String _tmpVideo;
            _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            _item.video = _tmpVideo;
            final String _tmpAudio;
            _tmpAudio = _cursor.getString(_cursorIndexOfAudio);
            _item.audio = _tmpAudio;
            final String _tmpScript;
            _tmpScript = _cursor.getString(_cursorIndexOfScript);
            _item.script = _tmpScript;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Returns the first course row with this id, or null when none exists. Because updateCourse
  // writes course_entity, this LiveData re-runs after a course is marked paid and delivers the
  // updated isPaid.
  @Override
  public LiveData<CourseEntity> getCourseDetail(final String course_id) {
    final String _sql = "select * from course_entity where course_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (course_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, course_id);
    }
    return new ComputableLiveData<CourseEntity>() {
      private Observer _observer;

      @Override
      protected CourseEntity compute() {
        if (_observer == null) {
          _observer = new Observer("course_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("course_name");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("start_date");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfDetail = _cursor.getColumnIndexOrThrow("detail");
          final int _cursorIndexOfFullname = _cursor.getColumnIndexOrThrow("fullname");
          final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
          final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("course_id");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final int _cursorIndexOfIsPaid = _cursor.getColumnIndexOrThrow("isPaid");
          final CourseEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new CourseEntity();
            final String _tmpCourse_name;
            _tmpCourse_name = _cursor.getString(_cursorIndexOfCourseName);
            _result.course_name = _tmpCourse_name;
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _result.email = _tmpEmail;
            final String _tmpStart_date;
            _tmpStart_date = _cursor.getString(_cursorIndexOfStartDate);
            _result.start_date = _tmpStart_date;
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _result.image = _tmpImage;
            final String _tmpDetail;
            _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
            _result.detail = _tmpDetail;
            final String _tmpFullname;
            _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
            _result.fullname = _tmpFullname;
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _result.amount = _tmpAmount;
            final String _tmpCourse_id;
            _tmpCourse_id = _cursor.getString(_cursorIndexOfCourseId);
            _result.course_id = _tmpCourse_id;
            final int _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            _result.active = _tmpActive;
            final int _tmpIsPaid;
            _tmpIsPaid = _cursor.getInt(_cursorIndexOfIsPaid);
            _result.isPaid = _tmpIsPaid;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // The same email is bound to both placeholders, so a voucher is listed when the account is on
  // either side. For example, a voucher from account A to account B appears in A's list and in B's
  // list, with larger voucher_id values listed first.
  @Override
  public LiveData<List<VoucherEntity>> getTransaction(final String email) {
    final String _sql = "select * from voucher_entity where cr_acc = ? or dr_acc = ? order by voucher_id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    _argIndex = 2;
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    return new ComputableLiveData<List<VoucherEntity>>() {
      private Observer _observer;

      @Override
      protected List<VoucherEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("voucher_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDrAcc = _cursor.getColumnIndexOrThrow("dr_acc");
          final int _cursorIndexOfCrAcc = _cursor.getColumnIndexOrThrow("cr_acc");
          final int _cursorIndexOfNarration = _cursor.getColumnIndexOrThrow("narration");
          final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
          final int _cursorIndexOfTransDate = _cursor.getColumnIndexOrThrow("trans_date");
          final int _cursorIndexOfReference = _cursor.getColumnIndexOrThrow("reference");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfVoucherId = _cursor.getColumnIndexOrThrow("voucher_id");
          final List<VoucherEntity> _result = new ArrayList<VoucherEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VoucherEntity _item;
            _item = new VoucherEntity();
            final String _tmpDr_acc;
            _tmpDr_acc = _cursor.getString(_cursorIndexOfDrAcc);
            _item.dr_acc = _tmpDr_acc;
            final String _tmpCr_acc;
            _tmpCr_acc = _cursor.getString(_cursorIndexOfCrAcc);
            _item.cr_acc = _tmpCr_acc;
            final String _tmpNarration;
            _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            _item.narration = _tmpNarration;
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.amount = _tmpAmount;
            final String _tmpTrans_date;
            _tmpTrans_date = _cursor.getString(_cursorIndexOfTransDate);
            _item.trans_date = _tmpTrans_date;
            final String _tmpReference;
            _tmpReference = _cursor.getString(_cursorIndexOfReference);
            _item.reference = _tmpReference;
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.description = _tmpDescription;
            final int _tmpVoucher_id;
            // voucher_id is read as an int, so a stored NULL comes back as 0.
            _tmpVoucher_id = _cursor.getInt(_cursorIndexOfVoucherId);
            _item.voucher_id = _tmpVoucher_id;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Farms with active = 1, each row filling the farm's id, owner, name, address and products text.
  @Override
  public LiveData<List<FarmsEntity>> fetchFarms() {
    final String _sql = "select * from farm_entity where active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<FarmsEntity>>() {
      private Observer _observer;

      @Override
      protected List<FarmsEntity> compute() {
        if (_observer == null) {
          _observer = new Observer("farm_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFarmId = _cursor.getColumnIndexOrThrow("farm_id");
          final int _cursorIndexOfOwner = _cursor.getColumnIndexOrThrow("owner");
          final int _cursorIndexOfFarmName = _cursor.getColumnIndexOrThrow("farm_name");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfProducts = _cursor.getColumnIndexOrThrow("products");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
          final List<FarmsEntity> _result = new ArrayList<FarmsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FarmsEntity _item;
            _item = new FarmsEntity();
            final String _tmpFarm_id;
            _tmpFarm_id = _cursor.getString(_cursorIndexOfFarmId);
            _item.farm_id = _tmpFarm_id;
            final String _tmpOwner;
            _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
            _item.owner = _tmpOwner;
            final String _tmpFarm_name;
            _tmpFarm_name = _cursor.getString(_cursorIndexOfFarmName);
            _item.farm_name = _tmpFarm_name;
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.address = _tmpAddress;
            final String _tmpProducts;
            _tmpProducts = _cursor.getString(_cursorIndexOfProducts);
            _item.products = _tmpProducts;
            final int _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            _item.active = _tmpActive;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // limit 1 caps the result at one profile per owner, and the null branch below covers an owner
  // with no profile.
  @Override
  public LiveData<FarmProfileEntity> fetchFarmProfile(final String owner) {
    final String _sql = "select * from farm_profile_entity where owner = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (owner == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, owner);
    }
    return new ComputableLiveData<FarmProfileEntity>() {
      private Observer _observer;

      @Override
      protected FarmProfileEntity compute() {
        if (_observer == null) {
          _observer = new Observer("farm_profile_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfFiscalyear = _cursor.getColumnIndexOrThrow("fiscalyear");
          final int _cursorIndexOfGeneralManager = _cursor.getColumnIndexOrThrow("generalManager");
          final int _cursorIndexOfNoOfTeam = _cursor.getColumnIndexOrThrow("noOfTeam");
          final int _cursorIndexOfNoOfFarm = _cursor.getColumnIndexOrThrow("noOfFarm");
          final int _cursorIndexOfFarmSize = _cursor.getColumnIndexOrThrow("farmSize");
          final int _cursorIndexOfDemographic = _cursor.getColumnIndexOrThrow("demographic");
          final int _cursorIndexOfNoOfInvest = _cursor.getColumnIndexOrThrow("noOfInvest");
          final int _cursorIndexOfClient = _cursor.getColumnIndexOrThrow("client");
          final int _cursorIndexOfFarmProfileId = _cursor.getColumnIndexOrThrow("farm_profile_id");
          final int _cursorIndexOfFarmId = _cursor.getColumnIndexOrThrow("farm_id");
          final int _cursorIndexOfOwner = _cursor.getColumnIndexOrThrow("owner");
          final FarmProfileEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new FarmProfileEntity();
            final String _tmpFiscalyear;
            _tmpFiscalyear = _cursor.getString(_cursorIndexOfFiscalyear);
            _result.setFiscalyear(_tmpFiscalyear);
            final String _tmpGeneralManager;
            _tmpGeneralManager = _cursor.getString(_cursorIndexOfGeneralManager);
            _result.setGeneralManager(_tmpGeneralManager);
            final String _tmpNoOfTeam;
            _tmpNoOfTeam = _cursor.getString(_cursorIndexOfNoOfTeam);
            _result.setNoOfTeam(_tmpNoOfTeam);
            final String _tmpNoOfFarm;
            _tmpNoOfFarm = _cursor.getString(_cursorIndexOfNoOfFarm);
            _result.setNoOfFarm(_tmpNoOfFarm);
            final String _tmpFarmSize;
            _tmpFarmSize = _cursor.getString(_cursorIndexOfFarmSize);
            _result.setFarmSize(_tmpFarmSize);
            final String _tmpDemographic;
            _tmpDemographic = _cursor.getString(_cursorIndexOfDemographic);
            _result.setDemographic(_tmpDemographic);
            final String _tmpNoOfInvest;
            _tmpNoOfInvest = _cursor.getString(_cursorIndexOfNoOfInvest);
            _result.setNoOfInvest(_tmpNoOfInvest);
            final String _tmpClient;
            _tmpClient = _cursor.getString(_cursorIndexOfClient);
            _result.setClient(_tmpClient);
            final String _tmpFarm_profile_id;
            _tmpFarm_profile_id = _cursor.getString(_cursorIndexOfFarmProfileId);
            _result.setFarm_profile_id(_tmpFarm_profile_id);
            final String _tmpFarm_id;
            _tmpFarm_id = _cursor.getString(_cursorIndexOfFarmId);
            _result.setFarm_id(_tmpFarm_id);
            final String _tmpOwner;
            _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
            _result.setOwner(_tmpOwner);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Counts the notices that are active and unread. count(*) always returns one row holding a
  // number, so an empty table yields 0, not null; with 5 active notices of which 2 have read = 0,
  // the value is 2.
  @Override
  public LiveData<Integer> fetchUnreadMessages() {
    final String _sql = "select count(*) from notice_entity where active = 1 and read = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Integer>() {
      private Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          _observer = new Observer("notice_entity") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          // The count is the only column in the result, so it is read by position 0 rather than by
          // name.
          if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
              _result = _cursor.getInt(0);
            } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
