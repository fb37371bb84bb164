/*
 * Activity base that connects a data-binding layout to a ViewModel whose class is read from the
 * subclass's generic arguments. initBinding sets the content view, creates the ViewModel with the
 * subclass's factory, stores it in the binding under onBindVariableId, and registers it as a
 * lifecycle observer. onCreate registers the RxBus hookup only if viewModel is already set once
 * super.onCreate returns, so it depends on initBinding having run by then. onDestroy undoes each
 * of these steps.
 */
package com.pelvaren.architecture.base.mvvm;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelvaren.architecture.base.common.BaseAppActivity;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.utils.ReflectUtils;

/**
 * 泛型 变量 和 生命周期绑定
 */
public abstract class BaseMvvmActivity<V extends ViewDataBinding,VM extends BaseViewModel> extends BaseAppActivity {
    public final String TAG = getClass().getSimpleName();

    private VM viewModel;
    public V binding;





    @Override
    public boolean initBinding(View rootView) {
        super.initBinding(rootView);
        //生成ViewDataBinding
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        //生成ViewModel
        Class classModel = ReflectUtils.getGenericClass(this, BaseViewModel.class);
        viewModel = (VM) new ViewModelProvider(this, onBindViewModelFactory()).get(classModel);
        //绑定ViewModel
        int variableId = onBindVariableId();
        // When no binding was produced, the ViewModel is still created and observed; only the
        // variable assignment is skipped.
        if (binding != null) {
            binding.setVariable(variableId, viewModel);
        }
        /**
         * register lifecycle-call_back
         */
        getLifecycle().addObserver(viewModel);
        return true;
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (viewModel != null) {
            viewModel.registerRxBus();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.removeRxBus();
            getLifecycle().removeObserver(viewModel);
            // Clearing the field makes a repeated onDestroy a no-op, and getViewModel returns null
            // afterwards.
            viewModel = null;
        }
        if(binding != null) {
            binding.unbind();
        }
    }



    /**
     * 返回用于创建viewModel的Factory
     * {@link ViewModelProvider}
     * {@link ReflectUtils#getGenericClass(Object, Class)}
     */
    public abstract ViewModelProvider.Factory onBindViewModelFactory();

    @MainThread
    @LayoutRes
    public int onBindVariableId() {
        // The default 0 goes to setVariable unchanged; subclasses return the binding variable id
        // the ViewModel should be stored under.
        return 0;
    }

    public VM getViewModel() {
        return viewModel;
    }



}
