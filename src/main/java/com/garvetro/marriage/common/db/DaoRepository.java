/*
 * Static helpers over greenDAO tables for users, team announcements, orders, charts and order
 * products, covering save, delete, clear, load and count. Only the chart writes (saveCharts,
 * saveChart, deleteCharts) post an EventBus EventMessage after changing their table. Every other
 * write returns without posting anything, so a listener for that event hears of no other table
 * change. Loads return entity lists ordered by Id, or single rows matched on a string key.
 */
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

public class DaoRepository {
    /**
     * The five DAOs are fetched once, when the class is first used, so DbManager.getInstance()
     * must already be able to open its sessions. An exception there fails class initialization,
     * and every use of DaoRepository fails with it.
     */
    public static final UserDao userDao = DbManager.getInstance().getUserDaoSession().getUserDao();
    public static final TeamAnnouncementDao teamAnnouncementDao = DbManager.getInstance().getTeamAnnouncementDaoSession().getTeamAnnouncementDao();

    public static final OrderDao orderDao = DbManager.getInstance().getOrderDaoSession().getOrderDao();
    public static final ChartDao chartDao = DbManager.getInstance().getChartDaoSession().getChartDao();
    public static final OrderProductDao orderProductDao = DbManager.getInstance().getOrderProductDaoSession().getOrderProductDao();

    public static void saveCharts(ArrayList<Chart> chartList) {
        // insertOrReplaceInTx writes the whole list in one transaction, so a row whose key already
        // exists is overwritten rather than duplicated. The event below is posted only if this
        // call returns normally.
        chartDao.insertOrReplaceInTx(chartList);
        // notify subscribers that the stored charts changed
        EventBus.getDefault().post(new EventMessage("MESSAGE_CHART_CHANGE"));
    }
    /**
     * Deletes the charts, then posts the same chart-change event as saveCharts.
     */
    public static void deleteCharts(ArrayList<Chart> chartList) {
        chartDao.deleteInTx(chartList);
        EventBus.getDefault().post(new EventMessage("MESSAGE_CHART_CHANGE"));
    }
    public static void deleteOrder(Long orderId) {
        orderDao.deleteByKey(orderId);
    }
    public static void deleteOrderProduct(Long orderProductId) {
        orderProductDao.deleteByKey(orderProductId);
    }
    public static void deleteUser(Long userId) {
        userDao.deleteByKey(userId);
    }
    public static void clearTeamAnnouncements() {
        teamAnnouncementDao.deleteAll();
    }
    public static void clearUsers() {
        userDao.deleteAll();
    }
    public static void saveChart(Chart chart) {
        // Single-row counterpart of saveCharts: it replaces on a key clash and posts the same
        // chart-change event.
        chartDao.insertOrReplace(chart);
        EventBus.getDefault().post(new EventMessage("MESSAGE_CHART_CHANGE"));
    }
    public static void saveOrder(User user) {
        orderDao.insertOrReplace(user);
    }
    public static void saveOrderProduct(Order orderProduct) {
        orderProductDao.insertOrReplace(orderProduct);
    }
    public static void saveTeamAnnouncement(TeamAnnouncement2 teamAnnouncement) {
        teamAnnouncementDao.insertOrReplace(teamAnnouncement);
    }
    public static void saveUser(Token user) {
        userDao.insertOrReplace(user);
    }
    public static List<Chart> loadCharts() {
        // Returns every chart sorted by Id ascending; an empty table gives an empty list.
        return chartDao.queryBuilder().orderAsc(ChartDao.Properties.Id).list();
    }
    public static long countCharts() {
        // Counts rows in the database without loading the entities.
        return chartDao.queryBuilder().count();
    }
    public static User loadOrder(String orderId) {
        // greenDAO unique() yields null when no row has this OrderId and throws when more than one
        // does.
        return orderDao.queryBuilder().where(OrderDao.Properties.OrderId.eq(orderId)).unique();
    }
    public static List<Order> loadOrderProducts(String orderId) {
        // Returns all order-product rows sharing the OrderId, with no explicit sort order.
        return orderProductDao.queryBuilder().where(OrderProductDao.Properties.OrderId.eq(orderId)).list();
    }
    public static List<User> loadOrders() {
        return orderDao.queryBuilder().orderAsc(OrderDao.Properties.Id).list();
    }
    public static long countOrders() {
        return orderDao.queryBuilder().count();
    }
    public static TeamAnnouncement2 loadTeamAnnouncement(String teamId) {
        return teamAnnouncementDao.queryBuilder().where(TeamAnnouncementDao.Properties.TeamId.eq(teamId)).unique();
    }
    public static List<Token> loadUsers() {
        return userDao.queryBuilder().orderAsc(UserDao.Properties.Id).list();
    }

}
