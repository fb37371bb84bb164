/*
 * Personal-profile screen that shows the stored user's avatar, nickname, username and mobile, and
 * opens the screens that edit them. When the user holds the verify-info permit, it also shows
 * verification status. The avatar can be changed from the camera or the gallery. Each path ends in
 * uploadImage, which uploads through OssImageHelper and passes the server reply to
 * handleUploadResult. That method updates the database, the stored user info and the screen. Edit
 * and verification screens are opened for a result. onActivityResult handles those results by
 * request code: 1 reloads the stored user, 528 reloads verification info and 2 uploads the picked
 * gallery image.
 */
package com.renrobex.mine.ui.personinfo;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonSyntaxException;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.db.utils.UserInfoUtils;
import com.renrobex.base.request.entity.user.UserInfoEntity;
import com.renrobex.base.request.entity.verify.VerifyInfoEntity;
import com.renrobex.base.router.service.MainService;
import com.renrobex.base.router.service.MineService;
import com.renrobex.base.upload.OssImageHelper;
import com.renrobex.base.upload.OssServerCallbackEntity;
import com.renrobex.base.utils.GlideUtils;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.base.utils.VerifyUtils;
import com.renrobex.mine.R;
import com.renrobex.mine.databinding.ActivityPersonInfoBinding;
import com.renrobex.mine.viewmodel.personinfo.PersonInfoViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.camera.embed.PhotoSelectDialog;
import com.pelvaren.common.upload.upload.internal.IUploadCallback;
import com.pelvaren.custom.common.utils.UriUtils;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.TakePhotoUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

@Route(path = "/mine/personInfo/main")
public class PersonInfoActivity extends BaseActivity<ActivityPersonInfoBinding, PersonInfoViewModel> {

