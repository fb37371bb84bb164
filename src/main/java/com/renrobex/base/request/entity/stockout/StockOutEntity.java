package com.renrobex.base.request.entity.stockout;

import com.renrobex.base.request.HttpListResult;
import java.io.Serializable;

/**
 * 扫描出库结果：当前包裹，及同手机号在库、疑似多包裹、普通列表的分页
 */
public class StockOutEntity implements Serializable {
    private StockOutDataEntity stockInfo;
    private HttpListResult<StockOutDataEntity> samePage;
    private HttpListResult<StockOutDataEntity> suspectedPage;
    private HttpListResult<StockOutDataEntity> commonPage;

    public StockOutDataEntity getStockInfo() {
        return stockInfo;
    }

    public HttpListResult<StockOutDataEntity> getSamePage() {
        return samePage;
    }

    public HttpListResult<StockOutDataEntity> getSuspectedPage() {
        return suspectedPage;
    }

    public HttpListResult<StockOutDataEntity> getCommonPage() {
        return commonPage;
    }

    public boolean hasSameInStockList() {
        return samePage != null && samePage.hasList();
    }

    public boolean hasSuspectedMultiple() {
        return suspectedPage != null && suspectedPage.hasList();
    }

    public boolean hasCommonList() {
        return commonPage != null && commonPage.hasList();
    }
}
