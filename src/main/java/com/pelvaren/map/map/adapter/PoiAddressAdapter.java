/*
 * Binds AddressBean results to rows of the map_poi_address layout. The bean's title fills the
 * first line and its text fills the second, which is hidden when the text is empty.
 */
package com.pelvaren.map.map.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvaren.custom.adapter.AppAdapter;
import com.pelvaren.custom.adapter.BaseAdapter;
import com.pelvaren.library.R;
import com.pelvaren.map.bean.AddressBean;

public class PoiAddressAdapter extends AppAdapter<AddressBean> {

    public PoiAddressAdapter(Context context) {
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

        @Override
        public void onBindView(int position) {
            titleView.setText(PoiAddressAdapter.this.getItem(position).getTitle());

            String address = PoiAddressAdapter.this.getItem(position).getText();
            // Visibility is set in both branches because holders are recycled. A row hidden for
            // one bean must reappear when it is reused for a bean with text.
            if (TextUtils.isEmpty(address)) {
                addressView.setVisibility(View.GONE);
            } else {
                addressView.setVisibility(View.VISIBLE);
                addressView.setText(address);
            }
        }
    }

}
