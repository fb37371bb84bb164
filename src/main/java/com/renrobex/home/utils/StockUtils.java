/*
 * Static helpers shared by the stock screens: they show a parcel's first picture, bind the status,
 * notification label, stay-time and phone views, build operation option lists and coloured prompt
 * texts, print a pickup-code label over Bluetooth, and route to the inbound, arrange and move
 * screens. Pictures load lazily: a show method uses the picture list already cached on the entity,
 * or else calls fetchPicList, whose observer passes the server result through handlePicListResult
 * to an onPicListLoaded method that stores the list on the entity and then draws it through
 * loadEntityPic and loadImage. The class holds no state of its own; the cached list and its loaded
 * flag live on the entities passed in, and request results reach the screen only through the given
 * view model's observer. Routing choices depend on whether the scan gun is ready and, for inbound
 * work, on a batch count fetched first.
 */
package com.renrobex.home.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.shape.view.ShapeTextView;
import com.renrobex.base.AppHelper;
import com.renrobex.base.UploadUtils;
import com.renrobex.base.callback.LogicObjCallback;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.print.PrintSettingBean;
import com.renrobex.base.request.HttpResult;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.base.request.api.StockApiRepository;
import com.renrobex.base.request.entity.stock.PicListData;
import com.renrobex.base.request.entity.stock.StockDetailEntity;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.entity.stockbatch.BatchCountEntity;
import com.renrobex.base.request.entity.stockout.StockOutDataEntity;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.base.utils.DialogUtils;
import com.renrobex.base.utils.ImageViewerUtils;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.base.utils.TextColorParser;
import com.renrobex.home.R;
import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.VMObserver;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.common.printer.PrintHelper;
import com.pelvaren.common.printer.connect.BTConnectManager;
import com.pelvaren.common.printer.preview.PrintModel;
import com.pelvaren.custom.utils.AndroidImageUtils;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.utils.DrawableUtils;
import com.pelvaren.custom.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields and only public static methods, so callers use it without an instance and every
 * piece of state passes through the arguments.
 */
public class StockUtils {
    /**
     * The entity is dereferenced at once, so callers must pass a non-null one. When the
     * picture-list flag is already set, the image is drawn synchronously from the cached list.
     * Otherwise a request is started and the image is drawn later in onPicListLoadedForActivity.
     * That method sets the flag only for a non-empty list, so an entity with no pictures is
     * fetched again on every call.
     */
    public static void showEntityPicForActivity(@NonNull AppCompatActivity activity, @NonNull BaseViewModel<?> viewModel, StockEntity entity, @NonNull ImageView imageView) {
        if (entity.isPicListLoaded()) { // 如果已经加载过图片列表
            loadEntityPicForActivity(activity, entity, imageView);
            return;
        }
        StockUtils.fetchPicList(viewModel, entity.getId(),
                (isSuccess, picList, msg) -> onPicListLoadedForActivity(entity, activity, imageView, isSuccess, picList, msg));
    }

    /**
     * A null out-record returns without touching the image view. The record is turned into a fresh
     * StockEntity on every call, and that copy's flag decides whether to fetch. On a successful
     * fetch, onOutPicListLoaded writes the list to both the out-record and the copy, so a later
     * call can start from the out-record's own flag.
     */
    public static void showOutEntityPicForActivity(@NonNull AppCompatActivity activity, @NonNull BaseViewModel<?> viewModel, StockOutDataEntity stockOutDataEntity, @NonNull ImageView imageView) {
        if (stockOutDataEntity == null) return;
        StockEntity stockEntity = stockOutDataEntity.copyToStockEntity();
        if (stockEntity.isPicListLoaded()) { // 如果已经加载过图片列表
            loadEntityPicForActivity(activity, stockEntity, imageView);
            return;
        }
        StockUtils.fetchPicList(viewModel, stockEntity.getId(),
                (isSuccess, picList, msg) -> onOutPicListLoaded(stockOutDataEntity, stockEntity, activity, imageView, isSuccess, picList, msg));
    }

    /**
     * Same flow as the activity version, but Glide is bound through the fragment, so the request
     * follows the fragment's lifecycle rather than the activity's.
     */
    public static void showEntityPicForFragment(@NonNull Fragment fragment, @NonNull BaseViewModel<?> viewModel, StockEntity entity, @NonNull ImageView imageView) {
        if (entity.isPicListLoaded()) { // 如果已经加载过图片列表
            loadEntityPicForFragment(fragment, entity, imageView);
            return;
        }
        StockUtils.fetchPicList(viewModel, entity.getId(), (isSuccess, picList, msg) -> onPicListLoadedForFragment(entity, fragment, imageView, isSuccess, picList, msg));
    }

    /**
     * Builds the stock image URL list from the entity and keeps only the first entry. An empty
     * list gives a null URL, which loadImageForActivity turns into a hidden view. Watermarking is
     * always requested here, so a local file path is stamped before display.
     */
    public static void loadEntityPicForActivity(@NonNull AppCompatActivity activity, StockEntity entity, @NonNull ImageView imageView) {
        List<String> imageUrls = ImageViewerUtils.buildStockImageUrls(entity, 0);
        // Guards the get(0) call: with no URLs, null reaches the loader, which hides the view
        // instead of throwing.
        String imageUrl = imageUrls.isEmpty() ? null : imageUrls.get(0);
        loadImageForActivity(activity, imageUrl, imageView, true);
    }

    /**
     * Fragment twin of loadEntityPicForActivity, with the same first-URL choice and the same
     * watermark request.
     */
    public static void loadEntityPicForFragment(@NonNull Fragment fragment, StockEntity entity, @NonNull ImageView imageView) {
        List<String> imageUrls = ImageViewerUtils.buildStockImageUrls(entity, 0);
        String imageUrl = imageUrls.isEmpty() ? null : imageUrls.get(0);
        loadImageForFragment(fragment, imageUrl, imageView, true);
    }

