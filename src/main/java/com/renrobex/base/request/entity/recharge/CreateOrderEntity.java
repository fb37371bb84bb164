package com.renrobex.base.request.entity.recharge;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 下单结果：支付宝为 result 订单串，微信为 map 支付参数
 */
public class CreateOrderEntity implements Serializable {
    private String result;
    private WxParams map;

    public String getResult() {
        return result;
    }

    public WxParams getMap() {
        return map;
    }

    public static class WxParams implements Serializable {
        private String appid;
        private String partnerid;
        private String prepayid;
        @SerializedName("package")
        private String packageStr;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageStr() {
            return packageStr;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
