/*
 * Builds lists of stock photo paths for inbound and outbound records, and opens them in an
 * ImageViewerHelper viewer. Each build method turns the entity's picList into a map keyed
 * "inOutType_picIndex". collectImageUrls then picks which slots to read (inbound 1, outbound 1,
 * outbound 2) from the requested type and the stock state. resolveImageUrl fills each slot from
 * the map, or else from a pending OSS upload found by user id, slot and business id. The show
 * methods pass the resulting list or ImageData items to the viewer builder.
 */
package com.renrobex.base.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.renrobex.base.request.entity.stock.PicListData;
import com.renrobex.base.request.entity.stock.StockBatchInEntity;
import com.renrobex.base.request.entity.stock.StockDetailEntity;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.pelvaren.common.bean.ImageData;
import com.pelvaren.common.manager.ImageDownloadManager;
import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;
import com.pelvaren.common.upload.upload.internal.OssManager;
import com.pelvaren.common.widget.imageviewer.ImageViewerHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片查看工具类（基于 ImageViewer）
 * 功能：统一管理图片查看逻辑，根据数据动态构建图片列表并展示大图预览。
 * 设计模式：静态工具方法模式，提供统一的图片查看入口。
 */
public class ImageViewerUtils {

    /**
     * 在ImageViewer中显示图片列表
     *
     * @param activity 活动上下文
     */
    public static void showImages(@NonNull AppCompatActivity activity,
                                  List<ImageData> images,
                                  ImageDownloadManager imageDownloadManager) {
        // A null list opens nothing, but an empty list still reaches the viewer.
        if (images == null) {
            return;
        }
        new ImageViewerHelper
                .Builder(activity)
                .setDataList(images)
                .setOffscreenPageAll(true)
                .setImageDownloadManager(imageDownloadManager)
                .show();
    }

    /**
     * 根据批量入库记录构建入库图片列表
     *
     * @param entity 批量入库记录
     * @return 入库图片URL列表
     */
    @SuppressLint("DefaultLocale")
    @NonNull
    public static List<String> buildBatchInImageUrls(StockBatchInEntity entity) {
        // A missing entity gives an immutable empty list, so callers must not add to the result.
        if (entity == null) {
            return Collections.emptyList();
        }

        // 创建图片数据映射表便于查找
        Map<String, PicListData> picMap = new HashMap<>();
        if (entity.getPicList() != null && !entity.getPicList().isEmpty()) {
            for (PicListData picData : entity.getPicList()) {
                // An entry with inOutType 1 and picIndex 1 gets the key "1_1". When two entries
                // share a key, the later one overwrites the earlier.
                String key = String.format("%d_%d", picData.getInOutType(), picData.getPicIndex());
                picMap.put(key, picData);
            }
        }
        // A batch inbound record is always read as in stock with only the inbound slot. Its upload
        // business id, not a record id, is the key for the pending-upload fallback.
        return collectImageUrls(IMAGE_TYPE_IN, true, entity.getUploadBusinessId(), picMap);
    }

    /**
     * The numbers match the inOutType values in the picList keys (1 inbound, 2 outbound). 0 is
     * only a selector meaning all slots and never appears in a key.
     */
    private static final int IMAGE_TYPE_IN = 1;
    private static final int IMAGE_TYPE_OUT = 2;
    private static final int IMAGE_TYPE_ALL = 0;

    /**
     * A single null item opens nothing; otherwise it is wrapped in a one-element list.
     */
    public static void showImage(@NonNull AppCompatActivity activity, ImageData item, ImageDownloadManager imageDownloadManager) {
        if (item == null) {
            return;
        }
        List<ImageData> images = new ArrayList<>();
        images.add(item);
        showImages(activity, images, imageDownloadManager);
    }