    /**
     * A null or empty URL sets the view to GONE, so it also takes no layout space. Any other value
     * makes the view VISIBLE before loading, so a view hidden by an earlier empty URL reappears
     * when reused.
     */
    public static void loadImageForActivity(@NonNull AppCompatActivity activity, @Nullable String imgUrl, @NonNull ImageView imageView, boolean isNeedWatermark) {
        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // Only a path that isUpperNotHttpUrl rejects as http and that arrives with the
            // watermark flag set is decoded and stamped here; http URLs go to Glide unchanged even
            // when the flag is set.
            if (isNeedWatermark && UploadUtils.isNotHttpUrl(imgUrl)) { // 本地图片
                // 给图片添加水印
                Bitmap sourceBitmap = BitmapFactory.decodeFile(imgUrl);
                Bitmap watermarkedBitmap = null;
                // If the file cannot be decoded, the bitmap stays null and null is what Glide
                // receives.
                if (sourceBitmap != null) {
                    watermarkedBitmap = AndroidImageUtils.addLocalWatermark(sourceBitmap);
                }
                // The stamped bitmap is built in memory on each call, and this request skips both
                // Glide's memory cache and its disk cache for it.
                Glide.with(activity)
                        .load(watermarkedBitmap)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(new RequestOptions())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageView);
            } else {
                // Remote URLs, or local paths without the watermark flag, use
                // DiskCacheStrategy.ALL, so both the source and transformed results are kept on
                // disk for later loads of the same URL.
                Glide.with(activity)
                        .load(imgUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        }
    }

    /**
     * Fragment twin of loadImageForActivity with identical branches: empty input hides the view, a
     * local path with the flag is decoded and watermarked, and every other value is loaded by URL
     * with full disk caching.
     */
    public static void loadImageForFragment(@NonNull Fragment fragment, @Nullable String imgUrl, @NonNull ImageView imageView, boolean isNeedWatermark) {
        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // The same test as in the activity version: a flagged non-http path is decoded from
            // disk and watermarked.
            if (isNeedWatermark && UploadUtils.isNotHttpUrl(imgUrl)) { // 本地图片
                // 给图片添加水印
                Bitmap sourceBitmap = BitmapFactory.decodeFile(imgUrl);
                Bitmap watermarkedBitmap = null;
                // A failed decode leaves null, which is then given to Glide.
                if (sourceBitmap != null) {
                    watermarkedBitmap = AndroidImageUtils.addLocalWatermark(sourceBitmap);
                }
                // The in-memory watermarked bitmap bypasses both caches, as in the activity
                // version.
                Glide.with(fragment)
                        .load(watermarkedBitmap)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(new RequestOptions())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageView);
            } else {
                // URL loads are disk-cached in full, with a cross-fade on display.
                Glide.with(fragment)
                        .load(imgUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        }
    }

    /**
     * 蓝牙打印机已连接时打印取件码标签，昵称为空时不设置
     */
    public static void printPickupCode(PrintSettingBean printSetting, String shelfNo, String number, String expressName, String barCodeValue, String nickName) {
        // Both checks must pass, and nothing is printed or reported otherwise: the shared
        // Bluetooth manager must report a connection and the settings must be non-null. The model
        // starts from the settings and is then filled with the label fields.
        if (BTConnectManager.getInstance(BaseApplication.getInstance()).isConnected() && printSetting != null) {
            PrintModel printModel = printSetting.toPrintModel();
            printModel.setShelfNo(shelfNo);
            printModel.setNumber(number);
            printModel.setExpressName(expressName);
            printModel.setBarCodeValue(barCodeValue);
            // When the nickname is empty, the setter is skipped, so the model keeps whatever
            // nickname toPrintModel gave it.
            if (!TextUtils.isEmpty(nickName)) {
                printModel.setNickName(nickName);
            }
            // Printer type and paper size both come from the settings, so the same model can produce
            // different byte streams for different printers.
            byte[] printData = PrintHelper.buildLabelBytes(printModel, printSetting.getPrinterType(), printSetting.getPrintPaperType());
            // The bytes go to the same singleton manager whose connection was checked above.
            BTConnectManager.getInstance(BaseApplication.getInstance()).sendBytes(printData);
        }
    }

    /**
     * Only the success path does anything: the list is stored even when empty, but the loaded flag
     * becomes true only for a non-empty list, so the show method fetches again next time. The
     * message argument is not read.
     */
    public static void onPicListLoadedForFragment(StockEntity entity, Fragment fragment, ImageView imageView, boolean isSuccess, List<PicListData> picList, String msg) {
        if (isSuccess) {
            entity.setPicListLoaded(!picList.isEmpty());
            entity.setPicList(picList);
            loadEntityPicForFragment(fragment, entity, imageView);
        }
    }

    /**
     * Activity version of the handler above: it stores the list, sets the flag only for a
     * non-empty list, and redraws the image from the stored list.
     */
    public static void onPicListLoadedForActivity(StockEntity entity, AppCompatActivity activity, ImageView imageView, boolean isSuccess, List<PicListData> picList, String msg) {
        if (isSuccess) {
            entity.setPicListLoaded(!picList.isEmpty());
            entity.setPicList(picList);
            loadEntityPicForActivity(activity, entity, imageView);
        }
    }

