/*
 * View model for the stock-out input screen that reuses all base stock-out behaviour unchanged.
 */
package com.renrobex.home.viewmodel.stockout;

import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;

public class StockOutInputViewModel extends BaseStockOutViewModel{
    public StockOutInputViewModel(BaseRepository model) {
        super(model);
    }

}
