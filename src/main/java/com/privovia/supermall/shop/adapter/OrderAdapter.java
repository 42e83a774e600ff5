/*
 * Shows orders kept in local storage. Each row summarises that order's product entries and offers
 * delete, pay and open-detail actions. Rows are User objects whose getAccid value keys the product
 * entries in DaoRepository, and every bind queries those entries again to build a single- or
 * multi-product summary view. Deleting removes the order and its product entries from storage and
 * from the caller's list, which the adapter shares rather than copies. Paying walks a chain of
 * checks that routes to real-name verification, certificate install or recharge.
 */
package com.privovia.supermall.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import alert.MessageDialog;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;
import com.garvetro.marriage.common.db.DaoRepository;
import com.privovia.supermall.activity.CertificateActivity;
import com.privovia.supermall.activity.RealNameActivity;
import com.privovia.supermall.activity.RechargeActivity;
import com.privovia.supermall.shop.activity.OrderDetailActivity;

import java.util.List;

import calc.PriceCalculator;

import app.store.Order;
import app.store.User;

import util.ImageLoader;
import util.UserSession;

import certificate.CertificateChecker;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    /**
     * Stored by reference from the constructor, so removals here also change the caller's list.
     */
    public final List<User> orders;

    /**
     * Holds whichever dialog opened last; each click replaces it with a new one.
     */
    public MessageDialog dialog;

    public final Context context;

    /**
     * Told only after a delete, with the remaining count.
     */
    public OnOrderCountChangeListener listener;

    /**
     * orders is read directly for counts and binding, so it must not be null.
     */
    public OrderAdapter(Context context, List<User> orders) {
        this.context = context;
        this.orders = orders;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        holder.bind(orders.get(position));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public TextView titleText;
        public TextView orderIdText;
        public TextView totalText;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            titleText = itemView.findViewById(R.id.title);
            orderIdText = itemView.findViewById(R.id.order_id);
            totalText = itemView.findViewById(R.id.total);

            itemView.findViewById(R.id.delete_order).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order is captured when the dialog opens, so confirming later deletes
                    // that order even if rows have moved.
                    User order = orders.get(getBindingAdapterPosition());
                    dialog = new MessageDialog(context, 3);
                    dialog.setTitleText("提示")
                            .setContentText(" 订单删除后不可恢复，确定删除订单? ")
                            .setConfirmText("删除")
                            .setCancelText("取消")
                            .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                                @Override
                                public void onClick(MessageDialog dialog) {
                                    // All deletion is local. The order row goes by id, then its
                                    // product entries are looked up by accid and deleted one by
                                    // one by their own ids.
                                    DaoRepository.deleteOrder(order.getId());
                                    List<Order> products = DaoRepository.loadOrderProducts(order.getAccid());
                                    for (Order product : products) {
                                        DaoRepository.deleteOrderProduct(product.getId());
                                    }
                                    // Removal by object comes before the redraw and the report:
                                    // three orders leave 2 for the listener.
                                    orders.remove(order);
                                    notifyDataSetChanged();
                                    dialog.dismiss();
                                    if (listener != null) {
                                        listener.onCountChanged(orders.size());
                                    }
                                }
                            });
                    dialog.show();
                }
            });

            // Tapping the total starts payment.
            totalText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // The checks run in order: real name, then certificate. Both failing sends the
                   // user to real-name verification first.
                   if (!UserSession.isRealNameVerified()) {
                       RealNameActivity.start(context);
                       return;
                   }
                    // With the real name verified but no certificate, the user is offered the
                    // certificate screen and nothing more happens here.
                    if (!CertificateChecker.hasCertificate(context)) {
                        dialog = new MessageDialog(context, 3);
                        dialog.setTitleText("提示")
                                .setContentText(" 没有安装数字证书, 无法支付 ")
                                .setConfirmText("去安装")
                                .setCancelText("取消")
                                .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                                    @Override
                                    public void onClick(MessageDialog dialog) {
                                        CertificateActivity.start(context);
                                        dialog.dismiss();
                                    }
                                });
                        dialog.show();
                        return;
                    }

                    // Once both checks pass, this handler shows the insufficient-balance dialog in
                    // every case, and its confirm opens recharge.
                    dialog = new MessageDialog(context, 3);
                    dialog.setTitleText("提示")
                            .setContentText(" 余额不足, 无法支付 ")
                            .setConfirmText("去充值")
                            .setCancelText("取消")
                            .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                                @Override
                                public void onClick(MessageDialog dialog) {
                                    RechargeActivity.launch(context);
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                }
            });

            // Tapping anywhere else on the row opens the detail screen keyed by accid.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    User order = orders.get(getBindingAdapterPosition());
                    OrderDetailActivity.start(context, order.getAccid());
                }
            });

        }

        public void bind(User order) {
            titleText.setText(order.getNickname());
            orderIdText.setText(order.getAccid());

            // Queried on every bind, so storage changes show the next time the row is drawn.
            List<Order> products = DaoRepository.loadOrderProducts(order.getAccid());
            // Holders are recycled, so the previous order's summary must go. With no product
            // entries the container stays empty.
            container.removeAllViews();
            if (products.size() == 1) {
                Order item = products.get(0);
                // A single entry uses the single layout, showing name, price and a 共N件 quantity
                // label.
                View view = LayoutInflater.from(context).inflate(R.layout.item_order_single, container, false);

                ImageView thumbnailView = view.findViewById(R.id.thumbnail);
                TextView nameText = view.findViewById(R.id.goods_name);
                TextView priceText = view.findViewById(R.id.price);
                TextView countText = view.findViewById(R.id.total_count);

                // Glide loads whatever getCreateTime returns into the thumbnail.
                Glide.with(context).load(item.getCreateTime()).into(thumbnailView);
                nameText.setText(item.getRemark());
                // Shows the entry's getPrice value as is, without multiplying by quantity as the
                // multi-product branch does.
                ImageLoader.setPrice(priceText, item.getPrice());
                countText.setText("共" + item.getQuantity()+ "件");

                container.addView(view);

            } else if (products.size() > 1) {
                // Only the first two entries get thumbnails; the rest count only toward the
                // totals.
                Order item1 = products.get(0);
                Order item2 = products.get(1);
                View view = LayoutInflater.from(context).inflate(R.layout.item_order_multi, container, false);

                ImageView thumbnail1 = view.findViewById(R.id.thumbnail1);
                ImageView thumbnail2 = view.findViewById(R.id.thumbnail2);
                TextView priceText = view.findViewById(R.id.price);
                TextView countText = view.findViewById(R.id.total_count);
                TextView billText = view.findViewById(R.id.bill_count);

                Glide.with(context).load(item1.getCreateTime()).into(thumbnail1);
                Glide.with(context).load(item2.getCreateTime()).into(thumbnail2);

                // Sums over all entries: (price 10, qty 2), (5, 1) and (3, 4) give count 7 and
                // total 20 + 5 + 12 = 37.
                double total = 0;
                int count = 0;
                for (Order product : products) {
                    count += product.getQuantity();
                    total += PriceCalculator.multiply(product.getPrice(), product.getQuantity());
                }
                ImageLoader.setPrice(priceText, total);
                countText.setText("共" + count + "件");
                // bill_count shows when there are more than two entries, for example three.
                // INVISIBLE keeps its space otherwise, so the layout does not shift.
                if (products.size() > 2) {
                    billText.setVisibility(View.VISIBLE);
                } else {
                    billText.setVisibility(View.INVISIBLE);
                }

                container.addView(view);
            }
        }
    }

    /**
     * Replaces any earlier listener; null turns reporting off, since the delete path checks for
     * it.
     */
    public void setListener(OnOrderCountChangeListener listener) {
        this.listener = listener;
    }

    public interface OnOrderCountChangeListener {
        void onCountChanged(int count);
    }
}
