package com.renrobex.base.request.entity.stockout;

import com.renrobex.base.request.entity.stock.StockEntity;

/**
 * 出库包裹数据（在库记录加上出库所需字段）
 */
public class StockOutDataEntity extends StockEntity {
    private int inStockDay;  // 在库天数
    private int outPicCount;  // 出库图片数
    private transient boolean mergeHead;  // 合并出库列表的首条

    public int getInStockDay() {
        return inStockDay;
    }

    public int getOutPicCount() {
        return outPicCount;
    }

    public void setMergeHead(boolean mergeHead) {
        this.mergeHead = mergeHead;
    }

    public boolean isMergeHead() {
        return mergeHead;
    }

    /**
     * 出库数据本身就是库存记录，按库存记录交给图片、打印等逻辑
     */
    public StockEntity copyToStockEntity() {
        return this;
    }
}
