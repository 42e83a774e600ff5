/*
 * Opens five separate SQLite files and keeps one greenDAO session per file in static fields.
 * initialize must run first. It builds the sessions only while no instance exists and then creates
 * the single instance, so later calls return the existing one. DaoMaster creates all five tables,
 * so every file gets the full schema; callers use the session field that belongs to each file.
 */
package app.store;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * sqlite存储，数据库
 *
 */
public class DbManager {
    public static   DbManager instance;

    public static DaoSession userDaoSession;//用户信息表的数据库操作
    public static DaoSession teamAnnouncementDaoSession;//群公告
    public static DaoSession orderDaoSession;
    public static DaoSession chartDaoSession;//购物车信息
    public static DaoSession orderProductDaoSession; ;//订单商品信息


    /**
     * Returns null until initialize has run at least once.
     */
    public static DbManager getInstance() {

        return instance;
    }
       //初始化
    public static DbManager initialize(Context context){
        if (instance == null) {

            //用户的eb
            SQLiteOpenHelper userOpenHelper = new DaoMaster.UpgradeOpenHelper(context, "user.db", null);
            // getWritableDatabase creates or opens the file and first runs onCreate or onUpgrade
            // if needed, so table creation happens here.
            DaoMaster userDaoMaster = new DaoMaster(userOpenHelper.getWritableDatabase());
            userDaoSession = userDaoMaster.newSession();

            //群公告
            SQLiteOpenHelper teamAnnouncementOpenHelper = new DaoMaster.UpgradeOpenHelper(context, "teamAmmouncement.db", null);
            DaoMaster teamAnnouncementDaoMaster = new DaoMaster(teamAnnouncementOpenHelper.getWritableDatabase());
            teamAnnouncementDaoSession = teamAnnouncementDaoMaster.newSession();

            //订单
            SQLiteOpenHelper orderOpenHelper = new DaoMaster.UpgradeOpenHelper(context, "order.db", null);
            DaoMaster orderDaoMaster= new DaoMaster(orderOpenHelper.getWritableDatabase());
            orderDaoSession = orderDaoMaster.newSession();
            //购物车
            SQLiteOpenHelper chartOpenHelper = new DaoMaster.UpgradeOpenHelper(context, "chart.db", null);
            DaoMaster chartDaoMaster= new DaoMaster(chartOpenHelper.getWritableDatabase());
            chartDaoSession = chartDaoMaster.newSession();
            //订单商品
            SQLiteOpenHelper orderProductOpenHelper = new DaoMaster.UpgradeOpenHelper(context, "order_product.db", null);
            DaoMaster orderProductDaoMaster= new DaoMaster(orderProductOpenHelper.getWritableDatabase());
            orderProductDaoSession = orderProductDaoMaster.newSession();

        }

        // Checked again inside the lock so that two threads passing the outer check still create
        // only one instance.
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }

    public DbManager() {}

    /**
     * The instance getters read the static fields, so every DbManager object returns the same
     * sessions.
     */
    public DaoSession getUserDaoSession(){
        return userDaoSession;
    }

    public DaoSession getChartDaoSession(){ return chartDaoSession; }
    public DaoSession getOrderProductDaoSession(){ return orderProductDaoSession; }
    public DaoSession getOrderDaoSession(){ return orderDaoSession; }
    public DaoSession getTeamAnnouncementDaoSession(){
        return teamAnnouncementDaoSession;
    }

}
