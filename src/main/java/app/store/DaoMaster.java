package app.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garvetro.marriage.common.db.ChartDao;
import com.garvetro.marriage.common.db.OrderDao;
import com.garvetro.marriage.common.db.OrderProductDao;
import com.garvetro.marriage.common.db.TeamAnnouncementDao;
import com.garvetro.marriage.common.db.UserDao;

/**
 * 这个类聚集所有的表和数据库版本。 它能创建表和数据库以及其原型DAO。 它能用来创建基于DAO原型SQL数据库和
 * 用于管理{}sessions对象顶级访问点.
 */
public class DaoMaster extends t8.b_2 {

    /** 表的版本 */
    public static final int SCHEMA_VERSION = 1;

    /** 创建所有表 **/
    public static void createAllTables(u8.a_2 db, boolean ifNotExists) {
        ChartDao.createTable(db, ifNotExists);
        OrderDao.createTable(db, ifNotExists);
        OrderProductDao.createTable(db, ifNotExists);
        TeamAnnouncementDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    /** 删除所有表 **/
    public static void dropAllTables(u8.a_2 db, boolean ifExists) {
        ChartDao.dropTable(db, ifExists);
        OrderDao.dropTable(db, ifExists);
        OrderProductDao.dropTable(db, ifExists);
        TeamAnnouncementDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }


    public static abstract class BaseOpenHelper extends u8.b_2 {

        public BaseOpenHelper(Context context, String name,
                              SQLiteDatabase.CursorFactory factory) {
            // Every helper opens its file with the same SCHEMA_VERSION, so all five files upgrade
            // together.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void a(u8.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** 升级时删除所有表并重新创建 */
    public static class UpgradeOpenHelper extends BaseOpenHelper {

        public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void c(u8.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            a(db);

        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new u8.d_2(db));
    }

    /**
     * Registers each DAO class once; the session below looks these up by class, so a class missing
     * here fails there.
     */
    public DaoMaster(u8.a_2 db) {
        super(db, SCHEMA_VERSION);
        a(ChartDao.class);
        a(OrderDao.class);
        a(OrderProductDao.class);
        a(TeamAnnouncementDao.class);
        a(UserDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(a, v8.d_2.Session, b);
    }
}
