package com.garvetro.marriage.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.store.Chart;
import app.store.DbManager;
import app.store.Order;
import app.store.Token;
import app.store.User;
import event.EventMessage;

/**
 * Saves and loads through DaoRepository on the process-wide store, with the cart-change events
 * that saving posts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoRepositoryTest {
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message.getMessage());
    }

    @Test
    public void cartOrdersAndLoginRecordRoundTrip() {
        // Must run before the first DaoRepository call.
        DbManager.initialize(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);

        // the store is one per process, so other tests' rows may be there already
        long chartsBefore = DaoRepository.countCharts(), ordersBefore = DaoRepository.countOrders();
        // the cart: a saved row comes back in id order, and every save tells the cart screen
        DaoRepository.saveChart(new Chart(null, 7, "cover", "tea", 12.5, 2, "500g", "green"));
        DaoRepository.saveCharts(new ArrayList<>(Arrays.asList(new Chart(null, 8, "c", "cup", 3.0, 1, "", ""))));
        List<Chart> charts = DaoRepository.loadCharts();
        assertEquals(chartsBefore + 2, DaoRepository.countCharts());
        // The two new rows are the last two only because rows load in id order.
        Chart tea = charts.get(charts.size() - 2);
        assertEquals("cup", charts.get(charts.size() - 1).getGoodName());
        assertEquals("tea", tea.getGoodName());
        assertEquals(2, tea.getSelectCount());
        assertEquals(12.5, tea.getGoodPrice(), 0);
        // Events start empty at registration, so this proves exactly one event per save, whether a
        // single row or a list is saved.
        assertEquals(Arrays.asList("MESSAGE_CHART_CHANGE", "MESSAGE_CHART_CHANGE"), events);

        // an order header and its products, looked up by the order number
        User order = new User(null, "A100", "paid", "street 1", "130", "2026-12-13", "Li");
        // The order is built with a null id; deleting it below by order.getId() relies on saving
        // to fill the id in.
        DaoRepository.saveOrder(order);
        DaoRepository.saveOrder(new User(null, "B200", "paid", "street 2", "131", "2026-12-13", "Wu"));
        DaoRepository.saveOrderProduct(new Order(null, "A100", 7, "img", "shop", 12.5, 6.0, 2, "box", "500g"));
        DaoRepository.saveOrderProduct(new Order(null, "B200", 8, "img", "shop", 3.0, 0.0, 1, "cup", ""));
        assertEquals("Li", DaoRepository.loadOrder("A100").getSignature());
        List<Order> products = DaoRepository.loadOrderProducts("A100");
        // B200's product is left out: products are looked up by order number.
        assertEquals(1, products.size());
        assertEquals(2, products.get(0).getQuantity());
        // Counts order headers, not products: two headers were saved here.
        assertEquals(ordersBefore + 2, DaoRepository.countOrders());
        DaoRepository.deleteOrder(order.getId());
        DaoRepository.deleteOrderProduct(products.get(0).getId());
        assertNull(DaoRepository.loadOrder("A100"));
        assertEquals(0, DaoRepository.loadOrderProducts("A100").size());
        // One of the two new headers was deleted, so one remains beyond the earlier rows.
        assertEquals(ordersBefore + 1, DaoRepository.loadOrders().size());

        // the login record: cleared before each login, then saved
        Token token = new Token();
        token.setHttpToken("http-token");
        token.setAccid("10001");
        // Cleared first so that index 0 below is this record.
        DaoRepository.clearUsers();
        DaoRepository.saveUser(token);
        assertEquals("10001", DaoRepository.loadUsers().get(0).getAccid());
        DaoRepository.clearUsers();
        assertEquals(0, DaoRepository.loadUsers().size());
        EventBus.getDefault().unregister(this);
    }
}
