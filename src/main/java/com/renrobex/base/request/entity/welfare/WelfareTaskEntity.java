/*
 * Serializable description of one task entry: display texts, an icon, a jump target with an int
 * type code, and a String id. Four public constants give fixed id strings.
 */
package com.renrobex.base.request.entity.welfare;

import java.io.Serializable;

public class WelfareTaskEntity implements Serializable {


    /**
     * Fixed id strings; getId() returns a plain String, so matching one of these needs equals
     * rather than ==.
     */
    public static final String WELFARE_ID_NEW_USER = "new_user";
    public static final String WELFARE_ID_NEW_TASK = "new_user_task";
    public static final String WELFARE_ID_INVITE    = "invite_user";
    public static final String WELFARE_ID_WX    = "weixin_gzh";

    //按钮文字
    private String button;
    //按钮状态
    private int buttonStatus;
    //描述
    private String desc;
    //icon
    private String icon;
    //任务Id
    private String id;
    //跳转链接
    private String jumpLink;
    //跳转类型
    private int jumpType;
    //任务名字
    private String name;

    public String getButton() {
        return button;
    }

    /**
     * An int code defaulting to 0; this class gives no meaning to particular values.
     */
    public int getButtonStatus() {
        return buttonStatus;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    /**
     * Int code stored as given; jumpLink is held separately, so either one may be set without the
     * other.
     */
    public int getJumpType() {
        return jumpType;
    }

    public String getName() {
        return name;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setName(String name) {
        this.name = name;
    }
}
