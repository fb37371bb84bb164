/*
 * Shows one message category in a pull-to-refresh list. newInstance stores the type in the
 * arguments, and initView reads it back. Refresh and load-more pass that type to the view model.
 * The fragment observes three streams: the refresh style for the layout, the message list for the
 * adapter, and operation results, where EDIT notifies a parent fragment that implements
 * UploadCallBack. Announcements use the image layout and open a web page, the welfare screen or
 * the detail screen. Other types use the icon layout and route by type and subtype.
 */
package com.renrobex.message.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrobex.base.AppHelper;
import com.renrobex.base.BaseFragment;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.request.entity.message.MessageEntity;
import com.renrobex.base.router.service.MineService;
import com.renrobex.base.utils.ConfigUtils;
import com.renrobex.message.R;
import com.renrobex.message.databinding.FragmentMessageListBinding;
import com.renrobex.message.viewmodel.MessageListViewModel;
import com.pelvaren.architecture.router.XbdBundle;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.architecture.utils.ArouterUtils;
import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;
import com.pelvaren.custom.recyclerview.multitype.binder.SimpleItemViewBinder;
import com.pelvaren.custom.recyclerview.multitype.divider.DividerPaintDecoration;
import com.pelvaren.custom.recyclerview.multitype.holder.ViewHolderHelper;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.custom.utils.GlideHelper;
import com.pelvaren.custom.utils.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class MessageListFragment extends BaseFragment<FragmentMessageListBinding, MessageListViewModel> {
    /**
     * The message type is stored under this key as its int value, and initView converts it back
     * with typeOf.
     */
    public static final String ARGS_KEY_MESSAGE_TYPE = "ARGS_KEY_MESSAGE_TYPE";

    public Enums.MessageType messageType;
    public SimpleMultiTypeAdapter<MessageEntity> adapter;
    public ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * The weak reference keeps this child from holding its parent alive. It stays null when the
     * parent fragment does not implement UploadCallBack.
     */
    public WeakReference<UploadCallBack> callback;

    public interface UploadCallBack {
        void onUpdate();
    }

    public static MessageListFragment newInstance(Enums.MessageType messageType) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle args = new Bundle();
        args.putInt(ARGS_KEY_MESSAGE_TYPE, messageType.getValue());
        fragment.setArguments(args);
        return fragment;
    }

    public final void initRecyclerView() {
        // Each binder pairs a row layout with the method that fills it, so plain messages and
        // image messages share one adapter.
        SimpleItemViewBinder<MessageEntity> itemViewBinder = new SimpleItemViewBinder<>(R.layout.item_message_list, this::bindItem);
        SimpleItemViewBinder<MessageEntity> imageItemViewBinder = new SimpleItemViewBinder<>(R.layout.item_message_list2, this::bindItemWithImage);

        adapter = new SimpleMultiTypeAdapter<>();
        // The linker index picks the binder by position in withDelegates(): 0 is the plain item, 1 the image
        // item.
        adapter.registerOneToMany(MessageEntity.class).withDelegates(itemViewBinder, imageItemViewBinder).register(MessageListFragment::getItemType);

        int color = CompatUtils.getColorSafe(getContext(), com.renrobex.base.R.color.gray_D8D8D8);
        float widthDecoration = requireActivity().getResources().getDimension(com.renrobex.base.R.dimen.m_dp_1);
        // The divider uses a gray color and a width of one m_dp_1 dimension, and shouldDrawDivider
        // decides for each position whether it is drawn.
        DividerPaintDecoration decoration = new DividerPaintDecoration(color, widthDecoration, 1, MessageListFragment::shouldDrawDivider);
        binding.rvList.addItemDecoration(decoration);
        binding.rvList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only the parent fragment is checked, not the host activity, so a fragment placed
        // directly in an activity never receives update callbacks.
        if (getParentFragment() instanceof UploadCallBack) {
            callback = new WeakReference<>(((UploadCallBack) getParentFragment()));
        }
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initData() {
        super.initData();
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // The observers are bound to this fragment's lifecycle, so updates stop arriving once it
        // is destroyed.
        getViewModel().getRefreshStyle().observe(this, this::onRefreshStyleChanged);
        getViewModel().getMessages().observe(this, this::onListChanged);
        getViewModel().getOpResult().observe(this, this::onOpTypeChanged);
    }

    @Override
    public void initView() {
        super.initView();

        // Without arguments, messageType stays null and is passed as null to loadMessages.
        if (getArguments() != null) {
            messageType = Enums.MessageType.typeOf(getArguments().getInt(ARGS_KEY_MESSAGE_TYPE));
        }
        // Activity-result registration has to happen before the fragment is started, so it is done
        // during view setup instead of inside a click handler.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), MessageListFragment::onActivityResult);
        initRecyclerView();
    }

    public void loadData(boolean isLoadMore) {
        // onRefresh passes false and onLoadMore passes true, and the view model uses this flag
        // together with the current messageType.
        getViewModel().loadMessages(messageType, isLoadMore);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(false);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadData(true);
    }

    private void onRefreshStyleChanged(Enums.RefreshLayoutStyle refreshLayoutStyle) {
        AppHelper.applyRefreshStyle(binding.refreshLayout, refreshLayoutStyle);
    }

    private void onListChanged(List<MessageEntity> entities) {
        // Each emission replaces the adapter's whole item list.
        adapter.setItems(entities);
    }

    private void onOpTypeChanged(Enums.OpType opType) {
        // Only EDIT results reach the parent. The reference is checked twice because the parent
        // may already have been collected.
        if (Enums.OpType.EDIT == opType) {
            if (callback != null && callback.get() != null) callback.get().onUpdate();
        }
    }

    private void bindItem(ViewHolderHelper helper, MessageEntity item, int position) {

        // 绑定数据显示
        helper.setTextValue(R.id.tv_title, item.getTitle()).setTextValue(R.id.tv_desc, item.getBody());

        // 根据信息类型设置图标，不同的消息类型显示不同的图标
        if (item.getType() != null) {
            switch (item.getType()) {
                case ANNOUNCEMENT:
                    helper.setImageInt(R.id.iv_icon, R.drawable.icon_msg_notice);
                    break;
                case VERSION_UPDATE:
                    helper.setImageInt(R.id.iv_icon, R.drawable.icon_msg_update);
                    break;
                default:
                    helper.setImageInt(R.id.iv_icon, R.drawable.icon_msg);
                    break;
            }
        } else {
            helper.setImageInt(R.id.iv_icon, R.drawable.icon_msg);
        }

        // 根据是否已读显示或隐藏未读圆点
        helper.setIntAttribute(R.id.view_dot, (item.isUnRead() ? View.VISIBLE : View.GONE));

        // 设置时间，显示月/日 时:分
        long millis = TimeUtils.string2Millis(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
        String time = TimeUtils.millis2String(millis, "MM/dd HH:mm");
        helper.setTextValue(R.id.tv_time, time);

        helper.setVisible(R.id.cl_item);

        // The listener is set on every bind so the lambda captures the current item; a recycled
        // holder never keeps the previous item's handler.
        helper.setOnItemChildClickListener((viewGroup, view, position1) -> onTypedItemClick(item, viewGroup, view, position1));

    }

    private void onTypedItemClick(MessageEntity item, ViewGroup viewGroup, View v, int position) {
        // Only taps on the cl_item container act; other child views fall through.
        if (R.id.cl_item == v.getId()) {
            // 根据类型跳转
            if (item.getType() == null) return;
            if (item.isUnRead()) {
                // editMessage runs before any navigation. If the view model then posts
                // OpType.EDIT, onOpTypeChanged notifies the parent.
                getViewModel().editMessage(item.getId());
            }

            Intent intent = null;
            switch (item.getType()) {
                case ANNOUNCEMENT:
                case VERSION_UPDATE:
                    // The entity goes to the detail activity under the same extra key that the
                    // detail screen reads.
                    XbdBundle bundle = new XbdBundle().putSerializable("INTENT_KEY_MESSAGE_DATA", item);
                    XbdRouter.forPath("/message/detail").withBundle(bundle).navigate();
                    break;
                case REVIEW:
                    // 跳转审核
                    switch (item.getSubType()) {
                        case 1: // 模板
                            intent = ArouterUtils.buildIntent(getActivity(), "/home/template/manager");
                            break;
                        case 2: // 签名
                            intent = ArouterUtils.buildIntent(getActivity(), "/home/sign/manager");
                            break;
                        case 3:
                            intent = ArouterUtils.buildIntent(getActivity(), "/mine/station/detail");
                            break;
                        case 4: // 驿站完善资料
                            intent = ArouterUtils.buildIntent(getActivity(), "/mine/station/improve");
                            break;
                        case 5:
                            intent = ArouterUtils.buildIntent(getActivity(), "/home/coll/manager");
                            break;
                        case 6: // 取件码
                            intent = ArouterUtils.buildIntent(getActivity(), "/home/pickupCode/manager");
                            break;
                        case 7:
                            intent = ArouterUtils.buildIntent(getActivity(), "/home/position/main");
                            break;
                        case 10:
                        case 11:
                            intent = ArouterUtils.buildIntent(getActivity(), "/mine/verify/list");
                            break;
                    }
                    if (intent != null) {
                        // The review screens are started through the registered launcher, so their
                        // results return to onActivityResult.
                        activityResultLauncher.launch(intent);
                    }
                    break;
            }
        }
    }

    public static void onActivityResult(ActivityResult result) {

    }

    private void bindItemWithImage(ViewHolderHelper helper, MessageEntity item, int position) {
        helper.setTextValue(R.id.tv_title, item.getTitle())
                .setTextValue(R.id.tv_msg, item.getBody());

        helper.setIntAttribute(R.id.view_dot, item.isUnRead() ? View.VISIBLE : View.GONE);
        long millis = TimeUtils.string2Millis(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
        String timeStr = TimeUtils.millis2String(millis, "MM/dd HH:mm");
        helper.setTextValue(R.id.tv_date, timeStr);

        // tv_msg is made visible on every bind because a recycled holder may have hidden it for an
        // earlier item.
        helper.setIntAttribute(R.id.tv_msg, View.VISIBLE);
        ImageView ivImage = helper.getImageView(R.id.iv_image);
        if (!TextUtils.isEmpty(item.getImg())) {
            ivImage.setVisibility(View.VISIBLE);

            // Cloning the row's current constraints, changing only the image ratio and applying
            // the result back rewrites the ratio of a reused row for each item.
            ConstraintLayout clRoot = helper.getView(R.id.cl_item);
            ConstraintSet cs = new ConstraintSet();
            cs.clone(clRoot);
            // The item's ratio is converted to a plain-number string and set as the image's
            // dimension ratio, so the image height follows its width.
            cs.setDimensionRatio(ivImage.getId(), AppHelper.toPlainNumber(item.getRatio()));
            cs.applyTo(clRoot);
            GlideHelper.loadRoundedImageInFragment(this, ivImage, item.getImg(), 0, 0);

            // With both an image and a ratio the body text is hidden. With an image but no ratio,
            // text and image are both shown.
            if (item.getRatio() != null) {
                helper.setIntAttribute(R.id.tv_msg, View.GONE);
            }

        } else {
            // Without an image URL the image view is hidden and only text shows.
            ivImage.setVisibility(View.GONE);
        }

        helper.setVisible(R.id.cl_item);

        helper.setOnItemChildClickListener((viewGroup, view, position1) -> onUrlItemClick(item, viewGroup, view, position1));

    }

    /**
     * For example, with count 5 the result is true for positions 0 to 3 and false for 4, so no
     * divider is drawn below the last row.
     */
    public static boolean shouldDrawDivider(int position, int count) {
        return position != count - 1;
    }

    /**
     * The position is ignored. ANNOUNCEMENT maps to 1, and every other type, including null, maps
     * to 0.
     */
    public static int getItemType(int position, MessageEntity item) {
        return (Enums.MessageType.ANNOUNCEMENT == item.getType()) ? 1 : 0;
    }

    private void onUrlItemClick(MessageEntity item, ViewGroup viewGroup, View v, int position) {
        if (R.id.cl_item == v.getId()) {
            // 点击更新状态
            if (item.getType() == null) return;
            if (item.isUnRead()) {
                getViewModel().editMessage(item.getId());
            }

            // Subtype 13 opens a page only when its http URL equals ConfigUtils.getChargeDesc();
            // any other URL with that subtype does nothing. Subtype 14 opens the welfare screen.
            switch (item.getSubType()) {
                case 13:
                    String url = item.getUrl();
                    // The prefix check also accepts https URLs.
                    if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                        if (url.equals(ConfigUtils.getChargeDesc())) {
                            MineService.openWebPageWithFlag(getContext(), url, null, false, true, 10);
                        }
                    }
                    break;
                case 14: // 福利
                    XbdRouter.forPath("/mine/welfare/main").navigate(getActivity());
                    break;
                default:
                    String url2 = item.getUrl();
                    // For other subtypes, an http URL opens in a web page titled 消息详情. Otherwise
                    // the entity goes to the detail activity, just as typed clicks do.
                    if (!TextUtils.isEmpty(url2) && url2.startsWith("http")) {
                        MineService.openWebPage(getContext(), url2, "消息详情", true);
                    } else {
                        XbdBundle bundle = new XbdBundle().putSerializable("INTENT_KEY_MESSAGE_DATA", item);
                        XbdRouter.forPath("/message/detail").withBundle(bundle).navigate();
                    }
                    break;
            }
        }
    }
}
