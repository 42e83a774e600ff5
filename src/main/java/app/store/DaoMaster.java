/*
 * Builds and upgrades the greenDAO schema for five tables and hands out sessions for one database.
 * The static helpers create or drop every table in a fixed order. The open helpers call them when
 * Android first creates the file, or when the file's stored version is lower than SCHEMA_VERSION.
 * A DaoMaster wraps an opened database and registers each DAO class so its config lands in
 * daoConfigMap; newSession passes that map to a DaoSession.
 */
package app.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garvetro.marriage.common.db.ChartDao;
import com.garvetro.marriage.common.db.OrderDao;
import com.garvetro.marriage.common.db.OrderProductDao;
import com.garvetro.marriage.common.db.TeamAnnouncementDao;
import com.garvetro.marriage.common.db.UserDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 这个类聚集所有的表和数据库版本。 它能创建表和数据库以及其原型DAO。 它能用来创建基于DAO原型SQL数据库和
 * 用于管理{}sessions对象顶级访问点.
 */
public class DaoMaster extends AbstractDaoMaster {

    /** 表的版本 */
    public static final int SCHEMA_VERSION = 1;

    /** 创建所有表 **/
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Runs on a new database file through onCreate; with ifNotExists false, each CREATE fails
        // if its table already exists.
        ChartDao.createTable(db, ifNotExists);
        OrderDao.createTable(db, ifNotExists);
        OrderProductDao.createTable(db, ifNotExists);
        TeamAnnouncementDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
    }

    /** 删除所有表 **/
    public static void dropAllTables(Database db, boolean ifExists) {
        ChartDao.dropTable(db, ifExists);
        OrderDao.dropTable(db, ifExists);
        OrderProductDao.dropTable(db, ifExists);
        TeamAnnouncementDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
    }


    public static abstract class BaseOpenHelper extends DatabaseOpenHelper {

        public BaseOpenHelper(Context context, String name,
                              SQLiteDatabase.CursorFactory factory) {
            // Passing SCHEMA_VERSION lets the platform compare it with the version stored in the
            // file and call onCreate or onUpgrade.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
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
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true keeps a drop from failing when a table is absent. Every stored row is
            // lost: raising SCHEMA_VERSION from 1 to 2 empties all five tables before onCreate
            // rebuilds them.
            dropAllTables(db, true);
            onCreate(db);

        }
    }

    /**
     * Adapts a platform SQLiteDatabase to greenDAO's Database interface before delegating to the
     * main constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ChartDao.class);
        registerDaoClass(OrderDao.class);
        registerDaoClass(OrderProductDao.class);
        registerDaoClass(TeamAnnouncementDao.class);
        registerDaoClass(UserDao.class);
    }

    public DaoSession newSession() {
        // With Session scope, loaded entities are cached per session, so loading the same key
        // twice in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
