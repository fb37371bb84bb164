package com.renrobex.home.ui.other;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.renrobex.base.BaseActivity;
import com.renrobex.base.constant.FunctionEnums;
import com.renrobex.base.utils.StorageUtils;
import com.renrobex.home.R;
import com.renrobex.home.databinding.ActivityFunctionManagerBinding;
import com.renrobex.home.utils.HomeUtils;
import com.pelvaren.architecture.base.mvvm.viewmodel.NoneViewModel;
import com.pelvaren.custom.widget.editablemenu.DragMenuView;
import com.pelvaren.custom.widget.editablemenu.MenuBean;
import com.pelvaren.custom.widget.editablemenu.MenuStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 首页功能管理：编辑首页显示的功能及其顺序。编辑中点击首页功能移到“更多功能”，点击更多功能加到首页；
 * 完成时保存，首页收到结果后重新加载功能菜单；非编辑时点击功能，首页打开该功能。
 */
@Route(path = "/home/function/manager")
public class FunctionManagerActivity extends BaseActivity<ActivityFunctionManagerBinding, NoneViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_function_manager;
    }

    @Override
    public void initView() {
        super.initView();
        binding.includeToolbar.titleText.setText("功能管理");
        binding.includeToolbar.rightOpText.setVisibility(View.VISIBLE);
        binding.includeToolbar.rightOpText.setText("编辑");
        binding.editReminder.setVisibility(View.GONE);

        List<FunctionEnums.Function> shown = StorageUtils.getFunctionList();
        List<MenuBean> showList = new ArrayList<>();
        List<MenuBean> hideList = new ArrayList<>();
        for (FunctionEnums.Function function : FunctionEnums.Function.values()) {
            if (function == FunctionEnums.Function.MORE || shown.contains(function)) {
                continue;
            }
            hideList.add(toMenu(function));
        }
        for (FunctionEnums.Function function : shown) {
            showList.add(toMenu(function));
        }
        binding.showMenu.setDataList(showList);
        binding.hideMenu.setDataList(hideList);
        binding.showMenu.setDragLayoutCallback(new MenuCallback(true));
        binding.hideMenu.setDragLayoutCallback(new MenuCallback(false));
    }

    @Override
    public void initListener() {
        super.initListener();
        RxView.clicks(binding.includeToolbar.backLayout).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(o -> finish());
        RxView.clicks(binding.includeToolbar.rightOpText).throttleFirst(800L, TimeUnit.MILLISECONDS).as(bindLifecycle()).subscribe(o -> onEditClick());
    }

    private static MenuBean toMenu(FunctionEnums.Function function) {
        MenuBean bean = new MenuBean(function.getTitle(), HomeUtils.getFunctionIcon(function));
        bean.setData(function);
        return bean;
    }

    private boolean isEditing() {
        return binding.showMenu.getMenuStyle() == MenuStyle.STYLE_EDIT;
    }

    private void onEditClick() {
        if (!isEditing()) {
            setEditing(MenuStyle.STYLE_EDIT);
            return;
        }
        // 完成：保存首页功能的顺序
        List<FunctionEnums.Function> functions = new ArrayList<>();
        for (MenuBean bean : binding.showMenu.getList()) {
            functions.add((FunctionEnums.Function) bean.getData());
        }
        StorageUtils.saveFunctionList(functions);
        setEditing(MenuStyle.STYLE_IDLE);
        setResultOk();
    }

    private void setEditing(@MenuStyle int style) {
        boolean editing = style == MenuStyle.STYLE_EDIT;
        binding.showMenu.setMenuStyle(style);
        binding.hideMenu.setMenuStyle(style);
        binding.includeToolbar.rightOpText.setText(editing ? "完成" : "编辑");
        binding.editReminder.setVisibility(editing ? View.VISIBLE : View.GONE);
    }

    /**
     * 首页功能列表可拖动排序；编辑时点击一项把它移到另一个列表。
     */
    private final class MenuCallback implements DragMenuView.DragLayoutCallback {
        private final boolean shownMenu;

        MenuCallback(boolean shownMenu) {
            this.shownMenu = shownMenu;
        }

        @Override
        public boolean canDrag(@NonNull DragMenuView view, @NonNull MenuBean item, int position) {
            return shownMenu && isEditing();
        }

        @Override
        public void onItemClick(@NonNull DragMenuView view, @NonNull MenuBean item, int position) {
            if (!isEditing()) {
                // 非编辑时打开该功能：交给首页按标题打开
                setResult(RESULT_OK, new Intent().putExtra("INTENT_KEY_TITLE", item.getTitle()));
                finish();
                return;
            }
            view.removeItem(position);
            (shownMenu ? binding.hideMenu : binding.showMenu).addItem(item);
        }
    }
}
