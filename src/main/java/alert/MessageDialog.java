package alert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.privovia.supermall.R;

/**
 * A title, a message and confirm/cancel buttons. The setters chain. The cancel button shows only
 * once a cancel text or listener is set. A button without a listener just closes the dialog.
 */
public class MessageDialog extends Dialog {
    /**
     * Any type other than 1 gets the warning colour.
     */
    private static final int ERROR_TYPE = 1;

    public final TextView titleView;
    public final TextView contentView;
    public final TextView confirmButton;
    public final TextView cancelButton;
    public AlertClickListener confirmListener;
    public AlertClickListener cancelListener;

    public MessageDialog(Context context, int type) {
        super(context);
        // This must run before setContentView, since Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        Window window = getWindow();
        // A transparent window background lets only the layout's own background show.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // The size is set through the window attributes after setContentView, so the dialog spans
        // the screen width and fits its content in height.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        titleView = findViewById(R.id.message_dialog_title);
        contentView = findViewById(R.id.message_dialog_content);
        confirmButton = findViewById(R.id.message_dialog_confirm);
        cancelButton = findViewById(R.id.message_dialog_cancel);
        // The type only tints the title: red for an error, orange for a warning.
        titleView.setTextColor(context.getResources().getColor(type == ERROR_TYPE ? R.color.message_dialog_error : R.color.message_dialog_warning));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set listener replaces the dismiss, so the listener must close the dialog
                // itself through its argument.
                if (confirmListener != null) {
                    confirmListener.onClick(MessageDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(MessageDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    public MessageDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public MessageDialog setContentText(String content) {
        contentView.setText(content);
        return this;
    }

    public MessageDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    /**
     * Setting a cancel text also reveals the cancel button, whatever the layout's default.
     */
    public MessageDialog setCancelText(String text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    public MessageDialog setConfirmClickListener(AlertClickListener listener) {
        confirmListener = listener;
        return this;
    }

    /**
     * A cancel listener reveals the button even without a cancel text, showing the layout's own
     * label.
     */
    public MessageDialog setCancelClickListener(AlertClickListener listener) {
        cancelListener = listener;
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    public interface AlertClickListener {
        void onClick(MessageDialog dialog);
    }
}
