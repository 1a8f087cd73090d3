/*
 * Declares the bindable variables of a screen state layout: a LiveData progress flag, a margin and
 * three integer ids (layoutId, stateVariableId, contentLayoutId). Every setter is abstract, so a
 * concrete subclass decides how each value is stored and pushed to the views.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

/**
 * Secondary state stub content of a screen: a progress state plus the layout shown inside it.
 */
public abstract class ScreenBinding extends ViewDataBinding {
    @Bindable
    protected LiveData<Boolean> progressState;
    @Bindable
    protected int margin;
    @Bindable
    protected int layoutId;
    @Bindable
    protected int stateVariableId;
    @Bindable
    protected int contentLayoutId;

    /**
     * localFieldCount is the number of observable slots the subclass will register, handed
     * unchanged to ViewDataBinding.
     */
    protected ScreenBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setProgressState(@Nullable LiveData<Boolean> progressState);

    public abstract void setMargin(int margin);

    public abstract void setLayoutId(int layoutId);

    public abstract void setStateVariableId(int stateVariableId);

    public abstract void setContentLayoutId(int contentLayoutId);
}
