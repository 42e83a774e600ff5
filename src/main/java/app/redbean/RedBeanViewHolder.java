/*
 * Keeps the item title TextView, looked up once from a row view passed in.
 */
package app.redbean;

import android.view.View;
import android.widget.TextView;

import com.privovia.supermall.R;

public class RedBeanViewHolder {

    public TextView titleView;

    public RedBeanViewHolder(View view) {
        titleView = view.findViewById(R.id.item_title);
    }
}
