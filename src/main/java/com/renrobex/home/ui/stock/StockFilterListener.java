/*
 * Passes a confirmed filter-popup selection to the fuzzy stock query screen, which reloads if the
 * criteria changed. The chosen stockStatus is then mirrored into the screen's status tabs, and
 * NONE is used when the key is absent or null.
 */
package com.renrobex.home.ui.stock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.query.FilterEntityHelper;
import com.pelvaren.common.filter.OnFilterSelectListener;
import com.pelvaren.common.filter.business.FilterEntity;

import java.util.List;
import java.util.Map;

class StockFilterListener implements OnFilterSelectListener {

    private final StockQueryFuzzyActivity activity;

    StockFilterListener(StockQueryFuzzyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(@NonNull Map<String, Object> params, @NonNull List<FilterEntity.FilterItemData> items) {
        // This runs before the status sync, so any reload uses the popup's params.
        // setStockStatusFilter then reassigns filterParams from the filter entity.
        activity.onFilterParamsChanged(params);
        if (params.containsKey("stockStatus")) {
            Object stockStatus = params.get("stockStatus");
            if (stockStatus != null) {
                // The map value must be an Integer for this cast to succeed.
                Enums.StockStatus status = Enums.StockStatus.typeOf((Integer) stockStatus);
                StockQueryFuzzyActivity.setStatusFromFilter(activity, status);
                return;
            }
        }
        StockQueryFuzzyActivity.setStatusFromFilter(activity, Enums.StockStatus.NONE);
    }

    @Override
    public boolean onCheckFilter(@Nullable Map<String, Object> params) {
        // Validation of the popup's params is delegated entirely to the time-range check.
        return FilterEntityHelper.checkTimeRange(params);
    }
}
