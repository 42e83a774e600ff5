package cart;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvetro.marriage.common.db.DaoRepository;
import com.privovia.supermall.R;
import com.privovia.supermall.shop.activity.OrderConfirmActivity;
import com.privovia.supermall.shop.bean.ShopDetailBean;

import java.util.ArrayList;
import java.util.Collections;

import app.store.Chart;
import toast.ToastUtil;
import util.ImageLoader;

/**
 * The add-to-cart popup of the product detail screen: the product, a count stepper (at least 1)
 * a confirm button that saves the product as a cart row (saving posts the cart-change event, so the
 * cart tab reloads) and a buy-now button that opens the order confirm screen with it.
 */
public class CartHelper {
    public final Activity activity;
    public final ShopDetailBean detail;
    public final PopupWindow popupWindow;
    public final TextView countView;
    /**
     * The count starts at 1, and the minus button never takes it below 1.
     */
    public int count = 1;

    public CartHelper(Activity activity, ShopDetailBean detail) {
        this.activity = activity;
        this.detail = detail;
        // It is inflated without a root, since the popup window is its only parent.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_cart, null);
        // Being focusable lets the popup take touches and the Back key while it is open.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is what lets outside touches dismiss the popup on older Android
        // versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.cart_popup_background)));
        popupWindow.setOutsideTouchable(true);

        ImageView coverView = contentView.findViewById(R.id.cart_cover);
        Glide.with(activity).load(detail.getImage()).into(coverView);
        ImageLoader.setPrice(contentView.findViewById(R.id.cart_price), detail.getPrice());
        ((TextView) contentView.findViewById(R.id.cart_specs)).setText(detail.getSpecs());
        countView = contentView.findViewById(R.id.cart_count);
        countView.setText(String.valueOf(count));
        contentView.findViewById(R.id.cart_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count > 1) {
                    count--;
                    countView.setText(String.valueOf(count));
                }
            }
        });
        contentView.findViewById(R.id.cart_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                countView.setText(String.valueOf(count));
            }
        });
        contentView.findViewById(R.id.cart_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart();
            }
        });
        contentView.findViewById(R.id.cart_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyNow();
            }
        });
    }

    /**
     * The row is what ChartFragment.toShopDetails reads back: storeInfo as the name, unitName as
     * goodSpec and specs as goodRemark. Each confirm adds a new row.
     */
    public final void addToCart() {
        // The null id makes greenDAO insert a fresh row and write the assigned id back, which is
        // why each confirm adds a row instead of merging.
        Chart chart = new Chart(null, detail.getId(), detail.getImage(), detail.getStoreInfo(),
                detail.getPrice(), count, detail.getUnitName(), detail.getSpecs());
        DaoRepository.saveChart(chart);
        popupWindow.dismiss();
        ToastUtil.success(activity, activity.getString(R.string.cart_added)).show();
    }

    /**
     * Buys the product at once: the order confirm screen with it at the chosen count.
     */
    public final void buyNow() {
        // The count is written onto the shared detail object itself, which the order screen then
        // reads.
        detail.setSelectedCount(count);
        popupWindow.dismiss();
        // The immutable singleton list is copied into an ArrayList so the receiver gets a list it
        // can change.
        OrderConfirmActivity.start(activity, new ArrayList<>(Collections.singletonList(detail)));
    }

    /**
     * Opens the popup at the bottom of the anchor's window.
     */
    public void showAt(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
