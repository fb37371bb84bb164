/*
 * Carries a pending photo-out request through a runtime permission check for StockManagerFragment.
 * The fragment, the flag and the stock entity are captured at construction. On grant they are
 * replayed unchanged into startPhotoOut. On denial the denied list, the explanation text and the
 * do-not-ask-again flag go to the shared deny-message handler instead.
 */
package com.renrobex.home.ui.stock;

import com.renrobex.base.permission.PermissionDenyHandler;
import com.renrobex.base.permission.XOnPermissionsCallBack;
import com.renrobex.base.request.entity.stock.StockEntity;

import java.util.List;

public final class ManagerPermissionCallback implements XOnPermissionsCallBack {

    public final StockManagerFragment fragment;
    /**
     * Passed straight through to startPhotoOut on grant; this class never reads or changes it.
     */
    public final boolean isNeedZp;
    public final StockEntity entity;

    public ManagerPermissionCallback(StockManagerFragment fragment, boolean isNeedZp, StockEntity entity) {
        this.fragment = fragment;
        this.isNeedZp = isNeedZp;
        this.entity = entity;
    }

    @Override
    public final void onPermissionGranted() {
        fragment.startPhotoOut(isNeedZp, entity);
    }

    @Override
    public void onPermissionDenied(List denied, String whatForDeniedMsg, boolean doNotAskAgain) {
        PermissionDenyHandler.showDenyMessage(this, denied, whatForDeniedMsg, doNotAskAgain);
    }
}
