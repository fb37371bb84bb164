package com.renrobex.base.upload;

import com.pelvaren.common.upload.upload.bean.DefaultPendingUploadBean;

/**
 * 驿站包裹图片的上传任务：快递公司名存于备用字段1，快递单号即运单号
 */
public class YzPendingUploadBean extends DefaultPendingUploadBean {

    public String getExpressName() {
        return getSpareField1();
    }

    public void setExpressName(String expressName) {
        setSpareField1(expressName);
    }

    public String getExpressNo() {
        return getWaybillNo();
    }

    public void setExpressNo(String expressNo) {
        setWaybillNo(expressNo);
    }
}
