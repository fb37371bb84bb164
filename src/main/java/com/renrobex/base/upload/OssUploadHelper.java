/*
 * Links OSS uploads back to stock items, either rows in a list adapter or single beans. Server
 * return bodies are parsed into OssServerCallbackEntity and turned into PicListData, while pending
 * beans are converted directly. findItemPosition finds the adapter row by business id.
 * updateItemPicList then replaces a matching picture or appends a new one. Adapter refreshes are
 * posted to the main thread after the data change, and separate helpers delete stored uploads for
 * a business id.
 */
package com.renrobex.base.upload;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.renrobex.base.AppHelper;
import com.renrobex.base.request.entity.stock.PicListData;
import com.renrobex.base.request.entity.stock.StockByCustomerEntity;
import com.renrobex.base.request.entity.stock.StockDetailEntity;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.entity.stockout.StockOutDataEntity;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;
import com.pelvaren.common.upload.upload.internal.OssManager;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.thread.AppExecutors;

import java.util.ArrayList;
import java.util.List;

public class OssUploadHelper {

    /**
     * notifyItemChanged belongs on the main thread; applyUploadBean posts this call there.
     */
    public static void refreshStockItem(SimpleMultiTypeAdapter<?> stockAdapter, int itemPosition) {
        stockAdapter.notifyItemChanged(itemPosition);
    }

    /**
     * For the current user and businessId, asks OssManager to delete twice with 2 as the second
     * argument, once with "1" and once with "2" as the third.
     */
    public static void clearStockUploads(String businessId) {
        OssManager.getInstance().deleteUpload(StorageUtils.getUid(), 2, "1", businessId, true);
        OssManager.getInstance().deleteUpload(StorageUtils.getUid(), 2, "2", businessId, true);
    }

