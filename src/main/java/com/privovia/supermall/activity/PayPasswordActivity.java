/*
 * Runs a six-digit pay-password setup on a custom on-screen keypad. The grid adapter draws twelve
 * keys from the keys list. The item-click listener appends digits to inputPwd, masks them in the
 * six pwdBoxes, and on the sixth digit either keeps the entry as firstPwd or compares it with
 * firstPwd. A matching second entry goes to the server through requestSetPayPwd, which closes the
 * screen on success and resets both entries on failure. initView must run before initData, because
 * initData hands the adapter to keypadGrid and the listener writes into pwdBoxes.
 */
package com.privovia.supermall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;
import com.privovia.supermall.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;

public class PayPasswordActivity extends BaseActivity {

    //密码框
    public TextView[] pwdBoxes;
    //数字键盘
    public GridView keypadGrid;
    /**
     * Key values by grid position: positions 0 to 8 hold 1 to 9, position 9 holds a filler 10,
     * position 10 holds 0, and position 11 holds the delete icon's drawable id.
     */
    public List<Integer> keys;

    /**
     * Cleared whenever an entry is taken as the first password or the flow is reset after a failed
     * request.
     */
    public TextView tipView;//提示view

    //第一次输入的密码
    public String firstPwd = "";
    //输入的密码
    public String inputPwd = "";

    public EasyProgressDialog progressDialog;

    //设置支付密码
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PayPasswordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 1000 lets the calling activity recognize this screen's result when it
        // returns.
        activity.startActivityForResult(intent, 1000);
    }

    public final void initData() {
        keys = new ArrayList<>();
        keys.clear();
        for (int i = 1; i <= 9; i++) {
            keys.add(i);
        }
        keys.add(10);
        keys.add(0);
        // The delete key stores a resource id rather than a digit; getView turns that id into the
        // key's background.
        keys.add(R.mipmap.delete);

        keypadGrid.setAdapter(keyAdapter);
        keypadGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 9 is the blank filler and is ignored. For example, pressing position 10
                // appends keys.get(10), which is 0.
                if ((position < 11) && (position != 9)) {   //点击0~9按钮
                    // Once six digits are in, further digit presses are dropped, and this also
                    // blocks input during the half-second wait below.
                    if (inputPwd.length() < 6) {
                        inputPwd += keys.get(position);
                        // The new length minus one is the index of this digit's box: after
                        // pressing 1, 2, 3, inputPwd is "123" and box 2 shows the mask.
                        pwdBoxes[inputPwd.length() - 1].setText("*");
                    } else {
                        return;
                    }

                    if (inputPwd.length() == 6) {

                        // firstPwd is empty until a first full entry is kept, so a six-character
                        // inputPwd can only equal it on the confirmation pass.
                        if (firstPwd.equals(inputPwd)) {  //两次密码匹配
                            requestSetPayPwd(firstPwd);
                        } else {
                            if (!TextUtils.isEmpty(firstPwd)) {  //已经输入过一次密码
                                ToastUtil.warning(PayPasswordActivity.this, "2次输入的密码不一致").show();
                                // After a mismatch, the second entry becomes the new first
                                // password, so the user next confirms what was just typed rather
                                // than starting over.
                                firstPwd = inputPwd;
                                inputPwd = "";
                                tipView.setText("");
                                clearInput();
                                return;
                            }

                            // A single tick at 500 ms; only onFinish does work, and input stays
                            // blocked meanwhile because inputPwd still holds six digits.
                            new CountDownTimer(500, 500) {  //为了让密码框有时间显示出6位密码，设置延时执行下面的代码
                                @Override
                                public void onTick(long l) {

                                }

                                @Override
                                public void onFinish() {
                                    firstPwd = inputPwd;
                                    inputPwd = "";
                                    tipView.setText("");
                                    clearInput();
                                }
                            }.start();
                        }
                    }

                } else if (position == 11) {                  //点击删除按钮
                    if (inputPwd.length() > 0) {            //长度大于0才能做删除操作
                        // Clears the box of the last digit before the string is shortened, because
                        // that box's index is the current length minus one.
                        pwdBoxes[inputPwd.length() - 1].setText("");
                        inputPwd = inputPwd.substring(0, inputPwd.length() - 1);
                    }
                }
            }
        });
    }

    //清除输入框中的内容
    public void clearInput() {
        // Resets only the typed digits and the boxes; callers set firstPwd themselves.
        inputPwd = "";
        for (int i = 0; i < pwdBoxes.length; i++) {
            pwdBoxes[i].setText("");
        }
    }

    //输入完成，提交支付密码设置请求
    public final void requestSetPayPwd(String pwd) {
        // The dialog stays up until one of the two callbacks below dismisses it.
        progressDialog.show();
        HttpClient.setPayPwd(pwd, new HttpInterface() {
            @Override
            public void onSuccess(String method, BaseResponseData bean) {
                progressDialog.dismiss();
                ToastUtil.success(PayPasswordActivity.this, "支付密码设置成功").show();
                finish();
            }

            @Override
            public void onFailure(String method, String msg, String code) {
                progressDialog.dismiss();
                ToastUtil.error(PayPasswordActivity.this, msg).show();
                // A failed request discards both entries, so the user must type the password twice
                // again.
                clearInput();
                firstPwd = "";
                inputPwd = "";
                tipView.setText("");
            }
        });
    }

    //初始化视图
    public final void initView() {
        progressDialog = new EasyProgressDialog(this, "");
        tipView = findViewById(R.id.pay_first_tip_view);
        pwdBoxes = new TextView[6];
        pwdBoxes[0] = findViewById(R.id.pwd_box1);
        pwdBoxes[1] = findViewById(R.id.pwd_box2);
        pwdBoxes[2] = findViewById(R.id.pwd_box3);
        pwdBoxes[3] = findViewById(R.id.pwd_box4);
        pwdBoxes[4] = findViewById(R.id.pwd_box5);
        pwdBoxes[5] = findViewById(R.id.pwd_box6);
        keypadGrid = findViewById(R.id.keypad_grid_view);
        // Loads the keys and wires the keypad once the grid view has been found.
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still showing if the screen is destroyed before the request
        // answers.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    //数字键盘按钮 数据适配
    public BaseAdapter keyAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return keys.size();
        }

        @Override
        public Object getItem(int i) {
            return keys.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // When the grid recycles a cell, the holder stored in the view's tag is reused instead
            // of looking up the label again.
            GridItemHolder holder = null;
            if (view == null) {
                view = View.inflate(PayPasswordActivity.this, R.layout.item_gridview, null);
                holder = new GridItemHolder();
                holder.label = view.findViewById(R.id.label_num);
                view.setTag(holder);
            } else {
                holder = (GridItemHolder) view.getTag();
            }

            // Each key shows its value as text; the two special positions below override this.
            holder.label.setText("" + keys.get(i));

            // Position 9 holds the filler value 10, so its text is blanked and it gets a plain
            // background.
            if (i == 9) {
                //将第9个数字键设置为无色背景
                holder.label.setText("");
                holder.label.setBackgroundColor(getResources().getColor(R.color.tab_bg));
            }

            if (i == 11) {
                //删除按钮视图
                holder.label.setText("");
                // Here keys.get(11) is R.mipmap.delete, applied as a drawable resource rather than
                // shown as text.
                holder.label.setBackgroundResource(keys.get(i));
            }

            return view;
        }
    };

    /**
     * Caches a cell's label so getView does not search the view tree when a cell is reused.
     */
    public static class GridItemHolder {
        public TextView label;
    }

}
