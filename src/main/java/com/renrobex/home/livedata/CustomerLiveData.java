/*
 * Merges two LiveData sources, customer details and customer tags, into one Boolean that is posted
 * true when the second emission arrives. Each emission from either source increments a shared
 * counter and posts whether it now equals threshold 2; reset zeroes the counter for a new load.
 */
package com.renrobex.home.livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.base.request.entity.customer.CustomerTagEntity;

import java.util.List;

/**
 * 客户详情加载
 */
public class CustomerLiveData extends MediatorLiveData<Boolean> {
    public final int threshold = 2;
    public int count;

    public CustomerLiveData() {
        count = 0;
    }

    private void onCustomerLoaded(CustomerEntity customerEntity) {
        // The counter does not track sources: two customer emissions also reach 2, and a third
        // emission of any kind posts false.
        postValue(++count == threshold);
    }

    private void onTagsLoaded(List<CustomerTagEntity> customerTagEntities) {
        postValue(++count == threshold);
    }

    public void observeCustomer(LiveData<CustomerEntity> customerEntityLiveData) {
        addSource(customerEntityLiveData, customerEntity -> onCustomerLoaded(customerEntity));
    }

    public void observeCustomerTags(LiveData<List<CustomerTagEntity>> customerTagLiveData) {
        addSource(customerTagLiveData, customerTagEntities -> onTagsLoaded(customerTagEntities));
    }

    public void reset() {
        count = 0;
    }
}
