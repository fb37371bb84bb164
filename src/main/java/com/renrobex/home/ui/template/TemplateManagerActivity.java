/*
 * Shows template lists in a ViewPager2 whose pages are chosen once from the intent: the op type
 * (default NONE), the third-party flag and, when selecting, the send detail type. Selecting with
 * the third-party flag shows one third-party fragment under a plain title. Selecting for SMS or
 * CALL, and every non-select mode, shows one SMS call fragment. Swiping is disabled, so pages
 * change only through the tab bar wired in initTabs. The toolbar's right button opens the custom
 * signature screen.
 */
package com.renrobex.home.ui.template;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.Enums;
import com.renrobex.base.entity.TabEntity;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityTemplateManagerBinding;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.architecture.fragment.FragmentProvider;
import com.pelvaren.architecture.router.XbdRouter;
import com.pelvaren.custom.utils.CompatUtils;
import com.pelvaren.tablayout.entity.CustomTabEntity;
import com.pelvaren.tablayout.listener.OnTabSelectListener;
import com.pelvaren.custom.widget.tablayout.viewpager.SimpleViewPager2Adapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/home/template/manager")
public class TemplateManagerActivity extends BaseActivity<ActivityTemplateManagerBinding,
        NoneViewModel> {
    public Enums.OpType opType;
    public Enums.SendDetailType sendDetailType;
    /**
     * True only when the intent's third-flag extra equals 1.
     */
    public boolean thirdFlag;

    /**
     * Titles that initTabs turns into tabs; a tab's index is used directly as the pager position.
     */
    public final String[] tabTitles = {"短信群呼模板", "语音模板"};

    private void onCloseClick(Object o) throws Exception {
        finish();
    }

    /**
     * Static, so it is subscribed by method reference without capturing the activity; it only
     * navigates by router path.
     */
    public static void onSignClick(Object o) throws Exception {
        XbdRouter.forPath("/home/sign/custom").navigate();
    }

    void setCurrentPage(int position) {
        binding.viewPager.setCurrentItem(position);
    }

    /**
     * Builds one tab entity per title and sends each tab selection to setCurrentPage. It is called
     * for CALL selection and for the non-select mode.
     */
    public final void initTabs() {
        List<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String title : tabTitles) {
            tabEntities.add(new TabEntity(title));
        }
        binding.includeToolbar.tabTitle.setTabData(tabEntities);
        binding.includeToolbar.tabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setCurrentPage(position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_template_manager;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();

        RxView.clicks(binding.includeToolbar.llBack)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(this::onCloseClick);

        RxView.clicks(binding.includeToolbar.tvRightOp)
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .as(bindLifecycle())
                .subscribe(TemplateManagerActivity::onSignClick);
    }

    @Override
    public void initView() {
        super.initView();

        binding.includeToolbar.tvRightOp.setVisibility(View.VISIBLE);
        binding.includeToolbar.tvRightOp.setText("个性签名");

        opType = CompatUtils.getSerializableExtraOrDefault(getIntent()
                , "INTENT_KEY_OP_TYPE", Enums.OpType.class, Enums.OpType.NONE);
        thirdFlag = (getIntent().getIntExtra("INTENT_KEY_THIRD_FLAG", 0) == 1);

        final List<Fragment> fragments = new ArrayList<>();
        if (Enums.OpType.SELECT == opType) {
            sendDetailType = CompatUtils.getSerializableExtraOrDefault(getIntent()
                    , "INTENT_KEY_SEND_DETAIL_TYPE"
                    , Enums.SendDetailType.class, Enums.SendDetailType.NONE);

            if (thirdFlag) {
                binding.includeToolbar.tvTitle.setVisibility(View.VISIBLE);
                binding.includeToolbar.tvTitle.setText("三方短信模板");
                binding.includeToolbar.tabTitle.setVisibility(View.GONE);

                fragments.add(TemplateThirdFragment.newInstance(true));
            } else {
                switch (sendDetailType) {
                    case SMS: {
                        binding.includeToolbar.tvTitle.setVisibility(View.VISIBLE);
                        binding.includeToolbar.tvTitle.setText("短信模板");
                        binding.includeToolbar.tabTitle.setVisibility(View.GONE);

                        fragments.add(TemplateSmsCallFragment.newInstance());
                        break;
                    }
                    // The tab bar is hidden here yet still configured by initTabs; only the title
                    // text is set, and its visibility is left as the layout defines it.
                    case CALL: {
                        binding.includeToolbar.tabTitle.setVisibility(View.GONE);
                        binding.includeToolbar.tvTitle.setText("短信群呼模板");

                        fragments.add(TemplateSmsCallFragment.newInstance());

                        initTabs();
                        break;
                    }
                    // Any other send detail type, including NONE, adds no fragment and leaves the
                    // pager empty.
                    default: {
                        break;
                    }
                }
            }
        } else {
            binding.includeToolbar.tabTitle.setVisibility(View.GONE);
            binding.includeToolbar.tvTitle.setText("短信群呼模板");

            fragments.add(TemplateSmsCallFragment.newInstance());

            initTabs();
        }

        // Pages then change only through setCurrentPage.
        binding.viewPager.setUserInputEnabled(false);
        // All fragments stay alive offscreen. The limit is never below 1, even with an empty list.
        binding.viewPager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        // The provider returns the prebuilt instances by position and reports the list size, so
        // the list must not change after the adapter is set.
        SimpleViewPager2Adapter adapter = new SimpleViewPager2Adapter(this, new FragmentProvider() {
            @Override
            public @NonNull Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
