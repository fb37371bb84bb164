/*
 * Drives the customer-group add/edit form. The group name is two-way bound, and each change
 * recomputes a one-character initial and the form's validity flag. Saving hands the name and a
 * caller-supplied colour to the inherited addGroup.
 */
package com.renrobex.home.viewmodel.customer;

import android.text.TextUtils;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.renrobex.base.request.entity.customer.CustomerGroupEntity;
import com.pelvaren.architecture.base.mvvm.repository.BaseRepository;

/**
 * description 客户分类-添加/编辑 ViewModel
 */
public class CustomerGroupCreateEditViewModel extends CustomerGroupedViewModel {

    public final ObservableField<String> groupName = new ObservableField<>("");
    public final ObservableField<String> groupInitial = new ObservableField<>("");
    public final ObservableBoolean formValid = new ObservableBoolean();

    public CustomerGroupCreateEditViewModel(BaseRepository repository) {
        super(repository);
        // "无" is the placeholder initial shown while the name is empty.
        groupInitial.set("无");
        groupName.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (groupName == sender) {
                    // An empty name falls back to the placeholder; otherwise the first character
                    // is used. For example, "Friends" gives "F".
                    if (TextUtils.isEmpty(groupName.get())) {
                        groupInitial.set("无");
                    } else
                        groupInitial.set(groupName.get().substring(0, 1));
                }
                revalidate(CustomerGroupCreateEditViewModel.this);
            }
        });
    }

    public static void revalidate(CustomerGroupCreateEditViewModel model) {
        model.refreshValid();
    }

    public final void refreshValid() {
        formValid.set(!TextUtils.isEmpty(groupName.get()));
    }

    public void saveGroup(String groupColor) {
        addGroup(groupName.get(), groupColor);
    }

    /**
     * Setting the name fires the callback, so the initial and the validity follow without extra
     * calls. A null group leaves the form unchanged.
     */
    public void bindGroup(CustomerGroupEntity group) {
        if (group != null) {
            groupName.set(group.getGroupName());
        }
    }
}
