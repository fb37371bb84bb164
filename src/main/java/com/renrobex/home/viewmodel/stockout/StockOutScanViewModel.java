/*
 * Passes the repository to BaseStockOutViewModel and adds no members of its own.
 */
package com.renrobex.home.viewmodel.stockout;

import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;

/**
 * 扫描出库 ViewModel，逻辑均由父类提供。
 */
public class StockOutScanViewModel extends BaseStockOutViewModel {
    public StockOutScanViewModel(BaseRepository repository) {
        super(repository);
    }

}
