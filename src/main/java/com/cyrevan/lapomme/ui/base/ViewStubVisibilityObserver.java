/*
 * Observer added by BindingViewModelActivity once its primary stub has inflated, holding that
 * stub's content binding. For each ScreenState it either binds the state's view state and shows
 * the stub over the content, or hides the stub and restores the content.
 */
package com.cyrevan.lapomme.ui.base;

import android.view.View;
import android.view.ViewStub;

import androidx.lifecycle.Observer;

import com.cyrevan.lapomme.binding.BaseContentBinding;
import com.cyrevan.lapomme.state.ScreenState;

class ViewStubVisibilityObserver implements Observer<ScreenState> {

    final BindingViewModelActivity activity;
    final BaseContentBinding binding;
    final ViewStub stub;

    ViewStubVisibilityObserver(BindingViewModelActivity activity, BaseContentBinding binding, ViewStub stub) {
        this.activity = activity;
        this.binding = binding;
        this.stub = stub;
    }

    @Override
    public void onChanged(ScreenState screenState) {
        // Views are read through the activity on each change, so the current shell bindings are
        // used every time.
        if (screenState.isFlag()) {
            binding.setViewModel(screenState.getViewState());
            stub.setVisibility(View.VISIBLE);
            // Null when the secondary stub is absent or already inflated; an inflated one is hidden
            // through its root.
            if (activity.getSecondaryStub().getViewStub() != null) {
                activity.getSecondaryStub().getViewStub().setVisibility(View.GONE);
            } else if (activity.getSecondaryStub().isInflated()) {
                activity.getSecondaryStub().getRoot().setVisibility(View.GONE);
            }

            activity.getContentView().setVisibility(View.GONE);
        } else {
            stub.setVisibility(View.GONE);
            activity.getContentView().setVisibility(View.VISIBLE);
        }
    }
}
