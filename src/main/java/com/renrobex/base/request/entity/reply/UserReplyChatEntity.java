/*
 * Holds one page of a reply conversation for a single shipment: paging counters, the mobile and
 * waybill identifiers, and a list of ReplyData messages. isLastPage combines the paging fields
 * with the list size to decide whether another page should be requested. Each ReplyData supplies a
 * default message status when none was sent, and classifies its sender from the numeric type.
 */
package com.renrobex.base.request.entity.reply;

import com.renrobex.base.constant.Enums;

import java.io.Serializable;
import java.util.List;

public class UserReplyChatEntity implements Serializable {

    private int id;
    private int total;
    private int pages;
    private int pageSize;
    private int page;
    private String mobile;
    private String sendNo;
    private String waybillNo;// 运单号
    private List<ReplyData> replyData;

    /**
     * Returns true when the list is null, when fewer items came back than pageSize, or when page
     * equals pages. For example, pageSize 20 with 7 items gives true, while 20 items on page 2 of
     * 5 gives false. With pageSize 0 and an empty list, the size test fails, so the result depends
     * only on page equalling pages.
     */
    public boolean isLastPage() {
        return getReplyData() == null || getPageSize() > getReplyData().size() || getPages() == getPage();
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPages() {
        return pages;
    }

    public List<UserReplyChatEntity.ReplyData> getReplyData() {
        return replyData;
    }

    public String getSendNo() {
        return sendNo;
    }

    public int getTotal() {
        return total;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setReplyData(List<UserReplyChatEntity.ReplyData> replyData) {
        this.replyData = replyData;
    }

    public void setSendNo(String sendNo) {
        this.sendNo = sendNo;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public static class ReplyData implements Serializable {

        private String content;
        private String createTime;
        private Enums.SendDetailType sendDetailType;
        private Enums.MsgStatus msgStatus;
        private int type;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Enums.MsgStatus getMsgStatus() {
            // A null status reads as PENDING_RECEIVE, so callers never get null from this getter,
            // even though the stored field can still be null.
            return msgStatus == null ? Enums.MsgStatus.PENDING_RECEIVE : msgStatus;
        }

        public Enums.SendDetailType getSendDetailType() {
            return sendDetailType;
        }

        public int getType() {
            return type;
        }

        /**
         * Only type 0 is treated as the customer; any other value counts as not the customer.
         */
        public boolean isCustomer() {
            return type == 0;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setMsgStatus(Enums.MsgStatus msgStatus) {
            this.msgStatus = msgStatus;
        }

        public void setSendDetailType(Enums.SendDetailType sendDetailType) {
            this.sendDetailType = sendDetailType;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
