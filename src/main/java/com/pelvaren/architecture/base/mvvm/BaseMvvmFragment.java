/*
 * Fragment counterpart of the MVVM activity base. It binds to the already inflated root view,
 * creates a fragment-scoped ViewModel from the generic argument, binds it, and observes the
 * fragment lifecycle. It also looks up the hosting activity's ViewModel, using the activity's own
 * superclass type arguments. RxBus registration follows onViewCreated and teardown follows
 * onDestroyView, so both pair with the view rather than the fragment instance.
 */
package com.pelvaren.architecture.base.mvvm;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.pelvaren.architecture.base.common.BaseAppFragment;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.utils.ReflectUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/****
 * 泛型 变量 和 生命周期绑定
 */
public abstract class BaseMvvmFragment<V extends ViewDataBinding,VM extends BaseViewModel> extends BaseAppFragment {

    private VM viewModel;
    private BaseViewModel<?> activityViewModel;
    public V binding;


    @Override
    public boolean initBinding(View rootView) {
        super.initBinding(rootView);
        //生成ViewDataBinding
        binding = DataBindingUtil.bind(rootView);
        //生成ViewModel
        Class classModel = ReflectUtils.getGenericClass(this,BaseViewModel.class);
        // Scoped to the fragment, not its view, so when the view is recreated this returns the
        // same stored instance even though onDestroyView cleared the field.
        viewModel = (VM) new ViewModelProvider(this, onBindViewModelFactory()).get(classModel);
        //绑定ViewModel
        int variableId = onBindVariableId();
        if (binding != null) {
            binding.setVariable(variableId, viewModel);
        }
        /**bindLifeCycle*/
        getLifecycle().addObserver(viewModel);
        /** activity activityViewModel*/
        FragmentActivity context = getActivity();
        if(context != null) {
            // Reads the activity's direct generic superclass. An activity declared as extending
            // BaseMvvmActivity<FooBinding, FooViewModel> yields [FooBinding, FooViewModel], and
            // index 1 is the ViewModel class. If the activity extends a non-generic intermediate
            // class, the superclass is a plain Class, the array is empty, and activityViewModel
            // stays null.
            Type superclass = context.getClass().getGenericSuperclass();
            Type[] typeArguments = superclass instanceof ParameterizedType
                    ? ((ParameterizedType) superclass).getActualTypeArguments() : new Type[0];
            if (typeArguments.length > 1 && typeArguments[1] instanceof Class) {
                Class<BaseViewModel> aClass = (Class<BaseViewModel>) typeArguments[1];
                // Returns the instance already held in the activity's ViewModelStore for this
                // class. If none exists yet, the activity's default factory creates it, not
                // onBindViewModelFactory.
                activityViewModel = new ViewModelProvider(context).get(aClass);
            }
        }




        return true;
    }

    /**
     * 在这里对rootView 置空
     */

    @Override
    public void onDestroy() {
        // The inherited root view reference is cleared before the superclass teardown runs, so
        // that teardown already sees it as null.
        mRootView = null;
        super.onDestroy();





    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released here, not in onDestroy, to mirror registerRxBus in onViewCreated; nulling the
        // field lets a recreated view go through initBinding and register again.
        if (viewModel != null) {
            viewModel.removeRxBus();
            getLifecycle().removeObserver(viewModel);
            viewModel = null;
        }
        if(binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null when initBinding has not run for this view, in which case no RxBus registration
        // happens.
        if (viewModel != null) {
            viewModel.registerRxBus();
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
        return 0;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public BaseViewModel getActivityViewModel() {
        // Null when getActivity was null during initBinding, or when the activity's superclass
        // lacks a Class as its second type argument.
        return activityViewModel;
    }
}
