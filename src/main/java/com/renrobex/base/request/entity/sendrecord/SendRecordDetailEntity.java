/*
 * Describes one waybill row of a send record: the printed content, the waybill and external
 * numbers, the express company, the contact mobile, the merge grouping, and the message status for
 * each channel (SMS, WeChat and voice). The int flags isMerge and isSendMsg are read as booleans,
 * and only the value 1 counts as true. The enum fields stay null until they are set. The checked
 * flag holds list selection and is transient, so Java serialization drops it.
 */
package com.renrobex.base.request.entity.sendrecord;

import com.renrobex.base.constant.Enums;

import java.io.Serializable;

public class SendRecordDetailEntity implements Serializable {

    /**
     * It is public and also reachable through isCheck/setCheck; both paths touch this same field,
     * so writing it directly is the same as calling setCheck.
     */
    public transient boolean checked;
    /**
     * 寄件单内容（打印时的内容）
     **/
    private String content;
    /**
     * id
     **/
    private int id;
    /**
     * 关联寄件信息id
     **/
    private int sendId;
    /**
     * 电子面单号
     */
    private String waybillNo;
    /**     电子面单快递公司名称**/
    private String expressName;
    /**
     * 计费流量（如：160）
     **/
    private int chargeNum;
    /**
     * 型号数量
     **/
    private int saveCount;
    /**
     * 面单创建时间
     **/
    private String  createTime;
    /**
     * 面单创建人id
     **/
    private  int  updateId;
    /**
     * 面单创建人员姓名
     **/
    private String updateName;
    /**
     * 外部单号
     **/
    private String  sendNo;
    /**
     * 是否合并发送
     **/
    private int isMerge;
    /**
     * 寄件人手机号
     **/
    private String mobile;
    /**
     * 统一数字保留
     **/
    private int eid;
    /**
     * 是否发短信
     **/
    private int isSendMsg;
    /**
     * 使用模板
     **/
    private int smsTemplateId;

    /**
     * 寄件方式（1 智能站点寄件、2 上门取件、3固定取件
     **/
    private Enums.SendType sendType;
    /**
     * 短信是否已发送
     **/
    private Enums.MsgStatus smsMsgStatus;
    /**
     * 消息标识唯一id
     **/
    private String msgUniqueId;

    /**
     * 是否合并发送时的合并标识，相同的值标识合并发送
     **/
    private int mergeKey;
    /**
     * 手机类型（1 寄件人，2 收件人
     **/
    private Enums.MobileType mobileType;
    /**
     * 当次发送单号类型
     **/
    private Enums.SendDetailType sendDetailType;
    /**
     * 当次发送失败原因
     **/
    private String reason;

    /**
     * 语音短信使用模板
     **/
    private int callTemplateId;

    /**
     * 微信是否已发送
     **/
    private Enums.MsgStatus wxMsgStatus;
    /**
     * 语音是否已发送
     **/
    private Enums.MsgStatus callMsgStatus;

    /**
     * Returns null until a status is set, so call enum methods on it only after a null check; a
     * null never equals any constant.
     */
    public Enums.MsgStatus getCallMsgStatus() {
        return callMsgStatus;
    }


    /**
     * The voice template is kept apart from smsTemplateId; an unset id reads as 0.
     */
    public int getCallTemplateId() {
        return callTemplateId;
    }