    @SuppressLint("DefaultLocale")
    @NonNull
    public static List<ImageData> buildDetailImageData(StockDetailEntity entity) {
        // For a null entity, an immutable empty list is returned.
        if (null == entity) return Collections.emptyList();
        List<ImageData> data = new ArrayList<>();
        // One watermark text, taken from the current setting, is shared by every image in the
        // result.
        String waterMark = entity.getWaterMarkText(StorageUtils.getWaterMarkSetting());
        // Inbound and outbound are requested separately, not with type 0, so the result does not
        // depend on isInStock and always lists the inbound photo before the outbound ones.
        List<String> list = ImageViewerUtils.buildDetailImageUrls(entity, IMAGE_TYPE_IN);
        for (String item : list) {
            if (TextUtils.isEmpty(item)) continue;
            data.add(new ImageData(null, item, waterMark));
        }
        list = ImageViewerUtils.buildDetailImageUrls(entity, IMAGE_TYPE_OUT);
        for (String item : list) {
            if (TextUtils.isEmpty(item)) continue;
            data.add(new ImageData(null, item, waterMark));
        }
        return data;
    }

    /**
     * 根据提供的上传信息映射解析图片URL
     * 优先使用从API获取的图片路径，若不存在则回退到OSS本地缓存
     *
     * @param picMap 基于inOutType_picIndex键映射的图片数据
     * @param uid 当前用户ID，用于本地缓存查找
     * @param inOutType 1=入库，2=出库
     * @param picIndex 图片索引，从"1"开始
     * @param uniqueId 上传业务ID
     * @return 解析的图片URL，若无可用图片则为null
     */
    @Nullable
    public static String resolveImageUrl(@NonNull Map<String, PicListData> picMap,
                                         String uid,
                                         int inOutType,
                                         @NonNull String picIndex,
                                         String uniqueId) {
        // For inOutType 2 and picIndex "2", the key is "2_2", which matches the "%d_%d" keys built
        // from picList.
        String key = String.format("%d_%s", inOutType, picIndex);

        // 首先，检查从API获取的图片路径
        if (picMap.containsKey(key)) {
            PicListData picData = picMap.get(key);
            return picData != null ? picData.getImgUrl() : null;
        }

        // 在API图片不可用时，回退到本地缓存
        OssPendingUploadBean bean = OssManager.getInstance().findUploadBean(uid, inOutType, picIndex, uniqueId);
        if (bean != null && !TextUtils.isEmpty(bean.getPicturePath())) {
            return bean.getPicturePath();
        }

        return null;
    }

    /**
     * 根据库存详情构建指定类型的图片列表
     *
     * @param entity 库存详情
     * @param type 0=全部，1=入库，2=出库
     * @return 图片URL列表
     */
    @SuppressLint("DefaultLocale")
    @NonNull
    public static List<String> buildDetailImageUrls(StockDetailEntity entity, int type) {
        if (entity == null) {
            return Collections.emptyList();
        }

        Map<String, PicListData> picMap = new HashMap<>();
        if (entity.getPicList() != null && !entity.getPicList().isEmpty()) {
            for (PicListData picData : entity.getPicList()) {
                String key = String.format("%d_%d", picData.getInOutType(), picData.getPicIndex());
                picMap.put(key, picData);
            }
        }

        // The entity id is turned into a string with + "" so it can serve as the business id for
        // the fallback lookup.
        return collectImageUrls(type, entity.isInStock(), entity.getId() + "", picMap);
    }

    @SuppressLint("DefaultLocale")
    @NonNull
    public static List<String> buildStockImageUrls(StockEntity entity, int type) {
        if (entity == null) {
            return Collections.emptyList();
        }

        Map<String, PicListData> picMap = new HashMap<>();
        if (entity.getPicList() != null && !entity.getPicList().isEmpty()) {
            for (PicListData picData : entity.getPicList()) {
                String key = String.format("%d_%d", picData.getInOutType(), picData.getPicIndex());
                picMap.put(key, picData);
            }
        }

        return collectImageUrls(type, entity.isInStock(), entity.getId() + "", picMap);
    }

