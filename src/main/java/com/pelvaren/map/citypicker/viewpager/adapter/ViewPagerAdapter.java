package com.pelvaren.map.citypicker.viewpager.adapter;

import android.content.Context;
import android.util.TypedValue;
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
 * ViewPager2 的页：每一级地址一页，每页是一个地址列表
 */
public class ViewPagerAdapter extends RecyclerView.Adapter<ViewPagerAdapter.PageHolder> {

    public interface OnItemClickListener {
        void onItemClick(int pagePosition, int itemPosition);
    }

    public final Context context;
    public final List<List<AddressBaseBean>> pages = new ArrayList<>();
    public int selectedIndex;
    public OnItemClickListener onItemClickListener;

    public ViewPagerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setLayoutManager(new LinearLayoutManager(context));
        return new PageHolder(list);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        ((RecyclerView) holder.itemView).setAdapter(new ItemAdapter(position));
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    public List<AddressBaseBean> getItem(int position) {
        return pages.get(position);
    }

    public void setData(List<List<AddressBaseBean>> data) {
        pages.clear();
        pages.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<AddressBaseBean> page) {
        pages.add(page);
        notifyItemInserted(pages.size() - 1);
    }

    public void removeAfter(int position) {
        if (position + 1 < pages.size()) {
            int count = pages.size() - position - 1;
            pages.subList(position + 1, pages.size()).clear();
            notifyItemRangeRemoved(position + 1, count);
        }
    }

    public void clear() {
        pages.clear();
        notifyDataSetChanged();
    }

    /**
     * 标记某页中选中的一项，其余项取消选中
     */
    public void setCheckedItem(int pagePosition, int itemPosition) {
        List<AddressBaseBean> page = pages.get(pagePosition);
        for (int i = 0; i < page.size(); i++) {
            page.get(i).setChecked(i == itemPosition);
        }
        notifyItemChanged(pagePosition);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public static class PageHolder extends RecyclerView.ViewHolder {
        public PageHolder(@NonNull RecyclerView itemView) {
            super(itemView);
        }
    }

    public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final int pagePosition;

        public ItemAdapter(int pagePosition) {
            this.pagePosition = pagePosition;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(context);
            int padding = (int) (context.getResources().getDisplayMetrics().density * 12);
            textView.setPadding(padding, padding, padding, padding);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AddressBaseBean bean = pages.get(pagePosition).get(position);
            TextView textView = (TextView) holder.itemView;
            textView.setText(bean.getName());
            textView.setTextColor(bean.isChecked() ? Vp2PickerConfig.selectedTextColor : Vp2PickerConfig.normalTextColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, bean.isChecked() ? Vp2PickerConfig.selectedTextSize : Vp2PickerConfig.normalTextSize);
            textView.setOnClickListener(v -> {
                int itemPosition = holder.getAdapterPosition();
                if (onItemClickListener != null && itemPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(pagePosition, itemPosition);
                }
            });
        }

        @Override
        public int getItemCount() {
            return pages.get(pagePosition).size();
        }
    }
}
