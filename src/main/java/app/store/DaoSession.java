/*
 * Gives one session its own DAO for each of the five tables, all sharing the database passed in.
 * Each DAO gets a copy of the config DaoMaster registered, set to the chosen identity scope. Each
 * DAO is then registered against an entity class so the base session's generic methods can find
 * it.
 */
package app.store;

import com.garvetro.marriage.common.db.ChartDao;
import com.garvetro.marriage.common.db.OrderDao;
import com.garvetro.marriage.common.db.OrderProductDao;
import com.garvetro.marriage.common.db.TeamAnnouncementDao;
import com.garvetro.marriage.common.db.UserDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * 为每个实体提供访问DAOs。
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the shared configs; each one carries this session's identity scope.
     */
    public final DaoConfig chartDaoConfig;
    public final DaoConfig orderDaoConfig;
    public final DaoConfig orderProductDaoConfig;
    public final DaoConfig teamAnnouncementDaoConfig;
    public final DaoConfig userDaoConfig;

    public final ChartDao chartDao;
    public final OrderDao orderDao;
    public final OrderProductDao orderProductDao;
    public final TeamAnnouncementDao teamAnnouncementDao;
    public final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity cache out of the shared map, so two sessions from one
        // DaoMaster do not share cached entities. The map must hold every DAO class used here;
        // otherwise get returns null and clone throws a NullPointerException.
        chartDaoConfig = daoConfigMap.get(ChartDao.class).clone();
        chartDaoConfig.initIdentityScope(identityScopeType);

        orderDaoConfig = daoConfigMap.get(OrderDao.class).clone();
        orderDaoConfig.initIdentityScope(identityScopeType);

        orderProductDaoConfig = daoConfigMap.get(OrderProductDao.class).clone();
        orderProductDaoConfig.initIdentityScope(identityScopeType);

        teamAnnouncementDaoConfig = daoConfigMap.get(TeamAnnouncementDao.class).clone();
        teamAnnouncementDaoConfig.initIdentityScope(identityScopeType);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(identityScopeType);

        // The DAOs are built only after their configs are ready, because each constructor takes
        // its config and this session.
        chartDao = new ChartDao(chartDaoConfig, this);
        orderDao = new OrderDao(orderDaoConfig, this);
        orderProductDao = new OrderProductDao(orderProductDaoConfig, this);
        teamAnnouncementDao = new TeamAnnouncementDao(teamAnnouncementDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Binds entity classes to DAOs for the lookups by class that the inherited session methods
        // perform.
        registerDao(Chart.class, chartDao);
        registerDao(User.class, orderDao);
        registerDao(Order.class, orderProductDao);
        registerDao(TeamAnnouncement2.class, teamAnnouncementDao);
        registerDao(Token.class, userDao);
    }
    
    /**
     * Each getter returns the same DAO object for the whole life of the session.
     */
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
