package com.privovia.supermall.shop;

import static com.privovia.supermall.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvetro.marriage.api.ApiCall;
import com.garvetro.marriage.common.db.DaoRepository;
import com.privovia.supermall.R;
import com.privovia.supermall.activity.AboutUsActivity;
import com.privovia.supermall.activity.CertificateActivity;
import com.privovia.supermall.activity.MainActivity;
import com.privovia.supermall.activity.RealNameActivity;
import com.privovia.supermall.activity.RechargeActivity;
import com.privovia.supermall.fragment.ChartFragment;
import com.privovia.supermall.shop.activity.AddAddressActivity;
import com.privovia.supermall.shop.activity.LocateActivity;
import com.privovia.supermall.shop.activity.OrderConfirmActivity;
import com.privovia.supermall.shop.activity.OrderDetailActivity;
import com.privovia.supermall.shop.activity.OrderListActivity;
import com.privovia.supermall.shop.activity.ReceiveAddressActivity;
import com.privovia.supermall.shop.activity.ShoppingDetailActivity;
import com.privovia.supermall.view.bottom.BottomNavagationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;

import alert.MessageDialog;
import app.store.Order;
import app.store.User;
import certificate.CertificateChecker;
import util.UserSession;

/** The cart, order confirm with its pay gates, orders, addresses and locating, on the device's store and the mall host. */
@RunWith(RobolectricTestRunner.class)
public class CartOrderJobsTest {
    @Before
    public void start() throws Exception {
        // Called before every test, as in the wallet tests; only its effect is wanted here.
        ApiCall.backend();
    }

    /** The product's detail, its popup opened: the add-to-cart and buy-now sheet. */
    private static ShoppingDetailActivity detail(int productId) {
        Activity from = open(AboutUsActivity.class);
        ShoppingDetailActivity.start(from, productId);
        ShoppingDetailActivity detail = follow(from, ShoppingDetailActivity.class);
        // The cart helper is set up after the product loads; the cart view is pressed only once it
        // exists.
        ApiCall.idleUntil(() -> detail.cartHelper != null);
        press(detail, R.id.cartView);
        return detail;
    }

    private static View cartSheet(int productId) {
        return detail(productId).cartHelper.popupWindow.getContentView();
    }

