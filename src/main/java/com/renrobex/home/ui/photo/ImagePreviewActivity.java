package com.renrobex.home.ui.photo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.request.entity.stock.StockDetailEntity;
import com.renrobex.base.utils.ImageViewerUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityStockImagePreviewBinding;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.common.manager.ImageDownloadManager;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.concurrent.TimeUnit;

/**
 * 包裹图片查看：在页面内翻看一个包裹详情的全部图片，可下载。
 */
@Route(path = "/home/stock/imageViewer")
public class ImagePreviewActivity extends BaseActivity<ActivityStockImagePreviewBinding, NoneViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_image_preview;
    }

    @Override
    public void initView() {
        super.initView();
        binding.includeToolbar.titleText.setText("查看图片");
        StockDetailEntity stockDetail = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_STOCK_DETAIL_DATA", StockDetailEntity.class);
        if (stockDetail == null) {
            finish();
            return;
        }
        binding.imagePreviewer.setImageDownloadHelper(new ImageDownloadManager(this, "yzzyb"));
        binding.imagePreviewer.setDataList(ImageViewerUtils.buildDetailImageData(stockDetail));
        binding.imagePreviewer.show(true, false);
    }

    @Override
    public void initListener() {
        super.initListener();
        RxView.clicks(binding.includeToolbar.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(o -> finish());
    }
}
