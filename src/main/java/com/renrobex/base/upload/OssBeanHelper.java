/*
 * Builds upload descriptors for pictures sent to object storage as form uploads. Every builder
 * fills the same shape: auth type, a numeric upload type, the stored uid, a business id, the
 * picture's file name, an object key passed through stripLeadingSlash, and extra form fields where
 * "key" repeats the object key and the x: fields carry metadata. User profile and ID card pictures
 * are named after a fresh timestamp under fixed user/ folders. Stock pictures are named through
 * buildPictureName and stored under the entity's own image path. Logged-in user data comes from
 * StorageUtils, and fields taken from it are left out when no user info is stored.
 */
package com.renrobex.base.upload;

import androidx.annotation.NonNull;

import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.stock.StockBatchInEntity;
import com.renrobex.base.request.entity.stock.StockEntity;
import com.renrobex.base.request.entity.stockin.StockInEntity;
import com.renrobex.base.request.entity.user.UserInfoEntity;
import com.renrobex.base.utils.StorageUtils;
import com.pelvaren.common.upload.upload.bean.AuthType;
import com.pelvaren.common.upload.upload.bean.DefaultPendingUploadBean;
import com.pelvaren.common.upload.utils.OssUtils;

import java.util.HashMap;
import java.util.Map;

public class OssBeanHelper {
    /**
     * Upload type 3; x:id is the stored uid itself, so it does not depend on user info being
     * present.
     */
    public static DefaultPendingUploadBean createUserInfoUploadBean() {
        DefaultPendingUploadBean mBean = new DefaultPendingUploadBean();
        mBean.setAuthType(AuthType.FORM_EXTERN.getValue());
        mBean.setUploadType(3);
        mBean.setUid(StorageUtils.getUid());
        // One timestamp string feeds both the business id and the file name, so with timestamp T
        // the name is T.jpg and the object key is built from user/info/T.jpg.
        String ossBusinessId = OssUtils.getCurrentTimestamp();
        mBean.setBusinessId(ossBusinessId);
        String ossPictureName = ossBusinessId + ".jpg";
        mBean.setPictureOssName(ossPictureName);
        String ossObjectKey = OssUtils.stripLeadingSlash(String.format("user/info/%s", ossPictureName));
        mBean.setObjectKey(ossObjectKey);
        Map<String, String> params = new HashMap<>();
        params.put("key", ossObjectKey);
        params.put("x:id", StorageUtils.getUid());
        params.put("x:month", "1");
        mBean.setExtraParams(params);
        return mBean;
    }

    /**
     * Upload type 4; position is sent unchanged as x:type, and x:id is the station id, left out
     * entirely when no user info is stored.
     */
    public static DefaultPendingUploadBean createIdCardUploadBean(int position) {
        DefaultPendingUploadBean mBean = new DefaultPendingUploadBean();
        mBean.setAuthType(AuthType.FORM_EXTERN.getValue());
        mBean.setUploadType(4);
        mBean.setUid(StorageUtils.getUid());
        String ossBusinessId = OssUtils.getCurrentTimestamp();
        mBean.setBusinessId(ossBusinessId);
        String ossPictureName = ossBusinessId + ".jpg";
        mBean.setPictureOssName(ossPictureName);
        String ossObjectKey = OssUtils.stripLeadingSlash(String.format("user/idcard/%s", ossPictureName));
        mBean.setObjectKey(ossObjectKey);
        Map<String, String> params = new HashMap<>();
        params.put("key", ossObjectKey);
        UserInfoEntity userInfo = StorageUtils.getUserInfo();
        if (userInfo != null) {
            params.put("x:id", userInfo.getStationId() + "");
        }
        params.put("x:type", position + "");
        params.put("x:month", "1");
        mBean.setExtraParams(params);
        return mBean;
    }

    /**
     * Joins the file name, stored yuid, upload type and tag with underscores and adds a .png
     * suffix: IMG01, yuid 77, type 1 and tag "1" give IMG01_77_1_1.png; a null tag appears as the
     * text null.
     */
    public static String buildPictureName(@NonNull String imgFileName, int uploadType, String uploadTag) {
        return imgFileName + "_" + StorageUtils.getYuid() + "_" + uploadType + "_" + uploadTag + ".png";
    }

