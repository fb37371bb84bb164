package com.renrobex.base.upload;

import com.renrobex.base.request.entity.stock.PicListData;
import java.io.Serializable;

/**
 * OSS 上传后业务服务器回调的返回：{"code":200,"msg":"","data":{...}}
 */
public class OssServerCallbackEntity implements Serializable {
    private int code;
    private String msg;
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public static class DataEntity implements Serializable {
        private int id;
        private String url;
        private int inOutType; // 1-入库
        private int picIndex; // 图片序号，从1开始

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public PicListData copyToPicListData() {
            PicListData picListData = new PicListData();
            picListData.setImgUrl(url);
            picListData.setInOutType(inOutType);
            picListData.setPicIndex(picIndex);
            return picListData;
        }
    }
}
