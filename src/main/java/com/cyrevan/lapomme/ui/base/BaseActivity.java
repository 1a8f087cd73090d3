package com.cyrevan.lapomme.ui.base;

import androidx.databinding.ViewDataBinding;

/**
 * The same screen base as BindingViewModelActivity, under the name some screens extend.
 */
public abstract class BaseActivity<T extends ViewDataBinding, V extends BaseViewModel>
        extends BindingViewModelActivity<T, V> {
}
