package com.renrobex.base;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvaren.architecture.utils.MmkvUtil;
import com.pelvaren.common.bluetooth.data.BtBaseDevice;
import com.pelvaren.common.permission.PermissionUtils;
import com.pelvaren.common.printer.connect.BTConnectManager;
import com.pelvaren.common.printer.listener.ConnectorListener;
import com.pelvaren.common.printer.types.PrinterType;
import com.pelvaren.custom.thread.AppExecutors;
import com.pelvaren.custom.utils.AndroidImageUtils;
import com.pelvaren.http.RetrofitClient;
import com.renrobex.base.bgunutils.GunCommonHelper;
import com.renrobex.base.bgunutils.GunManager;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.utils.ContactUtils;
import com.renrobex.base.widget.CustomerOptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 公共静态方法：输入框、列表、键盘、格式化、权限、文件上传、缓存、打印等
 */
public class AppHelper {

    /**
     * 通用逻辑完成回调
     */
    public interface CommonLogicListener {
        void onComplete();
    }

    /**
     * 读取通讯录结果，每项为 "姓名,号码"
     */
    public interface ReadContactsListener {
        void onResult(List<String> contacts);
    }

    public static Gson getGson() {
        return RetrofitClient.getGson();
    }

    // ---------------- 输入框 ----------------

    /**
     * 输入框去掉首尾空白后的文字，无内容时为空串
     */
    public static String getEditTextString(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString().trim();
    }

    public static String getText(EditText editText) {
        return getEditTextString(editText);
    }

    public static String getInputText(EditText editText) {
        return getEditTextString(editText);
    }

    /**
     * 只作展示、点击用，不能获得焦点
     */
    public static void disableEditTextFocus(EditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setCursorVisible(false);
    }

