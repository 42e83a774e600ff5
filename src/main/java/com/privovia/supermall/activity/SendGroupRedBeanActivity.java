/*
 * Lets the user send a red-bean packet to a group: a normal packet (a per-share amount times a
 * count), a lucky packet, or an exclusive packet for one team member picked from a contact
 * selector. The selected tab decides which input row is shown and how the live amount label is
 * worked out. sendRedBean validates the input and checks real-name status and the certificate. It
 * then asks for the packet to be created, either as an IM message or as an HTTP request, depending
 * on UserSession.needCustomIm. The create reply gives a pay token and a balance for a pay-password
 * dialog; the password goes back over the same transport, and the pay reply finishes the activity.
 */
package com.privovia.supermall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import alert.MessageDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.netease.nim.uikit.common.util.NetEasyInterfaceManager;
import com.netease.nim.uikit.common.util.NetEasyParamUtil;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.base.BaseActivity;
import com.privovia.supermall.view.pay.PayPassView;

import java.util.ArrayList;

import toast.ToastUtil;

import calc.PriceCalculator;

import app.redbean.RedBeanViewHolder;

import util.ImageLoader;
import util.UserSession;

import pay.PayPassDialog;

import certificate.CertificateChecker;

/**
 * Implements two callback sets: HttpInterface receives replies to HttpClient requests, and
 * OnNetEasyResultCompleteListsner receives results of messages sent through
 * NetEasyInterfaceManager.
 */
public class SendGroupRedBeanActivity extends BaseActivity implements HttpInterface , NetEasyInterfaceManager.OnNetEasyResultCompleteListsner{

    @BindView(R.id.container)
    public LinearLayout container;

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;

    /**
     * Tab order fixes the packet type sent to the server: sendRedBean uses position + 1, so the
     * first tab is type 1, the second type 2 and the third (exclusive) type 3.
     */
    public final String[] tabTitles = new String[]{"普通", "拼手气", "专属"};
    /**
     * Read from the "teamID" extra and later passed through Long.parseLong, so it must hold a
     * numeric id when a packet is sent.
     */
    public String teamId;

    @BindView(R.id.selected_icon)
    public ImageView selected_icon;
    @BindView(R.id.selected_name)
    public TextView selected_name;
    @BindView(R.id.layout_choose)
    public LinearLayout layout_choose;
    @BindView(R.id.rose_count)
    public LinearLayout rose_count;
    @BindView(R.id.default_layout)
    public LinearLayout default_layout;

    @BindView(R.id.red_bean_count)
    public EditText red_bean_count;

    @BindView(R.id.remark)
    public EditText remark;
    /**
     * Holds the last IM message built for the create or pay step; it is overwritten on each send.
     */
    public IMMessage message;


    @BindView(R.id.input_sweet_buts_count)
    public EditText input_sweet_buts_count;
    @BindView(R.id.show_input_sweet_buts_count)
    public TextView show_input_sweet_buts_count;
    /**
     * Created anew in showPayPassDialog for each create reply; onFailure's 557 branch and
     * onDestroy use whichever dialog is current.
     */
    public PayPassDialog payPassDialog;
    public EasyProgressDialog progressDialog;

    /**
     * One reference is shared by every prompt dialog; each new prompt replaces the reference, and
     * onDestroy dismisses only the latest one.
     */
    public MessageDialog tipDialog;
    /**
     * The picker runs with multi set to false, and only element 0 is ever read, as the exclusive
     * recipient.
     */
    public final ArrayList<String> selectedAccounts = new ArrayList<>();


    @BindView(R.id.random_red_bean)
    public TextView random_red_bean;


    /**
     * Optional "account" extra; when present, the screen opens on the exclusive tab with this
     * account already chosen.
     */
    public String account;

