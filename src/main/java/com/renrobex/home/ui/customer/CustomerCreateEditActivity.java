/*
 * Screen for adding a customer or editing one, choosing its group and at most two tags. initData
 * reads the op type and any preset group from the intent, sets the titles, subscribes to the view
 * model's customer-with-tags stream and then starts the load by customer id or by mobile, along
 * with the tag list. Tag choice is held in two places, selectedTagIds and the check flag on each
 * tag entity in tagAdapter, and save sends the ids read back from the check flags. The save result
 * comes back through the view model's op-type LiveData, which finishes the screen with OK. An OK
 * return from the tag manager reloads the customer and tags.
 */
package com.renrobex.home.ui.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.RxJavaHelper;
import com.renrobex.base.RxNullable;
import com.renrobex.base.ToasterHelper;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.customer.CustomerEntity;
import com.renrobex.base.request.entity.customer.CustomerGroupEntity;
import com.renrobex.base.request.entity.customer.CustomerTagEntity;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityCustomerCreateEditBinding;
import com.renrobex.home.databinding.ItemCustomerTagListBinding;
import com.renrobex.home.dialog.SelectGroupDialog;
import com.renrobex.home.livedata.CustomerLiveData;
import com.renrobex.home.viewmodel.customer.CustomerCreateEditViewModel;
import com.pelvaren.architecture.router.XbdRouter;
import com.renrobex.home.BR;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleDataBindingItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.GridItemDecoration;
import com.pelvaren.custom.recyclerview.multitype.listener.OnItemClickListener;
import com.pelvaren.custom.utils.CompatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * <p><b>文件描述：新增、编辑客户页面</b></p>
 */
