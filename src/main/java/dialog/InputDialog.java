package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.privovia.supermall.R;

/**
 * A one-line text input with confirm and cancel. The type set before show() is handed back with
 * the text, so one dialog can serve several fields (EditDetailInfoActivity uses 2 for the nickname).
 */
public class InputDialog extends Dialog {
    public final EditText inputView;
    public OnInputListener onInputListener;
    public int type;

    public InputDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        inputView = findViewById(R.id.input_dialog_text);
        findViewById(R.id.input_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.input_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onInputListener != null) {
                    onInputListener.onInputConfirm(inputView.getText().toString(), type);
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Opens with an empty field, so a previous entry is not sent again.
     */
    @Override
    public void show() {
        inputView.setText("");
        super.show();
    }

    public interface OnInputListener {
        void onInputConfirm(String content, int type);
    }
}
