package com.renrobex.base.request.entity.verify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Server reply after an upload; the message is HTML markup telling how many uploads remain, so it
 * needs an HTML-capable view to show as intended.
 */
public class UploadTokenEntity implements Serializable {

    /**
     * remainingMessage : <div style="background-color: black;">
     * <div style="font-size: 40px;font-delay: italic;color: red;">上传成功</div>
     * <p style="font-family: SimSun;font-size: 50px;color: red;">您剩余2次文件上传次数</p>
     * </div>
     */

    @SerializedName("remainingMessage")
    private String remainingMessage;

    public String getRemainingMessage() {
        return remainingMessage;
    }

}
