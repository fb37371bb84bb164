/*
 * Binds AMap input tips to rows of the map_poi_address layout. The tip's name fills the title, and
 * its district followed by its address fills the second line, which is hidden when the address is
 * empty.
 */
package com.pelvaren.map.map.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.services.help.Tip;
import com.pelvaren.custom.adapter.AppAdapter;
import com.pelvaren.custom.adapter.BaseAdapter;
import com.pelvaren.library.R;

public class InputTipResultAdapter extends AppAdapter<Tip> {

    public InputTipResultAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses this same holder whatever the viewType.
        return new ViewHolder();
    }

    public final class ViewHolder extends BaseAdapter<?>.ViewHolder {

        public final TextView titleView;
        public final TextView addressView;

        public ViewHolder() {
            super(R.layout.map_poi_address);
            // Views are looked up once per holder and reused on each bind.
            titleView = (TextView) findViewById(R.id.tv_title);
            addressView = (TextView) findViewById(R.id.tv_address);

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            titleView.setText(InputTipResultAdapter.this.getItem(position).getName());

            String address = InputTipResultAdapter.this.getItem(position).getAddress();
            String district = InputTipResultAdapter.this.getItem(position).getDistrict();
            // Visibility is set in both branches because holders are recycled. A row hidden for
            // one tip must be shown again when it is reused for a tip with an address.
            if (TextUtils.isEmpty(address)) {
                addressView.setVisibility(View.GONE);
            } else {
                addressView.setVisibility(View.VISIBLE);
                // District and address are joined with no separator: "Xihu District" and "1 Main
                // St" show as "Xihu District1 Main St". Only the address is tested for emptiness.
                addressView.setText(district + address);
            }
        }
    }
}
