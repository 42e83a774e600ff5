package app.store;

import com.garvetro.marriage.common.db.ChartDao;
import com.garvetro.marriage.common.db.OrderDao;
import com.garvetro.marriage.common.db.OrderProductDao;
import com.garvetro.marriage.common.db.TeamAnnouncementDao;
import com.garvetro.marriage.common.db.UserDao;

import java.util.Map;

/**
 * 为每个实体提供访问DAOs。
 */
public class DaoSession extends t8.c_2 {

    public final w8.a_2 chartDaoConfig;
    public final w8.a_2 orderDaoConfig;
    public final w8.a_2 orderProductDaoConfig;
    public final w8.a_2 teamAnnouncementDaoConfig;
    public final w8.a_2 userDaoConfig;

    public final ChartDao chartDao;
    public final OrderDao orderDao;
    public final OrderProductDao orderProductDao;
    public final TeamAnnouncementDao teamAnnouncementDao;
    public final UserDao userDao;

    /**
     * daoConfigMap must hold an entry for every DAO class below, or get returns null and clone
     * throws.
     */
    public DaoSession(u8.a_2 db, v8.d_2 identityScopeType, Map<Class<? extends t8.a_2<?, ?>>, w8.a_2>
            daoConfigMap) {
        super(db);

        // Each config is cloned before the identity scope is set, so sessions do not share a cache
        // setting with the master or with each other.
        chartDaoConfig = daoConfigMap.get(ChartDao.class).clone();
        chartDaoConfig.d(identityScopeType);

        orderDaoConfig = daoConfigMap.get(OrderDao.class).clone();
        orderDaoConfig.d(identityScopeType);

        orderProductDaoConfig = daoConfigMap.get(OrderProductDao.class).clone();
        orderProductDaoConfig.d(identityScopeType);

        teamAnnouncementDaoConfig = daoConfigMap.get(TeamAnnouncementDao.class).clone();
        teamAnnouncementDaoConfig.d(identityScopeType);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.d(identityScopeType);

        // DAOs are built only after their configs are ready; each receives this session.
        chartDao = new ChartDao(chartDaoConfig, this);
        orderDao = new OrderDao(orderDaoConfig, this);
        orderProductDao = new OrderProductDao(orderProductDaoConfig, this);
        teamAnnouncementDao = new TeamAnnouncementDao(teamAnnouncementDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Each entity class is bound to exactly one DAO here; lookups by entity class use these
        // pairs.
        a(Chart.class, chartDao);
        a(User.class, orderDao);
        a(Order.class, orderProductDao);
        a(TeamAnnouncement2.class, teamAnnouncementDao);
        a(Token.class, userDao);
    }
    
    public ChartDao getChartDao() {
        return chartDao;
    }

    public OrderDao getOrderDao() {
        return orderDao;
    }

    public OrderProductDao getOrderProductDao() {
        return orderProductDao;
    }

    public TeamAnnouncementDao getTeamAnnouncementDao() {
        return teamAnnouncementDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
