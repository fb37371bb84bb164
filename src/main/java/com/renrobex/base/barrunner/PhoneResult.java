/*
 * Mutable record of a data string with name, phone, virtualPhone and creation and completion
 * times. The constructor seeds phone with data, so the two match until setPhone replaces phone.
 */
package com.renrobex.base.barrunner;

public class PhoneResult {

    public String name;
    public String phone;
    public String virtualPhone;
    public String data;
    public long createAt;
    public long doneAt;

    public PhoneResult(String data, long createAt, long doneAt) {
        this.data = data;
        phone = data;
        this.createAt = createAt;
        this.doneAt = doneAt;
    }

    /**
     * Two results are equal when their data strings match, whatever the other fields hold; the
     * compared object's data must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PhoneResult that = (PhoneResult) o;
        return that.data.equals(data);
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getVirtualPhone() {
        return virtualPhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVirtualPhone(String virtual_phone) {
        virtualPhone = virtual_phone;
    }
}
