package app.redbean;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.R;

import toast.ToastUtil;

/**
 * Sets how often a team member may grab red beans: at most a number of times within some
 * minutes (im/app/team/packetSetLimit). The listener hears the values once the server took them.
 */
public class GrabLimitDialog extends Dialog {
    public final Context context;
    public final String teamId;
    public final GrabLimitListener listener;
    public final EditText minutesInput;
    public final EditText countInput;

    /**
     * Note the argument order, with teamId first and context second, which differs from the other
     * dialogs.
     */
    public GrabLimitDialog(String teamId, Context context, GrabLimitListener listener) {
        super(context);
        this.context = context;
        this.teamId = teamId;
        this.listener = listener;
        setContentView(R.layout.dialog_grab_limit);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        minutesInput = findViewById(R.id.grab_limit_minutes);
        countInput = findViewById(R.id.grab_limit_count);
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
     * Shows the current values; null leaves the field empty.
     */
    public void selectValues(Integer minutes, Integer count) {
        minutesInput.setText(minutes == null ? "" : String.valueOf(minutes));
        countInput.setText(count == null ? "" : String.valueOf(count));
    }

    /**
     * Both fields are required. On success the dialog closes first, then the listener gets the
     * values as typed, not values echoed back by the server.
     */
    public final void submit() {
        String minutesText = minutesInput.getText().toString();
        String countText = countInput.getText().toString();
        if (TextUtils.isEmpty(minutesText) || TextUtils.isEmpty(countText)) {
            ToastUtil.warning(context, "请输入时长和次数").show();
            return;
        }
        final int minutes = Integer.parseInt(minutesText);
        final int count = Integer.parseInt(countText);
        // The team id is held as a string and is sent as a long.
        HttpClient.packetGrapLimit(Long.parseLong(teamId), minutes, count, new HttpInterface() {
            @Override
            public void onSuccess(String url, BaseResponseData data) {
                dismiss();
                // This runs only after the server accepted the request; on failure the dialog
                // stays open with the server's message.
                listener.onLimitSelected(minutes, count);
            }

            @Override
            public void onFailure(String url, String msg, String code) {
                ToastUtil.error(context, msg).show();
            }
        });
    }

    public interface GrabLimitListener {
        /**
         * frequency is the count field: the number of grabs allowed within the minutes.
         */
        void onLimitSelected(int minutes, int frequency);
    }
}
