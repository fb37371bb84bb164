package com.pelvaren.map.citypicker.sectionlist;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvaren.map.bean.AddressBean;
import com.pelvaren.map.bean.City;
import com.pelvaren.map.bean.HotCity;
import com.pelvaren.map.bean.LocatedCity;
import com.pelvaren.map.citypicker.OnAddressSelectedListener;
import com.pelvaren.map.citypicker.data.AddressDataDB;
import com.pelvaren.map.citypicker.sectionlist.decoration.SectionItemDecoration;
import com.pelvaren.map.widget.SideIndexBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 按拼音分组的城市列表：定位城市、热门城市在前，右侧索引栏快速跳转
 */
public class CityPickerDialogFragment extends DialogFragment {

    public AddressDataDB dataSource;
    public LocatedCity locatedCity;
    public List<HotCity> hotCities;
    public int themeResId;
    public OnAddressSelectedListener listener;
    public final List<City> cities = new ArrayList<>();
    public RecyclerView recyclerView;
    public SectionItemDecoration decoration;

    public static CityPickerDialogFragment newInstance(boolean cancelable, AddressDataDB dataSource) {
        CityPickerDialogFragment fragment = new CityPickerDialogFragment();
        fragment.setCancelable(cancelable);
        fragment.dataSource = dataSource;
        return fragment;
    }

    public void setLocatedCity(LocatedCity locatedCity) {
        this.locatedCity = locatedCity;
    }

    public void setHotCities(List<HotCity> hotCities) {
        this.hotCities = hotCities;
    }

    public void setThemeResId(int themeResId) {
        this.themeResId = themeResId;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, themeResId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.WHITE);
        recyclerView = new RecyclerView(requireContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new CityAdapter());
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        SideIndexBar indexBar = new SideIndexBar(requireContext());
        indexBar.setOnIndexTouchedChangedListener((index, position) -> {
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).getSection().startsWith(index)) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });
        int width = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indexBar, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        decoration = new SectionItemDecoration(requireContext(), cities);
        recyclerView.addItemDecoration(decoration);
        loadCities();
        return root;
    }

    public final void loadCities() {
        cities.clear();
        if (locatedCity != null) {
            cities.add(locatedCity);
        }
        if (hotCities != null) {
            cities.addAll(hotCities);
        }
        if (dataSource != null) {
            dataSource.getAllCities((List<City> all) -> {
                cities.addAll(all);
                decoration.setCities(cities);
                recyclerView.getAdapter().notifyDataSetChanged();
            });
        }
    }

    /**
     * 定位完成后替换列表首项的定位城市
     */
    public void updateLocatedCity(LocatedCity city, int state) {
        if (locatedCity != null && !cities.isEmpty()) {
            cities.set(0, city);
        } else {
            cities.add(0, city);
        }
        locatedCity = city;
        if (recyclerView != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }

    public final void onCityClick(City city) {
        if (listener != null) {
            AddressBean address = new AddressBean();
            address.setProvinceCode(city.getProvinceCode());
            address.setCity(city.getName());
            address.setCityCode(city.getCode());
            listener.onAddressSelected(address);
        }
        dismiss();
    }

    public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            int padding = (int) (14 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            City city = cities.get(position);
            ((TextView) holder.itemView).setText(city.getName());
            holder.itemView.setOnClickListener(v -> onCityClick(city));
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }
    }
}
