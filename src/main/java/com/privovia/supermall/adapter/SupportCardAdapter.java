/*
 * Binds each SupportCardActivity.DepositCard to a row showing the bank name and its single, daily
 * and monthly limits, using the layout id the caller passes in. BaseQuickAdapter holds the list
 * and calls convert for each row.
 */
package com.privovia.supermall.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privovia.supermall.R;
import com.privovia.supermall.activity.SupportCardActivity;

import java.util.List;

public class SupportCardAdapter extends BaseQuickAdapter<SupportCardActivity.DepositCard, BaseViewHolder> {

    public SupportCardAdapter(Activity activity, int layoutId, List<SupportCardActivity.DepositCard> list) {
        super(layoutId, list);
    }

    @Override
    public void convert(BaseViewHolder helper, SupportCardActivity.DepositCard item) {
        helper.setText(R.id.bankName, item.getName());
        helper.setText(R.id.single, item.getSingleLimit());
        helper.setText(R.id.singleDay, item.getDailyLimit());
        helper.setText(R.id.monthly, item.getMonthlyLimit());
    }

    @Override
    public int getItemCount() {
        // The count is just the size of the list held by BaseQuickAdapter.
        return getData().size();
    }
}
