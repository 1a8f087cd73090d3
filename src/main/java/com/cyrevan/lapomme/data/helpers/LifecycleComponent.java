/*
 * Supplies data binding with a click adapter whose click subscriptions are tied to a Lifecycle.
 * setOnClick normally subscribes to the view's clicks and lets through only the first click in
 * each 500 ms window; each click it lets through hides the keyboard and then calls the listener.
 * Those subscriptions are kept in a CompositeDisposable that is disposed on ON_DESTROY.
 * setMultipleClick sets a one-shot flag, so the next setOnClick installs a plain listener with no
 * throttle and then resets the flag. This makes the order of the two calls matter.
 */
package com.cyrevan.lapomme.data.helpers;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.cyrevan.lapomme.callback.ClickBindingAdapter;
import com.cyrevan.lapomme.ui.base.BaseApplication;
import com.cyrevan.lapomme.util.AppUtils;
import com.jakewharton.rxbinding3.view.RxView;

import java.util.concurrent.TimeUnit;

public class LifecycleComponent implements DataBindingComponent, LifecycleObserver, ClickBindingAdapter {

    private Lifecycle lifecycle;
    /**
     * Holds every throttled click subscription so that all of them can be disposed together when
     * the lifecycle is destroyed.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * One-shot flag: set by setMultipleClick, then read and cleared by the next setOnClick.
     */
    private boolean noDebounce = false;

    public LifecycleComponent(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        // Registering here is what makes dispose run automatically on ON_DESTROY.
        this.lifecycle.addObserver(this);
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void setOnClick(View view, View.OnClickListener listener) {
        if (noDebounce) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.hideKeyboard(BaseApplication.getAppContext(), v);
                    listener.onClick(v);
                }
            });
            // Reset so that only this one view skips throttling; later bindings go back to the
            // throttled path.
            noDebounce = false;
        } else {
            // rate-limited click stream (500 ms)
            io.reactivex.disposables.Disposable disposable = RxView.clicks(view)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                            s -> {
                                AppUtils.hideKeyboard(BaseApplication.getAppContext(), view);
                                listener.onClick(view);
                            }, error -> {
                            });
            // Added so that the throttled subscription, which holds the view and the listener, is
            // disposed on ON_DESTROY.
            disposables.add(disposable);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void dispose(){
        // Skips dispose when no subscriptions were added; the observer is removed in either case.
        if (disposables != null && disposables.size() > 0)
            disposables.dispose();
        lifecycle.removeObserver(this);
    }

    @Override
    public void setMultipleClick(View view, boolean multipleClick) {
        noDebounce = multipleClick;
    }

    /**
     * Returns this same instance as the binding adapter, so all click bindings share its flag and
     * its disposables.
     */
    @Override
    public ClickBindingAdapter getViewBindings() {
        return this;
    }
}
