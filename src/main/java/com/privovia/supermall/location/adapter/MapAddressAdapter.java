package com.privovia.supermall.location.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.supermall.R;
import com.privovia.supermall.bean.AddressBean;

import java.util.ArrayList;

/**
 * Places found around the map centre; tapping one hands it to the listener.
 */
public class MapAddressAdapter extends RecyclerView.Adapter<MapAddressAdapter.AddressViewHolder> {
    /**
     * setData replaces this reference and does not copy. The list shown is the caller's own list.
     */
    public ArrayList<AddressBean> addresses = new ArrayList<>();
    public OnAddressSelectedListener listener;

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list; the caller notifies.
     */
    public void setData(ArrayList<AddressBean> addresses) {
        // No notify happens here. Later changes the caller makes to this list appear only after
        // the caller notifies.
        this.addresses = addresses;
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_address, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        AddressBean address = addresses.get(position);
        holder.nameText.setText(address.getName());
        holder.addressText.setText(address.getAddress());
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText, addressText;

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.map_address_name);
            addressText = itemView.findViewById(R.id.map_address_detail);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps do nothing.
                    if (listener != null) {
                        // The position is read at tap time, so the tap maps to the current list.
                        listener.onAddressSelected(addresses.get(getBindingAdapterPosition()));
                    }
                }
            });
        }
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(AddressBean data);
    }
}
