package com.pelvaren.map.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.pelvaren.map.bean.AddressBean;
import com.pelvaren.map.map.widget.PoiResultView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址：输入地址后地理编码定位，再列出周边地点，点选后返回 MAP_SELECT_DATA（AddressBean）
 */
public class AddressMapSelectActivity extends AppCompatActivity {

    public static final String KEY_MAP_SELECT_DATA = "MAP_SELECT_DATA";

    public EditText keywordView;
    public PoiResultView poiResultView;
    public GeocodeSearchTask geocodeSearchTask;
    public PoiSearchTask poiSearchTask;
    public final List<AddressBean> pois = new ArrayList<>();
    public LatLng center;
    public String city;
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择地址");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout searchBar = new LinearLayout(this);
        keywordView = new EditText(this);
        keywordView.setHint("请输入地址");
        searchBar.addView(keywordView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button searchButton = new Button(this);
        searchButton.setText("搜索");
        searchButton.setOnClickListener(v -> search());
        searchBar.addView(searchButton);
        root.addView(searchBar);
        poiResultView = new PoiResultView(this);
        root.addView(poiResultView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        geocodeSearchTask = new GeocodeSearchTask(this);
        geocodeSearchTask.setGeocodeListener(new AddressSelectGeocodeListener(this));
        geocodeSearchTask.setRegeocodeListener(new AddressSelectRegeocodeListener(this));
        poiSearchTask = new PoiSearchTask(this);
        poiSearchTask.setPoiListener(this::onPoiFound);
        poiResultView.setOnSearchItemListener(new PoiResultView.OnSearchItemListener() {
            @Override
            public void onReachEnd() {
                page++;
                poiSearchTask.searchPois(page, center, "", city);
            }

            @Override
            public void onItemClick(androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View itemView, int position) {
                selectAddress(pois.get(position));
            }
        });
    }

    public final void search() {
        String keyword = keywordView.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            geocodeSearchTask.geocodeAddress(keyword, null);
        }
    }

    /**
     * 地理编码成功：以该点为中心搜索周边，并反查所在城市
     */
    public static void handleGeocode(AddressMapSelectActivity activity, @NonNull GeocodeAddress geocodeAddress) {
        LatLonPoint point = geocodeAddress.getLatLonPoint();
        activity.center = new LatLng(point.getLatitude(), point.getLongitude());
        activity.city = geocodeAddress.getCity();
        activity.page = 1;
        activity.pois.clear();
        activity.poiSearchTask.searchPois(activity.page, activity.center, "", activity.city);
        activity.geocodeSearchTask.regeocode(point.getLatitude(), point.getLongitude());
    }

    public static void handleRegeocode(AddressMapSelectActivity activity, @NonNull RegeocodeAddress regeocodeAddress) {
        if (!TextUtils.isEmpty(regeocodeAddress.getCity())) {
            activity.city = regeocodeAddress.getCity();
        }
    }

    public final void onPoiFound(List<AddressBean> addressList) {
        pois.addAll(addressList);
        poiResultView.showPois(new ArrayList<>(pois));
    }

    public final void selectAddress(AddressBean address) {
        Intent data = new Intent();
        data.putExtra(KEY_MAP_SELECT_DATA, address);
        setResult(RESULT_OK, data);
        finish();
    }
}
