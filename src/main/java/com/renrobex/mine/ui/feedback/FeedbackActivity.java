/*
 * Runs the feedback form: three category tabs set selectedTabIndex to 0, 1 or 2, the text field
 * enables submit, and a grid holds photos. The image list always starts with one add tile, an
 * entry whose getChecked() is true; tapping it opens a source dialog. Choosing the camera requests
 * CAMERA, and startPhotoPicker's capture intent returns through photoLauncher to onPhotoResult.
 * Choosing the album requests READ_MEDIA_IMAGES, whose callback calls takePhoto, and the picked
 * image returns to onActivityResult with request code 2. Both routes end in addImage, and submit
 * sends the tab index, text and real image paths to the view model.
 */
package com.renrobex.mine.ui.feedback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.upload.OssImageHelper;
import com.renrobex.base.utils.GlideUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.bean.FeedbackImageEntity;
import com.renrobex.mine.databinding.ActivityFeedbackBinding;
import com.renrobex.mine.viewmodel.feedback.FeedbackViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.camera.embed.PhotoSelectDialog;
import com.pelvaren.common.log.XLog;
import com.pelvaren.common.log.callback.ZipCallback;
import com.pelvaren.custom.common.utils.UriUtils;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.GridItemDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.TakePhotoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/mine/feedback/main")
public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding, FeedbackViewModel> {

    /**
     * The grid holds the add tile plus up to this many photos; the count label shows item count
     * minus one.
     */
    public static final int MAX_IMAGE_COUNT = 8;
    /**
     * Set by selectTab and sent as the category on submit; it stays 0 until another tab is chosen.
     */
    public int selectedTabIndex;

    /**
     * Registered in initView, during setup, because AndroidX result launchers must be registered
     * before the activity starts.
     */
    public ActivityResultLauncher<Intent> photoLauncher;
    public SimpleMultiTypeAdapter<FeedbackImageEntity> imageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.titleText.setText("意见反馈");
        binding.toolbar.rightOpText.setText("上传日志");
        binding.toolbar.rightOpText.setVisibility(View.VISIBLE);

        photoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPhotoResult);

        imageAdapter = new SimpleMultiTypeAdapter<>();
        SimpleItemViewBinder<FeedbackImageEntity> imageItemViewBinder = new SimpleItemViewBinder<>(R.layout.item_feedback_image_list, this::bindImageItem);
        imageAdapter.register(FeedbackImageEntity.class, imageItemViewBinder);
        // The divider dimension is cast to int, so fractional pixels are dropped.
        int divider = (int) getResources().getDimension(R.dimen.m_dp_6);
        GridItemDecoration decoration = new GridItemDecoration(divider);
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(imageAdapter);
    }

    private void onPhotoResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                // Only the first returned path is used; if none came back, null reaches addImage,
                // which ignores it.
                String[] paths = data.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
                String path = null;
                if (paths != null && paths.length >= 1) {
                    path = paths[0];
                }
                String finalPath = path;
                // The add runs on the UI thread, and addImage posts the list change with
                // runOnUiThread as well.
                AppExecutors.getInstance().runOnUiThread(() -> uploadPhoto(finalPath));
            }
        }
    }

    private void bindImageItem(ViewHolderHelper vh, FeedbackImageEntity item, int position) {
        // A checked entry is the add tile: it shows the placeholder icon and has no photo or
        // delete button.
        if (item.getChecked()) {
            vh.setIntAttribute(R.id.iv_placeholder, View.VISIBLE)
                    .setIntAttribute(R.id.iv_photo, View.GONE)
                    .setIntAttribute(R.id.tv_delete, View.GONE);
        } else {
            vh.setIntAttribute(R.id.iv_placeholder, View.GONE)
                    .setIntAttribute(R.id.iv_photo, View.VISIBLE)
                    .setIntAttribute(R.id.tv_delete, View.VISIBLE);
            // Real entries load their saved file path as a cached image into iv_photo.
            GlideUtils.loadCachedRoundedImageForActivity(this, vh.getImageView(R.id.iv_photo),item.getPath(),
                    0,0);
        }
        vh.setVisible(R.id.cl_item);
        vh.setVisible(R.id.tv_delete);

        vh.setOnItemChildClickListener((parent, view, position1) -> {
            int id = view.getId();
            if (R.id.cl_item == id) {
                // With the tile plus 7 photos there are 8 items, so one more photo may be added;
                // at 9 items, that is 8 photos, the tap is ignored.
                if (item.getChecked() && imageAdapter.getItemCount() <= MAX_IMAGE_COUNT) {
                    showPhotoSelectDialog();
                }
            } else if (R.id.tv_delete == id) {
                // The add tile cannot be deleted, so the list never loses it and the count never
                // drops below 0.
                if (!item.getChecked()) {
                    // position1 is the clicked row's current position, so the removal matches what
                    // the user sees after earlier deletions.
                    imageAdapter.getItems().remove(position1);
                    imageAdapter.notifyItemRemoved(position1);
                    updateImageCount();
                }
            }
        });
    }

    @SuppressLint("DefaultLocale")
    public final void updateImageCount() {
        // One is subtracted for the add tile: a list of the tile and two photos shows "2 / 8".
        binding.tvCount.setText(String.format("%d / %d", imageAdapter.getItems().size() - 1, MAX_IMAGE_COUNT));
    }

    @Override
    public void initData() {
        super.initData();
        selectTab(binding.tvAdvice);

        List<FeedbackImageEntity> images = new ArrayList<>();
        // Seeds the list with its single add tile, built with true; later photos are appended
        // after it.
        images.add(new FeedbackImageEntity(true));
        imageAdapter.setItems(images);
    }

    @Override
    public void initListener() {
        super.initListener();
        RxView.clicks(binding.toolbar.backLayout).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(this::onCloseClicked);
        RxView.clicks(binding.toolbar.rightOpText).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycleToDestroy())
                .subscribe(this::loadLogs);
        RxView.clicks(binding.tvAdvice).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(this::onFirstTabClick);
        RxView.clicks(binding.tvException).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(this::onSecondTabClick);
        RxView.clicks(binding.tvOther).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(this::onThirdTabClick);
        // Not throttled: every text change updates the submit button, which is enabled only while
        // the content is non-empty.
        RxTextView.textChanges(binding.etContent).as(bindLifecycle())
                .subscribe(this::onContentChanged);
        RxView.clicks(binding.tvSubmit).throttleFirst(800, TimeUnit.MILLISECONDS).as(bindLifecycle())
                .subscribe(this::submitFeedback);
    }

    private void onFirstTabClick(Object o) throws Exception {
        selectTab(binding.tvAdvice);
    }

    private void onSecondTabClick(Object o) throws Exception {
        selectTab(binding.tvException);
    }

    private void onThirdTabClick(Object o) throws Exception {
        selectTab(binding.tvOther);
    }

    /**
     * Only the tab passed in stays selected, and the index follows it; a view that is none of the
     * three clears all tabs and leaves the index as it was.
     */
    public final void selectTab(TextView textView) {
        binding.tvAdvice.setSelected(binding.tvAdvice == textView);
        binding.tvException.setSelected(binding.tvException == textView);
        binding.tvOther.setSelected(binding.tvOther == textView);

        if (binding.tvAdvice.isSelected()) {
            selectedTabIndex = 0;
        } else if (binding.tvException.isSelected()) {
            selectedTabIndex = 1;
        } else if (binding.tvOther.isSelected()) {
            selectedTabIndex = 2;
        }
    }

    private void onCloseClicked(Object o) throws Exception {
        finish();
    }

    private void loadLogs(Object o) throws Exception {
        // The loading dialog is shown before zipping and hidden in onResult whatever the outcome.
        showLoading("加载中...", false, false);
        XLog.zipLogs(new ZipCallback() {
            @Override
            public void onResult(boolean success, List<String> list) {
                hideLoading();
                // A failed zip or a null list only hides the loading dialog; nothing is uploaded
                // and no message appears.
                if (success && list != null) {
                    // The zipped log files go through the same image upload call, and the toast
                    // reports that upload's success flag.
                    getViewModel().uploadImages(list, (success1, url) -> showUploadResult(success1, url));
                }
            }

            @Override
            public String renameFile(String s) {
                // Each zipped file name gets the user id as a suffix from AppHelper.
                return AppHelper.renameFileWithSuffix(s, StorageUtils.getUid());
            }

            private void showUploadResult(boolean success, Boolean url) {
                if (success)
                    ToasterHelper.showInfo("上传成功");
                else
                    ToasterHelper.showInfo("暂无日志");
            }
        });
    }

    private void submitFeedback(Object o) throws Exception {
        submitFeedbackImages();
    }

    public void addImage(@Nullable String imagePath, final int backInfo, boolean toast) {
        // Null or empty paths are dropped. The image is saved through OssImageHelper, which may
        // show a toast when toast is true, and the returned copy path is the one kept.
        if (!TextUtils.isEmpty(imagePath)) {
            String path = OssImageHelper.saveFeedbackImage(this, imagePath, toast);
            if (!TextUtils.isEmpty(path)) {
                FeedbackImageEntity item = new FeedbackImageEntity();
                item.setPath(path);
                // The list change and count refresh run on the UI thread, so this method may be
                // called from another thread.
                runOnUiThread(() -> {
                    imageAdapter.getItems().add(item);
                    // New photos go to the end, after the add tile and earlier photos.
                    imageAdapter.notifyItemInserted(imageAdapter.getItems().size() - 1);
                    updateImageCount();
                });
            }
        }
    }

    public final void submitFeedbackImages() {
        List<FeedbackImageEntity> images = imageAdapter.getItems();
        List<String> paths = new ArrayList<>();
        for (FeedbackImageEntity image : images) {
            // Skips the add tile and entries with no path: a list of the tile, a and b sends the
            // paths a and b.
            if (image.getChecked() || TextUtils.isEmpty(image.getPath())) {
                continue;
            }
            paths.add(image.getPath());
        }
        getViewModel().submitFeedback(selectedTabIndex, AppHelper.getEditTextString(binding.etContent),
                paths, (success, result) -> {
                    // Only success closes the screen through finishOk; on failure the form stays
                    // open with its content.
                    if (success) {
                        finishOk();
                    }
                });
    }

    private void onContentChanged(CharSequence value) throws Exception {
        binding.tvSubmit.setEnabled(value.length() > 0);
    }

    public final void showPhotoSelectDialog() {
        PhotoSelectDialog dialog = PhotoSelectDialog.newInstance();
        dialog.setOnActionClickListener(this::onPhotoSourceSelected);
        dialog.showDialog(getSupportFragmentManager());
    }

    private void onPhotoSourceSelected(View dialog, int position) {
        // Position 0 asks for the camera permission, position 1 for read media images; any other
        // position does nothing.
        if (position == 0) {
            requestCameraPermission(0);
        } else if (1 == position) {
            AppHelper.requestPermissions(this,
                    new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                    new FeedbackPermissionCallback(this));
        }
    }

    private void startPhotoPicker(int requestCode) {
        Intent intent = MainService.createCapturePreviewIntent(this);
        // Asks the capture screen for a single photo; its result comes back through photoLauncher
        // to onPhotoResult, not to onActivityResult.
        intent.putExtra("INTENT_KEY_PHOTO_COUNT", 1);
        intent.putExtra("INTENT_KEY_TAKE_PHOTO_INT", requestCode);
        photoLauncher.launch(intent);
    }

    private void uploadPhoto(String finalPath) {
        addImage(finalPath, 0, false);
    }

    private void takePhoto() {
        // Request code 2 must match the check in onActivityResult, or the picked image is never
        // added.
        TakePhotoUtils.pickImage(this, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only album results with request code 2 are handled.
        if (Activity.RESULT_OK == resultCode && requestCode == 2) {
            if (data != null) {
                // The result URI string is turned into a file; an empty string or a failed
                // conversion leaves the list unchanged.
                String filePath = data.getDataString();
                if (!TextUtils.isEmpty(filePath)) {
                    File file = UriUtils.uri2File(this, Uri.parse(filePath));
                    if (file != null) {
                        AppExecutors.getInstance().runOnUiThread(() -> uploadFile(file));
                    }
                }
            }
        }
    }

    private void uploadFile(File file) {
        // Unlike the camera route, this path asks addImage to allow a toast.
        addImage(file.getPath(), 0, true);
    }

    public void requestCameraPermission(final int requestCode) {
        // The request code is handed to FeedbackCameraPermissionCallback, which receives the
        // permission result.
        AppHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                new FeedbackCameraPermissionCallback(this, requestCode));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the feedback images this screen saved.
        OssImageHelper.clearFeedbackFiles(this);
    }

    /**
     * Static bridge that lets a permission callback start the private startPhotoPicker.
     */
    public static void openPhotoPicker(FeedbackActivity activity, int requestCode) {
        activity.startPhotoPicker(requestCode);
    }

    /**
     * Static bridge used by FeedbackPermissionCallback to reach the private takePhoto.
     */
    public static void openTakePhoto(FeedbackActivity activity) {
        activity.takePhoto();
    }

    /**
     * Exposes the view model to outside callers as a plain BaseViewModel.
     */
    public static BaseViewModel getActivityViewModel(FeedbackActivity activity) {
        return activity.getViewModel();
    }
}