    /**
     * Receives the result of the capture screen launched by startPhotoCapture and passes it to
     * onPhotoPicked.
     */
    public ActivityResultLauncher<Intent> photoPickerLauncher;
    /**
     * Loaded from StorageUtils in initData and reloaded after an edit screen returns with code 1.
     * refreshVerifyStatus falls back to its id card and id name.
     */
    public UserInfoEntity userInfo;
    /**
     * Set by onVerifyInfoLoaded. It is null until the first load, and refreshVerifyStatus returns
     * early while it is null. It is also handed to the identity-auth and business-verify screens.
     */
    public VerifyInfoEntity verifyInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public void initView() {
        super.initView();

        binding.toolbar.titleText.setText("个人资料");

        // The Activity Result API only accepts registration before the activity is started, so
        // this call must stay in the setup path and not move into a click handler.
        photoPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onPhotoPicked(result)
        );
    }

    @Override
    public void initData() {
        super.initData();

        userInfo = StorageUtils.getUserInfo();
        // Admin users have the QR code hidden and the rlSignature row removed. That row is the one
        // that opens the mobile editor.
        if (null != userInfo && userInfo.isAdmin()) {
            binding.ivQrCode.setVisibility(View.INVISIBLE);
            binding.rlSignature.setVisibility(View.GONE);
        }
        refreshUserInfo(userInfo);

        // Verification info is observed and loaded only when the user has the verify-info permit.
        // Otherwise verifyInfo stays null and refreshVerifyStatus never draws anything.
        if (null != userInfo && userInfo.hasVerifyInfoPermit()) {
            binding.llNickname.setVisibility(View.VISIBLE);

            getViewModel().getVerifyInfo().observe(this, this::onVerifyInfoLoaded);

            getViewModel().loadVerifyInfo();
        } else {
            binding.llNickname.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        RxUtils.clicks(this, binding.toolbar.backLayout, o -> onBackClick(o));
        // Despite its name, rlPassword opens the avatar photo dialog. The password editor is
        // opened from rlIdCard.
        RxView.clicks(binding.rlPassword)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(o -> showPhotoDialog(o));

        // 点击昵称
        RxView.clicks(binding.rlEmail)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(o -> onNicknameClick(o));

        // 点击编号
        RxUtils.clicks(this, binding.rlRegion, o -> onNumberClick(o));

        // 点击手机号
        RxView.clicks(binding.rlSignature)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(o -> onMobileClick(o));

        // Opens identity auth with request code 528, so returning from it reloads verification
        // info.
        RxView.clicks(binding.rlAddress)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(o -> onVerifyBindClick(o));

        // Passes the current verifyInfo, possibly null, to the business-verify screen under
        // request code 528.
        RxView.clicks(binding.rlName)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(o -> onVerifyClick(o));

        // Opens the password editor with request code 1, so the stored user is reloaded when it
        // returns OK.
        RxView.clicks(binding.rlIdCard)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(o -> onMainServiceClick(o));

        // 点击登陆设备管理
        RxView.clicks(binding.rlBirthday)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(PersonInfoActivity::onDeviceManagerClick);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (RESULT_OK == resultCode) {
            // Code 2 is the gallery pick started in openTakePhotoFlow. The returned URI is turned
            // into a local file, and the upload is skipped if there is no data, the URI string is
            // empty or no file can be resolved.
            if (requestCode == 2) {

                if (null != data) {
                    String uriStr = data.getDataString();
                    if (!TextUtils.isEmpty(uriStr)) {
                        Uri uri = Uri.parse(uriStr);
                        File file = UriUtils.uri2File(this, uri);
                        if (null != file) {
                            // The upload is posted to the UI thread because uploadImage shows a
                            // loading dialog before it starts.
                            AppExecutors.getInstance().runOnUiThread(() -> {
                                uploadFile(file);
                            });
                        }
                    }
                }
            } else if (1 == requestCode) {
                // 修改昵称、编号或手机号后返回
                setResultOk();
                // The edit screens returned with code 1, so the user is read again from storage to
                // show the changed value. setResultOk above tells this screen's own caller that
                // something changed.
                userInfo = StorageUtils.getUserInfo();
                refreshUserInfo(userInfo);
            } else if (528 == requestCode) {
                // 认证后返回并刷新界面
                getViewModel().loadVerifyInfo();
            }
        }
    }

    /**
     * 头像上传
     *
     * @param imgPath 图片地址
     */
    public void uploadImage(@Nullable String imgPath, int type, boolean isCompress) {
        // An empty or null path makes this a no-op, with no loading dialog and no upload. That
        // happens when onPhotoPicked found no path.
        if (!TextUtils.isEmpty(imgPath)) {
            showLoading("上传图片...", false, false);

            // isCompress is true for gallery files from uploadFile and false for captured photos
            // from uploadLocalImage.
            OssImageHelper.saveAndUploadPhoto(this, imgPath, isCompress, new IUploadCallback() {
                @Override
                public void onUploadSuccess(@Nullable String dbId, @Nullable String fileName, @Nullable String url, @Nullable String callbackResult) {
                    hideLoading();
                    // 服务器上传成功
                    handleUploadResult(callbackResult);
                }

                @Override
                public void onUploadFailed(int stage, @Nullable String dbId, @Nullable String fileName, String errorMsg) {
                    // Both callbacks hide the loading dialog first. A failure with an empty
                    // message closes it without any message.
                    hideLoading();
                    // 上传失败 弹出提示框
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToasterHelper.showError(errorMsg);
                    }
                }
            });

        }
    }

    public final void refreshUserInfo(UserInfoEntity userInfoEntity) {
        // A null user leaves every profile field unchanged.
        if (userInfoEntity == null) {
            return;
        }

        //头像
        GlideUtils.loadImageForActivity(this, binding.ivAvatar, userInfoEntity.getImgUrl(), R.drawable.icon_mine_avatar);
        //昵称
        binding.tvAddress.setText(userInfoEntity.getNickname());
        //编号
        binding.tvSignature.setText(userInfoEntity.getUsername());
        //手机号
        binding.tvGender.setText(userInfoEntity.getMobile());
    }

    /**
     * 头像上传结果回调
     *
     * @param callbackResult 回调结果
     */
    public void handleUploadResult(@Nullable String callbackResult) {
        // An empty reply means no database, storage or UI change.
        if (TextUtils.isEmpty(callbackResult)) {
            return;
        }
        OssServerCallbackEntity serverCallbackEntity = null;
        try {
            // Malformed JSON is caught and leaves serverCallbackEntity null, so the success check
            // below fails and nothing is updated.
            serverCallbackEntity = AppHelper.getGson()
                    .fromJson(callbackResult, OssServerCallbackEntity.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Success needs all three conditions: a parsed entity, isSuccess, and a non-null data
        // block with the id and URL.
        if (null != serverCallbackEntity && serverCallbackEntity.isSuccess() && null != serverCallbackEntity.getData()) {
            OssServerCallbackEntity.DataEntity data = serverCallbackEntity.getData();
            // 服务器图片处理成功，更新数据库
            UserInfoUtils.updateAvatar(data.getId(), data.getUrl());
            // 更新本地存储
            UserInfoEntity entity = StorageUtils.getUserInfo();
            // The avatar URL is written into a fresh copy read from storage, not into the userInfo
            // field. That field keeps the old URL until it is reloaded.
            if (null != entity) {
                entity.setImgUrl(data.getUrl());
                StorageUtils.saveUserInfo(entity);
            }

            // 刷新到界面
            AppExecutors.getInstance().runOnUiThread(() -> refreshUserInfo(entity));

            // setResultOk is reached only on a successful reply, so the caller sees OK only when
            // the avatar really changed.
            setResultOk();
        }
    }

    private void onVerifyInfoLoaded(VerifyInfoEntity entity) {
        verifyInfo = entity;
        refreshVerifyStatus();
    }


    public final void refreshVerifyStatus() {
        if (verifyInfo == null) {
            return;
        }

        // name and cardId start from the stored user. An approved auth record with non-empty
        // values overrides each one separately.
        String cardId = null;
        String name = null;
        if (userInfo != null) {
            cardId = userInfo.getIdCard();
            name = userInfo.getIdName();
        }
        if (verifyInfo.getAuthInfo() != null) {
            VerifyInfoEntity.AuthInfo authInfo = verifyInfo.getAuthInfo();

            // Example: the stored idName is "A" and an approved auth has idName "B" but an empty
            // id card. The row then shows "B" with the stored card. If the auth is not approved,
            // the stored values are kept.
            if (authInfo.getExamineStatus() == Enums.ExamineStatus.APPROVED) {
                if (!TextUtils.isEmpty(authInfo.getIdCard())) {
                    cardId = authInfo.getIdCard();
                }

                if (!TextUtils.isEmpty(authInfo.getIdName())) {
                    name = authInfo.getIdName();
                }

            }

            // The tvIdCard status follows the auth record's status whatever it is. A missing auth
            // record passes null to VerifyUtils.
            VerifyUtils.setStatusText(authInfo.getExamineStatus(), binding.tvIdCard);
        } else {
            VerifyUtils.setStatusText(null, binding.tvIdCard);
        }

        // The name-and-card row is shown only when both values are non-empty. Missing either one
        // hides the whole llAvatar row.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(cardId)) {
            binding.tvName.setText(String.format("%s %s", name, cardId));
            binding.llAvatar.setVisibility(View.VISIBLE);
        } else {
            binding.llAvatar.setVisibility(View.GONE);
        }

        // tvEmail shows the status of the cert record, not an email address, with null when there
        // is no cert record.
        if (verifyInfo.getAuthInfoCert() != null) {
            VerifyUtils.setStatusText(verifyInfo.getAuthInfoCert().getExamineStatus(), binding.tvEmail);
        } else {
            VerifyUtils.setStatusText(null, binding.tvEmail);
        }
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void showPhotoDialog(Object o) throws Exception {
        // The listener fires onPhotoOptionSelected with the chosen index. Index 0 is the camera
        // and 1 is the gallery.
        PhotoSelectDialog dialog = PhotoSelectDialog.newInstance();
        dialog.setOnActionClickListener((view, action) -> onPhotoOptionSelected(view, action));

        dialog.showDialog(getSupportFragmentManager());
    }

    private void onNicknameClick(Object o) throws Exception {
        XbdRouter.forPath("/mine/personInfo/updateNickName")
                .navigateForResult(this, 1);
    }

    private void onNumberClick(Object o) throws Exception {
        // The username editor is reachable only for non-admin users. A null user, before initData
        // has loaded one, also does nothing.
        if (null != userInfo && !userInfo.isAdmin()) {
            XbdRouter.forPath("/mine/personInfo/number")
                    .navigateForResult(this, 1);

        }
    }

    private void onMobileClick(Object o) throws Exception {
        XbdRouter.forPath("/mine/personInfo/updateUserMobile")
                .navigateForResult(this, 1);
    }

    private void onVerifyBindClick(Object o) throws Exception {
        // Request code 528 routes the return into loadVerifyInfo in onActivityResult.
        MineService.openIdentityAuth(
                this,
                getViewModel(),
                528,
                verifyInfo
        );
    }

    private void onVerifyClick(Object o) throws Exception {
        // The verify info goes in the bundle as a Serializable under INTENT_KEY_VERIFY_INFO.
        XbdBundle bundle = new XbdBundle()
                .putSerializable("INTENT_KEY_VERIFY_INFO", verifyInfo);
        XbdRouter.forPath("/mine/verify/business")
                .withBundle(bundle)
                .navigateForResult(this, 528);
    }

    private void onMainServiceClick(Object o) throws Exception {
        // Uses request code 1 like the other edit screens, so onActivityResult reloads the stored
        // user on OK.
        MainService.openUpdatePwd(this, null, 1);
    }

    private void onPhotoOptionSelected(View view, int index) {
        // The camera permission request carries 0 as its request code. The gallery option asks for
        // READ_MEDIA_IMAGES through a different callback. Any other index does nothing.
        if (0 == index) {
            requestCameraPermission(0);
        } else if (1 == index) {
            AppHelper.requestPermissions(this, new String[]{"android.permission.READ_MEDIA_IMAGES"}, new PersonInfoPermissionCallback(this));
        }
    }

    public void requestCameraPermission(int requestCode) {
        AppHelper.requestPermissions(this, new String[]{"android.permission.CAMERA"}, new PersonInfoPermissionWithCodeCallback(this, requestCode));
    }

    private void onPhotoPicked(ActivityResult result) {
        if (RESULT_OK == result.getResultCode()) {
            Intent data = result.getData();

            if (null != data) {
                // Only the first path is used. A missing or empty array leaves path null, and
                // uploadImage then skips the upload.
                String[] pathArray = data.getStringArrayExtra("INTENT_KEY_PHOTO_ARRAY");
                String path = null;
                if (null != pathArray) {
                    if (pathArray.length >= 1) {
                        path = pathArray[0];
                    }
                }
                // Reads back the same key startPhotoCapture put into the launch intent, with -1
                // when it is absent.
                int index = data.getIntExtra("INTENT_KEY_TAKE_PHOTO_INT", -1);
                String finalPath = path;
                // The lambda captures a copy of path in finalPath because Java lambdas can only
                // capture effectively final locals.
                AppExecutors.getInstance().runOnUiThread(() -> uploadLocalImage(finalPath, index));
            }
        }
    }

    private void openTakePhotoFlow() {
        // Request code 2 makes the picked image come back through onActivityResult instead of
        // photoPickerLauncher.
        TakePhotoUtils.pickImage(this, 2);
    }

    private void startPhotoCapture(int index) {
        //调起拍照
        Intent intent = MainService.createCapturePreviewIntent(this);
        // Asks the capture screen for a single photo. The index is set so onPhotoPicked can read
        // it back.
        intent.putExtra("INTENT_KEY_PHOTO_COUNT", 1);
        intent.putExtra("INTENT_KEY_TAKE_PHOTO_INT", index);
        photoPickerLauncher.launch(intent);
    }

    private void uploadLocalImage(String path, int index) {
        uploadImage(path, index, false);
    }

    private void uploadFile(File file) {
        // Gallery files are always uploaded with compression and type 0.
        uploadImage(file.getPath(), 0, true);
    }

    /**
     * Public static entry points that let other classes start the gallery or capture flow, since
     * those methods are private.
     */
    public static void launchTakePhoto(PersonInfoActivity activity) {
        activity.openTakePhotoFlow();
    }

    public static void launchPhotoCapture(PersonInfoActivity activity, int index) {
        activity.startPhotoCapture(index);
    }

    public static void onDeviceManagerClick(Object o) throws Exception {
        // This path matches the @Route of DeviceManagerActivity. It uses plain navigate, so no
        // result comes back here.
        XbdRouter.forPath("/mine/personInfo/deviceManager")
                .navigate();
    }


}
