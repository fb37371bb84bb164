/*
 * Serializable holder of three strings: a customer mobile, a technology mobile and a URL. Each has
 * its own getter and setter that do no checks, so any of them may be null or empty.
 */
package com.renrobex.base.request.entity.mine;

import java.io.Serializable;

public class ContactInfoEntity implements Serializable {
    private String customerMobile;
    private String technologyMobile;
    private String url;

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getTechnologyMobile() {
        return technologyMobile;
    }

    public String getUrl() {
        return url;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public void setTechnologyMobile(String technologyMobile) {
        this.technologyMobile = technologyMobile;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
