package app.dalrotra.com.data

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters
import android.content.Context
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
import com.zenvidex.app.model.NewsEntity
import com.zenvidex.app.model.NoticeEntity
import com.zenvidex.app.model.SiteContentEntity
import com.zenvidex.app.model.VoucherEntity
import com.zenvidex.app.utils.MessageReadConverter
import com.zenvidex.app.utils.MessageSendConverter

/**
 * The app's Room database. Its implementation is the AppDatabase_Impl already in the tree, so no
 * annotation processor runs and the annotations below only describe it.
 */
@Database(
    entities = [NoticeEntity::class, FarmProfileEntity::class, FarmsEntity::class, ChatEntity::class,
        ChatGroupEntity::class, NewsEntity::class, ForumEntity::class, CommentEntity::class,
        ChatTopicEntity::class, SiteContentEntity::class, AccountBalanceEntity::class,
        AffliliateTypeEntity::class, CourseEntity::class, CourseTopicEntity::class,
        CourseContentEntity::class, VoucherEntity::class, BankEntity::class],
    version = 7, exportSchema = false
)
@TypeConverters(MessageReadConverter::class, MessageSendConverter::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun taskDao(): DaoHelper

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * One database for the whole process, built on the first call from the application
         * context. No migrations are known, so a version change recreates the tables.
         */
        fun getInstance(context: Context?): AppDatabase? {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context!!.applicationContext, AppDatabase::class.java, "app_database")
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