    public int getChargeNum() {
        return chargeNum;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getEid() {
        return eid;
    }

    public String getExpressName() {
        return expressName;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the raw flag; isMergeSend gives its boolean reading.
     */
    public int getIsMerge() {
        return isMerge;
    }

    public int getIsSendMsg() {
        return isSendMsg;
    }

    /**
     * Rows with no value set all default to 0, so grouping by this value alone puts every one of
     * them into the same group.
     */
    public int getMergeKey() {
        return mergeKey;
    }

    public String getMobile() {
        return mobile;
    }

    public Enums.MobileType getMobileType() {
        return mobileType;
    }

    public String getMsgUniqueId() {
        return msgUniqueId;
    }

    /**
     * Holds the failure reason for this send attempt and is null if none was supplied.
     */
    public String getReason() {
        return reason;
    }

    public int getSaveCount() {
        return saveCount;
    }

    public Enums.SendDetailType getSendDetailType() {
        return sendDetailType;
    }

    public int getSendId() {
        return sendId;
    }

    public String getSendNo() {
        return sendNo;
    }

    public Enums.SendType getSendType() {
        return sendType;
    }

    /**
     * The delivery state of the SMS is tracked here, separately from the isSendMsg request flag,
     * so a row can ask for an SMS and still have no status yet.
     */
    public Enums.MsgStatus getSmsMsgStatus() {
        return smsMsgStatus;
    }

    public int getSmsTemplateId() {
        return smsTemplateId;
    }

    public int getUpdateId() {
        return updateId;
    }

    public String getUpdateName() {
        return updateName;
    }

    /**
     * Like the SMS and voice statuses, this returns null when the WeChat status has never been
     * set.
     */
    public Enums.MsgStatus getWxMsgStatus() {
        return wxMsgStatus;
    }

    /**
     * Reads the public checked field, which starts false.
     */
    public boolean isCheck() {
        return checked;
    }

    /**
     * 判断当前物流单是否为合并发送
     */
    public boolean isMergeSend() {
        // Only 1 counts as merged; 0, the default, or any other value gives false.
        return isMerge == 1;
    }

    /**
     * Shows only whether an SMS was requested, with 1 as the only true value; whether it went out
     * is read from getSmsMsgStatus.
     */
    public boolean isSMSSend() {
        return isSendMsg == 1;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setCallMsgStatus(Enums.MsgStatus callMsgStatus) {
        this.callMsgStatus = callMsgStatus;
    }


    public void setCallTemplateId(int callTemplateId) {
        this.callTemplateId = callTemplateId;
    }

    public void setChargeNum(int chargeNum) {
        this.chargeNum = chargeNum;
    }

    public void setCheck(boolean check) {
        checked = check;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores the raw int; for example, setIsMerge(2) leaves isMergeSend() returning false.
     */
    public void setIsMerge(int isMerge) {
        this.isMerge = isMerge;
    }

    /**
     * Stores the raw int without mapping it, so any value other than 1 makes isSMSSend() false.
     */
    public void setIsSendMsg(int isSendMsg) {
        this.isSendMsg = isSendMsg;
    }


    /**
     * Rows meant to go out together must be given the same key.
     */
    public void setMergeKey(int mergeKey) {
        this.mergeKey = mergeKey;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileType(Enums.MobileType mobileType) {
        this.mobileType = mobileType;
    }

    public void setMsgUniqueId(String msgUniqueId) {
        this.msgUniqueId = msgUniqueId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSaveCount(int saveCount) {
        this.saveCount = saveCount;
    }

    public void setSendDetailType(Enums.SendDetailType sendDetailType) {
        this.sendDetailType = sendDetailType;
    }

    public void setSendId(int sendId) {
        this.sendId = sendId;
    }

    public void setSendNo(String sendNo) {
        this.sendNo = sendNo;
    }

    /**
     * The same enum type is used by the batch entity, so a detail row and its batch can be
     * compared directly.
     */
    public void setSendType(Enums.SendType sendType) {
        this.sendType = sendType;
    }

    public void setSmsMsgStatus(Enums.MsgStatus smsMsgStatus) {
        this.smsMsgStatus = smsMsgStatus;
    }

    public void setSmsTemplateId(int smsTemplateId) {
        this.smsTemplateId = smsTemplateId;
    }

    public void setUpdateId(int updateId) {
        this.updateId = updateId;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public void setWxMsgStatus(Enums.MsgStatus wxMsgStatus) {
        this.wxMsgStatus = wxMsgStatus;
    }

}