    /**
     * Upload type 1 with tag "1"; unlike the other stock builders, the business id is the entity's
     * upload business id rather than its id, and x:type is 3 when isTypeOnlyWaybillNo is true,
     * otherwise 1.
     */
    public static YzPendingUploadBean createBatchInUploadBean(@NonNull final StockBatchInEntity entity, boolean isTypeOnlyWaybillNo) {
        YzPendingUploadBean mBean = new YzPendingUploadBean();
        mBean.setExpressName(entity.getExpressName());
        mBean.setExpressNo(entity.getWaybillNo());
        mBean.setAuthType(AuthType.FORM_EXTERN.getValue());
        mBean.setUploadType(1);
        mBean.setUploadTag("1");
        mBean.setUid(StorageUtils.getUid());
        mBean.setBusinessId(entity.getUploadBusinessId());

        String ossPictureName = buildPictureName(entity.getImgFileName(), 1, "1");
        mBean.setPictureOssName(ossPictureName);
        String ossObjectKey = OssUtils.stripLeadingSlash(String.format("%s/%s", entity.getImgPath(), ossPictureName));
        mBean.setObjectKey(ossObjectKey);
        Map<String, String> params = new HashMap<>();
        UserInfoEntity userInfo = StorageUtils.getUserInfo();
        if (userInfo != null) {
            // x:root_id and x:y_uid are sent only when user info is stored; without it the form
            // simply lacks these two fields.
            params.put("x:root_id", userInfo.getRootId() + "");
            params.put("x:y_uid", userInfo.getYuid() + "");
        }
        params.put("key", ossObjectKey);
        params.put("x:id", entity.getId() + "");
        params.put("x:type", isTypeOnlyWaybillNo ? "3" : "1");
        params.put("x:waybill_no", entity.getWaybillNo());
        params.put("x:in_out_type", "1");
        params.put("x:pic_index", "1");
        params.put("x:is_pic_refund", "1");
        params.put("x:month", "1");
        mBean.setExtraParams(params);
        return mBean;
    }

    /**
     * Same fields as createBatchInUploadBean, except that the business id is the entity id and
     * x:type is always 2.
     */
    public static YzPendingUploadBean createStockUploadBean(@NonNull final StockEntity entity) {
        YzPendingUploadBean mBean = new YzPendingUploadBean();
        mBean.setExpressName(entity.getExpressName());
        mBean.setExpressNo(entity.getWaybillNo());
        mBean.setAuthType(AuthType.FORM_EXTERN.getValue());
        mBean.setUploadType(1);
        mBean.setUploadTag("1");
        mBean.setUid(StorageUtils.getUid());
        mBean.setBusinessId(entity.getId() + "");

        String ossPictureName = buildPictureName(entity.getImgFileName(), 1, "1");
        mBean.setPictureOssName(ossPictureName);
        String ossObjectKey = OssUtils.stripLeadingSlash(String.format("%s/%s", entity.getImgPath(), ossPictureName));
        mBean.setObjectKey(ossObjectKey);
        Map<String, String> params = new HashMap<>();
        UserInfoEntity userInfo = StorageUtils.getUserInfo();
        if (userInfo != null) {
            params.put("x:root_id", userInfo.getRootId() + "");
            params.put("x:y_uid", userInfo.getYuid() + "");
        }
        params.put("key", ossObjectKey);
        params.put("x:id", entity.getId() + "");
        params.put("x:type", "2");
        params.put("x:waybill_no", entity.getWaybillNo());
        params.put("x:in_out_type", "1");
        params.put("x:pic_index", "1");
        params.put("x:is_pic_refund", "1");
        params.put("x:month", "1");
        mBean.setExtraParams(params);
        return mBean;
    }

