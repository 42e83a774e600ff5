/*
 * Shows cart entries with a checkbox and a quantity stepper, and keeps a separate list of the
 * selected entries in step with each entry's selected flag. Quantity changes are written to local
 * storage through DaoRepository.saveChart right away, while selection lives only on the entries
 * and in selectedItems. Whenever the selection changes, or the quantity of a selected entry
 * changes, the listener is handed the live selectedItems list so the host can recompute totals.
 */
package com.privovia.supermall.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;
import com.garvetro.marriage.common.db.DaoRepository;
import com.privovia.supermall.shop.activity.ShoppingDetailActivity;

import java.util.ArrayList;
import java.util.List;

import app.store.Chart;

import util.ImageLoader;

public class ChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter. setItems copies entries in, and handlers read and write entries here
     * by adapter position.
     */
    public ArrayList<Chart> items;
    public Context context;
    /**
     * Holds the same Chart objects as items, not copies, so a quantity change on a selected row is
     * visible through this list without touching it.
     */
    public ArrayList<Chart> selectedItems;
    public OnSelectionChangedListener listener;

    /**
     * Returns the live list, so a caller changing it changes the adapter's selection state.
     */
    public ArrayList<Chart> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Flags are set on every entry before the list is rebuilt. After selectAll(true) on three
     * entries selectedItems holds all three, and after selectAll(false) it is empty. The listener
     * fires either way, even on an empty cart.
     */
    public void selectAll(boolean select) {
        for (int i = 0; i<items.size(); i++) {
            Chart chart = items.get(i);
            chart.setSelected(select);
            items.set(i, chart);
        }
        // The redraw re-binds checkboxes through setChecked, which the isPressed guard ignores, so
        // rebinding cannot touch selectedItems.
        notifyDataSetChanged();
        if (select) {
            selectedItems.clear();
            selectedItems.addAll(items);
        } else {
            selectedItems.clear();
        }

        if (listener != null) {
            listener.onSelectionChanged(selectedItems);
        }
    }

    /**
     * listener may be null, and every call site checks for that before calling it.
     */
    public ChartAdapter(Context context, OnSelectionChangedListener listener) {
        this.items = new ArrayList<>();
        this.selectedItems = new ArrayList<>();
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replacing the items rebuilds the selection from the entries' selected flags, so a reload
     * after a count change keeps the rows that were selected.
     */
    public void setItems(List<Chart> items) {
        this.items.clear();
        this.items.addAll(items);

        selectedItems.clear();
        for (Chart chart : items) {
            if (chart.isSelected()) selectedItems.add(chart);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ChartViewHolder) holder).bind(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_chart, parent, false);
        return new ChartViewHolder(itemView);
    }

    public class ChartViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnailView;
        public TextView nameText;
        public TextView priceText;
        public TextView specText;
        public TextView countText;
        public TextView minusView;
        public TextView plusView;
        public CheckBox checkBox;

        public ChartViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.thumbnail);
            nameText = itemView.findViewById(R.id.goods_name);
            priceText = itemView.findViewById(R.id.goods_price);
            specText = itemView.findViewById(R.id.spec);
            countText = itemView.findViewById(R.id.count);
            minusView = itemView.findViewById(R.id.minus);
            plusView = itemView.findViewById(androidx.appcompat.R.id.add);
            checkBox = itemView.findViewById(R.id.checkbox);

            // Tapping the picture opens the goods detail screen for this entry's goods id.
            thumbnailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Chart chart = items.get(getBindingAdapterPosition());
                    ShoppingDetailActivity.start(context, chart.getGoodId());
                }
            });

            plusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getBindingAdapterPosition();
                    Chart chart = items.get(position);
                    // Each tap adds one and saves the entry at once; for example, 2 becomes 3 in
                    // storage before the row redraws.
                    chart.setSelectCount(chart.getSelectCount() + 1);
                    DaoRepository.saveChart(chart);
                    items.set(position, chart);
                    notifyDataSetChanged();

                    // Unselected rows do not affect the selection, so the listener is told only
                    // when the changed entry is selected.
                    if (chart.isSelected()) {
                        if (listener != null) {
                            listener.onSelectionChanged(selectedItems);
                        }
                    }

                }
            });
            minusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getBindingAdapterPosition();
                    Chart chart = items.get(position);
                    // One is the floor. At 1 the tap returns before saving or redrawing, while 2
                    // goes down to 1.
                    if (chart.getSelectCount() <= 1) {
                        return;
                    }
                    chart.setSelectCount(chart.getSelectCount() - 1);
                    DaoRepository.saveChart(chart);
                    items.set(position, chart);
                    notifyDataSetChanged();

                    if (chart.isSelected()) {
                        if (listener != null) {
                            listener.onSelectionChanged(selectedItems);
                        }
                    }

                }
            });

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // bind and selectAll call setChecked from code, which also fires this
                    // listener. Only a press by the user passes this check, so redraws never
                    // change selectedItems.
                    if (!buttonView.isPressed()) {
                        return;
                    }
                    int position = getBindingAdapterPosition();
                    Chart chart = items.get(position);
                    if (isChecked) {
                        // The entry's flag is kept equal to its membership in selectedItems, which
                        // setItems relies on when it rebuilds the selection.
                        selectedItems.add(chart);
                        chart.setSelected(true);
                    } else {
                        // remove uses equals and takes out the first matching entry.
                        selectedItems.remove(chart);
                        chart.setSelected(false);
                    }

                    // No redraw here; the checkbox already shows the new state from the tap.
                    items.set(position, chart);
                    if (listener != null) {
                        listener.onSelectionChanged(selectedItems);
                    }
                }
            });

        }

        /**
         * Every view is reset from the entry because holders are recycled. setChecked here is
         * filtered out by the isPressed guard.
         */
        public void bind(Chart chart) {
            Glide.with(context).load(chart.getGoodCover()).into(thumbnailView);
            nameText.setText(chart.getGoodName());
            ImageLoader.setPrice(priceText, chart.getGoodPrice());
            specText.setText(chart.getGoodRemark());
            countText.setText(String.valueOf(chart.getSelectCount()));
            checkBox.setChecked(chart.isSelected());
        }
    }

    /**
     * Receives the adapter's live selection list, not a snapshot.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(ArrayList<Chart> selectedItems);
    }
}
