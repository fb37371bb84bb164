/*
 * Shows a single message's title, creation time and body. These are read from the serializable
 * extra INTENT_KEY_MESSAGE_DATA, which the message list attaches before routing here, and the
 * toolbar's back layout closes the screen.
 */
package com.renrobex.message.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.request.entity.message.MessageEntity;
import com.renrobex.base.utils.RxUtils;
import com.renrobex.message.R;
import com.renrobex.message.databinding.ActivityMessageDetailBinding;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.custom.utils.CompatUtils;

@Route(path = "/message/detail")
public class MessageDetailActivty extends BaseActivity<ActivityMessageDetailBinding, NoneViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initListener() {
        super.initListener();
        RxUtils.setOnClick(this, binding.includeToolbar.backLayout, this::onCloseClick);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        binding.includeToolbar.titleText.setText("消息详情");

        MessageEntity messageEntity = CompatUtils.getSerializableExtra(getIntent(), "INTENT_KEY_MESSAGE_DATA", MessageEntity.class);
        // When no entity comes back from the extra, the three text views keep whatever the layout
        // declares.
        if (messageEntity != null) {
            binding.tvTitle.setText(messageEntity.getTitle());
            binding.tvDate.setText(messageEntity.getCreateTime());
            binding.tvContent.setText(messageEntity.getBody());
        }
    }

    /**
     * The click argument is ignored; any back tap simply finishes the activity.
     */
    private void onCloseClick(Object object) throws Exception {
        finish();
    }
}
