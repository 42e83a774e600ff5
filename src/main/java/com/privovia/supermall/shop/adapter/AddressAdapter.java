/*
 * Shows a list of shipping addresses and turns row taps into server calls or screen changes. The
 * host loads data with updateAddresses. Deleting and setting the default go through HttpClient,
 * and they change the shared addresses list only in their success callbacks, followed by a redraw.
 * Editing opens AddAddressActivity, and in picking mode a row tap hands the address back to the
 * calling Activity and closes it. Every click handler looks up its row in the shared list at click
 * time through getBindingAdapterPosition, so the list and the adapter's notifications must stay in
 * step.
 */
package com.privovia.supermall.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import alert.MessageDialog;

import com.netease.nim.uikit.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.privovia.supermall.shop.activity.AddAddressActivity;
import com.privovia.supermall.shop.bean.Address;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;

/**
 * Lists shipping addresses. An address with isDefault == 0 is the default and shows its checkbox
 * ticked. The manage-mode flag decides whether tapping a row returns that address.
 */
public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list. updateAddresses copies entries into it rather than keeping the
     * caller's list, and every handler reads rows from it by adapter position.
     */
    public List<Address> addresses = new ArrayList<>();

    public Context context;
    public boolean manageMode;

    /**
     * Clearing before adding makes the call a full replacement: passing two addresses to an
     * adapter holding five leaves exactly two. It does not fire countListener, which only hears
     * about successful deletes.
     */
    public void updateAddresses(List<Address> addresses) {
        this.addresses.clear();
        this.addresses.addAll(addresses);
        notifyDataSetChanged();
    }

    /**
     * Called only from the delete success path, with the size after removal.
     */
    public OnAddressCountChangeListener countListener;

    public void setCountListener(OnAddressCountChangeListener listener) {
        this.countListener = listener;
    }

    public interface OnAddressCountChangeListener {
        void onCountChanged(int count);
    }

    /**
     * context must be an Activity for the edit button and the row tap, which cast it. It is also
     * used for inflating rows, dialogs and toasts.
     */
    public AddressAdapter(Context context, boolean manageMode) {
        this.context = context;
        this.manageMode = manageMode;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((AddressViewHolder) holder).bind(addresses.get(position));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row the parent's layout params while leaving
        // attachment to RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        return new AddressViewHolder(itemView);
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView addressText;
        public CheckBox defaultCheck;
        public TextView deleteText;
        public TextView editText;

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            addressText = itemView.findViewById(R.id.address);
            defaultCheck = itemView.findViewById(R.id.default_check);
            deleteText = itemView.findViewById(R.id.delete);
            editText = itemView.findViewById(R.id.edit);

            // The edit button only becomes visible in manage mode, and holders are not reused
            // across adapters, so this is decided once per view.
            if (manageMode) {
                editText.setVisibility(View.VISIBLE);
            }

            // Deleting asks for confirmation first; nothing is sent until the user confirms.
            deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDialog dialog = new MessageDialog(context, 3);
                    dialog.setTitleText("提示")
                            .setContentText( "确认删除收货地址？")
                            .setConfirmText("确定")
                            .setCancelText("取消")
                            .setConfirmClickListener(new MessageDialog.AlertClickListener() {
                                @Override
                                public void onClick(MessageDialog dialog) {
                                    // The row is read when the user confirms, not when the dialog
                                    // opens, and that same address is removed when the reply comes.
                                    Address deleted = addresses.get(getBindingAdapterPosition());
                                    // The server takes the id as a string. Until a reply arrives
                                    // the dialog stays open and the list is unchanged.
                                    HttpClient.deleteAddress(String.valueOf(deleted.getId()), new HttpInterface() {
                                        @Override
                                        public void onFailure(String url, String errorMsg, String errorCode) {
                                            // On failure the server's message is shown and the row
                                            // stays in place.
                                            ToastUtil.makeText(context, errorMsg).show();
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onSuccess(String url, BaseResponseData responseData) {
                                            // Removing by object rather than by index targets the
                                            // entry captured at confirm time even if rows moved in
                                            // between. The count then goes out: five addresses
                                            // become four, and the listener gets 4.
                                            addresses.remove(deleted);
                                            notifyDataSetChanged();
                                            if (countListener != null) {
                                                countListener.onCountChanged(addresses.size());
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }).show();

                }
            });

            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit screen gets the Address object of the tapped row.
                    Address address = addresses.get(getBindingAdapterPosition());
                    Activity activity = (Activity) context;
                    AddAddressActivity.startAddressEdit(activity, address);
                }
            });
            defaultCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a row whose isDefault is 1 sends a request, asking the server to set it
                    // to 0. A tap on the current default, or on a row with any other value, sends
                    // nothing.
                    Address address = addresses.get(getBindingAdapterPosition());

                    // isDefault == 0 marks the default address
                    if (address.getIsDefault() == 1) {
                        HttpClient.updateAddressDefault(address.getId(), 0, new HttpInterface() {
                            @Override
                            public void onFailure(String url, String errorMsg, String errorCode) {
                                // Failure leaves every isDefault flag as it was, and the next bind
                                // redraws the checkboxes from those flags.
                                ToastUtil.makeText(context, errorMsg).show();
                            }

                            @Override
                            public void onSuccess(String url, BaseResponseData responseData) {
                                // Keeps exactly one default locally: the tapped address gets 0
                                // and every other row gets 1, matching what the server just
                                // accepted.
                                for (int i = 0; i<addresses.size(); i++) {
                                    Address one = addresses.get(i);
                                    if (one.getId() == address.getId()) {
                                        one.setIsDefault(0);
                                    } else {
                                        one.setIsDefault(1);
                                    }
                                }
                                // A full redraw is needed because the old default row must be
                                // unticked as well as the new one ticked.
                                notifyDataSetChanged();
                            }
                        });
                    }

                }
            });

            // The row's inner address_item view, not itemView, carries this click.
            itemView.findViewById(R.id.address_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (manageMode) {
                        return;
                    }
                    // In picking mode the caller receives the address under the "address" extra
                    // with RESULT_OK, and this Activity finishes. putExtra accepts it only because
                    // Address is Parcelable or Serializable.
                    Activity activity = (Activity) context;
                    Intent intent = new Intent();
                    Address address = addresses.get(getBindingAdapterPosition());
                    intent.putExtra("address", address);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            });
        }

        public void bind(Address address) {
            // Plain concatenation turns a null field into the text "null". Name and phone are
            // separated by three spaces.
            nameText.setText("收货人：" + address.getRealName() + "   " + address.getPhone());
            // Province, city, district and detail are joined with single spaces after the label.
            addressText.setText("收货地址：" + address.getProvince() + " " + address.getCity() + " " + address.getDistrict() + " " + address.getDetail());
            // Both branches are needed because holders are recycled, so a box ticked for an
            // earlier row must be cleared. Any value other than 0 shows unticked.
            if (address.getIsDefault() == 0) {
                defaultCheck.setChecked(true);
            } else {
                defaultCheck.setChecked(false);
            }
        }
    }
}
