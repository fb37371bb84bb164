/*
 * Groups two separate verification records: personal identity (AuthInfo) and store documents
 * (AuthInfoCert). Each record carries its own ExamineStatus and reason. Both nested classes are
 * static and Serializable, so the whole tree serializes together with the outer object. Either
 * record stays null until it is set. No method validates or cross-checks the two, so a caller that
 * needs an overall state must read both.
 */
package com.renrobex.base.request.entity.verify;

import com.renrobex.base.constant.Enums;

import java.io.Serializable;

public class VerifyInfoEntity implements Serializable {

    private AuthInfo authInfo;
    private AuthInfoCert authInfoCert;

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public AuthInfoCert getAuthInfoCert() {
        return authInfoCert;
    }

    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setAuthInfoCert(AuthInfoCert authInfoCert) {
        this.authInfoCert = authInfoCert;
    }

    /**
     * Identity record. It holds the name and id number, three picture fields (front, back and
     * handIdCard), the review status and its time, and a reason text.
     */
    public static class AuthInfo implements Serializable {

        private String idCard;
        private String idName;
        /**
         * This status describes only the identity record and is independent of the status in
         * AuthInfoCert.
         */
        private Enums.ExamineStatus examineStatus;
        /**
         * The review time is kept as a raw string. Nothing here parses or formats it.
         */
        private String examineTime;
        private String handIdCard;
        private String frontPicUrl;
        private String backPicUrl;
        private String reason;

        public String getBackPicUrl() {
            return backPicUrl;
        }

        public Enums.ExamineStatus getExamineStatus() {
            return examineStatus;
        }

        public String getExamineTime() {
            return examineTime;
        }

        public String getFrontPicUrl() {
            return frontPicUrl;
        }

        public String getHandIdCard() {
            return handIdCard;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getIdName() {
            return idName;
        }

        public String getReason() {
            return reason;
        }

        public void setBackPicUrl(String backPicUrl) {
            this.backPicUrl = backPicUrl;
        }

        public void setExamineStatus(Enums.ExamineStatus examineStatus) {
            this.examineStatus = examineStatus;
        }

        public void setExamineTime(String examineTime) {
            this.examineTime = examineTime;
        }

        public void setFrontPicUrl(String frontPicUrl) {
            this.frontPicUrl = frontPicUrl;
        }

        public void setHandIdCard(String handIdCard) {
            this.handIdCard = handIdCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setIdName(String idName) {
            this.idName = idName;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }

    /**
     * Store document record. Its five document fields are plain strings with no checks. To tell
     * whether a document was supplied, a caller must test each one for null and for empty.
     */
    public static class AuthInfoCert implements Serializable {
        /**
         * businessLicense :
         * storeInOne :
         * storeInTwo :
         * storeOut :
         * endRecord :
         * examineStatus : UNCOMMITTED
         * reason :
         */

        private String businessLicense;
        private String storeInOne;
        private String storeInTwo;
        private String storeOut;
        private String endRecord;
        /**
         * This status belongs only to the document record. A sub-record whose status is
         * UNCOMMITTED can sit beside an identity record that has a different status.
         */
        private Enums.ExamineStatus examineStatus;
        private String reason;

        public String getBusinessLicense() {
            return businessLicense;
        }

        public String getEndRecord() {
            return endRecord;
        }

        public Enums.ExamineStatus getExamineStatus() {
            return examineStatus;
        }

        public String getReason() {
            return reason;
        }

        public String getStoreInOne() {
            return storeInOne;
        }

        public String getStoreInTwo() {
            return storeInTwo;
        }

        public String getStoreOut() {
            return storeOut;
        }

        public void setBusinessLicense(String businessLicense) {
            this.businessLicense = businessLicense;
        }

        public void setEndRecord(String endRecord) {
            this.endRecord = endRecord;
        }

        public void setExamineStatus(Enums.ExamineStatus examineStatus) {
            this.examineStatus = examineStatus;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setStoreInOne(String storeInOne) {
            this.storeInOne = storeInOne;
        }

        public void setStoreInTwo(String storeInTwo) {
            this.storeInTwo = storeInTwo;
        }

        public void setStoreOut(String storeOut) {
            this.storeOut = storeOut;
        }
    }
}