    /**
     * Opens the screen for a team with no recipient chosen, so it starts on the lucky tab.
     */
    public static void startWithTeam(Context context, String teamId) {
        Intent intent = new Intent(context, SendGroupRedBeanActivity.class);
        intent.putExtra("teamID", teamId);
        // CLEAR_TOP with SINGLE_TOP removes activities above an existing instance in the task and
        // hands the intent to that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Same as startWithTeam, but also passes an account that initView preselects as the exclusive
     * recipient.
     */
    public static void startWithAccount(Context context, String account , String teamId) {
        Intent intent = new Intent(context, SendGroupRedBeanActivity.class);
        intent.putExtra("teamID", teamId);
        intent.putExtra("account",account);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_send_group_red_bean;
    }

    /**
     * Used for every tab except the exclusive one: the recipient chooser is hidden and the count
     * row is shown.
     */
    public final void showRoseCount() {
        layout_choose.setVisibility(View.GONE);
        rose_count.setVisibility(View.VISIBLE);
    }

    /**
     * Used only for the exclusive tab, which has one recipient and no count.
     */
    public final void showChooseLayout() {
        layout_choose.setVisibility(View.VISIBLE);
        rose_count.setVisibility(View.GONE);
    }

    /**
     * Styles the number part of an amount label: size 70 px, bold and the selected-tab colour,
     * over the range from 0 up to the first "元". For "10.0 元" the index is 5, so the span covers
     * "10.0 ". Every caller appends " 元"; without it indexOf returns -1 and setSpan would throw.
     */
    public final void setAmountText(String amountText,TextView textView) {
        SpannableStringBuilder amountBuilder = new SpannableStringBuilder(amountText);
        amountBuilder.setSpan(new AbsoluteSizeSpan(70), 0, amountText.indexOf("元"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, amountText.indexOf("元"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.chat_tab_selected)), 0, amountText.indexOf("元"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(amountBuilder);
    }

    /**
     * Reads the intent extras, builds and styles the three tabs, wires the amount watchers, and
     * preselects a recipient when one was passed in.
     */
    public final void initView() {
        progressDialog = new EasyProgressDialog(this,"请稍等");

        teamId = getIntent().getStringExtra("teamID");

        account = getIntent().getStringExtra("account");

        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1]));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[2]));
        // Each tab gets a custom view, and its title is styled by hand, because the tab selected
        // next is chosen before the listener exists.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_red_bean_tab);
            RedBeanViewHolder viewHolder = new RedBeanViewHolder(tab.getCustomView());
            viewHolder.titleView.setText(tabTitles[i]);

            // Tab 1 gets the selected look here because its select() call comes before
            // addOnTabSelectedListener, so the listener never styles it.
            if (i == 1) {
                viewHolder.titleView.setBackgroundResource(R.drawable.shape_send_redpacket_tablayout);
                viewHolder.titleView.setTextColor(getResources().getColor(R.color.color_FAB43D));
            } else {
                viewHolder.titleView.setTextColor(getResources().getColor(R.color.white));
                viewHolder.titleView.setBackgroundResource(R.color.color_FAB43D);
            }
        }

        // Shown by hand for the same reason: the lucky tab is selected before the listener that
        // toggles this view is added.
        random_red_bean.setVisibility(View.VISIBLE);
        tabLayout.getTabAt(1).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast assumes the root of the tab's custom view is a TextView;
                // onTabUnselected makes the same assumption.
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextColor(getResources().getColor(R.color.color_FAB43D));
                textView.setBackgroundResource(R.drawable.shape_send_redpacket_tablayout);
                // The exclusive tab swaps the count row for the recipient chooser; every other tab
                // shows the count row.
                if (tab.getPosition() == 2) {
                    showChooseLayout();
                } else {
                    showRoseCount();
                }
                if (tab.getPosition() == 1) {
                    random_red_bean.setVisibility(View.VISIBLE);
                }
                else{
                    random_red_bean.setVisibility(View.GONE);
                }


                // On the normal tab the label shows the total, count times per-share: count "4"
                // and amount "2.5" give 10.0, shown as "10.0 元". On the other tabs it shows the
                // per-share value alone. When an input is empty the label keeps its earlier text.
                if (tab.getPosition() == 0) {
                    String countStr = red_bean_count.getText().toString();
                    String singleStr = input_sweet_buts_count.getText().toString();
                    if (!TextUtils.isEmpty(countStr) && !TextUtils.isEmpty(singleStr) && !".".equals(singleStr)) {
                        // Float.parseFloat throws on text that is not a number, so these fields
                        // are expected to take numeric input only; a lone point is skipped.
                        float amount = Float.parseFloat(countStr) * Float.parseFloat(singleStr);
                        setAmountText(amount+" 元", show_input_sweet_buts_count);
                    }
                }
                else{
                    String singleStr = input_sweet_buts_count.getText().toString();
                    if (!TextUtils.isEmpty(singleStr) && !".".equals(singleStr)) {
                        // Going through parseFloat normalises the text, so "3." is shown as "3.0
                        // 元".
                        setAmountText(Float.parseFloat(singleStr)+" 元", show_input_sweet_buts_count);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.color.color_FAB43D);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        red_bean_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count affects the label only on the normal tab; clearing the count leaves
                // the last total on screen.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    String countStr = s.toString();
                    String singleStr = input_sweet_buts_count.getText().toString();
                    if (!TextUtils.isEmpty(countStr) && !TextUtils.isEmpty(singleStr) && !".".equals(singleStr)) {
                        float amount = Float.parseFloat(countStr) * Float.parseFloat(singleStr);
                        setAmountText(amount+" 元", show_input_sweet_buts_count);
                    }
                }
            }
        });

        input_sweet_buts_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                String singleStr = s.toString();
                // An empty amount or a lone point (typed before its digits) resets the display to
                // "0 元", so the span code always has a "元" to find.
                if (TextUtils.isEmpty(singleStr) || ".".equals(singleStr)) {
                    setAmountText( "0 元", show_input_sweet_buts_count);
                }
                else{
                    if (tabLayout.getSelectedTabPosition() == 0) {
                        String countStr = red_bean_count.getText().toString();
                        if (!TextUtils.isEmpty(singleStr) && !TextUtils.isEmpty(countStr)) {
                            // On the normal tab with an empty count, the label is not changed.
                            float amount = Float.parseFloat(singleStr) * Float.parseFloat(countStr);
                            setAmountText(amount+" 元", show_input_sweet_buts_count);
                        }
                    }
                    else{
                        // On the other tabs the raw text is shown without parsing, so "3." appears
                        // as "3. 元", unlike the parsed form shown on a tab switch.
                        setAmountText(singleStr+" 元", show_input_sweet_buts_count);
                    }
                }

            }
        });

        // Gives the label its starting "0 元" before anything is typed.
        setAmountText( "0 元", show_input_sweet_buts_count);


        // This selection happens after the listener is registered, so the listener shows the
        // chooser, hides the lucky hint and restyles both tabs. The avatar and name are filled in
        // from a remote lookup; on failure the chooser keeps its default look.
        if (!TextUtils.isEmpty(account)) {
            tabLayout.getTabAt(2).select();
            selectedAccounts.add(account);
            NimUserInfoCache.getInstance().getUserInfoFromRemote(account, new RequestCallback<NimUserInfo>() {
                @Override
                public void onSuccess(NimUserInfo userInfo) {
                    ImageLoader.loadImage(SendGroupRedBeanActivity.this, userInfo.getAvatar(), selected_icon, R.drawable.default_default);
                    selected_name.setText(userInfo.getName());
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used in openContactSelector. resultCode is not checked, so any
        // return that carries data replaces the selection.
        if(requestCode == 1000 && data != null) {

            // The selection is replaced, not merged. Because the picker allows an empty choice,
            // the list can end up empty while the icon and name still show the previous person;
            // sendRedBean then stops on the exclusive tab with a warning.
            selectedAccounts.clear();
            selectedAccounts.addAll(data.getStringArrayListExtra("RESULT_DATA"));
            if (selectedAccounts.size() > 0) {
                String account = selectedAccounts.get(0);
                NimUserInfoCache.getInstance().getUserInfoFromRemote(account, new RequestCallback<NimUserInfo>() {
                    @Override
                    public void onSuccess(NimUserInfo userInfo) {
                        ImageLoader.loadImage(SendGroupRedBeanActivity.this, userInfo.getAvatar(), selected_icon, R.drawable.default_default);
                        selected_name.setText(userInfo.getName());
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
            }
        }
    }

    @OnClick({R.id.layout_choose , R.id.btn_send_red_packet,R.id.iv_back})
    public void onClick(View v) {
        // Bound through @OnClick to the recipient chooser, the send button and the back arrow.
        switch (v.getId()) {
            case R.id.layout_choose:
                openContactSelector();
                break;
            case R.id.btn_send_red_packet:
                sendRedBean();
                break;

            case R.id.iv_back:
                finish();
                break;
        }
    }

    // 打开联系人选择器
    public void openContactSelector() {
        // The current selection is passed in so the picker can open with it; the 2000 argument is
        // passed through unchanged.
        ContactSelectActivity.Option option = TeamHelper.getCreateContactSelectOption(selectedAccounts, 2000);
        option.type = ContactSelectActivity.ContactSelectType.TEAM_MEMBER;
        option.title = "选择领取人";
        option.teamId = teamId;
        option.allowSelectEmpty = true;
        // A single choice matches sendRedBean, which reads only the first account.
        option.multi = false;
        NimUIKit.startContactSelector(this, option, 1000);
    }

    /**
     * Runs in this order: input checks for the current tab, then real-name status, then
     * certificate. Each failed check returns before the progress dialog is shown, so no spinner is
     * left open. After that it builds the create request for one of two transports.
     */
    public final void sendRedBean() {
        int selectedTabPosition = tabLayout.getSelectedTabPosition();

        String countStr = red_bean_count.getText().toString();
        // The field's hint acts as a default count: an empty field with hint "5" sends 5 shares.
        String countHintStr = red_bean_count.getHint().toString();
        String singleStr = input_sweet_buts_count.getText().toString();
        String title = remark.getText().toString();
        if (selectedTabPosition == 0 || selectedTabPosition == 1) {

            if (TextUtils.isEmpty(singleStr) || ".".equals(singleStr)) {
                ToastUtil.warning(this, "请输入红包金额").show();
                return;
            }

            // A count is demanded only when both the field and its hint are empty.
            if (TextUtils.isEmpty(countStr) && TextUtils.isEmpty(countHintStr)) {
                ToastUtil.warning(this, "请输入可抢人数").show();
                return;
            }

        } else {


            if (TextUtils.isEmpty(singleStr) || ".".equals(singleStr)) {
                ToastUtil.warning(this, "请输入红包金额").show();
                return;
            }

            // The exclusive tab ignores the count but needs a picked recipient.
            if (selectedAccounts.size() == 0) {
                ToastUtil.warning(this, "请选择发送给谁").show();
                return;
            }
        }


    // The same real-name prompt is shown for server error 562, so this check can also be failed
    // after the request is sent.
    if (!UserSession.isRealNameVerified()) {
        tipDialog = new MessageDialog(this, 3)
                .setTitleText("提示")
                .setContentText(" 没有实名认证, 无法发送红包 ")
                .setConfirmText("去实名")
                .setCancelText("取消")
                .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                    @Override
                    public void onClick(MessageDialog dialog) {
                        RealNameActivity.start(SendGroupRedBeanActivity.this);
                        dialog.dismiss();

                    }
                });
        tipDialog.show();
        return;
    }
        if (!CertificateChecker.hasCertificate(SendGroupRedBeanActivity.this)) {
            tipDialog = new MessageDialog(this, 3)
                    .setTitleText("提示")
                    .setContentText(" 没有数字证书, 无法发送红包 ")
                    .setConfirmText("去下载")
                    .setCancelText("取消")
                    .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            CertificateActivity.start(SendGroupRedBeanActivity.this);
                            dialog.dismiss();

                        }
                    });
            tipDialog.show();
            return;
        }

        progressDialog.show();
        // Maps tab position 0, 1 or 2 to type 1, 2 or 3.
        int packetType = selectedTabPosition + 1;
        // Integer.parseInt accepts whole numbers only, so a count such as "2.5" would throw here.
        int packetCountInt = TextUtils.isEmpty(countStr) ? Integer.parseInt(countHintStr) : Integer.parseInt(countStr);
        String amount = singleStr;
        // Each transport replies on its own callbacks: the IM path on onSuccess(url, type, object)
        // and onFail, the HTTP path on onSuccess(url, res) and onFailure.
        if (UserSession.needCustomIm()) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("chatType", 2);
            // For exclusive packets the recipient account is parsed as a long, so account ids must
            // be numeric; other types send 0.
            jsonObject.put("exclusive", packetType==3?Long.parseLong(selectedAccounts.get(0)):0);
            // On this path the amount is sent exactly as typed, for every type.
            jsonObject.put("amount", Double.parseDouble(amount));
            // An exclusive packet always has one share, whatever the count field holds.
            int packetCount = packetType == 3 ? 1:packetCountInt;
            jsonObject.put("packetCount", packetCount);
            jsonObject.put("packetType", packetType);
            jsonObject.put("teamId", Long.parseLong(teamId));
            jsonObject.put("remark", title);
            message = NetEasyParamUtil.generateGroupRedBeanParamMsg(SendGroupRedBeanActivity.this, teamId, jsonObject);
            NetEasyInterfaceManager.getInstance().sendmsg(message);
        } else {
            // For type 1 the HTTP request carries the total, per-share times count through
            // PriceCalculator.multiply, so 2.5 with 4 shares sends a total of 10. Lucky and
            // exclusive packets send the typed amount.
            if (packetType == 1) {
                // 普通红包
                amount = String.valueOf(PriceCalculator.multiply(Double.parseDouble(amount), packetCountInt));
            }
            int packetCount = packetType == 3 ? 1:packetCountInt;
            // The first argument, 2, is the same value the IM path puts in "chatType".
            HttpClient.createRedBeanPacket(2, packetType==3?Long.parseLong(selectedAccounts.get(0)):0, amount, packetCount, packetType, Long.parseLong(teamId), title, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume makes this screen receive IM results again whenever it returns
        // to the front; the shared manager keeps only one listener, so this replaces any other.
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared only if it is still this activity, so a listener that a later
        // screen registered is left alone.
        if (NetEasyInterfaceManager.getInstance().getOnNetEasyResultCompleteListsner() == this) {
            NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(null);
        }
        // The dialogs are released and nulled; the network callbacks null-check progressDialog
        // because replies can arrive after destruction.
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }

        if (payPassDialog != null) {
            payPassDialog.close();
            payPassDialog = null;
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onSuccess(String url, BaseResponseData res) {
        switch (url) {
            // Reply to the create step. The progress and any earlier pay dialog are closed before
            // a new pay dialog is opened.
            case "pay/app/beanPacket/create":
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (payPassDialog != null) {
                    payPassDialog.close();
                }

                // The certificate is checked again, since it can be missing by the time the packet
                // is created.
                if (CertificateChecker.hasCertificate(SendGroupRedBeanActivity.this)) {
                    // Round-tripping through JSON text turns the data, whatever its runtime type,
                    // into a JSONObject from which "payToken" and "balance" can be read.
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(res.getData()));
                    showPayPassDialog(jsonObject.getString("payToken"), jsonObject.getString("balance"));
                } else {
                    tipDialog = new MessageDialog(this, 3)
                            .setTitleText("提示")
                            .setContentText(" 未安装数字证书, 无法发红包 ")
                            .setConfirmText("去安装")
                            .setCancelText("取消")
                            .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                                @Override
                                public void onClick(MessageDialog dialog) {
                                    dialog.dismiss();
                                    CertificateActivity.start(SendGroupRedBeanActivity.this);
                                }
                            });
                    tipDialog.show();
                }
                break;
            // Reply to the pay step: the packet is paid, so the screen closes.
            case "pay/app/beanPacket/payBeanPacket":
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onSuccess(String url, int type, Object object) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Type 1 is the create result, which opens the pay dialog, and type 2 the pay result,
            // which closes the screen. For type 1 the object must be a fastjson JSONObject. Any
            // other type only closes the spinner.
            if (type == 1) {
                JSONObject jsonObject = (JSONObject) object;
                showPayPassDialog(jsonObject.getString("payToken"), jsonObject.getString("balance"));
            } else if (type == 2) {
                finish();
            }
    }

    @Override
    public void onFailure(String url, String errmsg, String errno) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Known error codes open a prompt leading to the missing setup: 556 pay password, 555
        // balance top-up, 562 real-name check. Other codes show the server message.
        if ("556".equals(errno)) {
            tipDialog = new MessageDialog(this, 3)
                    .setTitleText("提示")
                    .setContentText(" 未设置支付密码, 无法发送红包 ")
                    .setConfirmText("去设置")
                    .setCancelText("取消")
                    .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            PayPasswordActivity.start(SendGroupRedBeanActivity.this);
                            dialog.dismiss();

                        }
                    });
            tipDialog.show();
        } else if ("555".equals(errno)) {
            tipDialog = new MessageDialog(this, 3)
                    .setTitleText("提示")
                    .setContentText(" 余额不足, 无法发送红包 ")
                    .setConfirmText("去充值")
                    .setCancelText("取消")
                    .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            RechargeActivity.start(SendGroupRedBeanActivity.this);
                            dialog.dismiss();

                        }
                    });
            tipDialog.show();
        } else if ("562".equals(errno)) {
            tipDialog = new MessageDialog(this, 3)
                    .setTitleText("提示")
                    .setContentText(" 没有实名认证, 无法发送红包 ")
                    .setConfirmText("去实名")
                    .setCancelText("取消")
                    .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            RealNameActivity.start(SendGroupRedBeanActivity.this);
                            dialog.dismiss();

                        }
                    });
            tipDialog.show();
        } else if ("557".equals(errno)) {
            // 557 clears the typed password while the pay dialog stays open for another try; this
            // branch needs payPassDialog to have been created.
            payPassDialog.getPayView().clearPassword();
            ToastUtil.error(this, errmsg).show();
        } else {
            ToastUtil.error(this, errmsg).show();
        }
    }

    @Override
    public void onFail(String url, int type, String errorCode, String errorMsg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if ("556".equals(errorCode)) {
            tipDialog = new MessageDialog(this, 3)
                    .setTitleText("提示")
                    .setContentText(" 未设置支付密码, 无法发送红包 ")
                    .setConfirmText("去设置")
                    .setCancelText("取消")
                    .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            PayPasswordActivity.start(SendGroupRedBeanActivity.this);
                            dialog.dismiss();

                        }
                    });
            tipDialog.show();
        } else if ("555".equals(errorCode)) {
            tipDialog = new MessageDialog(this, 3)
                    .setTitleText("提示")
                    .setContentText(" 余额不足, 无法发送红包 ")
                    .setConfirmText("去充值")
                    .setCancelText("取消")
                    .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            RechargeActivity.start(SendGroupRedBeanActivity.this);
                            dialog.dismiss();

                        }
                    });
            tipDialog.show();
        } else if ("562".equals(errorCode)) {
            tipDialog = new MessageDialog(this, 3)
                    .setTitleText("提示")
                    .setContentText(" 没有实名认证, 无法发送红包 ")
                    .setConfirmText("去实名")
                    .setCancelText("取消")
                    .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            RealNameActivity.start(SendGroupRedBeanActivity.this);
                            dialog.dismiss();
                        }
                    });
            tipDialog.show();
        } else {
            ToastUtil.error(this, errorMsg).show();
        }
    }

    /**
     * Builds a new pay-password dialog for one create reply; the token captured here is sent with
     * the password, pairing the payment with that packet.
     */
    public final void showPayPassDialog(String payToken, String balance) {
        payPassDialog = new PayPassDialog(SendGroupRedBeanActivity.this);
        // Full width, height wrapped to content, anchored to the bottom with the buy_dialog_style
        // animation; 0.4f is passed as is.
        payPassDialog.configure().setWindowSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, 0.4f).setAnimationGravity(R.style.buy_dialog_style, Gravity.BOTTOM);
        // The balance string from the reply is parsed and given to setPayAmount, so a non-numeric
        // balance throws here.
        payPassDialog.getPayView().setPayAmount(Double.parseDouble(balance))
                
                .setPayClickListener(new PayPassView.PayPassListener() {
                    @Override
                    public void onPayComplete(String password) {
                        progressDialog.show();
                        // needCustomIm is checked again, so the password goes over the same
                        // transport that created the packet, and its reply reaches the matching
                        // callback.
                        if (UserSession.needCustomIm()) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("payPwd", password);
                            jsonObject.put("payToken", payToken);
                            message = NetEasyParamUtil.generateGroupRedBeanPayMsg(SendGroupRedBeanActivity.this, teamId, jsonObject);
                            NetEasyInterfaceManager.getInstance().sendmsg(message);
                        } else {
                            HttpClient.payRedBeanPacket(password, payToken, SendGroupRedBeanActivity.this);
                        }

                    }

                    @Override
                    public void onCancel() {
                        // Cancelling only closes the dialog; tapping send again starts over with a
                        // new create request and a new token.
                        payPassDialog.close();
                    }
                });

    }
}