    private static View row(RecyclerView list, int position) {
        // An exact 720×4000 layout is tall enough that every row in these short lists is laid out
        // and has a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tick(View checkbox) {
        // The click happens with the view pressed, as in a real touch. Idling the main looper then
        // runs whatever the click posted.
        checkbox.setPressed(true);
        checkbox.performClick();
        checkbox.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cartKeepsCountsSelectionAndTotalAndDeletesTheSelectedRows() throws Exception {
        signIn("13790000001", "car001");
        // The device's cart is emptied first so the row counts start from nothing. The loaded list
        // is copied before it is deleted from.
        DaoRepository.deleteCharts(new java.util.ArrayList<>(DaoRepository.loadCharts()));
        View sheet = cartSheet(3);
        // One plus takes product 3 to a count of 2; product 5 is added with a count of 1.
        sheet.findViewById(R.id.cart_plus).performClick();
        sheet.findViewById(R.id.cart_confirm).performClick();
        assertEquals("已加入购物车", awaitToast("已加入购物车"));
        cartSheet(5).findViewById(R.id.cart_confirm).performClick();
        awaitToast("已加入购物车");

        MainActivity home = open(MainActivity.class);
        ((BottomNavagationView) home.findViewById(R.id.mBottomBar)).items[2].performClick();
        RecyclerView rows = home.findViewById(R.id.chartRV);
        ApiCall.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        tick(row(rows, 0).findViewById(R.id.checkbox));
        // Only row 0 is ticked: 2 × 49.90 = 99.80, and after one more, 3 × 49.90 = 149.70. The
        // button counts ticked rows, not units, so it stays at (1).
        assertEquals("¥99.80", text(home, R.id.total_price));
        assertEquals("去结算(1)", text(home, R.id.chart_op));
        row(rows, 0).findViewById(R.id.add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("¥149.70", text(home, R.id.total_price));
        assertEquals("去结算(1)", text(home, R.id.chart_op));
        assertEquals(3, DaoRepository.loadCharts().get(0).getSelectCount());

        press(home, R.id.chart_op);
        Intent confirm = nextStarted(home);
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // In manage mode the same button deletes the ticked rows, so only product 5 stays.
        press(home, R.id.manage_chart);
        press(home, R.id.chart_op);
        awaitDialog(MessageDialog.class).confirmButton.performClick();
        ApiCall.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, DaoRepository.countCharts());
        assertEquals(5, (int) DaoRepository.loadCharts().get(0).getGoodId());
    }

    @Test
    public void aClosedCartLeavesTheEventBus() throws Exception {
        signIn("13790000005", "car005");
        org.robolectric.android.controller.ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavagationView) home.get().findViewById(R.id.mBottomBar)).items[2].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChartFragment cart = (ChartFragment) home.get().fragments.get(2);
        // The cart fragment is on the default EventBus while shown and must be off it once its
        // screen is destroyed.
        assertTrue(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(cart));
        home.pause().stop().destroy();
        assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(cart));
    }

    /** Fills the address form; region from the city picker as it first shows (北京市 北京市 东城区). */
    private static void fillAddress(AddAddressActivity form, String name, String phone, String detail) {
        type(form, R.id.name, name);
        type(form, R.id.phone, phone);
        press(form, R.id.region);
        // Confirming the city picker untouched takes its first region.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        type(form, R.id.detail, detail);
    }

    private static String saveMessage(AddAddressActivity form) {
        withText(form.getWindow().getDecorView(), form.getString(R.string.address_save)).performClick();
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void buyNowPicksAnAddressStoresTheOrderAndRunsThePayGatesInOrder() throws Exception {
        signIn("13790000002", "car002");
        // Orders aren't cleared here, so the count is taken relative to what was already stored.
        long before = DaoRepository.countOrders();
        UserSession.setRealNameVerified(false);
        CertificateChecker.getCertificateFile(RuntimeEnvironment.getApplication()).delete();
        ShoppingDetailActivity detail = detail(4);
        detail.cartHelper.popupWindow.getContentView().findViewById(R.id.cart_buy).performClick();
        OrderConfirmActivity confirm = follow(detail, OrderConfirmActivity.class);
        press(confirm, R.id.submitOrder);
        assertEquals("请选择收货地址", awaitToast("请选择收货地址"));

        press(confirm, R.id.choose_address);
        ReceiveAddressActivity addresses = follow(confirm, ReceiveAddressActivity.class);
        withText(addresses.getWindow().getDecorView(), "新增收货地址").performClick();
        AddAddressActivity form = follow(addresses, AddAddressActivity.class);
        // Rules are reported one at a time: an empty form fails on the name first, and "1390000"
        // has 7 digits where 11 pass.
        assertEquals("收货人不可为空", saveMessage(form));
        fillAddress(form, "李雷", "1390000", "中关村大街1号");
        assertEquals("收货人电话号码位数错误", saveMessage(form));
        type(form, R.id.phone, "13900000000");
        saveMessage(form);
        ApiCall.idleUntil(form::isFinishing);
        // The address list reloads on an OK result, so one is handed to it directly after the form
        // closes.
        shadowOf(addresses).receiveResult(new Intent(addresses, AddAddressActivity.class), Activity.RESULT_OK, null);
        ApiCall.idleUntil(() -> addresses.adapter.getItemCount() == 1);
        row(addresses.recyclerView, 0).findViewById(R.id.address_item).performClick();
        shadowOf(confirm).receiveResult(new Intent(confirm, ReceiveAddressActivity.class), Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertTrue(text(confirm, R.id.detail_address).contains("中关村大街1号"));

        // Gates run in this order: real name, certificate, balance. Each round opens one gate so
        // the next is reached.
        String[] gates = {" 没有实名认证, 无法支付 ", " 没有安装数字证书, 无法支付 ", " 余额不足, 无法支付 "};
        Class<?>[] opens = {RealNameActivity.class, CertificateActivity.class, RechargeActivity.class};
        for (int i = 0; i < gates.length; i++) {
            press(confirm, R.id.submitOrder);
            // Submitting waits before it stores anything (leaving within two seconds stores
            // nothing), so three seconds let it run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            // Cancelling the first gate opens the stored order's detail; confirming the later
            // gates opens the screen that clears them.
            MessageDialog gate = awaitDialog(MessageDialog.class);
            assertEquals(gates[i], gate.contentView.getText().toString());
            (i == 0 ? gate.cancelButton : gate.confirmButton).performClick();
            Intent next = nextStarted(confirm);
            assertEquals((i == 0 ? OrderDetailActivity.class : opens[i]).getName(), next.getComponent().getClassName());
            if (i == 0) UserSession.setRealNameVerified(true);
            if (i == 1) Files.write(CertificateChecker.getCertificateFile(confirm).toPath(), new byte[]{1});
        }
        // Every submit stores an order, even when a gate then blocks payment.
        assertEquals(before + 3, DaoRepository.countOrders());
        User last = DaoRepository.loadOrders().get((int) before + 2);
        // The stored row keeps the address in getAvatar(), ending with the 7 characters of
        // "中关村大街1号".
        assertEquals("中关村大街1号", last.getAvatar().substring(last.getAvatar().length() - 7));
        assertEquals(1, DaoRepository.loadOrderProducts(last.getAccid()).size());
    }

    @Test
    public void ordersAreListedFromTheMeTabDeletedAndPaidThroughTheGate() throws Exception {
        signIn("13790000003", "car003");
        UserSession.setRealNameVerified(false);
        // All stored orders are removed so the two below are the only ones counted.
        for (User stored : DaoRepository.loadOrders()) DaoRepository.deleteOrder(stored.getId());
        for (String id : new String[]{"O1", "O2"}) {
            DaoRepository.saveOrderProduct(new Order(null, id, 7, "", "蓝牙音箱 便携", 89.9, 0, 1, "台", "蓝色"));
            DaoRepository.saveOrder(new User(null, id, "待付款", "北京市 东城区", "13900000000", "2026-12-13", "李雷"));
        }
        MainActivity home = open(MainActivity.class);
        ((BottomNavagationView) home.findViewById(R.id.mBottomBar)).items[3].performClick();
        // The unread count on the tab reflects the two pending orders.
        ApiCall.idleUntil(() -> "2".equals(text(home, R.id.unread_count)));
        press(home, R.id.order_pay);
        Intent list = nextStarted(home);
        // The pay entry opens the list on page 1.
        assertEquals(1, list.getIntExtra("index", -1));
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, list).setup().get();
        RecyclerView shown = (RecyclerView) withOrders(orders.getWindow().getDecorView());
        ApiCall.idleUntil(() -> shown.getAdapter().getItemCount() == 2);
        row(shown, 0).findViewById(R.id.delete_order).performClick();
        awaitDialog(MessageDialog.class).confirmButton.performClick();
        ApiCall.idleUntil(() -> shown.getAdapter().getItemCount() == 1);
        MainActivity again = open(MainActivity.class);
        ((BottomNavagationView) again.findViewById(R.id.mBottomBar)).items[3].performClick();
        // A fresh home screen reads the count again and shows the deletion.
        ApiCall.idleUntil(() -> "1".equals(text(again, R.id.unread_count)));
        assertEquals("1", text(again, R.id.unread_count));

        row(shown, 0).performClick();
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        // Real name is off, so paying is sent to the real-name screen first.
        press(detail, R.id.rightBtn);
        assertEquals(RealNameActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        press(detail, R.id.leftBtn);
        awaitDialog(MessageDialog.class).confirmButton.performClick();
        ApiCall.idleUntil(detail::isFinishing);
        // Deleting from the detail removes the last stored order and closes the screen.
        assertEquals(0, DaoRepository.countOrders());
    }

    /** Order confirm for one good, its address chosen as ReceiveAddressActivity returns it. */
    private static org.robolectric.android.controller.ActivityController<OrderConfirmActivity> confirmOne() {
        com.privovia.supermall.shop.bean.ShopDetailBean good = new com.privovia.supermall.shop.bean.ShopDetailBean();
        good.setId(7);
        good.setPrice(89.9);
        good.setSelectedCount(1);
        good.setStoreInfo("蓝牙音箱");
        // The screen reads its goods from an ArrayList under the "ShopDetailBean" extra.
        java.util.ArrayList<com.privovia.supermall.shop.bean.ShopDetailBean> goods = new java.util.ArrayList<>(java.util.List.of(good));
        org.robolectric.android.controller.ActivityController<OrderConfirmActivity> confirm = Robolectric.buildActivity(OrderConfirmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class).putExtra("ShopDetailBean", goods)).setup();
        com.privovia.supermall.shop.bean.Address address = new com.privovia.supermall.shop.bean.Address();
        address.setRealName("李雷");
        address.setDetail("中关村大街1号");
        // choose_address is pressed first, so the result below answers a request the screen made.
        press(confirm.get(), R.id.choose_address);
        shadowOf(confirm.get()).receiveResult(new Intent(confirm.get(), ReceiveAddressActivity.class), Activity.RESULT_OK, new Intent().putExtra("address", address));
        return confirm;
    }

    @Test
    public void leavingWithinTwoSecondsOfSubmitStoresNoOrder() throws Exception {
        signIn("13790000006", "car006");
        long before = DaoRepository.countOrders();
        org.robolectric.android.controller.ActivityController<OrderConfirmActivity> confirm = confirmOne();
        press(confirm.get(), R.id.submitOrder);
        // Destroyed before the submit delay runs out; the three-second idle then shows nothing was
        // stored.
        confirm.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(before, DaoRepository.countOrders());
    }

    private static Intent detailOf(String orderId) {
        return new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", orderId);
    }

    @Test
    public void aReusedOrderDetailShowsTheNewOrder() throws Exception {
        signIn("13790000007", "car007");
        for (String id : new String[]{"D1", "D2"}) DaoRepository.saveOrder(new User(null, id, "待付款", "北京市 东城区", "13900000000", "2026-12-13", "李雷"));
        org.robolectric.android.controller.ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class, detailOf("D1")).setup();
        // A screen reused through onNewIntent must show the new order's id, not keep the first.
        detail.newIntent(detailOf("D2"));
        assertEquals("D2", text(detail.get(), R.id.order_id));
        // The orders saved here are removed again, since the store isn't cleared between tests.
        for (String id : new String[]{"D1", "D2"}) DaoRepository.deleteOrder(DaoRepository.loadOrder(id).getId());
    }

    @Test
    public void theOrderListShowsItsOrdersAfterTheScreenIsRecreated() throws Exception {
        signIn("13790000008", "car008");
        DaoRepository.saveOrder(new User(null, "R1", "待付款", "北京市 东城区", "13900000000", "2026-12-13", "李雷"));
        org.robolectric.android.controller.ActivityController<OrderListActivity> orders = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("index", 1)).setup();
        // After recreation the list must load again and not come back empty.
        orders.recreate();
        RecyclerView shown = (RecyclerView) withOrders(orders.get().getWindow().getDecorView());
        ApiCall.idleUntil(() -> shown.getAdapter().getItemCount() > 0);
        assertTrue(shown.getAdapter().getItemCount() > 0);
        DaoRepository.deleteOrder(DaoRepository.loadOrder("R1").getId());
    }

    /** The visible order list of the order screen's current page. */
    private static View withOrders(View root) {
        // Each page has its own list with this id, so only the one shown counts. The search is
        // depth-first and returns null when none is found.
        if (root instanceof RecyclerView && root.getId() == R.id.orders && root.isShown()) return root;
        if (!(root instanceof android.view.ViewGroup)) return null;
        for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = withOrders(((android.view.ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void addressesAreEditedDeletedAndOneIsDefaultAndLocatingFillsTheForm() throws Exception {
        signIn("13790000004", "car004");
        Activity from = open(AboutUsActivity.class);
        ReceiveAddressActivity.start(from, true);
        ReceiveAddressActivity addresses = follow(from, ReceiveAddressActivity.class);
        for (String street : new String[]{"一号路", "二号路"}) {
            withText(addresses.getWindow().getDecorView(), "新增收货地址").performClick();
            AddAddressActivity form = follow(addresses, AddAddressActivity.class);
            fillAddress(form, "韩梅梅", "13900000001", street);
            saveMessage(form);
            ApiCall.idleUntil(form::isFinishing);
        }
        // Delivered straight to the screen so the list reloads after both saves.
        addresses.onActivityResult(1000, Activity.RESULT_OK, null);
        ApiCall.idleUntil(() -> addresses.adapter.getItemCount() == 2);
        // In these rows isDefault 0 marks the default: exactly one of two has it, and ticking row
        // 0's box moves it there.
        assertEquals(1, addresses.adapter.addresses.stream().filter(one -> one.getIsDefault() == 0).count());
        CheckBox firstDefault = row(addresses.recyclerView, 0).findViewById(R.id.default_check);
        tick(firstDefault);
        ApiCall.idleUntil(() -> addresses.adapter.addresses.get(0).getIsDefault() == 0);
        assertEquals(1, addresses.adapter.addresses.get(1).getIsDefault());

        row(addresses.recyclerView, 1).findViewById(R.id.edit).performClick();
        AddAddressActivity edit = follow(addresses, AddAddressActivity.class);
        type(edit, R.id.detail, "三号路");
        saveMessage(edit);
        ApiCall.idleUntil(edit::isFinishing);
        addresses.onActivityResult(1000, Activity.RESULT_OK, null);
        // The edited address keeps its place at position 1.
        ApiCall.idleUntil(() -> addresses.adapter.getItemCount() == 2 && "三号路".equals(addresses.adapter.addresses.get(1).getDetail()));
        row(addresses.recyclerView, 0).findViewById(R.id.delete).performClick();
        awaitDialog(MessageDialog.class).confirmButton.performClick();
        ApiCall.idleUntil(() -> addresses.adapter.getItemCount() == 1);

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        // The fix carries the current time as well as its coordinates.
        here.setTime(System.currentTimeMillis());
        // Locating needs the permissions granted, GPS enabled and a last known fix before the form
        // is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        AddAddressActivity form = open(AddAddressActivity.class);
        press(form, R.id.tv_positioning);
        LocateActivity locate = follow(form, LocateActivity.class);
        RecyclerView places = locate.findViewById(R.id.poi);
        ApiCall.idleUntil(() -> places.getAdapter() != null && places.getAdapter().getItemCount() > 0);
        row(places, 0).performClick();
        // The picked place comes back as the locate screen's result and fills both region and
        // detail.
        shadowOf(form).receiveResult(new Intent(form, LocateActivity.class), Activity.RESULT_OK, shadowOf(locate).getResultIntent());
        assertFalse(text(form, R.id.region).isEmpty());
        assertFalse(text(form, R.id.detail).isEmpty());
    }
}
