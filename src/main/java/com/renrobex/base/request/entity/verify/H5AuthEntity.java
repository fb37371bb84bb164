package com.renrobex.base.request.entity.verify;

import java.io.Serializable;

/**
 * H5 实名认证地址
 */
public class H5AuthEntity implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
