package app.redbean;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;

import toast.ToastUtil;

/**
 * Sets one value of the team's red-bean delay rule (im/app/team/packetSetDelay): mode 1 the
 * amount in yuan from which a packet is held back, mode 2 how many minutes it is held.
 */
public class RedBeanDelayDialog extends Dialog {
    public final Context context;
    public final long teamId;
    public final DelayListener listener;
    public final TextView titleText;
    public final EditText valueInput;
    /**
     * This is set only by showForMode. Before the first call it is 0, which counts as the minutes
     * mode.
     */
    public int mode;

    public RedBeanDelayDialog(Context context, long teamId, DelayListener listener) {
        super(context);
        this.context = context;
        this.teamId = teamId;
        this.listener = listener;
        setContentView(R.layout.dialog_red_bean_delay);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        titleText = findViewById(R.id.red_bean_delay_title);
        valueInput = findViewById(R.id.red_bean_delay_input);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * The input is cleared on each show, so a value typed for one mode is not resubmitted under
     * the other.
     */
    public void showForMode(int mode) {
        this.mode = mode;
        titleText.setText(mode == 1 ? "延迟发放金额（元）" : "延迟发放时长（分钟）");
        valueInput.setText("");
        show();
    }

    public final void submit() {
        String text = valueInput.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.warning(context, "请输入数值").show();
            return;
        }
        final int value = Integer.parseInt(text);
        // The mode is captured now, so a showForMode during the request cannot change which setter
        // or callback this result reaches.
        final int currentMode = mode;
        HttpInterface callback = new HttpInterface() {
            @Override
            public void onSuccess(String url, BaseResponseData data) {
                dismiss();
                if (currentMode == 1) {
                    listener.onDelayCountSet(value);
                } else {
                    listener.onDelayTimeSet(value);
                }
            }

            @Override
            public void onFailure(String url, String msg, String code) {
                ToastUtil.error(context, msg).show();
            }
        };
        // Mode 1, the amount in yuan, goes through the Count call and callback. Every other mode
        // goes through the Time ones.
        if (currentMode == 1) {
            HttpClient.setRedBeanDelayCount(value, teamId, callback);
        } else {
            HttpClient.setRedBeanDelayTime(value, teamId, callback);
        }
    }

    public interface DelayListener {
        void onDelayTimeSet(int time);

        void onDelayCountSet(int count);
    }
}
