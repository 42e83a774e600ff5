package com.garvetro.marriage.common.db;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import event.EventMessage;
import app.store.Chart;
import app.store.DbManager;
import app.store.Order;
import app.store.TeamAnnouncement2;
import app.store.Token;
import app.store.User;

/**
 * Static holder of one DAO per table; every field is taken from the DbManager singleton during
 * class initialization, so the first use of any member touches all sessions at once.
 */
public class DaoRepository {
    /**
     * The declared types are kept as the methods below use them, even where a method's parameter
     * or return type names a different entity class.
     */
    public static final UserDao userDao = DbManager.getInstance().getUserDaoSession().getUserDao();
    public static final TeamAnnouncementDao teamAnnouncementDao = DbManager.getInstance().getTeamAnnouncementDaoSession().getTeamAnnouncementDao();

    public static final OrderDao orderDao = DbManager.getInstance().getOrderDaoSession().getOrderDao();
    public static final ChartDao chartDao = DbManager.getInstance().getChartDaoSession().getChartDao();
    public static final OrderProductDao orderProductDao = DbManager.getInstance().getOrderProductDaoSession().getOrderProductDao();

    /**
     * Writes the whole list, then posts one chart-change event after the write, not one event per
     * chart.
     */
    public static void saveCharts(ArrayList<Chart> chartList) {
        chartDao.h(chartList);
        // notify subscribers that the stored charts changed
        EventBus.getDefault().k(new EventMessage("MESSAGE_CHART_CHANGE"));
    }
    public static void deleteOrder(Long orderId) {
        orderDao.f(orderId);
    }
    public static void deleteOrderProduct(Long orderProductId) {
        orderProductDao.f(orderProductId);
    }
    public static void deleteUser(Long userId) {
        userDao.f(userId);
    }
    public static void clearTeamAnnouncements() {
        teamAnnouncementDao.j();
    }
    public static void clearUsers() {
        userDao.j();
    }
    /**
     * Posts the same event as saveCharts, so subscribers refresh on single saves too.
     */
    public static void saveChart(Chart chart) {
        chartDao.s(chart);
        EventBus.getDefault().k(new EventMessage("MESSAGE_CHART_CHANGE"));
    }
    public static void saveOrder(User user) {
        orderDao.s(user);
    }
    public static void saveOrderProduct(Order orderProduct) {
        orderProductDao.s(orderProduct);
    }
    public static void saveTeamAnnouncement(TeamAnnouncement2 teamAnnouncement) {
        teamAnnouncementDao.s(teamAnnouncement);
    }
    public static void saveUser(Token user) {
        userDao.s(user);
    }
    /**
     * Results are ordered by the Id property.
     */
    public static List<Chart> loadCharts() {
        return chartDao.A().n(ChartDao.Properties.Id).l();
    }
    public static long countCharts() {
        return chartDao.A().i();
    }
    /**
     * Returns a single match for the given order id through the query builder's unique lookup.
     */
    public static User loadOrder(String orderId) {
        return orderDao.A().p(OrderDao.Properties.OrderId.a(orderId)).o();
    }
    public static List<Order> loadOrderProducts(String orderId) {
        // Uses the b condition on OrderId rather than the a condition used by loadOrder.
        return orderProductDao.A().p(OrderProductDao.Properties.OrderId.b(orderId)).l();
    }
    public static List<User> loadOrders() {
        return orderDao.A().n(OrderDao.Properties.Id).l();
    }
    public static long countOrders() {
        return orderDao.A().i();
    }
    /**
     * Looks up one announcement by team id, mirroring loadOrder.
     */
    public static TeamAnnouncement2 loadTeamAnnouncement(String teamId) {
        return teamAnnouncementDao.A().p(TeamAnnouncementDao.Properties.TeamId.a(teamId)).o();
    }
    public static List<Token> loadUsers() {
        return userDao.A().n(UserDao.Properties.Id).l();
    }

}
