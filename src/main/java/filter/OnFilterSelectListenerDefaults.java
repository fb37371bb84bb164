/*
 * Static default bodies for the filter listener's callbacks, each taking the listener as its first
 * argument. All of them do nothing, except onBeforeFilter, which returns true.
 */
package filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.data.BaseFilterItem;

import java.util.List;
import java.util.Map;

/**
 * @Description 提供 {@link OnFilterSelectListener} 的默认实现
 */
public final class OnFilterSelectListenerDefaults {


    /**
     * @description 过滤动作回调 触发业务逻辑回
     */
    public static void onFilterConfirmed(OnFilterSelectListener onFilterSelectListener, @NonNull Map<String, ? extends List<BaseFilterItem>> result, @NonNull List<? extends BaseFilterItem> clickData) {

    }

    public static void onItemSelected(OnFilterSelectListener onFilterSelectListener, BaseFilterItem baseFilterItem) {

    }

    /**
     * Returns true whatever the data is, including null, and never reads it.
     */
    public static boolean onBeforeFilter(OnFilterSelectListener onFilterSelectListener, @Nullable Map<String, ? extends List<BaseFilterItem>> data) {
        return true;
    }

    public static void onFilterReset(OnFilterSelectListener onFilterSelectListener) {

    }

    public static void onFilterDismiss(OnFilterSelectListener onFilterSelectListener) {

    }

    public static void onFilterCancel(OnFilterSelectListener onFilterSelectListener) {

    }


    public static void onActionSelected(OnFilterSelectListener onFilterSelectListener, String data) {

    }


}
