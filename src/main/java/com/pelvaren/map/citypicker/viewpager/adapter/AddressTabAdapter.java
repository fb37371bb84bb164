package com.pelvaren.map.citypicker.viewpager.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvaren.map.bean.AddressBaseBean;
import com.pelvaren.map.citypicker.viewpager.Vp2PickerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选地址的横向 Tab，最后一项为“请选择”占位
 */
public class AddressTabAdapter extends RecyclerView.Adapter<AddressTabAdapter.TabHolder> {

    public static final AddressBaseBean PLACEHOLDER = new AddressBaseBean(null, "请选择", null);

    public interface OnTabSelectListener {
        boolean onTabSelected(RecyclerView recyclerView, int position);
    }

    public final Context context;
    /** Tab 间距（dp） */
    public final int spacingDp;
    public final boolean reverseLayout;
    public final List<AddressBaseBean> data = new ArrayList<>();
    public int selectedIndex;
    public RecyclerView recyclerView;
    public OnTabSelectListener onTabSelectListener;

    public AddressTabAdapter(Context context, int spacingDp, boolean reverseLayout) {
        this.context = context;
        this.spacingDp = spacingDp;
        this.reverseLayout = reverseLayout;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, reverseLayout));
    }

    @NonNull
    @Override
    public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        int padding = (int) (context.getResources().getDisplayMetrics().density * (8 + spacingDp));
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Vp2PickerConfig.tabTextSize);
        return new TabHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull TabHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(data.get(position).getName());
        textView.setTextColor(position == selectedIndex ? Vp2PickerConfig.selectedTextColor : Vp2PickerConfig.normalTextColor);
        textView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (onTabSelectListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                onTabSelectListener.onTabSelected(recyclerView, adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public AddressBaseBean getItem(int position) {
        return data.get(position);
    }

    public void setData(List<AddressBaseBean> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(AddressBaseBean bean) {
        data.add(bean);
        notifyItemInserted(data.size() - 1);
    }

    public void replaceItem(int position, AddressBaseBean bean) {
        data.set(position, bean);
        notifyItemChanged(position);
    }

    /**
     * 删除 position 之后的所有项
     */
    public void removeAfter(int position) {
        if (position + 1 < data.size()) {
            int count = data.size() - position - 1;
            data.subList(position + 1, data.size()).clear();
            notifyItemRangeRemoved(position + 1, count);
        }
    }

    public void clear() {
        data.clear();
        selectedIndex = 0;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public void scrollToPosition(int position) {
        setSelectedIndex(position);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    public static class TabHolder extends RecyclerView.ViewHolder {
        public TabHolder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