    /**
     * 只允许输入中文
     */
    public static void addChineseOnlyFilter(EditText editText) {
        InputFilter chineseFilter = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c < 0x4e00 || c > 0x9fa5) {
                    return "";
                }
            }
            return null;
        };
        InputFilter[] filters = editText.getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = chineseFilter;
        editText.setFilters(newFilters);
    }

    /**
     * 按字数设置宽度，0 为自适应
     */
    public static void setTextViewWidthInChars(TextView textView, int chars) {
        if (chars > 0) {
            textView.setEms(chars);
        } else {
            textView.setMinEms(0);
            textView.setMaxWidth(Integer.MAX_VALUE);
            textView.setMinWidth(0);
            textView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.requestLayout();
        }
    }

    // ---------------- 键盘 ----------------

    /**
     * 显示或隐藏软键盘，requestFocus 时先让输入框获得焦点
     */
    public static void toggleKeyboard(Context context, EditText editText, boolean show, boolean requestFocus) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            if (editText == null) {
                return;
            }
            if (requestFocus) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
            }
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            View view = editText;
            if (view == null && context instanceof Activity) {
                view = ((Activity) context).getCurrentFocus();
                if (view == null) {
                    view = ((Activity) context).getWindow().getDecorView();
                }
            }
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static void toggleKeyboard(Context context, EditText editText, boolean show) {
        toggleKeyboard(context, editText, show, true);
    }

    public static void toggleKeyboardSimple(Context context, EditText editText, boolean show) {
        toggleKeyboard(context, editText, show, true);
    }

    /**
     * 键盘弹出时把底部布局抬到键盘之上（再留 extraSpace），收起时复原
     */
    public static void adjustLayoutForKeyboard(Activity activity, boolean visible, int keyboardHeight, View bottomLayout, int extraSpace) {
        if (activity == null || activity.isFinishing() || bottomLayout == null) {
            return;
        }
        bottomLayout.setTranslationY(visible ? -(keyboardHeight + extraSpace) : 0);
    }

    public static void adjustBottomPadding(Activity activity, boolean visible, int keyboardHeight, View bottomLayout) {
        if (activity == null || activity.isFinishing() || bottomLayout == null) {
            return;
        }
        bottomLayout.setPadding(bottomLayout.getPaddingLeft(), bottomLayout.getPaddingTop(),
                bottomLayout.getPaddingRight(), visible ? keyboardHeight : 0);
    }

    /**
     * 键盘弹出时移动容器：底部对齐的上移键盘高度加 bottomSpace，居中的只上移到焦点输入框露出为止
     */
    public static void adjustViewForKeyboard(View focusView, boolean visible, int keyboardHeight, View container, int gravity, int bottomSpace) {
        if (container == null) {
            return;
        }
        if (!visible) {
            container.setTranslationY(0);
            return;
        }
        if (gravity == Gravity.BOTTOM || focusView == null) {
            container.setTranslationY(-(keyboardHeight + bottomSpace));
            return;
        }
        int[] location = new int[2];
        focusView.getLocationOnScreen(location);
        int screenHeight = container.getRootView().getHeight();
        int overlap = location[1] + focusView.getHeight() + bottomSpace - (screenHeight - keyboardHeight);
        container.setTranslationY(overlap > 0 ? container.getTranslationY() - overlap : container.getTranslationY());
    }

    // ---------------- 列表 ----------------

    /**
     * 按状态结束刷新/加载
     */
    public static void applyRefreshStyle(SmartRefreshLayout refreshLayout, Enums.RefreshLayoutStyle style) {
        if (refreshLayout == null || style == null) {
            return;
        }
        switch (style) {
            case REFRESHING:
                refreshLayout.autoRefresh();
                break;
            case LOADING_MORE:
                refreshLayout.autoLoadMore();
                break;
            case REQUEST_SUCCESS:
            case REQUEST_EMPTY:
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                break;
            case NO_MORE_DATA:
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMoreWithNoMoreData();
                break;
            case NO_MORE_DATA_RESET:
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setNoMoreData(false);
                break;
            case DISABLE_DOWN_REFRESH:
                refreshLayout.setEnableRefresh(false);
                break;
            case ENABLE_DOWN_REFRESH:
                refreshLayout.setEnableRefresh(true);
                break;
        }
    }

    public static void setRefreshLayoutStyle(SmartRefreshLayout refreshLayout, Enums.RefreshLayoutStyle style) {
        applyRefreshStyle(refreshLayout, style);
    }

    /**
     * 返回的条数少于一页，即没有更多数据
     */
    public static boolean hasMorePages(List list, int pageSize) {
        return list == null || list.size() < pageSize;
    }

    /**
     * 滚动到指定项并置顶
     */
    public static void scrollToItemPosition(RecyclerView recyclerView, int position) {
        if (position < 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        scrollToItemPosition(recyclerView, position);
    }

    /**
     * 等列表布局完成后再滚动
     */
    public static void scrollRecyclerViewDeferred(RecyclerView recyclerView, int position) {
        recyclerView.post(() -> scrollToItemPosition(recyclerView, position));
    }

    /**
     * 布局完成后点击指定项
     */
    public static void performItemClick(RecyclerView recyclerView, int position) {
        recyclerView.post(() -> {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.itemView.performClick();
            }
        });
    }

    // ---------------- 格式化 ----------------

    /**
     * 保留 scale 位小数，多余的舍去
     */
    public static String formatScaleDown(BigDecimal value, int scale) {
        if (value == null) {
            value = BigDecimal.ZERO;
        }
        return value.setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    /**
     * 去掉末尾的 0，但至少保留 minScale 位小数
     */
    public static String formatDecimalMinScale(BigDecimal value, int minScale) {
        if (value == null) {
            value = BigDecimal.ZERO;
        }
        BigDecimal stripped = value.stripTrailingZeros();
        if (stripped.scale() < minScale) {
            stripped = stripped.setScale(minScale, RoundingMode.DOWN);
        }
        return stripped.toPlainString();
    }

    /**
     * 去掉末尾的 0，不用科学计数法
     */
    public static String toPlainNumber(BigDecimal value) {
        if (value == null) {
            return "0";
        }
        return value.stripTrailingZeros().toPlainString();
    }

    /**
     * 金额保留两位小数
     */
    public static String formatAmount(BigDecimal value) {
        return formatScaleDown(value, 2);
    }

    /**
     * 经纬度等小数，保留 6 位
     */
    public static String formatDouble(double value) {
        return new BigDecimal(value).setScale(6, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 11 位手机号按 3-4-4 分段显示，其它原样返回
     */
    public static String formatPhoneNumber(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile == null ? "" : mobile;
        }
        return mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7);
    }

    public static String formatMobile(String mobile) {
        return formatPhoneNumber(mobile);
    }

    /**
     * 从右数第 position 位（个位为 1）的数字
     */
    public static int digitAt(int value, int position) {
        int divisor = 1;
        for (int i = 1; i < position; i++) {
            divisor *= 10;
        }
        return (value / divisor) % 10;
    }

    public static StringBuilder trimTrailingNewline(StringBuilder text) {
        while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
            text.deleteCharAt(text.length() - 1);
        }
        return text;
    }

    /**
     * 当前往前 monthOffset 个月的年、月
     */
    public static int[] monthOffsetYearMonth(int monthOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -monthOffset);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1};
    }

    /**
     * 默认时间筛选范围：index 0 为一个月前，1 为今天，格式 yyyy-MM-dd
     */
    public static String getDefaultTimeBound(int index) {
        Calendar calendar = Calendar.getInstance();
        if (index == 0) {
            calendar.add(Calendar.MONTH, -1);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 开始、结束日期（yyyy-MM-dd 开头）间隔不超过一个月；缺少任一日期时不限制
     */
    public static boolean isWithinOneMonth(String start, String end) {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return true;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date startDate = format.parse(start.substring(0, Math.min(10, start.length())));
            Date endDate = format.parse(end.substring(0, Math.min(10, end.length())));
            Calendar limit = Calendar.getInstance();
            limit.setTime(startDate);
            limit.add(Calendar.MONTH, 1);
            return !endDate.after(limit.getTime());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 货架条码中的货架号：链接取参数 shelfNo，否则整段为字母数字时即为货架号；不是货架号时为空串
     */
    public static String parseShelfNo(String barcode) {
        if (TextUtils.isEmpty(barcode)) {
            return "";
        }
        int index = barcode.indexOf("shelfNo=");
        if (index >= 0) {
            String value = barcode.substring(index + "shelfNo=".length());
            int end = value.indexOf('&');
            return end >= 0 ? value.substring(0, end) : value;
        }
        return barcode.matches("^[A-Za-z0-9-]{1,10}$") ? barcode : "";
    }

    public static String extractShelfNo(String barcode) {
        return parseShelfNo(barcode);
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * 18 位身份证的出生日期算出的年龄在 18~65 周岁
     */
    public static boolean isIdCardAgeValid(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return false;
        }
        try {
            Date birthday = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(idCard.substring(6, 14));
            Calendar birth = Calendar.getInstance();
            birth.setTime(birthday);
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }
            return age >= 18 && age <= 65;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 资源图片的地址，可交给 Glide 加载
     */
    public static String getResourceUri(Context context, int resId) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId;
    }

    // ---------------- 扫描枪 ----------------

    public static boolean isGunReady() {
        return GunManager.isSupported();
    }

    public static boolean isGunCommonReady() {
        return GunCommonHelper.isSupportedScanner();
    }

    // ---------------- 页面状态 ----------------

    public static void runIfActivityAlive(Activity activity, Runnable runnable) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            runnable.run();
        }
    }

    public static void runIfAllowed(Activity activity, Runnable runnable) {
        runIfActivityAlive(activity, runnable);
    }

    public static void runWithCheck(Activity activity, Runnable runnable) {
        runIfActivityAlive(activity, runnable);
    }

    // ---------------- 权限、电话、剪贴板、通讯录 ----------------

    /**
     * 申请权限，全部允许后回调 onGranted，拒绝时回调 onDenied
     */
    public static void requestPermissions(Context context, String[] permissions, PermissionUtils.OnPermissionsCallBack callBack) {
        PermissionUtils.requestPermissions(context, permissions, callBack);
    }

    /**
     * 申请电话权限后拨号，extension 为分机号，可为空
     */
    public static void callWithExtension(Context context, String mobile, String extension) {
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        String text = TextUtils.isEmpty(extension) ? mobile : mobile + "," + extension;
        PermissionUtils.requestPermissions(context, new String[]{Manifest.permission.CALL_PHONE},
                new PermissionActionCallback(text, context));
    }

    public static void callPhone(String mobile, Context context) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void copyTextWithLabel(Context context, String text, String tip) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToasterHelper.showBlack(tip);
    }

    public static void copyText(Context context, String text, String tip) {
        copyTextWithLabel(context, text, tip);
    }

    /**
     * 申请通讯录权限后读取通讯录
     */
    public static void requestContactsPermission(Context context, ReadContactsListener listener) {
        PermissionUtils.requestPermissions(context, new String[]{Manifest.permission.READ_CONTACTS},
                new ReadContactsPermissionCallback(context, listener));
    }

    /**
     * 子线程读取通讯录，主线程回调
     */
    public static void readContactsAsync(Context context, ReadContactsListener listener) {
        Observable.fromCallable(() -> ContactUtils.getPhoneContacts(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onResult, Throwable::printStackTrace);
    }

    // ---------------- 选择器 ----------------

    /**
     * 单项选择器，validateListener 不通过时不关闭
     */
    public static void showOptionPicker(Activity activity, String title, String defaultValue, List<String> data,
                                        OnOptionPickedListener pickedListener,
                                        CustomerOptionPicker.OnSelectValidateListener validateListener) {
        CustomerOptionPicker picker = new CustomerOptionPicker(activity);
        picker.setTitle(title);
        picker.setData(data);
        if (!TextUtils.isEmpty(defaultValue)) {
            picker.setDefaultValue(defaultValue);
        }
        picker.setOnOptionPickedListener(pickedListener);
        picker.setValidateListener(validateListener);
        picker.show();
    }

    // ---------------- 上传文件 ----------------

    /**
     * 图片表单项，compress 时先按 JPEG 80% 压缩
     */
    public static MultipartBody.Part createImagePart(String filePath, String name, boolean compress) {
        File file = new File(filePath);
        if (compress) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if (bitmap != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray());
                return MultipartBody.Part.createFormData(name, file.getName(), body);
            }
        }
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }

    /**
     * 没有图片时的空图片表单项
     */
    public static MultipartBody.Part emptyImagePart() {
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), new byte[0]);
        return MultipartBody.Part.createFormData("files", "", body);
    }

    public static MultipartBody.Part createZipPart(String filePath, String name) {
        File file = new File(filePath);
        RequestBody body = RequestBody.create(MediaType.parse("application/zip"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }

    /**
     * 普通参数转成表单项，null 值跳过
     */
    public static List<MultipartBody.Part> buildFormParts(Map<String, Object> params) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                parts.add(MultipartBody.Part.createFormData(entry.getKey(), String.valueOf(entry.getValue())));
            }
        }
        return parts;
    }

    /**
     * 文件名后加后缀，如 a.zip 加 12 为 a_12.zip
     */
    public static String renameFileWithSuffix(String fileName, String suffix) {
        int dot = fileName.lastIndexOf('.');
        if (dot < 0) {
            return fileName + "_" + suffix;
        }
        return fileName.substring(0, dot) + "_" + suffix + fileName.substring(dot);
    }

    // ---------------- 图片保存 ----------------

    public static void saveBase64Image(String base64, String filePath) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            out.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把布局保存成图片到相册
     */
    public static void saveViewAsImage(Context context, View view, String fileName) {
        AndroidImageUtils.saveViewAsync(context, view, fileName, null, AppHelper::showSaveResult);
    }

    public static void saveImageView(Context context, ImageView imageView, String fileName) {
        AndroidImageUtils.saveImageViewAsync(context, imageView, fileName, null, AppHelper::showSaveResult);
    }

    private static void showSaveResult(boolean success, String msg) {
        if (success) {
            ToasterHelper.showSuccess("图片已保存到相册");
        } else {
            ToasterHelper.showError(msg);
        }
    }

    // ---------------- 打印 ----------------

    public interface OnPrinterConnectListener {
        void onResult(boolean isConnected, String msg);
    }

    /**
     * 先断开其它连接，再连接选中的蓝牙打印机
     */
    public static void connectBluetoothPrinter(Context context, BtBaseDevice device, OnPrinterConnectListener listener) {
        BTConnectManager manager = BTConnectManager.getInstance((android.app.Application) context.getApplicationContext());
        manager.disconnectAll();
        manager.connect(device.getName(), device.getAddress(), device.getType(), new ConnectorListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onAddressReceived(String address) {
            }

            @Override
            public void onResult(boolean isSuccess, String msg) {
                if (listener != null) {
                    // the port reports on its own thread; callers show dialogs and toasts
                    AppExecutors.getInstance().runOnUiThread(() -> listener.onResult(isSuccess, msg));
                }
            }
        });
    }

    /**
     * 已连接时直接发送，否则先连接再发送
     */
    public static void printBytesViaBluetooth(Context context, byte[] data, BtBaseDevice device) {
        BTConnectManager manager = BTConnectManager.getInstance((android.app.Application) context.getApplicationContext());
        if (manager.isConnected()) {
            manager.sendBytes(data);
            return;
        }
        if (device == null) {
            ToasterHelper.showError("请先选择打印机");
            return;
        }
        connectBluetoothPrinter(context, device, (isConnected, msg) -> {
            if (isConnected) {
                manager.sendBytes(data);
            } else {
                ToasterHelper.showError("连接打印机失败");
            }
        });
    }

    public static void print(Context context, byte[] data, BtBaseDevice device) {
        printBytesViaBluetooth(context, data, device);
    }

    /**
     * 打印机型号图片
     */
    public static int getPrinterIconRes(PrinterType printerType) {
        switch (printerType) {
            case JIABO_TSPL:
                return R.drawable.icon_printer_jiabo;
            case HANYIN_CPCL:
            case HANYIN_TSPL:
                return R.drawable.icon_printer_hanyin;
            case QIRUI_TSPL:
            case QIRUI_CPCL:
                return R.drawable.icon_printer_qirui;
            default:
                return R.drawable.icon_printer_ludao;
        }
    }

    public static int printerImageResource(PrinterType printerType) {
        return getPrinterIconRes(printerType);
    }

    // ---------------- MMKV 缓存 ----------------

    public static void putJsonCache(String key, Object value) {
        MmkvUtil.getInstance().putString(key, value == null ? "" : getGson().toJson(value));
    }

    public static <T> T getMmkvObject(String key, Class<T> clazz) {
        String json = MmkvUtil.getInstance().getString(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return getGson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 保存列表，allowEmpty 为 false 时空列表不覆盖已有缓存
     */
    public static <T> void saveListToMmkv(String key, List<T> list, boolean allowEmpty) {
        if (!allowEmpty && (list == null || list.isEmpty())) {
            return;
        }
        MmkvUtil.getInstance().putString(key, getGson().toJson(list));
    }

    public static <T> List<T> getMmkvList(String key, Class<T> clazz) {
        String json = MmkvUtil.getInstance().getString(key);
        List<T> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                Type type = TypeToken.getParameterized(List.class, clazz).getType();
                list = getGson().fromJson(json, type);
            } catch (Exception ignored) {
            }
        }
        return list == null ? new ArrayList<>() : list;
    }
}
