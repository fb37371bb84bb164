/*
 * Serializable record of one reply entry. It holds identifiers (id, waybill number and mobile),
 * separate delivery statuses for SMS, WeChat, voice and overall, timestamps kept as strings, the
 * reply text, the editor name and several enum classifications. isRead turns the seeReply int into
 * a boolean. All other members are plain accessors with no defaults, so any enum or string field
 * is null when absent.
 */
package com.renrobex.base.request.entity.reply;

import com.renrobex.base.constant.Enums;

import java.io.Serializable;

public class UserReplyEntity implements Serializable {
    // 回复ID
    private int id;
    // 短信发送状态
    private Enums.MsgStatus smsMsgStatus;
    // 微信发送状态
    private Enums.MsgStatus wxMsgStatus;
    // 发送状态
    private Enums.MsgStatus msgStatus;
    // 语音发送状态
    private Enums.MsgStatus callMsgStatus;
    // 1标记已读
    private int seeReply;
    // 入库时间
    private String createTime;
    // 回复时间
    private String replyTime;
    // 运单号
    private String sendNo;
    // 手机号
    private String mobile;
    // 物品类型
    private Enums.SendType sendType;
    // 操作编辑人
    private String updateName;
    // 回复内容
    private String replyContent;
    // 派件类型
    private Enums.SendDetailType sendDetailType;
    // 实时库存
    private Enums.StockStatus stockStatus;

    /**
     * Only seeReply == 1 counts as read; 0 and any other value return false, while getSeeReply
     * still exposes the raw int.
     */
    public boolean isRead() {
        return seeReply == 1;
    }

    public Enums.MsgStatus getCallMsgStatus() {
        return callMsgStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * The overall status is stored independently of the three channel statuses, and nothing here
     * combines them. Unlike ReplyData.getMsgStatus in the chat entity, no PENDING_RECEIVE default
     * is applied, so this can return null.
     */
    public Enums.MsgStatus getMsgStatus() {
        return msgStatus;
    }

    public String getReplyContent() {
        return replyContent;
    }

    /**
     * The reply and creation times are raw strings, and their order relative to each other is not
     * checked.
     */
    public String getReplyTime() {
        return replyTime;
    }

    public int getSeeReply() {
        return seeReply;
    }

    public Enums.SendDetailType getSendDetailType() {
        return sendDetailType;
    }

    public String getSendNo() {
        return sendNo;
    }

    public Enums.SendType getSendType() {
        return sendType;
    }

    public Enums.MsgStatus getSmsMsgStatus() {
        return smsMsgStatus;
    }

    /**
     * Returns the stock status enum as received, or null when it was never set.
     */
    public Enums.StockStatus getStockStatus() {
        return stockStatus;
    }

    public String getUpdateName() {
        return updateName;
    }

    public Enums.MsgStatus getWxMsgStatus() {
        return wxMsgStatus;
    }

    public void setCallMsgStatus(Enums.MsgStatus callMsgStatus) {
        this.callMsgStatus = callMsgStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsgStatus(Enums.MsgStatus msgStatus) {
        this.msgStatus = msgStatus;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    /**
     * Accepts any int, but only 1 makes isRead return true.
     */
    public void setSeeReply(int seeReply) {
        this.seeReply = seeReply;
    }

    public void setSendDetailType(Enums.SendDetailType sendDetailType) {
        this.sendDetailType = sendDetailType;
    }

    public void setSendNo(String sendNo) {
        this.sendNo = sendNo;
    }

    public void setSendType(Enums.SendType sendType) {
        this.sendType = sendType;
    }

    public void setSmsMsgStatus(Enums.MsgStatus smsMsgStatus) {
        this.smsMsgStatus = smsMsgStatus;
    }

    public void setStockStatus(Enums.StockStatus stockStatus) {
        this.stockStatus = stockStatus;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    public void setWxMsgStatus(Enums.MsgStatus wxMsgStatus) {
        this.wxMsgStatus = wxMsgStatus;
    }
}
