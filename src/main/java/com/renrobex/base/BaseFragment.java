/*
 * Base class for MVVM fragments with data binding. It supplies the application-wide
 * ViewModelFactory and, after the view is created, shows the view model's toast messages through
 * ToasterHelper.
 */
package com.renrobex.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pelvaren.architecture.base.mvvm.BaseMvvmFragment;
import com.pelvaren.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.pelvaren.architecture.base.mvvm.viewmodel.ViewModelFactory;

public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseMvvmFragment<V, VM> {

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return ViewModelFactory.getInstance(requireActivity().getApplication());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed and added again on each onViewCreated, rather than piling up.
        getViewModel().getToastMessage().observe(getViewLifecycleOwner(), ToasterHelper::showInfoObject);
        getViewModel().getToastLongMessage().observe(getViewLifecycleOwner(), ToasterHelper::showInfoObject);
        getViewModel().getToastError().observe(getViewLifecycleOwner(), ToasterHelper::showErrorObject);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
