/*
 * Builds and manages the app's local SQLite database through Room: it supplies the schema for
 * seventeen tables, the open helper that creates, drops and checks them, a change tracker over the
 * same tables, a bulk wipe, and one shared DAO. createOpenHelper wraps a RoomOpenHelper whose
 * delegate holds the table DDL, the post-migration schema checks and the open/create callbacks,
 * then asks the configured factory for the real helper. The table names appear in createAllTables,
 * dropAllTables, validateMigration, createInvalidationTracker and clearAllTables, and all five
 * lists must stay in step. taskDao lazily creates a single DaoHelper_Impl and hands the same one
 * to every caller.
 */
package app.dalrotra.com.data;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Holds the single DAO instance once taskDao has built it; volatile so a thread that sees it
   * non-null also sees a fully constructed object, which the unlocked first check in taskDao
   * depends on.
   */
  private volatile DaoHelper _daoHelper;

  /**
   * Room calls this once while the database is being initialised; the helper it returns is what
   * getOpenHelper hands back later, for example in clearAllTables.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 7 passed to the delegate is the schema version. When the file on disk has a lower
    // version, Room runs the registered migrations and then validateMigration, or falls back to
    // dropAllTables followed by createAllTables if that is allowed. The first hash string at the
    // end of this call must equal the one written into room_master_table below, because the stored
    // value is compared with it each time the database is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      // Runs only for a database that has no schema yet, or after dropAllTables during a
      // destructive fallback. IF NOT EXISTS keeps each statement harmless if a table is already
      // there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns declared INTEGER NOT NULL or REAL NOT NULL here must be declared the same way in
        // validateMigration, or an upgraded database that used this exact DDL would still fail the
        // check. Each table has a single-column TEXT primary key, which means a second row with
        // the same key conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notice_entity` (`notice_id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `full_name` TEXT, `imageUrl` TEXT, `date_added` TEXT, `read` INTEGER NOT NULL, `active` INTEGER NOT NULL, PRIMARY KEY(`notice_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `farm_profile_entity` (`fiscalyear` TEXT, `generalManager` TEXT, `noOfTeam` TEXT, `noOfFarm` TEXT, `farmSize` TEXT, `demographic` TEXT, `noOfInvest` TEXT, `client` TEXT, `farm_profile_id` TEXT NOT NULL, `farm_id` TEXT, `owner` TEXT, PRIMARY KEY(`farm_profile_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `farm_entity` (`farm_id` TEXT NOT NULL, `owner` TEXT, `farm_name` TEXT, `address` TEXT, `products` TEXT, `active` INTEGER NOT NULL, PRIMARY KEY(`farm_id`))");
        // In this table active is a nullable INTEGER, while most other tables declare active NOT
        // NULL. Any migration that touches chat_entity must keep it nullable to pass validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_entity` (`chat_id` TEXT NOT NULL, `email` TEXT, `chat_topic_id` TEXT, `message` TEXT, `chat_date` TEXT, `readReadStatus` TEXT NOT NULL, `sendStatus` TEXT NOT NULL, `fullname` TEXT, `photoUrl` TEXT, `active` INTEGER, `username` TEXT, PRIMARY KEY(`chat_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_group_entity` (`group_id` TEXT NOT NULL, `group_name` TEXT, `category_id` TEXT, PRIMARY KEY(`group_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `news_entity` (`title` TEXT, `date_published` TEXT, `content` TEXT, `source` TEXT, `author` TEXT, `imageUrl` TEXT, `read` INTEGER NOT NULL, `active` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `forum_entity` (`topic_id` TEXT NOT NULL, `title` TEXT, `detail` TEXT, `topic_like` TEXT, `view` TEXT, `email` TEXT, `topic_date` TEXT, `fullname` TEXT, `share` TEXT, `comment` TEXT, `group_id` TEXT, `photoUrl` TEXT, `active` INTEGER, PRIMARY KEY(`topic_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `comment_entity` (`email` TEXT, `comment` TEXT, `topic_id` TEXT, `fullname` TEXT, `comment_id` TEXT NOT NULL, `photoUrl` TEXT, `active` INTEGER, PRIMARY KEY(`comment_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_topic_entity` (`chat_topic_id` TEXT NOT NULL, `group_id` TEXT, `chat_topic` TEXT, `read_only` INTEGER NOT NULL, `active` INTEGER NOT NULL, `amount` REAL NOT NULL, PRIMARY KEY(`chat_topic_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `site_content_entity` (`title` TEXT, `content` TEXT, `cat_id` TEXT, `active` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by email, so the table holds at most one balance row per email address.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account_balance_entity` (`creditBalance` REAL NOT NULL, `dermishoUIC` REAL NOT NULL, `email` TEXT NOT NULL, PRIMARY KEY(`email`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `affiliate_type_entity` (`affiliation_type` TEXT NOT NULL, `affiliation_desc` TEXT, `commision` REAL NOT NULL, PRIMARY KEY(`affiliation_type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_entity` (`course_name` TEXT, `email` TEXT, `start_date` TEXT, `image` TEXT, `detail` TEXT, `fullname` TEXT, `amount` REAL NOT NULL, `course_id` TEXT NOT NULL, `active` INTEGER NOT NULL, `isPaid` INTEGER NOT NULL, PRIMARY KEY(`course_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_topic_entity` (`course_topic_id` TEXT NOT NULL, `course_topic` TEXT, `course_id` TEXT, `topic_detail` TEXT, `active` INTEGER NOT NULL, PRIMARY KEY(`course_topic_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_content_entity` (`course_content_id` TEXT NOT NULL, `course_topic_id` TEXT, `video` TEXT, `audio` TEXT, `script` TEXT, PRIMARY KEY(`course_content_id`))");
        // The primary key is trans_date, not voucher_id. Two vouchers with the same trans_date
        // text therefore cannot both be stored, while voucher_id values may repeat.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `voucher_entity` (`dr_acc` TEXT, `cr_acc` TEXT, `narration` TEXT, `amount` REAL NOT NULL, `trans_date` TEXT NOT NULL, `reference` TEXT, `description` TEXT, `voucher_id` INTEGER NOT NULL, PRIMARY KEY(`trans_date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bank_entity` (`bank_code` TEXT NOT NULL, `bank_name` TEXT, PRIMARY KEY(`bank_code`))");
        // The bookkeeping table is created here but is not in dropAllTables, clearAllTables or the
        // invalidation tracker list. Its single row survives wipes and destructive resets.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so recreating the tables
        // overwrites the stored hash rather than adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5aa9774d47c99fdd6ac19903c0ad372a\")");
      }

      // Drops every entity table but not room_master_table. Only used ahead of createAllTables,
      // which rewrites the hash row. There are no foreign keys, so the order of the drops does not
      // matter.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `notice_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `farm_profile_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `farm_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_group_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `news_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `forum_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `comment_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_topic_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `site_content_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `account_balance_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `affiliate_type_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `course_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `course_topic_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `course_content_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `voucher_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `bank_entity`");
      }

      // Called after createAllTables on a freshly created database, and forwards the event to each
      // callback registered on the database builder, in registration order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added to the builder, so the loop is skipped
        // rather than throwing.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration work has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection on the RoomDatabase before anything else. The tracker setup
        // and the user callbacks that follow can then use the database object.
        mDatabase = _db;
        // Sets up change tracking on this connection before user callbacks run, so the
        // invalidation tracker is ready before any callback code executes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations, comparing the live schema of each of the seventeen tables with the
      // schema this class expects. It throws on the first table that differs, so later tables are
      // never checked once one fails.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map's initial capacity is the number of columns, here 8, which must match the eight
        // columns in the notice_entity DDL.
        final HashMap<String, TableInfo.Column> _columnsNoticeEntity = new HashMap<String, TableInfo.Column>(8);
        // The Column arguments are name, declared type, NOT NULL flag and position within the
        // primary key: 1 marks the first (here the only) key column, 0 marks a column outside the
        // key.
        _columnsNoticeEntity.put("notice_id", new TableInfo.Column("notice_id", "TEXT", true, 1));
        _columnsNoticeEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsNoticeEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsNoticeEntity.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0));
        _columnsNoticeEntity.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        _columnsNoticeEntity.put("date_added", new TableInfo.Column("date_added", "TEXT", false, 0));
        _columnsNoticeEntity.put("read", new TableInfo.Column("read", "INTEGER", true, 0));
        _columnsNoticeEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0));
        // No table declares foreign keys or indices, so each expected set is empty. A migration
        // that adds an index or a foreign key to one of these tables will therefore make the
        // comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNoticeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNoticeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNoticeEntity = new TableInfo("notice_entity", _columnsNoticeEntity, _foreignKeysNoticeEntity, _indicesNoticeEntity);
        // Reads the actual column, foreign key and index definitions of the table from the open
        // database.
        final TableInfo _existingNoticeEntity = TableInfo.read(_db, "notice_entity");
        // Equality covers the table name and every column's type, NOT NULL flag and key position.
        // For example, a migration that left an extra ninth column on notice_entity yields nine
        // columns against the eight expected, so this branch throws.
        if (! _infoNoticeEntity.equals(_existingNoticeEntity)) {
          // The message prints both schemas, so a failing migration shows exactly which column
          // differs.
          throw new IllegalStateException("Migration didn't properly handle notice_entity(com.zenvidex.app.model.NoticeEntity).\n"
                  + " Expected:\n" + _infoNoticeEntity + "\n"
                  + " Found:\n" + _existingNoticeEntity);
        }
        // farm_profile_id is the key even though it is the ninth column. The key position is
        // carried by the Column value, so where the entry sits in the map does not matter.
        final HashMap<String, TableInfo.Column> _columnsFarmProfileEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsFarmProfileEntity.put("fiscalyear", new TableInfo.Column("fiscalyear", "TEXT", false, 0));
        _columnsFarmProfileEntity.put("generalManager", new TableInfo.Column("generalManager", "TEXT", false, 0));
        _columnsFarmProfileEntity.put("noOfTeam", new TableInfo.Column("noOfTeam", "TEXT", false, 0));
        _columnsFarmProfileEntity.put("noOfFarm", new TableInfo.Column("noOfFarm", "TEXT", false, 0));
        _columnsFarmProfileEntity.put("farmSize", new TableInfo.Column("farmSize", "TEXT", false, 0));
        _columnsFarmProfileEntity.put("demographic", new TableInfo.Column("demographic", "TEXT", false, 0));
        _columnsFarmProfileEntity.put("noOfInvest", new TableInfo.Column("noOfInvest", "TEXT", false, 0));
        _columnsFarmProfileEntity.put("client", new TableInfo.Column("client", "TEXT", false, 0));
        _columnsFarmProfileEntity.put("farm_profile_id", new TableInfo.Column("farm_profile_id", "TEXT", true, 1));
        _columnsFarmProfileEntity.put("farm_id", new TableInfo.Column("farm_id", "TEXT", false, 0));
        _columnsFarmProfileEntity.put("owner", new TableInfo.Column("owner", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFarmProfileEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFarmProfileEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFarmProfileEntity = new TableInfo("farm_profile_entity", _columnsFarmProfileEntity, _foreignKeysFarmProfileEntity, _indicesFarmProfileEntity);
        final TableInfo _existingFarmProfileEntity = TableInfo.read(_db, "farm_profile_entity");
        if (! _infoFarmProfileEntity.equals(_existingFarmProfileEntity)) {
          throw new IllegalStateException("Migration didn't properly handle farm_profile_entity(com.zenvidex.app.model.FarmProfileEntity).\n"
                  + " Expected:\n" + _infoFarmProfileEntity + "\n"
                  + " Found:\n" + _existingFarmProfileEntity);
        }
        // farm_entity's key farm_id is the first column, and active is NOT NULL here, matching the
        // DDL.
        final HashMap<String, TableInfo.Column> _columnsFarmEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsFarmEntity.put("farm_id", new TableInfo.Column("farm_id", "TEXT", true, 1));
        _columnsFarmEntity.put("owner", new TableInfo.Column("owner", "TEXT", false, 0));
        _columnsFarmEntity.put("farm_name", new TableInfo.Column("farm_name", "TEXT", false, 0));
        _columnsFarmEntity.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsFarmEntity.put("products", new TableInfo.Column("products", "TEXT", false, 0));
        _columnsFarmEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFarmEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFarmEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFarmEntity = new TableInfo("farm_entity", _columnsFarmEntity, _foreignKeysFarmEntity, _indicesFarmEntity);
        final TableInfo _existingFarmEntity = TableInfo.read(_db, "farm_entity");
        if (! _infoFarmEntity.equals(_existingFarmEntity)) {
          throw new IllegalStateException("Migration didn't properly handle farm_entity(com.zenvidex.app.model.FarmsEntity).\n"
                  + " Expected:\n" + _infoFarmEntity + "\n"
                  + " Found:\n" + _existingFarmEntity);
        }
        // readReadStatus and sendStatus are TEXT NOT NULL, so an upgraded table that allows null
        // in either column fails the check below.
        final HashMap<String, TableInfo.Column> _columnsChatEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsChatEntity.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 1));
        _columnsChatEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsChatEntity.put("chat_topic_id", new TableInfo.Column("chat_topic_id", "TEXT", false, 0));
        _columnsChatEntity.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsChatEntity.put("chat_date", new TableInfo.Column("chat_date", "TEXT", false, 0));
        _columnsChatEntity.put("readReadStatus", new TableInfo.Column("readReadStatus", "TEXT", true, 0));
        _columnsChatEntity.put("sendStatus", new TableInfo.Column("sendStatus", "TEXT", true, 0));
        _columnsChatEntity.put("fullname", new TableInfo.Column("fullname", "TEXT", false, 0));
        _columnsChatEntity.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", false, 0));
        _columnsChatEntity.put("active", new TableInfo.Column("active", "INTEGER", false, 0));
        _columnsChatEntity.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatEntity = new TableInfo("chat_entity", _columnsChatEntity, _foreignKeysChatEntity, _indicesChatEntity);
        final TableInfo _existingChatEntity = TableInfo.read(_db, "chat_entity");
        if (! _infoChatEntity.equals(_existingChatEntity)) {
          throw new IllegalStateException("Migration didn't properly handle chat_entity(com.zenvidex.app.model.ChatEntity).\n"
                  + " Expected:\n" + _infoChatEntity + "\n"
                  + " Found:\n" + _existingChatEntity);
        }
        // The three-column chat group table; only group_id is required.
        final HashMap<String, TableInfo.Column> _columnsChatGroupEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsChatGroupEntity.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 1));
        _columnsChatGroupEntity.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0));
        _columnsChatGroupEntity.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatGroupEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatGroupEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatGroupEntity = new TableInfo("chat_group_entity", _columnsChatGroupEntity, _foreignKeysChatGroupEntity, _indicesChatGroupEntity);
        final TableInfo _existingChatGroupEntity = TableInfo.read(_db, "chat_group_entity");
        if (! _infoChatGroupEntity.equals(_existingChatGroupEntity)) {
          throw new IllegalStateException("Migration didn't properly handle chat_group_entity(com.zenvidex.app.model.ChatGroupEntity).\n"
                  + " Expected:\n" + _infoChatGroupEntity + "\n"
                  + " Found:\n" + _existingChatGroupEntity);
        }
        // news_entity's key column id comes last in both the DDL and this map, with key position
        // 1.
        final HashMap<String, TableInfo.Column> _columnsNewsEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsNewsEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsNewsEntity.put("date_published", new TableInfo.Column("date_published", "TEXT", false, 0));
        _columnsNewsEntity.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsNewsEntity.put("source", new TableInfo.Column("source", "TEXT", false, 0));
        _columnsNewsEntity.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsNewsEntity.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        _columnsNewsEntity.put("read", new TableInfo.Column("read", "INTEGER", true, 0));
        _columnsNewsEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0));
        _columnsNewsEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsEntity = new TableInfo("news_entity", _columnsNewsEntity, _foreignKeysNewsEntity, _indicesNewsEntity);
        final TableInfo _existingNewsEntity = TableInfo.read(_db, "news_entity");
        if (! _infoNewsEntity.equals(_existingNewsEntity)) {
          throw new IllegalStateException("Migration didn't properly handle news_entity(com.zenvidex.app.model.NewsEntity).\n"
                  + " Expected:\n" + _infoNewsEntity + "\n"
                  + " Found:\n" + _existingNewsEntity);
        }
        // forum_entity keeps active nullable, like chat_entity and comment_entity, and all counts
        // such as topic_like and view are stored as TEXT.
        final HashMap<String, TableInfo.Column> _columnsForumEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsForumEntity.put("topic_id", new TableInfo.Column("topic_id", "TEXT", true, 1));
        _columnsForumEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsForumEntity.put("detail", new TableInfo.Column("detail", "TEXT", false, 0));
        _columnsForumEntity.put("topic_like", new TableInfo.Column("topic_like", "TEXT", false, 0));
        _columnsForumEntity.put("view", new TableInfo.Column("view", "TEXT", false, 0));
        _columnsForumEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsForumEntity.put("topic_date", new TableInfo.Column("topic_date", "TEXT", false, 0));
        _columnsForumEntity.put("fullname", new TableInfo.Column("fullname", "TEXT", false, 0));
        _columnsForumEntity.put("share", new TableInfo.Column("share", "TEXT", false, 0));
        _columnsForumEntity.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
        _columnsForumEntity.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0));
        _columnsForumEntity.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", false, 0));
        _columnsForumEntity.put("active", new TableInfo.Column("active", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysForumEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesForumEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoForumEntity = new TableInfo("forum_entity", _columnsForumEntity, _foreignKeysForumEntity, _indicesForumEntity);
        final TableInfo _existingForumEntity = TableInfo.read(_db, "forum_entity");
        if (! _infoForumEntity.equals(_existingForumEntity)) {
          throw new IllegalStateException("Migration didn't properly handle forum_entity(com.zenvidex.app.model.ForumEntity).\n"
                  + " Expected:\n" + _infoForumEntity + "\n"
                  + " Found:\n" + _existingForumEntity);
        }
        // comment_id is the key. topic_id is a plain nullable column with no foreign key, so
        // nothing in the schema ties a comment to an existing forum row.
        final HashMap<String, TableInfo.Column> _columnsCommentEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsCommentEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsCommentEntity.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
        _columnsCommentEntity.put("topic_id", new TableInfo.Column("topic_id", "TEXT", false, 0));
        _columnsCommentEntity.put("fullname", new TableInfo.Column("fullname", "TEXT", false, 0));
        _columnsCommentEntity.put("comment_id", new TableInfo.Column("comment_id", "TEXT", true, 1));
        _columnsCommentEntity.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", false, 0));
        _columnsCommentEntity.put("active", new TableInfo.Column("active", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommentEntity = new TableInfo("comment_entity", _columnsCommentEntity, _foreignKeysCommentEntity, _indicesCommentEntity);
        final TableInfo _existingCommentEntity = TableInfo.read(_db, "comment_entity");
        if (! _infoCommentEntity.equals(_existingCommentEntity)) {
          throw new IllegalStateException("Migration didn't properly handle comment_entity(com.zenvidex.app.model.CommentEntity).\n"
                  + " Expected:\n" + _infoCommentEntity + "\n"
                  + " Found:\n" + _existingCommentEntity);
        }
        // amount is REAL NOT NULL and read_only is INTEGER NOT NULL. A migration that adds these
        // columns must give them those types and constraints.
        final HashMap<String, TableInfo.Column> _columnsChatTopicEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsChatTopicEntity.put("chat_topic_id", new TableInfo.Column("chat_topic_id", "TEXT", true, 1));
        _columnsChatTopicEntity.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0));
        _columnsChatTopicEntity.put("chat_topic", new TableInfo.Column("chat_topic", "TEXT", false, 0));
        _columnsChatTopicEntity.put("read_only", new TableInfo.Column("read_only", "INTEGER", true, 0));
        _columnsChatTopicEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0));
        _columnsChatTopicEntity.put("amount", new TableInfo.Column("amount", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatTopicEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatTopicEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatTopicEntity = new TableInfo("chat_topic_entity", _columnsChatTopicEntity, _foreignKeysChatTopicEntity, _indicesChatTopicEntity);
        final TableInfo _existingChatTopicEntity = TableInfo.read(_db, "chat_topic_entity");
        if (! _infoChatTopicEntity.equals(_existingChatTopicEntity)) {
          throw new IllegalStateException("Migration didn't properly handle chat_topic_entity(com.zenvidex.app.model.ChatTopicEntity).\n"
                  + " Expected:\n" + _infoChatTopicEntity + "\n"
                  + " Found:\n" + _existingChatTopicEntity);
        }
        // site_content_entity's key is the id column, placed last, the same layout as news_entity.
        final HashMap<String, TableInfo.Column> _columnsSiteContentEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsSiteContentEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsSiteContentEntity.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsSiteContentEntity.put("cat_id", new TableInfo.Column("cat_id", "TEXT", false, 0));
        _columnsSiteContentEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0));
        _columnsSiteContentEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteContentEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSiteContentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSiteContentEntity = new TableInfo("site_content_entity", _columnsSiteContentEntity, _foreignKeysSiteContentEntity, _indicesSiteContentEntity);
        final TableInfo _existingSiteContentEntity = TableInfo.read(_db, "site_content_entity");
        if (! _infoSiteContentEntity.equals(_existingSiteContentEntity)) {
          throw new IllegalStateException("Migration didn't properly handle site_content_entity(com.zenvidex.app.model.SiteContentEntity).\n"
                  + " Expected:\n" + _infoSiteContentEntity + "\n"
                  + " Found:\n" + _existingSiteContentEntity);
        }
        // Both balance columns are REAL NOT NULL, and email is the text key.
        final HashMap<String, TableInfo.Column> _columnsAccountBalanceEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsAccountBalanceEntity.put("creditBalance", new TableInfo.Column("creditBalance", "REAL", true, 0));
        _columnsAccountBalanceEntity.put("dermishoUIC", new TableInfo.Column("dermishoUIC", "REAL", true, 0));
        _columnsAccountBalanceEntity.put("email", new TableInfo.Column("email", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountBalanceEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountBalanceEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountBalanceEntity = new TableInfo("account_balance_entity", _columnsAccountBalanceEntity, _foreignKeysAccountBalanceEntity, _indicesAccountBalanceEntity);
        final TableInfo _existingAccountBalanceEntity = TableInfo.read(_db, "account_balance_entity");
        if (! _infoAccountBalanceEntity.equals(_existingAccountBalanceEntity)) {
          throw new IllegalStateException("Migration didn't properly handle account_balance_entity(com.zenvidex.app.model.AccountBalanceEntity).\n"
                  + " Expected:\n" + _infoAccountBalanceEntity + "\n"
                  + " Found:\n" + _existingAccountBalanceEntity);
        }
        // The commission rate column is spelled commision in both the DDL and here, and the check
        // compares names exactly.
        final HashMap<String, TableInfo.Column> _columnsAffiliateTypeEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsAffiliateTypeEntity.put("affiliation_type", new TableInfo.Column("affiliation_type", "TEXT", true, 1));
        _columnsAffiliateTypeEntity.put("affiliation_desc", new TableInfo.Column("affiliation_desc", "TEXT", false, 0));
        _columnsAffiliateTypeEntity.put("commision", new TableInfo.Column("commision", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAffiliateTypeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAffiliateTypeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAffiliateTypeEntity = new TableInfo("affiliate_type_entity", _columnsAffiliateTypeEntity, _foreignKeysAffiliateTypeEntity, _indicesAffiliateTypeEntity);
        final TableInfo _existingAffiliateTypeEntity = TableInfo.read(_db, "affiliate_type_entity");
        if (! _infoAffiliateTypeEntity.equals(_existingAffiliateTypeEntity)) {
          throw new IllegalStateException("Migration didn't properly handle affiliate_type_entity(com.zenvidex.app.model.AffliliateTypeEntity).\n"
                  + " Expected:\n" + _infoAffiliateTypeEntity + "\n"
                  + " Found:\n" + _existingAffiliateTypeEntity);
        }
        // The table has ten columns; amount, active and isPaid are the NOT NULL ones alongside the
        // key course_id.
        final HashMap<String, TableInfo.Column> _columnsCourseEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsCourseEntity.put("course_name", new TableInfo.Column("course_name", "TEXT", false, 0));
        _columnsCourseEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsCourseEntity.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0));
        _columnsCourseEntity.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsCourseEntity.put("detail", new TableInfo.Column("detail", "TEXT", false, 0));
        _columnsCourseEntity.put("fullname", new TableInfo.Column("fullname", "TEXT", false, 0));
        _columnsCourseEntity.put("amount", new TableInfo.Column("amount", "REAL", true, 0));
        _columnsCourseEntity.put("course_id", new TableInfo.Column("course_id", "TEXT", true, 1));
        _columnsCourseEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0));
        _columnsCourseEntity.put("isPaid", new TableInfo.Column("isPaid", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseEntity = new TableInfo("course_entity", _columnsCourseEntity, _foreignKeysCourseEntity, _indicesCourseEntity);
        final TableInfo _existingCourseEntity = TableInfo.read(_db, "course_entity");
        if (! _infoCourseEntity.equals(_existingCourseEntity)) {
          throw new IllegalStateException("Migration didn't properly handle course_entity(com.zenvidex.app.model.CourseEntity).\n"
                  + " Expected:\n" + _infoCourseEntity + "\n"
                  + " Found:\n" + _existingCourseEntity);
        }
        // course_id here is a nullable link value with no foreign key declared.
        final HashMap<String, TableInfo.Column> _columnsCourseTopicEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsCourseTopicEntity.put("course_topic_id", new TableInfo.Column("course_topic_id", "TEXT", true, 1));
        _columnsCourseTopicEntity.put("course_topic", new TableInfo.Column("course_topic", "TEXT", false, 0));
        _columnsCourseTopicEntity.put("course_id", new TableInfo.Column("course_id", "TEXT", false, 0));
        _columnsCourseTopicEntity.put("topic_detail", new TableInfo.Column("topic_detail", "TEXT", false, 0));
        _columnsCourseTopicEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseTopicEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseTopicEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseTopicEntity = new TableInfo("course_topic_entity", _columnsCourseTopicEntity, _foreignKeysCourseTopicEntity, _indicesCourseTopicEntity);
        final TableInfo _existingCourseTopicEntity = TableInfo.read(_db, "course_topic_entity");
        if (! _infoCourseTopicEntity.equals(_existingCourseTopicEntity)) {
          throw new IllegalStateException("Migration didn't properly handle course_topic_entity(com.zenvidex.app.model.CourseTopicEntity).\n"
                  + " Expected:\n" + _infoCourseTopicEntity + "\n"
                  + " Found:\n" + _existingCourseTopicEntity);
        }
        // Every column except the key is nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsCourseContentEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsCourseContentEntity.put("course_content_id", new TableInfo.Column("course_content_id", "TEXT", true, 1));
        _columnsCourseContentEntity.put("course_topic_id", new TableInfo.Column("course_topic_id", "TEXT", false, 0));
        _columnsCourseContentEntity.put("video", new TableInfo.Column("video", "TEXT", false, 0));
        _columnsCourseContentEntity.put("audio", new TableInfo.Column("audio", "TEXT", false, 0));
        _columnsCourseContentEntity.put("script", new TableInfo.Column("script", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseContentEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseContentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseContentEntity = new TableInfo("course_content_entity", _columnsCourseContentEntity, _foreignKeysCourseContentEntity, _indicesCourseContentEntity);
        final TableInfo _existingCourseContentEntity = TableInfo.read(_db, "course_content_entity");
        if (! _infoCourseContentEntity.equals(_existingCourseContentEntity)) {
          throw new IllegalStateException("Migration didn't properly handle course_content_entity(com.zenvidex.app.model.CourseContentEntity).\n"
                  + " Expected:\n" + _infoCourseContentEntity + "\n"
                  + " Found:\n" + _existingCourseContentEntity);
        }
        // trans_date is the key and voucher_id is an ordinary NOT NULL INTEGER, mirroring the DDL.
        // Swapping the key in a migration would change both key positions and fail the check.
        final HashMap<String, TableInfo.Column> _columnsVoucherEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsVoucherEntity.put("dr_acc", new TableInfo.Column("dr_acc", "TEXT", false, 0));
        _columnsVoucherEntity.put("cr_acc", new TableInfo.Column("cr_acc", "TEXT", false, 0));
        _columnsVoucherEntity.put("narration", new TableInfo.Column("narration", "TEXT", false, 0));
        _columnsVoucherEntity.put("amount", new TableInfo.Column("amount", "REAL", true, 0));
        _columnsVoucherEntity.put("trans_date", new TableInfo.Column("trans_date", "TEXT", true, 1));
        _columnsVoucherEntity.put("reference", new TableInfo.Column("reference", "TEXT", false, 0));
        _columnsVoucherEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsVoucherEntity.put("voucher_id", new TableInfo.Column("voucher_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoucherEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoucherEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoucherEntity = new TableInfo("voucher_entity", _columnsVoucherEntity, _foreignKeysVoucherEntity, _indicesVoucherEntity);
        final TableInfo _existingVoucherEntity = TableInfo.read(_db, "voucher_entity");
        if (! _infoVoucherEntity.equals(_existingVoucherEntity)) {
          throw new IllegalStateException("Migration didn't properly handle voucher_entity(com.zenvidex.app.model.VoucherEntity).\n"
                  + " Expected:\n" + _infoVoucherEntity + "\n"
                  + " Found:\n" + _existingVoucherEntity);
        }
        // This is the last check. Returning normally from this method means all seventeen tables
        // matched.
        final HashMap<String, TableInfo.Column> _columnsBankEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsBankEntity.put("bank_code", new TableInfo.Column("bank_code", "TEXT", true, 1));
        _columnsBankEntity.put("bank_name", new TableInfo.Column("bank_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBankEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBankEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBankEntity = new TableInfo("bank_entity", _columnsBankEntity, _foreignKeysBankEntity, _indicesBankEntity);
        final TableInfo _existingBankEntity = TableInfo.read(_db, "bank_entity");
        if (! _infoBankEntity.equals(_existingBankEntity)) {
          throw new IllegalStateException("Migration didn't properly handle bank_entity(com.zenvidex.app.model.BankEntity).\n"
                  + " Expected:\n" + _infoBankEntity + "\n"
                  + " Found:\n" + _existingBankEntity);
        }
      }
    }, "5aa9774d47c99fdd6ac19903c0ad372a", "374b7f3def41fab6cec2364699c793ae");
    // Passes the database name from the Room configuration; with a null name, SQLite open helpers
    // open an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the concrete SQLite helper can be swapped
    // without touching this class. The returned helper opens the database lazily, and the callback
    // above only runs when a database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that tells observers when rows in these tables change.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tables listed here must match the names created in createAllTables. A table left out of
    // this list would never raise change notifications.
    return new InvalidationTracker(this, "notice_entity","farm_profile_entity","farm_entity","chat_entity","chat_group_entity","news_entity","forum_entity","comment_entity","chat_topic_entity","site_content_entity","account_balance_entity","affiliate_type_entity","course_entity","course_topic_entity","course_content_entity","voucher_entity","bank_entity");
  }

  /**
   * Empties every entity table but leaves the schema and room_master_table in place.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, because the
    // deletes and the VACUUM below can take a long time.
    super.assertNotMainThread();
    // Takes the writable connection from the helper created in createOpenHelper, opening the
    // database first if needed.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seventeen deletes run in one transaction, so other readers see either every table full
      // or every table empty.
      super.beginTransaction();
      // DELETE without a WHERE clause removes every row. Tables have no foreign keys, so the order
      // of the deletes does not matter.
      _db.execSQL("DELETE FROM `notice_entity`");
      _db.execSQL("DELETE FROM `farm_profile_entity`");
      _db.execSQL("DELETE FROM `farm_entity`");
      _db.execSQL("DELETE FROM `chat_entity`");
      _db.execSQL("DELETE FROM `chat_group_entity`");
      _db.execSQL("DELETE FROM `news_entity`");
      _db.execSQL("DELETE FROM `forum_entity`");
      _db.execSQL("DELETE FROM `comment_entity`");
      _db.execSQL("DELETE FROM `chat_topic_entity`");
      _db.execSQL("DELETE FROM `site_content_entity`");
      _db.execSQL("DELETE FROM `account_balance_entity`");
      _db.execSQL("DELETE FROM `affiliate_type_entity`");
      _db.execSQL("DELETE FROM `course_entity`");
      _db.execSQL("DELETE FROM `course_topic_entity`");
      _db.execSQL("DELETE FROM `course_content_entity`");
      _db.execSQL("DELETE FROM `voucher_entity`");
      _db.execSQL("DELETE FROM `bank_entity`");
      // Reached only if every delete succeeded. If any statement throws, endTransaction rolls the
      // whole wipe back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction on both the success and the failure path, so the connection is not
      // left inside it.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions are written into the main
      // database file. The returned cursor is closed at once because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If this method was called inside an outer
      // transaction, that transaction is still open after endTransaction, so compaction is skipped
      // and only the deletes take effect.
      if (!_db.inTransaction()) {
        // Rebuilds the file to release the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the DAO, building it on first use. Every later call returns the same instance.
   */
  @Override
  public DaoHelper taskDao() {
    // Fast path without locking once the field is set; this relies on the field being volatile.
    if (_daoHelper != null) {
      return _daoHelper;
    } else {
      // Locking on the database object makes two threads that both saw null wait for each other
      // here.
      synchronized(this) {
        // Checked again under the lock, because another thread may have created the DAO after the
        // first check; without this, two instances could be built and one would be overwritten.
        if(_daoHelper == null) {
          _daoHelper = new DaoHelper_Impl(this);
        }
        return _daoHelper;
      }
    }
  }
}
