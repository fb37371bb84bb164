/*
 * Empty abstract base class typed by an item type and a data-binding class.
 */
package com.pelvaren.custom.recyclerview.quick;

import androidx.databinding.ViewDataBinding;

public  abstract class BaseQuickBindingAdapter<T, B extends ViewDataBinding> {





}
