package com.renrobex.base.request.entity.customer;

import android.text.TextUtils;
import com.renrobex.base.db.bean.CustomerInfoDbEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户信息
 */
public class CustomerEntity implements Serializable {
    private int cid;
    private String nickName;
    private String mobile;
    private String weChatId;
    private String address;
    private String detailAddress;
    private int groupId;
    private String groupName;
    private int groupType;
    private String groupColor;
    private List<Integer> tagIdList;
    private String tagsName;  // 标签名，逗号分隔
    private String remark;
    private transient boolean check;

    public int getCid() {
        return cid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWeChatId() {
        return weChatId;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getGroupColor() {
        return groupColor;
    }

    public List<Integer> getTagIdList() {
        return tagIdList;
    }

    public String getTagsName() {
        return tagsName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * 由本地缓存的客户记录生成，标签 id 按逗号拆开
     */
    public static CustomerEntity copyEntityFrom(CustomerInfoDbEntity dbEntity) {
        CustomerEntity entity = new CustomerEntity();
        entity.cid = dbEntity.getCid();
        entity.nickName = dbEntity.getNickName();
        entity.mobile = dbEntity.getMobile();
        entity.weChatId = dbEntity.getWeChatId();
        entity.address = dbEntity.getAddress();
        entity.detailAddress = dbEntity.getDetailAddress();
        entity.groupId = dbEntity.getGroupId();
        entity.groupName = dbEntity.getGroupName();
        entity.groupType = dbEntity.getGroupType();
        entity.groupColor = dbEntity.getGroupColor();
        entity.tagsName = dbEntity.getTagNames();
        entity.remark = dbEntity.getRemark();
        entity.tagIdList = new ArrayList<>();
        if (!TextUtils.isEmpty(dbEntity.getTagIds())) {
            for (String id : dbEntity.getTagIds().split(",")) {
                if (!TextUtils.isEmpty(id.trim())) {
                    entity.tagIdList.add(Integer.parseInt(id.trim()));
                }
            }
        }
        return entity;
    }
}
