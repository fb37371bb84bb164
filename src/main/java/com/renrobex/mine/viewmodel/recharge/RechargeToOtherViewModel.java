/*
 * Reuses RechargeMainViewModel's recharge list loading unchanged and only passes the repository to
 * it.
 */
package com.renrobex.mine.viewmodel.recharge;

import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;

/**
 * 充值到他人
 */
public class RechargeToOtherViewModel extends RechargeMainViewModel {

    public RechargeToOtherViewModel(BaseRepository repository) {
        super(repository);
    }
}
