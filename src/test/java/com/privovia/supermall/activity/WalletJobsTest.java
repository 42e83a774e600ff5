package com.privovia.supermall.activity;

import static com.privovia.supermall.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.garvetro.marriage.api.ApiCall;
import com.garvetro.marriage.api.HttpClient;
import com.privovia.backend.Backend;
import com.privovia.supermall.R;
import com.privovia.supermall.view.bottom.BottomNavagationView;
import com.privovia.supermall.view.pay.PayPassView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;

import alert.MessageDialog;
import app.redbean.BeanRegisterDialog;
import certificate.CertificateChecker;
import util.UserSession;

/** The wallet's jobs: balance, real name, certificate, recharge, withdraw, cards, Alipay, bills and the help page. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * The masked form asserted later keeps the first four and last four of these 18 characters and
     * stars the other 10: "1101**********002X".
     */
    private static final String ID_CARD = "11010519491231002X";
    private Backend backend;

    @Before
    public void start() throws Exception {
        // Reassigned before every test, so each test uses whatever backend ApiCall hands out at
        // that moment.
        backend = ApiCall.backend();
    }

    /** Signed in with the real name verified and this device's certificate installed; a pay password if given. */
    private Backend.User ready(String phone, String payPassword) throws Exception {
        // The password comes from the phone's last three digits: "13750000001".substring(8) is
        // "001", giving "wal001", which the balance test signs in with again. Phones must
        // therefore be at least nine characters.
        signIn(phone, "wal" + phone.substring(8));
        // The server-side certification and the session flag below are both set, so both the
        // account and the device-side check see a verified real name.
        ApiCall.send(l -> HttpClient.accountCertification("李雷", ID_CARD, l));
        UserSession.setRealNameVerified(true);
        // The certificate gate follows the file at the path CertificateChecker reports. The gate
        // tests delete it to close the gate and write one byte to open it.
        Files.write(CertificateChecker.getCertificateFile(RuntimeEnvironment.getApplication()).toPath(), new byte[]{1});
        // A null pay password leaves none set, so the withdraw test can reach its "no pay
        // password" dialog.
        if (payPassword != null) ApiCall.send(l -> HttpClient.setPayPwd(payPassword, l));
        return backend.userByPhone(phone);
    }

    private void recharged(Backend.User user, int amount) {
        // payLatestRecharge settles the most recent recharge, so the order has to be placed before
        // it is called.
        ApiCall.send(l -> HttpClient.aliPay(amount, l));
        backend.wallet.payLatestRecharge(user);
    }

    private static MyWalletActivity wallet() {
        MyWalletActivity wallet = open(MyWalletActivity.class);
        // Balance and wallet fields are only read after the first refresh ends.
        ApiCall.idleUntil(() -> !wallet.refreshLayout.isRefreshing());
        return wallet;
    }

    private static void payKeys(PayPassView view, String digits) {
        for (char digit : digits.toCharArray()) {
            // Digits 1–9 sit at grid positions 0–8 and '0' at position 10, with 9 skipped: '1' →
            // 0, '9' → 8, '0' → 10.
            view.keypadGrid.performItemClick(null, digit == '0' ? 10 : digit - '1', 0);
        }
    }

    private static MessageDialog confirmDialog(String content) {
        MessageDialog dialog = awaitDialog(MessageDialog.class);
        // The text is compared exactly, including the single spaces around every dialog message
        // here.
        assertEquals(content, dialog.contentView.getText().toString());
        return dialog;
    }

    @Test
    public void balanceShowsFromTheMeTabOnRefreshAndOverTheImRoute() throws Exception {
        Backend.User user = ready("13750000001", null);
        // A second login supplies the token for this session and, further down, the same response
        // for the IM login.
        JSONObject login = ApiCall.send(l -> HttpClient.pwdLogin("13750000001", "wal001", "d", l)).data();
        UserSession.setToken(login.getString("token"));
        // Tab index 3 is the one holding the wallet entry.
        MainActivity home = open(MainActivity.class);
        ((BottomNavagationView) home.findViewById(R.id.mBottomBar)).items[3].performClick();
        press(home, R.id.layout_my_sweet_buds);
        MyWalletActivity wallet = follow(home, MyWalletActivity.class);
        // On this route the balance carries the "元" suffix and one decimal; over the IM route
        // below it has no suffix.
        ApiCall.idleUntil(() -> text(wallet, R.id.current_bean_count).equals("0.0元"));
        assertEquals("0.0元", text(wallet, R.id.current_bean_count));
        recharged(user, 100);
        wallet.onRefresh();
        ApiCall.idleUntil(() -> text(wallet, R.id.current_bean_count).equals("100.0元"));
        assertEquals("100.0元", text(wallet, R.id.current_bean_count));

        ApiCall.logInIm(login);
        // The custom_im flag switches the wallet to the IM route. commit() writes it at once, so
        // the next screen sees it.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_session", Context.MODE_PRIVATE).edit().putBoolean("custom_im", true).commit();
        try {
            MyWalletActivity overIm = open(MyWalletActivity.class);
            ApiCall.idleUntil(() -> text(overIm, R.id.current_bean_count).equals("100.0"));
            assertEquals("100.0", text(overIm, R.id.current_bean_count));
        } finally {
            // Reset in finally, so a failing assertion above doesn't leave the flag on.
            RuntimeEnvironment.getApplication().getSharedPreferences("user_session", Context.MODE_PRIVATE).edit().putBoolean("custom_im", false).commit();
        }
    }

    @Test
    public void realNameAndCertificateOpenTheWalletsGates() throws Exception {
        signIn("13750000002", "wal0002");
        UserSession.setRealNameVerified(false);
        CertificateChecker.getCertificateFile(RuntimeEnvironment.getApplication()).delete();
        MyWalletActivity wallet = wallet();
        press(wallet, R.id.pay_password);
        // With neither real name nor certificate, the real-name dialog comes first; the
        // certificate one only appears once the name is verified.
        confirmDialog(" 没有实名认证 ").confirmButton.performClick();
        RealNameActivity realName = follow(wallet, RealNameActivity.class);
        type(realName, R.id.name, "韩梅梅");
        type(realName, R.id.id_card, ID_CARD);
        press(realName, R.id.submit);
        // Submitting closes the form, so its finishing marks the end of the request.
        ApiCall.idleUntil(realName::isFinishing);
        RealNameActivity shown = open(RealNameActivity.class);
        ApiCall.idleUntil(() -> text(shown, R.id.real_name_tv).startsWith("已实名"));
        // The name shown is the one typed here, not the one ready() would use, since this account
        // was never certified before.
        assertEquals("已实名认证：韩梅梅 1101**********002X", text(shown, R.id.real_name_tv));

        press(wallet, R.id.pay_password);
        confirmDialog(" 没有数字证书 ").confirmButton.performClick();
        CertificateActivity certificate = follow(wallet, CertificateActivity.class);
        press(certificate, R.id.get_sms_code);
        // Waits until the backend has issued the code, so it can be typed back.
        ApiCall.idleUntil(() -> backend.account.smsCode("13750000002") != null);
        type(certificate, R.id.id_card, ID_CARD);
        type(certificate, R.id.sms_code, backend.account.smsCode("13750000002"));
        press(certificate, R.id.verify);
        ApiCall.idleUntil(certificate::isFinishing);
        assertTrue(CertificateChecker.hasCertificate(certificate));
        press(wallet, R.id.pay_password);
        // With both gates open, the same button goes straight to the pay password screen.
        assertEquals(PayPasswordActivity.class.getName(), nextStarted(wallet).getComponent().getClassName());
    }

    /** Types the amount on the recharge screen and opens its pay sheet. */
    private static View rechargeSheet(RechargeActivity recharge, String amount) {
        // Lets the sheet's loading settle: the tests treat get_default_card becoming GONE as the
        // card lookup being finished.
        type(recharge, R.id.other_amount, amount);
        press(recharge, R.id.btn_recharge);
        View sheet = recharge.popupWindow.getContentView();
        ApiCall.idleUntil(() -> sheet.findViewById(R.id.get_default_card).getVisibility() == View.GONE);
        return sheet;
    }

    @Test
    public void rechargeKeepsItsBoundsAndPaysOnlyWhenTheProcessorDoes() throws Exception {
        Backend.User user = ready("13750000003", null);
        MyWalletActivity wallet = wallet();
        press(wallet, R.id.take_in);
        RechargeActivity recharge = follow(wallet, RechargeActivity.class);
        // Recharge bounds are 10 and 3000 yuan: 5 is refused as too low and 5000 as too high.
        type(recharge, R.id.other_amount, "5");
        press(recharge, R.id.btn_recharge);
        assertEquals("充值金额不可低于10元", awaitToast("充值金额不可低于10元"));
        type(recharge, R.id.other_amount, "5000");
        press(recharge, R.id.btn_recharge);
        assertEquals("充值金额不可高于3000元", awaitToast("充值金额不可高于3000元"));

        // With no result queued for PayTask, the pay sheet reports a user cancel and no money
        // moves.
        rechargeSheet(recharge, "100").findViewById(R.id.pay).performClick();
        assertEquals("用户中途取消", awaitToast("用户中途取消"));
        assertEquals(0, backend.wallet.balance(user).signum());
        // Queues a "9000" result for the next PayTask, which the screen treats as paid.
        PayTask.setNextResult("9000", "", "");
        rechargeSheet(recharge, "100").findViewById(R.id.pay).performClick();
        assertEquals("充值成功", awaitToast("充值成功"));
        // The success toast alone doesn't credit anything; the balance changes only once the
        // backend settles the recharge. BigDecimal.equals compares scale, so it must be "100.00",
        // not "100".
        backend.wallet.payLatestRecharge(user);
        assertEquals(new BigDecimal("100.00"), backend.wallet.balance(user));

        // Once the user has a card, the sheet offers it in place of Alipay. Type "1" shows as
        // "储蓄卡" and "2" as "信用卡".
        backend.wallet.giveCard(user, "工商银行", "1", "6222020000001234", "13750000003");
        View sheet = rechargeSheet(recharge, "200");
        ApiCall.idleUntil(() -> ((TextView) sheet.findViewById(R.id.select_card)).getText().toString().contains("1234"));
        assertEquals("工商银行 储蓄卡 1234", ((TextView) sheet.findViewById(R.id.select_card)).getText().toString());
        sheet.findViewById(R.id.pay).performClick();
        BeanRegisterDialog bank = awaitDialog(BeanRegisterDialog.class);
        bank.codeInput.setText(backend.wallet.bankSmsCode(user));
        bank.findViewById(R.id.ok).performClick();
        // The first confirm fails because the backend hasn't settled the bank charge yet. The
        // dialog stays open, so the same OK can be pressed again after settling.
        assertEquals("银行扣款失败", awaitToast("银行扣款失败"));
        backend.wallet.payLatestRecharge(user);
        bank.findViewById(R.id.ok).performClick();
        assertEquals("充值成功", awaitToast("充值成功"));
        // 100 from Alipay plus 200 from the card gives 300.00.
        assertEquals(new BigDecimal("300.00"), backend.wallet.balance(user));

        press(recharge, R.id.all_red_bean_detail);
        RedBeanDetailActivity bills = follow(recharge, RedBeanDetailActivity.class);
        // Only the two paid recharges are listed, newest first; the cancelled one leaves no bill.
        ApiCall.idleUntil(() -> bills.bills.size() == 2);
        assertEquals("银行卡充值", bills.bills.get(0).getString("title"));
        assertEquals("+100.00", bills.bills.get(1).getString("amount"));
    }

    @Test
    public void anAmountTooBigForAnIntGetsTheUpperBound() throws Exception {
        signIn("13750000010", "wal010");
        RechargeActivity recharge = open(RechargeActivity.class);
        // 99999999999 is above Integer.MAX_VALUE (2147483647). It must still get the upper-bound
        // warning rather than fail to parse.
        type(recharge, R.id.other_amount, "99999999999");
        press(recharge, R.id.btn_recharge);
        assertEquals("充值金额不可高于3000元", awaitToast("充值金额不可高于3000元"));
    }

    /** Two cards, the second picked in the card list from the recharge sheet; the screen is back in front with it. */
    private View pickSecondCard(String phone) throws Exception {
        Backend.User user = ready(phone, null);
        backend.wallet.giveCard(user, "工商银行", "1", "6222020000001111", "13900000001");
        backend.wallet.giveCard(user, "建设银行", "2", "4367420000002222", "13900000002");
        // Built through a controller so the test drives pause, stop, start and resume itself, as a
        // real return from another screen would.
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class).setup();
        RechargeActivity recharge = controller.get();
        View sheet = rechargeSheet(recharge, "100");
        ApiCall.idleUntil(() -> ((TextView) sheet.findViewById(R.id.select_card)).getText().toString().contains("1111"));
        sheet.findViewById(R.id.choose_bank_card).performClick();
        // The card list is started with the recharge screen's own request, so it runs as a picker
        // and sets a result.
        Intent request = nextStarted(recharge);
        MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class, request).setup().get();
        ApiCall.idleUntil(() -> cards.cards.size() == 2);
        row(cards.cardList, 1).itemView.performClick();
        // The result is delivered while the screen is stopped and resumed only afterwards, the
        // order Android uses. The resume must not overwrite the picked card with the default.
        controller.pause().stop();
        shadowOf(recharge).receiveResult(request, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        controller.start().resume();
        // the default card as the server has it, asked after the screen's own question on return
        ApiCall.send(l -> HttpClient.getBankCardInfo("", l));
        // The picked second card still shows, though the first card is the server's default.
        assertEquals("建设银行 信用卡 2222", ((TextView) sheet.findViewById(R.id.select_card)).getText().toString());
        return sheet;
    }

    private static String chargedPhone(View sheet) {
        sheet.findViewById(R.id.pay).performClick();
        return ((TextView) awaitDialog(BeanRegisterDialog.class).findViewById(R.id.bean_register_info)).getText().toString();
    }

    @Test
    public void aCardPickedFromTheSheetStaysWhenTheScreenResumes() throws Exception {
        View sheet = pickSecondCard("13750000011");
        // The code goes to the picked card's phone, 13900000002, not the default card's
        // 13900000001.
        assertEquals("充值 100 元，验证码已发送至 13900000002", chargedPhone(sheet));
    }

    @Test
    public void aCardPickedFromTheSheetStaysWhenCardPaymentIsTappedAgain() throws Exception {
        View sheet = pickSecondCard("13750000012");
        // Tapping card payment again must keep the picked card instead of reloading the default.
        sheet.findViewById(R.id.layout_card_selected).performClick();
        assertEquals("充值 100 元，验证码已发送至 13900000002", chargedPhone(sheet));
    }

    @Test
    public void withdrawChecksAmountsAndEachRefusalBeforePayingOut() throws Exception {
        Backend.User user = ready("13750000004", null);
        recharged(user, 300);
        MyWalletActivity wallet = wallet();
        // The withdraw screen gets its balance from the wallet, so it is opened only once
        // walletInfo has loaded.
        ApiCall.idleUntil(() -> wallet.walletInfo != null);
        press(wallet, R.id.take_out);
        WithdrawActivity withdraw = follow(wallet, WithdrawActivity.class);
        press(withdraw, R.id.more);
        // Empty and zero both get the same prompt; 1000 over a balance of 300 gets the maximum
        // instead.
        assertEquals("请输入要提现的金额数量", awaitToast("请输入要提现的金额数量"));
        type(withdraw, R.id.withdraw_count, "0");
        press(withdraw, R.id.more);
        assertEquals("请输入要提现的金额数量", awaitToast("请输入要提现的金额数量"));
        type(withdraw, R.id.withdraw_count, "1000");
        press(withdraw, R.id.more);
        assertEquals("最多可提现300.0", awaitToast("最多可提现300.0"));

        type(withdraw, R.id.withdraw_count, "50");
        press(withdraw, R.id.more);
        confirmDialog(" 未设置支付密码, 无法提现 ").confirmButton.performClick();
        assertEquals(PayPasswordActivity.class.getName(), nextStarted(withdraw).getComponent().getClassName());
        ApiCall.send(l -> HttpClient.setPayPwd("135790", l));
        press(withdraw, R.id.more);
        confirmDialog(" 未绑定支付宝, 无法提现 ").confirmButton.performClick();
        // Neither a pay password nor an Alipay binding is enough without a card. No pay dialog is
        // opened once loading ends.
        ApiCall.idleUntil(() -> !withdraw.loadingDialog.isShowing());
        assertNull(withdraw.payPassDialog);

        String card = backend.wallet.giveCard(user, "招商银行", "1", "6225880000005678", "13750000004");
        // Called directly so the screen reloads its cards and picks up the one just given.
        withdraw.onResume();
        ApiCall.idleUntil(() -> text(withdraw, R.id.select_card).contains("5678"));
        press(withdraw, R.id.layout_select_card);
        press(withdraw, R.id.more);
        ApiCall.idleUntil(() -> withdraw.payPassDialog != null);
        payKeys(withdraw.payPassDialog.getPayView(), "111111");
        assertEquals("支付密码错误", awaitToast("支付密码错误"));
        // A wrong password clears what was typed, so the right one starts from an empty field.
        assertEquals("", withdraw.payPassDialog.getPayView().password);
        payKeys(withdraw.payPassDialog.getPayView(), "135790");
        assertEquals("提现成功", awaitToast("提现成功"));
        // 300 minus the 50 withdrawn leaves 250.00. Asking for 251 then exceeds it, and the
        // backend refuses with "555".
        assertEquals("250.00", text(withdraw, R.id.amount));
        assertEquals("555", ApiCall.send(l -> HttpClient.bankCardWithdraw(251, card, l)).failureCode);

        signIn("13750000005", "wal005");
        UserSession.setRealNameVerified(true);
        WithdrawActivity unverified = open(WithdrawActivity.class);
        type(unverified, R.id.withdraw_count, "0.5");
        // The balance is forced to 1 so that 0.5 clears the amount checks and reaches the
        // real-name gate.
        unverified.balance = 1;
        press(unverified, R.id.more);
        // The session flag says verified, but this account never certified, and the dialog still
        // appears.
        confirmDialog(" 没有实名认证, 无法提现 ").confirmButton.performClick();
        assertEquals(RealNameActivity.class.getName(), nextStarted(unverified).getComponent().getClassName());
    }

    @Test
    public void aWithdrawAmountThatIsNoNumberIsWarnedOf() throws Exception {
        recharged(ready("13750000013", null), 10);
        MyWalletActivity wallet = wallet();
        ApiCall.idleUntil(() -> wallet.walletInfo != null);
        press(wallet, R.id.take_out);
        WithdrawActivity withdraw = follow(wallet, WithdrawActivity.class);
        // A lone "." is no number; it must get the empty-amount prompt rather than fail to parse.
        type(withdraw, R.id.withdraw_count, ".");
        press(withdraw, R.id.more);
        assertEquals("请输入要提现的金额数量", awaitToast("请输入要提现的金额数量"));
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A RecyclerView only binds holders after measure and layout; without them,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void bankCardsAreListedMadeDefaultAndUnbound() throws Exception {
        Backend.User user = ready("13750000006", null);
        backend.wallet.giveCard(user, "工商银行", "1", "6222020000001111", "13750000006");
        backend.wallet.giveCard(user, "建设银行", "2", "4367420000002222", "13750000006");
        MyWalletActivity wallet = wallet();
        press(wallet, R.id.bank_card);
        MyBankCardActivity cards = follow(wallet, MyBankCardActivity.class);
        ApiCall.idleUntil(() -> cards.cards.size() == 2);
        row(cards.cardList, 1).itemView.findViewById(R.id.set_default).performClick();
        // Waits for the list to reload with the second card marked default before checking that
        // the sheet follows it.
        ApiCall.idleUntil(() -> cards.cards.size() == 2 && cards.cards.get(1).getBooleanValue("isDefault"));
        View sheet = rechargeSheet(open(RechargeActivity.class), "50");
        ApiCall.idleUntil(() -> ((TextView) sheet.findViewById(R.id.select_card)).getText().toString().contains("2222"));
        assertEquals("建设银行 信用卡 2222", ((TextView) sheet.findViewById(R.id.select_card)).getText().toString());

        row(cards.cardList, 1).itemView.findViewById(R.id.unbind).performClick();
        ApiCall.idleUntil(() -> cards.cards.size() == 1);
        // Unbinding the default card leaves the remaining one as default.
        assertTrue(cards.cards.get(0).getBooleanValue("isDefault"));
        // Labels read bank, card type, then the last four digits of the number.
        assertEquals("工商银行 储蓄卡 1111", MyBankCardActivity.cardLabel(cards.cards.get(0)));
    }

    @Test
    public void alipayBindsOnlyWhenAuthorisedAndIsReleased() throws Exception {
        ready("13750000007", null);
        MyWalletActivity wallet = wallet();
        press(wallet, R.id.ali_bind);
        AliBindActivity bind = follow(wallet, AliBindActivity.class);
        ApiCall.idleUntil(() -> text(bind, R.id.bind_result).equals("未绑定支付宝"));
        press(bind, R.id.layout_alipay);
        // With no AuthTask result queued, authorising fails and the binding stays off.
        ApiCall.idleUntil(() -> !bind.loadingDialog.isShowing());
        assertEquals("未绑定支付宝", text(bind, R.id.bind_result));
        AuthTask.setNextResult("9000", "success=true&auth_code=A1B2&result_code=200&user_id=2088", "");
        press(bind, R.id.layout_alipay);
        ApiCall.idleUntil(() -> text(bind, R.id.bind_result).equals("已绑定支付宝"));
        assertEquals(View.VISIBLE, bind.unbindButton.getVisibility());
        press(bind, R.id.unbind);
        ApiCall.idleUntil(() -> text(bind, R.id.bind_result).equals("未绑定支付宝"));
        assertEquals("false", ApiCall.send(HttpClient::queryAlipayBind).response.getData().toString());
    }

    @Test
    public void billsListWithdrawalsAndRedBeansApartNewestFirst() throws Exception {
        // The pay password is needed to confirm each withdrawal below.
        Backend.User user = ready("13750000008", "246810");
        recharged(user, 80);
        String card = backend.wallet.giveCard(user, "中国银行", "1", "6216610000003333", "13750000008");
        for (String amount : new String[]{"10", "20"}) {
            // Each withdrawal is two calls: the first returns a token, and only the confirm with
            // the pay password completes it.
            String token = String.valueOf(ApiCall.send(l -> HttpClient.bankCardWithdraw(Double.parseDouble(amount), card, l)).response.getData());
            ApiCall.send(l -> HttpClient.bankCardWithdrawConfirm(token, "246810", l));
        }
        MyWalletActivity wallet = wallet();
        press(wallet, R.id.red_bean_detail);
        RedBeanDetailActivity redBeans = follow(wallet, RedBeanDetailActivity.class);
        // The default view lists red beans only, and this account has none.
        ApiCall.idleUntil(() -> redBeans.empty.getVisibility() == View.VISIBLE);
        RedBeanDetailActivity withdrawals = openWith(5);
        ApiCall.idleUntil(() -> withdrawals.bills.size() == 2);
        // Newest first: the 20 withdrawal comes before the 10.
        assertEquals("-20.00", withdrawals.bills.get(0).getString("amount"));
        assertEquals("提现到中国银行", ((TextView) row(withdrawals.list, 1).itemView.findViewById(R.id.detail_title)).getText().toString());
        RedBeanDetailActivity all = openWith(2);
        // Type 2 lists all three bills, so the oldest, the +80.00 recharge, is last.
        ApiCall.idleUntil(() -> all.bills.size() == 3);
        assertEquals("+80.00", all.bills.get(2).getString("amount"));
    }

    private static RedBeanDetailActivity openWith(int type) {
        // Any open screen will do as the starting point for RedBeanDetailActivity.start.
        Activity from = open(AboutUsActivity.class);
        RedBeanDetailActivity.start(from, type);
        return follow(from, RedBeanDetailActivity.class);
    }

    @Test
    public void moreMenuOffersTheCardsAndTheHelpPage() throws Exception {
        ready("13750000009", null);
        MyWalletActivity wallet = wallet();
        press(wallet, R.id.more);
        // The menu is read as the latest popup the application showed.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        withText(menu.getContentView(), "帮助").performClick();
        Intent help = nextStarted(wallet);
        assertEquals(HtmlUrlActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("3", help.getStringExtra("code"));
        press(wallet, R.id.more);
        withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "我的银行卡").performClick();
        assertEquals(MyBankCardActivity.class.getName(), nextStarted(wallet).getComponent().getClassName());
    }
}
