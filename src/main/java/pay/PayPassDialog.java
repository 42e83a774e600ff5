package pay;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.privovia.supermall.view.pay.PayPassView;

/**
 * The pay password sheet: a PayPassView in a dialog window. The constructor shows it; close()
 * takes it down. configure() gives the window settings, which chain.
 */
public class PayPassDialog {
    public final Dialog dialog;
    public final PayPassView payView;

    public PayPassDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        payView = new PayPassView(context);
        dialog.setContentView(payView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    public PayPassDialog configure() {
        return this;
    }

    /**
     * dimAmount: how dark the screen behind is, 0 to 1.
     */
    public PayPassDialog setWindowSize(int width, int height, float dimAmount) {
        Window window = dialog.getWindow();
        window.setLayout(width, height);
        window.setDimAmount(dimAmount);
        return this;
    }

    public PayPassDialog setAnimationGravity(int animStyle, int gravity) {
        Window window = dialog.getWindow();
        window.setWindowAnimations(animStyle);
        window.setGravity(gravity);
        return this;
    }

    public PayPassView getPayView() {
        return payView;
    }

    public void close() {
        dialog.dismiss();
    }
}
