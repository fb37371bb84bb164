/*
 * Screen for adding a new shelf or editing an existing one, chosen by the op type in the launch
 * intent, which defaults to ADD when absent. initData reads the intent, fills the view model for
 * an edit and preselects the layered or unlayered form; initListener then binds the tab, print,
 * back and submit clicks. The two layer tabs set the view model's layer flag and swap which input
 * and preview panels are visible. Submitting goes through the view model, and any value on its
 * save result closes the screen with RESULT_OK, while back exits close it with RESULT_FIRST_USER.
 */
package com.renrobex.home.ui.sendno;

import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.sendno.ShelfNoEntity;
import com.renrobex.home.BR;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityShelfCreateEditBinding;
import com.renrobex.home.viewmodel.sendno.ShelfNoEditViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.utils.CompatUtils;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@Route(path = "/home/shelf/createOrEdit")
public class ShelfCreateEditActivity
        extends BaseActivity<ActivityShelfCreateEditBinding, ShelfNoEditViewModel> {

    /**
     * Read from the intent in initData; the submit handler switches on it, so it must be set
     * before any click arrives.
     */
    public Enums.OpType opType;
    /**
     * Shelf passed in for editing; may be null, in which case the edit form stays empty and submit
     * does nothing.
     */
    public ShelfNoEntity shelfEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shelf_create_edit;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        opType = CompatUtils.getSerializableExtraOrDefault(getIntent(), "INTENT_KEY_OP_TYPE",
                Enums.OpType.class, Enums.OpType.ADD);
        shelfEntity = CompatUtils.getParcelableExtra(getIntent(), "INTENT_KEY_SHELF_DATA",
                ShelfNoEntity.class);

        // EDIT sets its titles and, with an entity, loads it and picks the tab from the layer
        // number: an empty layer number selects the unlayered form and locks the layered tab,
        // otherwise the reverse, so an edit cannot switch layer mode. ADD and any other value
        // share the add titles.
        switch (opType) {
            case EDIT:
                binding.toolbar.titleText.setText("修改货架");
                binding.submitButton.setText("修改货架");
                if (shelfEntity != null) {
                    getViewModel().fillFromEntity(shelfEntity);
                    if (TextUtils.isEmpty(shelfEntity.getLayerNo())) {
                        // Both steps are posted, as in the ADD branch, so the click reaches the
                        // handler bound later in initListener and the lock lands after that click.
                        binding.tvNoLayer.post(binding.tvNoLayer::performClick);
                        binding.tvHasLayer.post(() -> binding.tvHasLayer.setClickable(false));
                    } else {
                        binding.tvHasLayer.post(binding.tvHasLayer::performClick);
                        binding.tvNoLayer.post(() -> binding.tvNoLayer.setClickable(false));
                    }
                }
                break;
            case ADD:
            default:
                binding.toolbar.titleText.setText("新增货架");
                binding.submitButton.setText("新增货架");
                // A new shelf starts in the layered form (posted: the click handlers are bound
                // in initListener, after initData).
                binding.tvHasLayer.post(binding.tvHasLayer::performClick);
                break;
        }

        // The emitted Boolean is ignored: any value posted to the save result finishes with
        // success.
        getViewModel().getSaveResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                finishWithResult(true);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finishWithResult(false);
                    }
                });

        // Layered tab: turns the layer flag on, selects this tab, and shows the layered input and
        // preview while hiding the root input and unlayered preview; the unlayered handler below
        // is its exact mirror.
        RxView.clicks(binding.tvHasLayer).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        getViewModel().setLayerEnabled(true);
                        binding.tvHasLayer.setSelected(true);
                        binding.tvNoLayer.setSelected(false);
                        binding.hasLayerContainer.setVisibility(View.VISIBLE);
                        binding.rootLayout.setVisibility(View.GONE);
                        binding.hasLayerPreview.setVisibility(View.VISIBLE);
                        binding.noLayerPreview.setVisibility(View.GONE);
                    }
                });

        RxView.clicks(binding.tvNoLayer).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        getViewModel().setLayerEnabled(false);
                        binding.tvNoLayer.setSelected(true);
                        binding.tvHasLayer.setSelected(false);
                        binding.rootLayout.setVisibility(View.VISIBLE);
                        binding.hasLayerContainer.setVisibility(View.GONE);
                        binding.noLayerPreview.setVisibility(View.VISIBLE);
                        binding.hasLayerPreview.setVisibility(View.GONE);
                    }
                });

        RxView.clicks(binding.tvPrintShelfNo).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The shelf number is built from the current form input; an empty result
                        // shows an error toast and stops, otherwise it is built again and sent to
                        // the print screen with print type 1.
                        if (TextUtils.isEmpty(getViewModel().buildShelfNo())) {
                            ToasterHelper.showError("请补充货架信息");
                            return;
                        }
                        XbdBundle bundle = new XbdBundle()
                                .putInt("INTENT_KEY_PRINT_SHELF_TYPE", 1)
                                .putString("INTENT_KEY_PRINT_SHELF_VALUE",
                                        getViewModel().buildShelfNo());
                        XbdRouter.forPath("/home/print/shelf")
                                .withBundle(bundle)
                                .navigate(ShelfCreateEditActivity.this);
                    }
                });

        RxView.clicks(binding.submitButton).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // EDIT submits with the original entity's id and does nothing without an
                        // entity; ADD calls plain submit; any other op type is ignored.
                        switch (opType) {
                            case EDIT:
                                if (shelfEntity != null) {
                                    getViewModel().submitWithCount(shelfEntity.getId());
                                }
                                break;
                            case ADD:
                                getViewModel().submit();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public void handleBackPress(OnBackPressedCallback callback) {
        finishWithResult(false);
    }

    /**
     * Both back paths pass false and only the save result observer passes true; the manager screen
     * reloads its list only on RESULT_OK.
     */
    public final void finishWithResult(boolean isSuccess) {
        setResult(isSuccess ? RESULT_OK : RESULT_FIRST_USER);
        finish();
    }
}