    /**
     * Chooses x:type from the source type, checked in order: batch-in gives 1, else only-waybill
     * gives 3, else 2, so a type that reports both batch-in and only-waybill gets 1.
     */
    public static YzPendingUploadBean createStockInUploadBean(@NonNull final StockInEntity entity, @NonNull Enums.SourceType type) {
        YzPendingUploadBean mBean = new YzPendingUploadBean();
        mBean.setExpressName(entity.getExpressName());
        mBean.setExpressNo(entity.getWaybillNo());
        mBean.setAuthType(AuthType.FORM_EXTERN.getValue());
        mBean.setUploadType(1);
        mBean.setUploadTag("1");
        mBean.setUid(StorageUtils.getUid());
        // The business id is the entity id as text, as in createStockUploadBean, so beans built
        // for the same entity share it.
        mBean.setBusinessId(entity.getId() + "");

        String ossPictureName = buildPictureName(entity.getImgFileName(), 1, "1");
        mBean.setPictureOssName(ossPictureName);
        String ossObjectKey = OssUtils.stripLeadingSlash(String.format("%s/%s", entity.getImgPath(), ossPictureName));
        mBean.setObjectKey(ossObjectKey);
        Map<String, String> params = new HashMap<>();
        UserInfoEntity userInfo = StorageUtils.getUserInfo();
        if (userInfo != null) {
            params.put("x:root_id", userInfo.getRootId() + "");
            params.put("x:y_uid", userInfo.getYuid() + "");
        }
        params.put("key", ossObjectKey);
        params.put("x:id", entity.getId() + "");
        if (type.isBatchIn()) {
            params.put("x:type", "1");
        } else if (type.isOnlyWaybill()) {
            params.put("x:type", "3");
        } else {
            params.put("x:type", "2");
        }
        params.put("x:waybill_no", entity.getWaybillNo());
        params.put("x:in_out_type", "1");
        params.put("x:pic_index", "1");
        // x:is_pic_refund is 0 only for batch-in sources whose entity has isPicRefund 1; a
        // non-batch source with isPicRefund 1 still sends 1.
        if (type.isBatchIn() && entity.getIsPicRefund() == 1) {
            params.put("x:is_pic_refund", "0");
        } else {
            params.put("x:is_pic_refund", "1");
        }
        params.put("x:month", "1");
        mBean.setExtraParams(params);
        return mBean;
    }

    /**
     * Upload type 2 and x:in_out_type 2, unlike the type 1 builders; the tag goes into both the
     * file name and x:pic_index, so tag "3" gives IMG01_<yuid>_2_3.png and pic_index 3.
     */
    public static YzPendingUploadBean createStockPictureUploadBean(@NonNull final StockEntity entity, @NonNull final String uploadTag) {
        YzPendingUploadBean mBean = new YzPendingUploadBean();
        mBean.setExpressName(entity.getExpressName());
        mBean.setExpressNo(entity.getWaybillNo());
        mBean.setAuthType(AuthType.FORM_EXTERN.getValue());
        mBean.setUploadType(2);
        mBean.setUploadTag(uploadTag);
        mBean.setUid(StorageUtils.getUid());
        mBean.setBusinessId(entity.getId() + "");

        String ossPictureName = buildPictureName(entity.getImgFileName(), 2, uploadTag);
        mBean.setPictureOssName(ossPictureName);
        String ossObjectKey = OssUtils.stripLeadingSlash(String.format("%s/%s", entity.getImgPath(), ossPictureName));
        mBean.setObjectKey(ossObjectKey);
        Map<String, String> params = new HashMap<>();
        UserInfoEntity userInfo = StorageUtils.getUserInfo();
        if (userInfo != null) {
            params.put("x:root_id", userInfo.getRootId() + "");
            params.put("x:y_uid", userInfo.getYuid() + "");
        }
        params.put("key", ossObjectKey);
        params.put("x:id", entity.getId() + "");
        params.put("x:type", "2");
        params.put("x:waybill_no", entity.getWaybillNo());
        params.put("x:in_out_type", "2");
        params.put("x:pic_index", uploadTag);
        params.put("x:is_pic_refund", "1");
        params.put("x:month", "1");
        mBean.setExtraParams(params);
        return mBean;
    }
}