    /**
     * Writes the same list and flag to the out-record and to its StockEntity copy. The copy is
     * what gets drawn, while the out-record keeps the result for later show calls.
     */
    public static void onOutPicListLoaded(StockOutDataEntity stockOutDataEntity, StockEntity entity, AppCompatActivity activity, ImageView imageView, boolean isSuccess, List<PicListData> picList, String msg) {
        if (isSuccess) {
            stockOutDataEntity.setPicListLoaded(!picList.isEmpty());
            stockOutDataEntity.setPicList(picList);
            entity.setPicListLoaded(!picList.isEmpty());
            entity.setPicList(picList);
            loadEntityPicForActivity(activity, entity, imageView);
        }
    }

    /**
     * The request result is delivered through a VMObserver bound to the given view model and then
     * handed to handlePicListResult. The callback fires later, not during this call.
     */
    public static void fetchPicList(@NonNull BaseViewModel<?> viewModel, int stockId, @NonNull LogicObjCallback<List<PicListData>> callback) {
        ApiRepository.getStockPicList(stockId).subscribe(new VMObserver<>(viewModel, result ->
                handlePicListResult(callback, viewModel, result)));
    }

    /**
     * A failed result only shows the server message as a toast, and the callback is never invoked,
     * so the image view keeps its current state. On success, null data becomes an empty list. The
     * callback therefore always receives true, a non-null list and a null message, and its isEmpty
     * check cannot hit null.
     */
    public static void handlePicListResult(LogicObjCallback<List<PicListData>> callback, BaseViewModel<?> viewModel, @NonNull HttpResult<List<PicListData>> result) throws Exception {
        if (!result.isSuccessfully()) {
            viewModel.showToast(result.getMsg());
            return;
        }
        // Normalises missing data to an empty list, so an absent list and an empty one are handled
        // the same way downstream.
        List<PicListData> picList = (result.getData() != null) ? result.getData() : new ArrayList<>();
        callback.onResult(true, picList, null);
    }

    /**
     * 显示温馨提示对话框
     *
     * @param activity         Activity 上下文
     * @param checkIsShowWaybill 为 true 时点击确认后保存已提示标记
     */
    public static void showWarningDialog(Activity activity, boolean checkIsShowWaybill) {
        // The body text is the stock-in notice from the config, with the parts TextColorParser
        // marks coloured red. Only the confirm button is wired: pressing it runs
        // markStorageAcknowledged with the caller's flag.
        DialogUtils.showReminderDialog(activity,
                "温馨提示",
                TextColorParser.applyRedColor(activity,ConfigUtils.getStockInNotice()),
                null,
                "我知道了",
                DialogUtils.DialogStyle.WHITE_BLUE_LEFT,
                () -> markStorageAcknowledged(checkIsShowWaybill),
                null
        );
    }

    /**
     * Only ever stores true. A false argument leaves the stored flag as it was, so the flag can
     * never be cleared from here.
     */
    public static void markStorageAcknowledged(boolean isShowed) {
        if (isShowed) {
            StorageUtils.setShowWaybillFee(true);
        }
    }

    /**
     * Either argument being null returns without changes. Statuses outside the three cases, such
     * as UNSENT, fall through the switch with a null text and a color of 0. An ARGB value of 0 is
     * fully transparent, so the view ends up blank.
     */
    public static void setMsgStatusText(TextView textView, Enums.MsgStatus msgStatus) {
        if (textView == null || msgStatus == null) return;
        String msgStatusText = null;
        int color = 0;
        switch (msgStatus) {
            case PENDING_RECEIVE:
                color = CompatUtils.getColorSafe(textView.getContext(), R.color.notify_pending_receive_F3791C);
                msgStatusText = "待接收";
                break;
            case SUCCESS:
                color = CompatUtils.getColorSafe(textView.getContext(), R.color.notify_success_03B385);
                msgStatusText = "通知成功";
                break;
            case FAILURE:
                color = CompatUtils.getColorSafe(textView.getContext(), R.color.notify_fail_FF1C53);
                msgStatusText = "通知失败";
                break;
        }
        textView.setText(msgStatusText);
        textView.setTextColor(color);
    }