    @NonNull
    public static List<String> collectImageUrls(int type, boolean isInStock,
                                                @NonNull String id, @NonNull Map<String, PicListData> picMap) {
        List<String> allImages = new ArrayList<>();
        // The user id is read once per call and shared by every slot lookup.
        String uid = StorageUtils.getUid();
        switch (type) {
            // With type 0, an in-stock record yields at most its inbound photo, while any other
            // record yields up to three: inbound 1, outbound 1 and outbound 2, in that order.
            case IMAGE_TYPE_ALL:
                if (isInStock) {
                    String imageUrl1 = resolveImageUrl(picMap, uid, IMAGE_TYPE_IN, "1", id);
                    if (!TextUtils.isEmpty(imageUrl1)) {
                        allImages.add(imageUrl1);
                    }
                } else {
                    String imageUrl1 = resolveImageUrl(picMap, uid, IMAGE_TYPE_IN, "1", id);
                    if (!TextUtils.isEmpty(imageUrl1)) {
                        allImages.add(imageUrl1);
                    }

                    imageUrl1 = resolveImageUrl(picMap, uid, IMAGE_TYPE_OUT, "1", id);
                    if (!TextUtils.isEmpty(imageUrl1)) {
                        allImages.add(imageUrl1);
                    }

                    String imageUrl2 = resolveImageUrl(picMap, uid, IMAGE_TYPE_OUT, "2", id);
                    if (!TextUtils.isEmpty(imageUrl2)) {
                        allImages.add(imageUrl2);
                    }
                }
                break;
            case IMAGE_TYPE_IN:
                String imageUrl1 = resolveImageUrl(picMap, uid, IMAGE_TYPE_IN, "1", id);
                if (!TextUtils.isEmpty(imageUrl1)) {
                    allImages.add(imageUrl1);
                }
                break;
            // A type value other than 0, 1 or 2 matches no case and returns an empty list.
            case IMAGE_TYPE_OUT:
                imageUrl1 = resolveImageUrl(picMap, uid, IMAGE_TYPE_OUT, "1", id);
                if (!TextUtils.isEmpty(imageUrl1)) {
                    allImages.add(imageUrl1);
                }

                String imageUrl2 = resolveImageUrl(picMap, uid, IMAGE_TYPE_OUT, "2", id);
                if (!TextUtils.isEmpty(imageUrl2)) {
                    allImages.add(imageUrl2);
                }
                break;
        }
        return allImages;
    }

    public static void showStockImages(@NonNull AppCompatActivity activity,
                                       StockEntity stockEntity,
                                       ImageDownloadManager imageDownloadManager) {
        if (stockEntity == null) {
            return;
        }
        // All slots are collected; an empty result returns before the viewer is built.
        List<String> list = ImageViewerUtils.buildStockImageUrls(stockEntity, IMAGE_TYPE_ALL);
        if (list.isEmpty()) {
            return;
        }

        new ImageViewerHelper
                .Builder(activity)
                .setImagePaths(list)
                .setOffscreenPageAll(true)
                .setImageDownloadManager(imageDownloadManager)
                .show();
    }

    public static void showImageUrls(@NonNull AppCompatActivity activity, List<String> images,
                                     ImageDownloadManager imageDownloadManager) {
        if (images == null) {
            return;
        }
        new ImageViewerHelper
                .Builder(activity)
                .setImagePaths(images)
                .setOffscreenPageAll(true)
                .setImageDownloadManager(imageDownloadManager)
                .show();
    }

    @SuppressLint("DefaultLocale")
    public static void showStockImagesInFragment(@NonNull Fragment fragment, StockEntity stockEntity,
                                                 ImageDownloadManager imageDownloadManager, boolean showLast) {
        if (stockEntity == null) {
            return;
        }
        List<String> list = ImageViewerUtils.buildStockImageUrls(stockEntity, IMAGE_TYPE_ALL);
        if (list.isEmpty()) {
            return;
        }

        // The Fragment-based builder also passes showLast; everything else matches the Activity
        // version.
        new ImageViewerHelper
                .Builder(fragment)
                .setImagePaths(list)
                .setShowLast(showLast)
                .setOffscreenPageAll(true)
                .setImageDownloadManager(imageDownloadManager)
                .show();
    }

    /**
     * Delegates with showLast fixed to false.
     */
    public static void showStockImagesFromFragment(@NonNull Fragment fragment, StockEntity stockEntity, ImageDownloadManager imageDownloadManager) {
        showStockImagesInFragment(fragment, stockEntity, imageDownloadManager, false);
    }
}