    /**
     * Does nothing on an empty id, a null bean, or an empty or unparseable body. It also stops
     * when the parsed entity is unsuccessful or has no data. businessId is only checked for
     * emptiness and is not used for matching.
     */
    public static void applyServerCallbackToBean(String businessId, Object itemBean, @Nullable String returnBody) {
        if (TextUtils.isEmpty(businessId)
                || itemBean == null
                || TextUtils.isEmpty(returnBody)) {
            return;
        }
        OssServerCallbackEntity entity = null;
        // A malformed body is printed and leaves entity null, which the next check turns into an
        // early return.
        try {
            entity = AppHelper.getGson().fromJson(returnBody, OssServerCallbackEntity.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (entity == null || !entity.isSuccess() || entity.getData() == null) {
            return;
        }
        PicListData picData = entity.getData().copyToPicListData();
        applyPicToBean(picData, itemBean);
    }

    /**
     * Only StockDetailEntity beans change; other types pass through untouched. A null list is
     * first replaced by an empty one. The first picture for which isPicMatch is true is replaced,
     * otherwise the new one is appended: [A, B] matching on B becomes [A, new], and with no match
     * becomes [A, B, new].
     */
    public static void applyPicToBean(@NonNull PicListData picData, Object itemBean) {
        if (itemBean == null) {
            return;
        }
        if (itemBean instanceof StockDetailEntity) {
            StockDetailEntity object = (StockDetailEntity) itemBean;
            int insertIndex = -1;
            if (object.getPicList() != null) {
                for (int i = 0; i < object.getPicList().size(); i++) {
                    PicListData otherPic = object.getPicList().get(i);
                    if (picData.isPicMatch(otherPic)) {
                        insertIndex = i;
                        break;
                    }
                }
            } else {
                object.setPicList(new ArrayList<>());
            }
            if (insertIndex >= 0) {
                object.getPicList().set(insertIndex, picData);
            } else {
                object.getPicList().add(picData);
            }
        }
    }

    /**
     * Once the row is found it is refreshed even when the body is empty or unusable. The refresh
     * is posted to the main thread, where adapter notifications belong.
     */
    public static void applyServerCallback(String businessId, @NonNull SimpleMultiTypeAdapter<?> stockAdapter, @Nullable String returnBody) {
        if (TextUtils.isEmpty(businessId) || stockAdapter.getItems().isEmpty()) {
            return;
        }
        int itemPosition = findItemPosition(businessId, stockAdapter);
        if (itemPosition < 0) {
            return;
        }

        if (!TextUtils.isEmpty(returnBody)) {
            OssServerCallbackEntity entity = null;
            try {
                entity = AppHelper.getGson().fromJson(returnBody, OssServerCallbackEntity.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (entity != null && entity.isSuccess() && entity.getData() != null) {
                PicListData picListData = entity.getData().copyToPicListData();
                updateItemPicList(itemPosition, businessId, picListData, stockAdapter);
            }
        }

        AppExecutors.getInstance().postToMainThread(() -> refreshStockAdapterItem(stockAdapter, itemPosition));
    }

    /**
     * Same parse and checks as applyServerCallbackToBean, returning only the image URL, or null on
     * any failure.
     */
    public static String parsePictureUrl(@Nullable String returnBody) {
        if (TextUtils.isEmpty(returnBody)) {
            return null;
        }
        OssServerCallbackEntity entity = null;
        try {
            entity = AppHelper.getGson().fromJson(returnBody, OssServerCallbackEntity.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (entity == null || !entity.isSuccess() || entity.getData() == null) {
            return null;
        }
        PicListData picListData = entity.getData().copyToPicListData();
        return picListData.getImgUrl();
    }

    /**
     * 分组项的子项匹配时只记下位置并继续查找，遇到直接匹配的项立即返回
     */
    public static int findItemPosition(String businessId, @NonNull SimpleMultiTypeAdapter<?> stockAdapter) {
        if (TextUtils.isEmpty(businessId) || stockAdapter.getItems().isEmpty()) {
            return -1;
        }
        List<?> dataList = stockAdapter.getItems();
        int itemPosition = -1;
        int id = 0;
        // A non-numeric businessId is printed and leaves id at 0, so only items whose id is 0 can
        // match.
        try {
            id = Integer.parseInt(businessId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Trace: for rows [group containing 5, stock 5], the group records 0 and the later direct
        // match returns 1. For [group containing 5, another group], reaching the second group
        // after a recorded match stops the scan and returns 0.
        for (int i = 0; i < dataList.size(); i++) {
            Object data = stockAdapter.getItem(i);
            if (data instanceof StockOutDataEntity) {
                StockOutDataEntity entity = (StockOutDataEntity) data;
                if (entity.getId() == id) {
                    itemPosition = i;
                    break;
                }
            } else if (data instanceof StockEntity) {
                StockEntity entity = (StockEntity) data;
                if (entity.getId() == id) {
                    itemPosition = i;
                    break;
                }
            } else if (data instanceof StockByCustomerEntity) {
                if (itemPosition >= 0) {
                    break;
                }
                StockByCustomerEntity entity = (StockByCustomerEntity) data;
                for (StockEntity detailItem : entity.getDetailList()) {
                    if (detailItem.getId() == id) {
                        itemPosition = i;
                        break;
                    }
                }
            }
        }
        return itemPosition;
    }

    /**
     * Works on the row findItemPosition chose. StockOutDataEntity and StockEntity rows merge the
     * picture into their own list. A StockByCustomerEntity row is searched again for the child
     * with that id, and only that child's list changes. Each branch uses the
     * replace-first-match-or-append rule of applyPicToBean.
     */
    public static void updateItemPicList(int itemPosition, String businessId, @NonNull PicListData picListData, @NonNull SimpleMultiTypeAdapter<?> stockAdapter) {
        if (itemPosition < 0 || stockAdapter.getItems().isEmpty()) {
            return;
        }
        Object data = stockAdapter.getItem(itemPosition);
        int insertIndex;
        if (data instanceof StockOutDataEntity) {
            insertIndex = -1;
            StockOutDataEntity entity = (StockOutDataEntity) data;
            if (entity.getPicList() != null) {
                for (int i = 0; i < entity.getPicList().size(); i++) {
                    PicListData otherPic = entity.getPicList().get(i);
                    if (picListData.isPicMatch(otherPic)) {
                        insertIndex = i;
                        break;
                    }
                }
            } else {
                entity.setPicList(new ArrayList<>());
            }
            if (insertIndex >= 0) {
                entity.getPicList().set(insertIndex, picListData);
            } else {
                entity.getPicList().add(picListData);
            }
        } else if (data instanceof StockEntity) {
            insertIndex = -1;
            StockEntity entity = (StockEntity) data;
            if (entity.getPicList() != null) {
                for (int i = 0; i < entity.getPicList().size(); i++) {
                    PicListData otherPic = entity.getPicList().get(i);
                    if (picListData.isPicMatch(otherPic)) {
                        insertIndex = i;
                        break;
                    }
                }
            } else {
                entity.setPicList(new ArrayList<>());
            }
            if (insertIndex >= 0) {
                entity.getPicList().set(insertIndex, picListData);
            } else {
                entity.getPicList().add(picListData);
            }
        } else if (data instanceof StockByCustomerEntity) {
            StockByCustomerEntity entity = (StockByCustomerEntity) data;
            StockEntity detailItem = null;
            // Parsed the same way as in findItemPosition, so a non-numeric id looks for a child
            // with id 0; with no such child nothing changes.
            int originalId = 0;
            try {
                originalId = Integer.parseInt(businessId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            for (StockEntity subItem : entity.getDetailList()) {
                if (subItem.getId() == originalId) {
                    detailItem = subItem;
                    break;
                }
            }
            if (detailItem == null) {
                return;
            }
            insertIndex = -1;
            if (detailItem.getPicList() != null) {
                for (int i = 0; i < detailItem.getPicList().size(); i++) {
                    PicListData otherPic = detailItem.getPicList().get(i);
                    if (picListData.isPicMatch(otherPic)) {
                        insertIndex = i;
                        break;
                    }
                }
            } else {
                detailItem.setPicList(new ArrayList<>());
            }
            if (insertIndex >= 0) {
                detailItem.getPicList().set(insertIndex, picListData);
            } else {
                detailItem.getPicList().add(picListData);
            }
        }
    }

    /**
     * Converts the pending bean itself, without a server reply. If conversion gives null the data
     * is left alone, but the found row is still refreshed.
     */
    public static void applyUploadBean(OssPendingUploadBean pendingUploadBean, @NonNull SimpleMultiTypeAdapter<?> stockAdapter) {
        if (pendingUploadBean == null || stockAdapter.getItems().isEmpty()) {
            return;
        }
        int itemPosition = findItemPosition(pendingUploadBean.getBusinessId(), stockAdapter);
        if (itemPosition < 0) {
            return;
        }

        PicListData picListData = PicListData.copyFromOssPendingUploadBean(pendingUploadBean);
        if (picListData != null) {
            updateItemPicList(itemPosition, pendingUploadBean.getBusinessId(), picListData, stockAdapter);
        }

        AppExecutors.getInstance().postToMainThread(() -> refreshStockItem(stockAdapter, itemPosition));
    }

    /**
     * Bean version of applyUploadBean: a null bean, null item or failed conversion does nothing,
     * and only StockDetailEntity items change, through applyPicToBean.
     */
    public static void applyUploadToBean(OssPendingUploadBean pendingUploadBean, Object itemBean) {
        if (pendingUploadBean == null || itemBean == null) {
            return;
        }
        PicListData picListData = PicListData.copyFromOssPendingUploadBean(pendingUploadBean);
        if (picListData == null) {
            return;
        }
        applyPicToBean(picListData, itemBean);
    }

    /**
     * A single delete for the current user with 1 and "1", unlike clearStockUploads, which uses 2
     * for both "1" and "2".
     */
    public static void clearStockUpload(String businessId) {
        OssManager.getInstance().deleteUpload(StorageUtils.getUid(), 1, "1", businessId, true);
    }

    /**
     * Same notifyItemChanged as refreshStockItem; applyServerCallback posts this one to the main
     * thread.
     */
    public static void refreshStockAdapterItem(SimpleMultiTypeAdapter<?> stockAdapter, int itemPosition) {
        stockAdapter.notifyItemChanged(itemPosition);
    }
}