    /**
     * 绑定库存详情的相关信息
     *
     * @param context        上下文
     * @param data           库存详情数据
     * @param statusTextView 显示库存状态的TextView
     * @param labelTextView  显示标签的TextView
     * @param stayDaysTextView 显示滞留天数的TextView
     * @param msgTypeTextView  显示消息状态的TextView
     * @param contentTextView 显示内容的TextView
     */
    @SuppressLint("DefaultLocale")
    public static void bindStockDetailStatus(Context context, StockDetailEntity data, TextView statusTextView, TextView labelTextView, TextView stayDaysTextView, TextView msgTypeTextView, TextView contentTextView) {
        // A null context or entity returns at once. Each view argument is optional, and a null
        // view simply skips its section.
        if (context == null || data == null) return;

        int grayColor = CompatUtils.getColorSafe(context, R.color.state_gray_8B8B8B);

        // 设置状态文本内容
        if (statusTextView != null) {
            // Statuses outside the three cases leave the status view's old text and color
            // unchanged, which matters when the view is reused in a list.
            switch (data.getStockStatus()) {
                case PENDING_OUT:
                    // The order of checks decides the label: problem status wins first. After
                    // that, isSmzt 0 or 2 shows pending pickup, and any other value, for example
                    // 1, shows pending delivery.
                    if (data.isProblem()) {
                        statusTextView.setText("问题件");
                        statusTextView.setTextColor(CompatUtils.getColorSafe(context,R.color.stock_problem_EE0E0E));
                    } else if (data.getIsSmzt() == 0 || data.getIsSmzt() == 2) {
                        // 待自提
                        statusTextView.setText("待自提");
                        statusTextView.setTextColor(CompatUtils.getColorSafe(context,R.color.stock_pending_pickup_D89A30));
                    } else {
                        // 待派送
                        statusTextView.setText("待派送");
                        statusTextView.setTextColor(CompatUtils.getColorSafe(context,R.color.stock_pending_deliver_4C88E9));
                    }
                    break;
                case PICKUP_OUT:
                    statusTextView.setText("已出库");
                    statusTextView.setTextColor(CompatUtils.getColorSafe(context,R.color.stock_out_83868E));
                    break;
                case RETURN_OUT:
                    statusTextView.setText("退件出库");
                    statusTextView.setTextColor(CompatUtils.getColorSafe(context,R.color.stock_return_83868E));
                    break;
            }
        }

        // Picked-up and returned items both count as out. Being out greys most labels and hides
        // the stay-days text.
        boolean isOut = data.getStockStatus() == Enums.StockStatus.PICKUP_OUT || data.getStockStatus() == Enums.StockStatus.RETURN_OUT;
        // getDimension returns pixels as a float, and the cast truncates it to the corner radius
        // used for the label background.
        int radius = (int) context.getResources().getDimension(R.dimen.m_dp_2);

        // 设置标签样式和文本
        if (labelTextView != null) {
            Drawable background = null;
            String labelText = null;

            // A missing or UNSENT message status falls back to the send status. Do-not-notify and
            // the default unsent label turn grey when the item is out. The deferred label always
            // stays in its own colour and takes its text from the enum's name.
            if (data.getMsgStatus() == null || Enums.MsgStatus.UNSENT == data.getMsgStatus()) {
                if (Enums.MsgSendStatus.DO_NOT_NOTIFY == data.getMsgSendStatus()) {
                    // 不通知
                    background = DrawableUtils.createRoundedRectDrawable(isOut ? grayColor : CompatUtils.getColorSafe(context,R.color.notify_no_74C5E9), radius);
                    labelText = "不通知";
                } else if (Enums.MsgSendStatus.DEFERRED_NOTIFY == data.getMsgSendStatus()) {
                    // 延迟通知
                    background = DrawableUtils.createRoundedRectDrawable(CompatUtils.getColorSafe(context,R.color.notify_deferred_056FB6), radius);
                    labelText = data.getMsgSendStatus().getName();
                } else {
                    // 未发送
                    background = DrawableUtils.createRoundedRectDrawable(isOut ? grayColor : CompatUtils.getColorSafe(context,R.color.notify_not_send_DC3D82), radius);
                    labelText = "未发送";
                }
            } else {
                // A message status outside these three cases leaves background and text null,
                // which clears the label in the next two calls.
                switch (data.getMsgStatus()) {
                    case PENDING_RECEIVE:
                        // 待接收
                        background = DrawableUtils.createRoundedRectDrawable(isOut ? grayColor : CompatUtils.getColorSafe(context,R.color.notify_pending_receive_F3791C), radius);
                        labelText = "待接收";
                        break;
                    case SUCCESS:
                        // 通知成功
                        background = DrawableUtils.createRoundedRectDrawable(isOut ? grayColor : CompatUtils.getColorSafe(context,R.color.notify_success_03B385), radius);
                        labelText = "通知成功";
                        break;
                    case FAILURE:
                        // 通知失败
                        background = DrawableUtils.createRoundedRectDrawable(isOut ? grayColor : CompatUtils.getColorSafe(context,R.color.notify_fail_FF1C53), radius);
                        labelText = "通知失败";
                        break;
                }
            }

            // A null background removes any drawable set by an earlier binding.
            labelTextView.setBackground(background);
            labelTextView.setText(labelText);
        }

        // 设置滞留天数
        if (stayDaysTextView != null) {
            // INVISIBLE, not GONE, keeps the stay-days slot in the layout. For an item in stock,
            // the text is built first and shown only when the day count is positive: 0 days stays
            // invisible, while 3 days shows "滞留3天".
            if (isOut) {
                stayDaysTextView.setVisibility(View.INVISIBLE);
            } else {
                stayDaysTextView.setText(String.format("滞留%d天", data.getRetentionDay()));
                stayDaysTextView.setVisibility(data.getRetentionDay() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        }

        // 设置消息状态和内容
        if (msgTypeTextView != null && contentTextView != null) {
            // When the overall status is SUCCESS, the SMS channel is checked before the call
            // channel. If neither channel reports SUCCESS, both views keep their old contents.
            if (Enums.MsgStatus.SUCCESS == data.getMsgStatus()) {
                if (Enums.MsgStatus.SUCCESS == data.getSmsMsgStatus()) {
                    setMsgStatusText(msgTypeTextView, data.getSmsMsgStatus());
                    contentTextView.setText(data.getMsgContent());
                } else if (Enums.MsgStatus.SUCCESS == data.getCallMsgStatus()) {
                    setMsgStatusText(msgTypeTextView, data.getCallMsgStatus());
                    // Call content that AppHelper.isHttpUrl accepts is not shown as text, so the
                    // content view is cleared instead.
                    if (AppHelper.isHttpUrl(data.getCallContent())) {
                        contentTextView.setText(null);
                    } else {
                        contentTextView.setText(data.getCallContent());
                    }
                }
            } else {
                // Otherwise the views show whichever content is present, SMS first. The status of
                // that channel is shown next to it. When both contents are empty, both views are
                // cleared.
                if (!TextUtils.isEmpty(data.getMsgContent())) {
                    setMsgStatusText(msgTypeTextView, data.getSmsMsgStatus());
                    contentTextView.setText(data.getMsgContent());
                } else if (!TextUtils.isEmpty(data.getCallContent())) {
                    setMsgStatusText(msgTypeTextView, data.getCallMsgStatus());
                    if (AppHelper.isHttpUrl(data.getCallContent())) {
                        contentTextView.setText(null);
                    } else {
                        contentTextView.setText(data.getCallContent());
                    }
                } else {
                    msgTypeTextView.setText(null);
                    contentTextView.setText(null);
                }
            }
        }
    }

    /**
     * 绑定库存实体的状态信息
     *
     * @param context        上下文
     * @param data           库存实体数据
     * @param statusTextView 显示库存状态的TextView
     * @param labelTextView  显示标签的TextView
     * @param stayDaysTextView 显示出库时间或在库时间的TextView
     * @param phoneTextView   显示电话号码的TextView
     */
    @SuppressLint("DefaultLocale")
    public static void bindStockEntityStatus(Context context, StockEntity data, TextView statusTextView, TextView labelTextView, TextView stayDaysTextView, TextView phoneTextView) {
        // Same status and label rules as bindStockDetailStatus, but the third view shows the out
        // time or days in stock, and the phone view is bound too. A null context or entity returns
        // before any view changes.
        if (context == null || data == null) {
            return;
        }

        // 获取颜色
        int colorPrimary = CompatUtils.getColorSafe(context, R.color.colorPrimary);
        int grayColor = CompatUtils.getColorSafe(context, R.color.state_gray_8B8B8B);
        int defaultTextColor = CompatUtils.getColorSafe(context, R.color.text_default_545C6A);
        int blackColor = CompatUtils.getColorSafe(context, R.color.black_565E6C);

        // 设置状态文本内容
        if (statusTextView != null) {
            // Unlisted statuses leave the status view untouched, as in the detail binder.
            switch (data.getStockStatus()) {
                case PENDING_OUT:
                    if (data.isProblem()) {
                        statusTextView.setText("问题件");
                        statusTextView.setTextColor(CompatUtils.getColorSafe(context,R.color.stock_problem_EE0E0E));
                    } else if (data.getIsSmzt() == 0 || data.getIsSmzt() == 2) {
                        // 待自提
                        statusTextView.setText("待自提");
                        statusTextView.setTextColor(CompatUtils.getColorSafe(context,R.color.stock_pending_pickup_D89A30));
                    } else {
                        // 待派送
                        statusTextView.setText("待派送");
                        statusTextView.setTextColor(CompatUtils.getColorSafe(context,R.color.stock_pending_deliver_4C88E9));
                    }
                    break;
                case PICKUP_OUT:
                    statusTextView.setText("已出库");
                    statusTextView.setTextColor(CompatUtils.getColorSafe(context,R.color.stock_out_83868E));
                    break;
                case RETURN_OUT:
                    statusTextView.setText("退件出库");
                    statusTextView.setTextColor(CompatUtils.getColorSafe(context,R.color.stock_return_83868E));
                    break;
            }
        }

        // Drives the grey label colours, the out-time text and the phone colour below.
        boolean isOut = data.getStockStatus() == Enums.StockStatus.PICKUP_OUT || data.getStockStatus() == Enums.StockStatus.RETURN_OUT;
        // 获取资源尺寸
        int cornerDp = (int) context.getResources().getDimension(R.dimen.m_dp_2);

        // 设置标签样式和文本
        if (labelTextView != null) {
            Drawable labelBackground = null;
            String stockLabelText = null;

            // A null or UNSENT message status uses the send-status label. Deferred notify keeps
            // its colour even when the item is out.
            if (data.getMsgStatus() == null || Enums.MsgStatus.UNSENT == data.getMsgStatus()) {
                if (Enums.MsgSendStatus.DO_NOT_NOTIFY == data.getMsgSendStatus()) {
                    // 不通知
                    labelBackground = DrawableUtils.createRoundedRectDrawable(isOut ? grayColor : CompatUtils.getColorSafe(context,R.color.notify_no_74C5E9), cornerDp);
                    stockLabelText = "不通知";
                } else if (Enums.MsgSendStatus.DEFERRED_NOTIFY == data.getMsgSendStatus()) {
                    // 延迟通知
                    labelBackground = DrawableUtils.createRoundedRectDrawable(CompatUtils.getColorSafe(context,R.color.notify_deferred_056FB6), cornerDp);
                    stockLabelText = data.getMsgSendStatus().getName();
                } else {
                    // 未发送
                    labelBackground = DrawableUtils.createRoundedRectDrawable(isOut ? grayColor : CompatUtils.getColorSafe(context,R.color.notify_not_send_DC3D82), cornerDp);
                    stockLabelText = "未发送";
                }
            } else {
                // Other message statuses leave both values null, which clears the label's
                // background and text.
                switch (data.getMsgStatus()) {
                    case PENDING_RECEIVE:
                        // 待接收
                        labelBackground = DrawableUtils.createRoundedRectDrawable(isOut ? grayColor : CompatUtils.getColorSafe(context,R.color.notify_pending_receive_F3791C), cornerDp);
                        stockLabelText = "待接收";
                        break;
                    case SUCCESS:
                        // 通知成功
                        labelBackground = DrawableUtils.createRoundedRectDrawable(isOut ? grayColor : CompatUtils.getColorSafe(context,R.color.notify_success_03B385), cornerDp);
                        stockLabelText = "通知成功";
                        break;
                    case FAILURE:
                        // 通知失败
                        labelBackground = DrawableUtils.createRoundedRectDrawable(isOut ? grayColor : CompatUtils.getColorSafe(context,R.color.notify_fail_FF1C53), cornerDp);
                        stockLabelText = "通知失败";
                        break;
                }
            }

            labelTextView.setBackground(labelBackground);
            labelTextView.setText(stockLabelText);
        }

        // 设置出库时间或在库时间
        if (stayDaysTextView != null) {
            // The colour is set before the text, so an out item with no delivery time keeps its
            // previous text but turns grey.
            stayDaysTextView.setTextColor(isOut ? grayColor : defaultTextColor);
            if (isOut) {
                if (!TextUtils.isEmpty(data.getDeliveryTime())) {
                    // The delivery time must match "yyyy-MM-dd HH:mm:ss". It is re-formatted as
                    // "MM-dd HH:mm:ss", dropping the year, and followed by the out marker.
                    stayDaysTextView.setText(String.format("%s 出库", TimeUtils.formatDate(TimeUtils.parseDate(data.getDeliveryTime(), "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm:ss")));
                }
            } else {
                // In stock, the day count always shows, including "在库时间：0天" for 0 days. It uses
                // getStrandedPiecesDay, not the retention day count used by the detail binder.
                stayDaysTextView.setText(String.format("在库时间：%d天", data.getStrandedPiecesDay()));
            }
        }

        // 设置电话号码
        if (phoneTextView != null) {
            // An empty mobile number shows a placeholder in the primary colour whatever the
            // status. A present number is formatted by AppHelper and drawn darker once the item is
            // out.
            if (TextUtils.isEmpty(data.getMobile())) {
                phoneTextView.setText("无手机号");
                phoneTextView.setTextColor(colorPrimary);
            } else {
                phoneTextView.setText(AppHelper.formatPhoneNumber(data.getMobile()));
                phoneTextView.setTextColor(isOut ? blackColor : colorPrimary);
            }
        }
    }

    /**
     * 绑定发送状态的视图样式
     *
     * @param context            上下文
     * @param msgSendStatus      发送状态
     * @param shapeTextView      形状文本视图
     */
    @SuppressLint("DefaultLocale")
    public static void bindMsgSendStatusView(Context context,
                                             Enums.MsgSendStatus msgSendStatus,
                                             ShapeTextView shapeTextView) {
        // Returns without changes when the context or the view is null. A null send status clears
        // only the text and leaves the current background.
        if (context == null || shapeTextView == null) {
            return;
        }

        int notNotifyColor = CompatUtils.getColorSafe(context, R.color.stock_not_notify_972FFC);

        // 根据发送状态设置样式
        if (msgSendStatus == null) {
            shapeTextView.setText(null);
        } else {
            // Both not-notified kinds share one colour. Statuses outside the listed cases clear
            // the text but keep whatever background was applied before.
            switch (msgSendStatus) {
                case NOT_NOTIFIED:
                case MOVE_NOT_NOTIFIED:
                    // 未通知或移库未通知：使用未通知颜色
                    shapeTextView.setText(msgSendStatus.getName());
                    // The shape builder rewrites the view's solid fill and applies it as the
                    // background, so the corner shape set on the view is kept.
                    shapeTextView.getShapeDrawableBuilder()
                            .setSolidColor(notNotifyColor)
                            .intoBackground();
                    break;

                case DO_NOT_NOTIFY:
                    // 不通知：使用不通知颜色
                    shapeTextView.setText(msgSendStatus.getName());
                    shapeTextView.getShapeDrawableBuilder()
                            .setSolidColor(CompatUtils.getColorSafe(context, R.color.notify_no_74C5E9))
                            .intoBackground();
                    break;

                case NOTIFIED:
                    // 已通知：使用成功颜色
                    shapeTextView.setText(msgSendStatus.getName());
                    shapeTextView.getShapeDrawableBuilder()
                            .setSolidColor(CompatUtils.getColorSafe(context, R.color.notify_success_03B385))
                            .intoBackground();
                    break;

                case DEFERRED_NOTIFY:
                    // 延迟通知：使用延迟颜色
                    shapeTextView.setText(msgSendStatus.getName());
                    shapeTextView.getShapeDrawableBuilder()
                            .setSolidColor(CompatUtils.getColorSafe(context, R.color.notify_deferred_056FB6))
                            .intoBackground();
                    break;

                default:
                    shapeTextView.setText(null);
                    break;
            }
        }
    }

    /**
     * 绑定出库状态到TextView
     *
     * @param context    上下文
     * @param stockData  库存数据
     * @param tvDetailState   显示状态的TextView
     */
    public static void bindStockOutStatus(Context context, StockOutDataEntity stockData, TextView tvDetailState) {
        // Any null argument returns without changes. Uses the same status mapping as the other
        // binders. Statuses outside the three cases hit the default and leave the view as it was.
        if (context == null || stockData == null || tvDetailState == null) {
            return;
        }

        // 根据状态设置文本和颜色
        switch (stockData.getStockStatus()) {
            case PENDING_OUT:
                if (stockData.isProblem()) {
                    // 问题件：红色
                    tvDetailState.setText("问题件");
                    tvDetailState.setTextColor(CompatUtils.getColorSafe(context, R.color.stock_problem_EE0E0E));
                }
                else if (stockData.getIsSmzt() == 0 || stockData.getIsSmzt() == 2) {
                    // 待自提：橙色
                    tvDetailState.setText("待自提");
                    tvDetailState.setTextColor(CompatUtils.getColorSafe(context, R.color.stock_pending_pickup_D89A30));
                }
                else {
                    // 待派送：蓝色
                    tvDetailState.setText("待派送");
                    tvDetailState.setTextColor(CompatUtils.getColorSafe(context, R.color.stock_pending_deliver_4C88E9));
                }
                break;

            case PICKUP_OUT:
                // 已出库：灰色
                tvDetailState.setText("已出库");
                tvDetailState.setTextColor(CompatUtils.getColorSafe(context, R.color.stock_out_83868E));
                break;

            case RETURN_OUT:
                // 退件出库：灰色
                tvDetailState.setText("退件出库");
                tvDetailState.setTextColor(CompatUtils.getColorSafe(context, R.color.stock_return_83868E));
                break;

            default:
                break;
        }
    }

    /**
     * Builds the cancel prompt "确认撤销取件码【send no】\n单号为【waybill no】的快递吗？". Each bracketed value is
     * coloured in the primary colour, and a segment is left out when its value is empty. For
     * example, send no A1 and waybill W9 colour "【A1】\n" and "【W9】". With neither value, only the
     * fixed prefix and suffix remain. Returns null for a null context or data.
     */
    public static Spannable buildCancelConfirmMessage(Context context, StockOutDataEntity data){
        if (context == null || data == null) { return null;}
        int colorPrimary = CompatUtils.getColorSafe(context, R.color.colorPrimary);
        String message;
        SpannableStringBuilder builder = new SpannableStringBuilder("确认撤销取件码");
        if (!TextUtils.isEmpty(data.getSendNo())) {
            message = String.format("【%s】\n", data.getSendNo());
            // Start and end are taken around the append so the span covers exactly the appended
            // text, including the trailing newline. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended
            // later from picking up the colour.
            int start = builder.length();
            builder.append(message);
            int end = builder.length();
            builder.setSpan(new ForegroundColorSpan(colorPrimary), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(data.getWaybillNo())) {
            builder.append("单号为");
            message = String.format("【%s】", data.getWaybillNo());

            int start = builder.length();
            builder.append(message);
            int end = builder.length();
            builder.setSpan(new ForegroundColorSpan(colorPrimary), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append("的快递吗？");
        return builder;
    }

        /**
         * Returns a new, mutable list each time, empty for null data or for statuses outside the
         * three cases. The problem option always offers the opposite of the current state: a
         * problem item gets "正常件", and any other gets "问题件".
         */
        public static List<String> getDetailOperationOptions(StockDetailEntity detailData) {
        List<String> operationOptions = new ArrayList<>();
        if (detailData == null) return operationOptions;
        switch (detailData.getStockStatus()) {
            case PENDING_OUT:
                operationOptions.add("取件出库");
                if (detailData.isProblem()) {
                    operationOptions.add("正常件");
                } else {
                    operationOptions.add("问题件");
                }
                operationOptions.add("退件出库");
                // The two switch options appear only when the config supports the entity's eid and
                // the entity itself allows that switch. Both can appear together.
                if (ConfigUtils.isEidSupported(detailData.getEid())) {
                    if (detailData.canTurnToDelivery()) {
                        operationOptions.add("转上门");
                    }
                    if (detailData.canTurnToPickup()) {
                        operationOptions.add("转自提");
                    }
                }
                if (detailData.canSignNotOutStock()) {
                    operationOptions.add("仅签收不出库");
                }
                break;
            case PICKUP_OUT:
                operationOptions.add("撤销出库");
                operationOptions.add("退件出库");
                if (detailData.isProblem()) {
                    operationOptions.add("正常件");
                } else {
                    operationOptions.add("问题件");
                }
                break;
            case RETURN_OUT:
                operationOptions.add("取件出库");
                operationOptions.add("撤销出库");
                if (detailData.isProblem()) {
                    operationOptions.add("正常件");
                } else {
                    operationOptions.add("问题件");
                }
                break;
        }
        return operationOptions;
    }

   /**
    * A null or NONE status gets all four actions. Every other status gets three in a fixed order,
    * and a status with no case gets an empty list. Unlike the detail list, the problem option here
    * is always "问题件", whatever the item's state.
    */
   public static List<String> getStatusOperationOptions(Enums.StockStatus stockStatus) {
        List<String> options = new ArrayList<>();
        if(stockStatus == null || stockStatus == Enums.StockStatus.NONE){
            options.add("取件出库");
            options.add("撤销出库");
            options.add("退件出库");
            options.add("问题件");
            return options;
        }
        switch (stockStatus) {
            case PENDING_OUT:
                options.add("取件出库");
                options.add("问题件");
                options.add("退件出库");
                break;
            case PICKUP_OUT:
                options.add("撤销出库");
                options.add("退件出库");
                options.add("问题件");
                break;
            case RETURN_OUT:
                options.add("取件出库");
                options.add("撤销出库");
                options.add("问题件");

                break;
        }

        return options;
    }


    /**
     * A null entity still gets the print and re-photo actions, giving a two-item list. The
     * view-slip action depends on the picture list already cached on the entity, for example by
     * the show methods, so an entity never fetched won't offer it.
     */
    public static List<String> getEntityActionOptions(StockEntity entity) {
        List<String> mOptions = new ArrayList<>();
        if (entity != null && ConfigUtils.isEidSupported(entity.getEid())) {
            if (entity.canTurnToDelivery()) {
                mOptions.add("转上门");
            }
            if (entity.canTurnToPickup()) {
                mOptions.add("转自提");
            }
        }
        mOptions.add("打印取件码");
        if (entity != null && !TextUtils.isEmpty(entity.getMobile())) {
            mOptions.add("重发短信");
        }
        if (entity != null && entity.getPicList() != null && !entity.getPicList().isEmpty()) {
            mOptions.add("查看底单");
        }
        mOptions.add("重新拍照");
        // The adjacent-package action appears only when isInStock is false.
        if (entity != null && !entity.isInStock()) {
            mOptions.add("查看相邻包裹");
        }
        return mOptions;
    }

    /**
     * Returns null for a null context. The suspect flag picks one of two sentences, and the count
     * argument is read only when the flag is false.
     */
    public static Spannable buildSimilarPackageHint(Context context, String mobileSuffix,
                                                  int count, int suspectCount, boolean isSuspect) {
        if (context == null) return null;
        int colorPrimary = CompatUtils.getColorSafe(context, R.color.colorPrimary);
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (isSuspect) {
            int red = CompatUtils.getColorSafe(context, R.color.red_D60101);
            builder.append("疑似和");
            if (!TextUtils.isEmpty(mobileSuffix)) {
                builder.append(mobileSuffix);
            }
            builder.append("相同的包裹");
            // The red span covers everything built so far. Text appended after it lies outside the
            // exclusive range, so the number can take its own colour.
            builder.setSpan(new ForegroundColorSpan(red), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // %s on an int gives its decimal text. Its length sets the span end: for 12 suspects,
            // a span two characters long.
            String suspectStr = String.format("%s", suspectCount);
            int len = builder.length();
            builder.append(suspectStr);
            builder.setSpan(new ForegroundColorSpan(colorPrimary), len, len + suspectStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            len = builder.length();
            // For suffix 1234 and 2 suspects, the result is "疑似和1234相同的包裹2个": the number is in the
            // primary colour, and the rest is red.
            builder.append("个");
            builder.setSpan(new ForegroundColorSpan(red), len, len + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Only the numbers are coloured in this branch. For suffix 1234, count 3 and one
            // suspect, it gives "1234还有3个包裹未取;1个疑似包裹未取". With 0 suspects, the part after the
            // semicolon is left out.
            if (!TextUtils.isEmpty(mobileSuffix)) {
                builder.append(mobileSuffix);
            }
            builder.append("还有");
            String countStr = String.format("%s", count);
            int len = builder.length();
            builder.append(countStr);
            builder.setSpan(new ForegroundColorSpan(colorPrimary), len, len + countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("个包裹未取");

            if (suspectCount > 0) {
                builder.append(";");
                String suspectStr = String.format("%s", suspectCount);
                len = builder.length();
                builder.append(suspectStr);
                builder.setSpan(new ForegroundColorSpan(colorPrimary), len, len + suspectStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append("个疑似包裹未取");
            }
        }
        return builder;
    }

    /**
     * A ready scan gun selects the barcode-input arrange screen, and otherwise the camera-based
     * one is opened.
     */
    public static void navigateToArrange(Activity activity) {
        if (AppHelper.isGunReady()) {
            XbdRouter.forPath("/home/stock/barArrange").navigate(activity);
        } else {
            XbdRouter.forPath("/home/stock/arrange").navigate(activity);
        }
    }

    /**
     * Same choice for the move screen: the barcode route when the gun is ready, and the camera
     * route otherwise.
     */
    public static void navigateToMove(Activity activity) {
        if (AppHelper.isGunReady()) {
            XbdRouter.forPath("/home/stock/barMove").navigate(activity);
        } else {
            XbdRouter.forPath("/home/stock/move").navigate(activity);
        }
    }

    /**
     * Uses StockApiRepository's batch count. The routing happens later, in routeBatchIn, when the
     * view model's observer receives the result.
     */
    public static void checkBatchInAndRoute(Context context, @NonNull BaseViewModel<?> viewModel) {
        StockApiRepository.getBatchCount().subscribe(new VMObserver<>(viewModel, result ->
                routeBatchIn(context, viewModel, result)));
    }

    /**
     * Uses ApiRepository's batch count rather than StockApiRepository's. The routing is done later
     * by routeOnlyWaybillIn.
     */
    public static void checkOnlyWaybillInAndRoute(Context context, @NonNull BaseViewModel<?> viewModel) {
        ApiRepository.getBatchCount().subscribe(new VMObserver<>(viewModel, result ->
                routeOnlyWaybillIn(context, viewModel, result)));
    }

    /**
     * On success, a positive count opens the submit screen for the pending waybill-only records,
     * and 0 opens the scan screen chosen by gun readiness. On failure, only the server message is
     * shown as a toast and no screen opens.
     */
    public static void routeOnlyWaybillIn(Context context, BaseViewModel<?> viewModel, HttpResult<BatchCountEntity> batchCountEntityHttpResult) throws Exception {
        if (batchCountEntityHttpResult.isSuccessfully()) {
            BatchCountEntity batchCountEntity = batchCountEntityHttpResult.getData();
            if (batchCountEntity.getCount() > 0) {
                XbdRouter.forPath("/home/stock/in/onlyWaybillNoSubmit").navigate(context);
            } else {
                XbdRouter.forPath(getOnlyWaybillScanPath()).navigate(context);
            }
        } else {
            viewModel.showToast(batchCountEntityHttpResult.getMsg());
        }
    }

    /**
     * Same pattern for batch inbound: a positive count opens the batch notify screen first, and 0
     * goes straight to the scan screen. A failed result shows a toast and opens no screen.
     */
    public static void routeBatchIn(Context context, BaseViewModel<?> viewModel, HttpResult<BatchCountEntity> batchCountEntityHttpResult) throws Exception {
        if (batchCountEntityHttpResult.isSuccessfully()) {
            BatchCountEntity batchCountEntity = batchCountEntityHttpResult.getData();
            if (batchCountEntity.getCount() > 0) {
                XbdRouter.forPath("/home/stock/in/batchNotify").navigate(context);
            } else {
                XbdRouter.forPath(getBatchInScanPath()).navigate(context);
            }
        } else {
            viewModel.showToast(batchCountEntityHttpResult.getMsg());
        }

    }
    /**
     * 获取批量入库扫描路由
     *
     * @return 路由路径
     */
    public static String getBatchInScanPath() {
        // A ready gun returns the barcode batch-scan route, and otherwise the camera batch-scan
        // route.
        String gunScan = "/home/stock/in/scanBarBatch";
        String cameraScan = "/home/stock/in/scanBatch";
        return AppHelper.isGunReady()? gunScan : cameraScan;
    }

    /**
     * 获取仅单号入库扫描路由
     *
     * @return 路由路径
     */
    public static String getOnlyWaybillScanPath() {
        // Same gun check for the waybill-only inbound scan route.
        String gunScan = "/home/stock/in/onlyWaybillNoBar";
        String cameraScan = "/home/stock/in/onlyWaybillNo";
        return AppHelper.isGunReady()? gunScan : cameraScan;
    }
}