@Route(path = "/home/customer/createOrEdit")
public class CustomerCreateEditActivity extends BaseActivity<ActivityCustomerCreateEditBinding, CustomerCreateEditViewModel> {
    /**
     * Ids taken from the loaded customer and kept in step by tag clicks; updateTagChecks uses them
     * only when the view model holds no customer.
     */
    public final List<Integer> selectedTagIds = new ArrayList<>();
    public Enums.OpType opType;
    /**
     * -1 means no customer. EDIT reads it from the intent, and the customer stream overwrites it
     * with the loaded cid, which is 0 for an unsaved auto-mode customer.
     */
    public int customerId = -1;
    /**
     * Set only in ADD_EDIT_AUTO; loadCustomer looks the customer up by this number when there is
     * no positive id.
     */
    public String mobile;
    @Deprecated
    public final MediatorLiveData<Pair<CustomerEntity, List<CustomerEntity>>> customerPairLiveData = new MediatorLiveData<>();
    public SimpleMultiTypeAdapter<CustomerTagEntity> tagAdapter;
    public final CustomerLiveData customerLiveData = new CustomerLiveData();

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_create_edit;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing op type falls back to ADD, as does a start with no extras at all.
            opType = CompatUtils.getSerializableOrDefault(bundle, "INTENT_KEY_OP_TYPE", Enums.OpType.class, Enums.OpType.ADD);
            // A group passed in is preselected in the view model, so a new customer can start
            // inside that group.
            CustomerGroupEntity group = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_CUSTOMER_GROUP_DATA", CustomerGroupEntity.class);
            if (null != group) {
                getViewModel().selectGroup(group);
            }
        } else {
            opType = Enums.OpType.ADD;
        }
        // Any op type other than EDIT and ADD_EDIT_AUTO takes the default (add) texts. If EDIT
        // arrives without the id extra, customerId stays -1, so loadCustomer fetches only tags and
        // the EDIT branch of onSaveClick returns without saving.
        switch (opType) {
            case EDIT:
                binding.toolbar.titleText.setText("编辑客户");
                binding.saveButton.setText("确定编辑");
                customerId = getIntent().getIntExtra("INTENT_KEY_CUSTOMER_ID", -1);
                break;
            case ADD_EDIT_AUTO:
                binding.toolbar.titleText.setText("客户管理详情");
                binding.saveButton.setText("确定编辑");
                mobile = getIntent().getStringExtra("INTENT_KEY_MOBILE");
                getViewModel().setMobile(mobile);
                break;
            default:
                binding.toolbar.titleText.setText("新增客户");
                binding.saveButton.setText("新增客户");
                break;
        }
        // Fires each time the view model publishes a group list, which onClearClick requests, so
        // each tap on the form layout opens a fresh dialog.
        getViewModel().getGroups().observe(this, this::showGroupDialog);
        // The view model posts an op type once a save or update completes, and that ends the
        // screen.
        getViewModel().getOpType().observe(this, this::onOpTypeChanged);

        // The subscription is made before loadCustomer so that results of the first load have an
        // observer.
        subscribeCustomerLoad();

        loadCustomer();
    }

    public final void subscribeCustomerLoad() {
        getViewModel()
                .getCustomerWithTags()
                .compose(RxJavaHelper::ioToMainEmptyOnError)
                .as(bindLifecycle())
                .subscribe(customerWithGroupSelection -> {
                    // Value0 wraps the customer and value1 wraps the tag list; either value can be
                    // null.
                    CustomerEntity customerEntity = customerWithGroupSelection.getValue0().getValue();
                    if (null != customerEntity) {
                        customerId = customerEntity.getCid();
                        // In auto mode a cid of 0 means the mobile lookup returned a customer with
                        // no saved id, so only the button wording changes and no group, tags or
                        // form data are bound. customerId is now 0, which sends onSaveClick down
                        // the saveCustomer path.
                        if (opType == Enums.OpType.ADD_EDIT_AUTO && customerEntity.getCid() == 0) {
                            binding.saveButton.setText("确定新增");
                        } else {
                            getViewModel().setGroupId(customerEntity.getGroupId());
                            selectedTagIds.clear();
                            selectedTagIds.addAll(customerEntity.getTagIdList());
                            getViewModel().bindCustomer(customerEntity);
                        }
                    }
                    List<CustomerTagEntity> tags = customerWithGroupSelection.getValue1().getValue();
                    // Check flags are set before the list reaches the adapter, so the first bind
                    // already shows the selection.
                    updateTagChecks(tags);
                    tagAdapter.setItems(tags);
                });
    }

    /**
     * Builds the set of ids to tick, with a customer held by the view model taking precedence over
     * selectedTagIds, then sets every tag's check flag from it. Example: customer tag ids [3, 7]
     * with a list of tags 3, 5, 7 leaves 3 and 7 checked and 5 unchecked. A null list leaves the
     * adapter untouched.
     */
    public final void updateTagChecks(List<CustomerTagEntity> list) {
        if (null == list) {
            return;
        }
        // The map serves only as a set; keys and values are the same id.
        Map<Integer, Integer> tagIds = new HashMap<>();

        CustomerEntity customer = getViewModel().getCustomerSubject().getValue().getValue();
        if (null == customer) {
            for (Integer id : selectedTagIds) {
                tagIds.put(id, id);
            }
        } else {
            for (Integer id : customer.getTagIdList()) {
                tagIds.put(id, id);
            }
        }

        for (CustomerTagEntity tagEntity : list) {
            tagEntity.setCheck(tagIds.containsKey(tagEntity.getId()));
        }
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * A positive id wins over the mobile number. Tags are reloaded in every case, which is why a
     * return from the tag manager calls this to show tags added or removed there.
     */
    public final void loadCustomer() {
        if (customerId > 0) {
            getViewModel().loadCustomer(customerId);
        } else if (!TextUtils.isEmpty(mobile)) {
            getViewModel().loadCustomerByMobile(mobile);
        }
        getViewModel().loadTags();
    }

    private void showGroupDialog(List<CustomerGroupEntity> groups) {
        // -1 is passed to the dialog when no group is selected yet, so nothing is preselected.
        int groupId = -1;
        RxNullable<Integer> nullable = getViewModel().getGroupId().getValue();
        if (!nullable.isNull()) {
            groupId = nullable.getValue();
        }
        new SelectGroupDialog(this).showGroups(groupId, groups, this::onGroupSelected);
    }

    private void onGroupSelected(CustomerGroupEntity group) {
        getViewModel().selectGroup(group);
    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst keeps the first tap and drops further taps within 800 ms, which prevents
        // double saves and stacked dialogs; the other buttons use the same rule.
        RxView.clicks(binding.toolbar.backLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onCancelClick);

        RxView.clicks(binding.formLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onClearClick);

        RxView.clicks(binding.tagLayout)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::openTagManager);

        RxView.clicks(binding.saveButton)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onSaveClick);
    }

    private void onCancelClick(Object object) throws Exception {
        finish();
    }

    private void onClearClick(Object object) throws Exception {
        getViewModel().loadGroups();
    }

    private void openTagManager(Object object) throws Exception {
        XbdRouter
                .forPath("/home/customer/tag/manager")
                .navigateForResult(this, 64);
    }

    /**
     * A group is required before any save. EDIT rejects only negative ids, so an id of 0 would
     * still go to updateCustomer. ADD_EDIT_AUTO creates the customer when no positive id was
     * loaded and updates it otherwise. The tag ids sent come from the adapter's check flags, not
     * from selectedTagIds.
     */
    private void onSaveClick(Object object) throws Exception {
        if (getViewModel().getGroupId().getValue().isNull()) {
            ToasterHelper.showBlack("请选择客户分组");
            return;
        }
        switch (opType) {
            case EDIT:
                if (customerId < 0) {
                    return;
                }
                getViewModel().updateCustomer(customerId, getCheckedTagIds());
                break;
            case ADD_EDIT_AUTO:
                if (customerId <= 0) {
                    getViewModel().saveCustomer(getCheckedTagIds());
                } else {
                    getViewModel().updateCustomer(customerId, getCheckedTagIds());
                }
                break;
            case ADD:
                getViewModel().saveCustomer(getCheckedTagIds());
                break;
        }
    }

    /**
     * The parameter shadows the opType field. Values other than EDIT and ADD, such as
     * ADD_EDIT_AUTO, leave the screen open.
     */
    private void onOpTypeChanged(Enums.OpType opType) {
        switch (opType) {
            case EDIT:
                finishOk();
                break;
            case ADD:
                finishOk();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();

        // tagAdapter is created here and must exist before the customer stream emits or the tag
        // checks refresh, since both call it directly.
        tagAdapter = new SimpleMultiTypeAdapter<>();
        SimpleDataBindingItemViewBinder<CustomerTagEntity, ItemCustomerTagListBinding> tagItemBinder = new SimpleDataBindingItemViewBinder<>(
                R.layout.item_customer_tag_list,
                this::bindTagItem
        );
        tagAdapter.register(CustomerTagEntity.class, tagItemBinder);

        RecyclerView.ItemDecoration itemDecoration = new GridItemDecoration((int) getResources().getDimension(R.dimen.m_dp_10));
        binding.tagList.addItemDecoration(itemDecoration);
        binding.tagList.setAdapter(tagAdapter);
    }

    /**
     * The row's selected state mirrors the entity's check flag. A click on ll_item shows the tag's
     * remark and toggles the tag. Unchecking is always allowed, while checking is refused once two
     * tags are already checked: with tags 3 and 7 checked, a tap on 5 only shows the toast.
     */
    private void bindTagItem(ItemCustomerTagListBinding binding, CustomerTagEntity entity, int position) {
        binding.rootLayout.setSelected(entity.isCheck());

        binding.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull Object object, @NonNull View view) {
                if (R.id.ll_item == view.getId()) {
                    CustomerCreateEditActivity.this.binding.hintText.setText(entity.getRemark());
                    if (entity.isCheck()) {
                        // The Integer cast makes remove drop the matching id value, not the
                        // element at that index.
                        selectedTagIds.remove((Integer) entity.getId());
                        entity.setCheck(false);
                        tagAdapter.notifyDataSetChanged();  // 刷新界面
                    } else {
                        int maxTagCount = 2;
                        if (getCheckedTagIds().size() == maxTagCount) {
                            ToasterHelper.showBlack("最多只支持选择" + maxTagCount + "个标签");
                            return;
                        }

                        selectedTagIds.add(entity.getId());
                        entity.setCheck(true);
                        tagAdapter.notifyDataSetChanged();  // 刷新界面
                    }
                }
            }
        });
    }

    /**
     * Ids come back in adapter order; an empty list means no tags are chosen.
     */
    public final List<Integer> getCheckedTagIds() {
        List<Integer> checkedTagIds = new ArrayList<>();
        List<CustomerTagEntity> data = tagAdapter.getItems();
        for (CustomerTagEntity item : data) {
            if (item.isCheck()) {
                checkedTagIds.add(item.getId());
            }
        }
        return checkedTagIds;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results are handled, and code 64 (the tag manager) triggers a full reload.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 64:
                    loadCustomer();
                    break;
                default:
                    break;
            }
        }
    }
}
