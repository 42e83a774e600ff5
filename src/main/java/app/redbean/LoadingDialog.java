package app.redbean;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.privovia.supermall.R;

/**
 * A spinner with a short message, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((TextView) findViewById(R.id.loading_message)).setText(message);
    }

    /**
     * cancelable: whether Back closes the dialog.
     */
    public LoadingDialog(Context context, String message, boolean cancelable) {
        // A Dialog is cancelable by default, so passing false keeps it up until it is dismissed in
        // code.
        this(context, message);
        setCancelable(cancelable);
    }
}
