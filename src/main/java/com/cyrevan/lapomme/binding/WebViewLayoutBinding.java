/*
 * Keeps a WebView's page in step with the url field of a WebViewViewModel. setViewModel and url
 * changes only set bits in dirtyFlags and request a rebind. executeBindings snapshots and clears
 * the bits under the lock, re-registers the listener on the current url field and hands the url to
 * BindingAdapters.bindWebUrl. The web view is also the root view, so one view and one observable
 * slot are used.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.ui.view.web_view.WebViewViewModel;
import com.cyrevan.lapomme.util.BindingAdapters;

/**
 * Binds the view model's url field to the web view, which is also the root view at bindings[0].
 */
public class WebViewLayoutBinding extends WebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The bits are 0x1 for url changed, 0x2 for a new view model and 0x4 for a full rebind. All
     * are set until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    /**
     * There is one view to map: the root, which is the WebView.
     */
    public WebViewLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    /**
     * Sets 0x2, announces property 14 and requests a rebind; the next pass then re-reads the url
     * from the new view model.
     */
    public void setViewModel(@Nullable WebViewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a url change during binding
            // sets a fresh bit and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WebViewViewModel viewModel = this.viewModel;
        String url = null;

        // 7 = 0x1 | 0x2 | 0x4, so any change re-reads the url.
        if ((dirtyFlags & 7L) != 0L) {
            ObservableField<String> urlField = null;
            if (viewModel != null) {
                urlField = viewModel.url;
            }
            // Points the listener at the current url field. A null field drops the old
            // registration.
            updateRegistration(0, urlField);
            if (urlField != null) {
                url = urlField.get();
            }

        }

        // Any set bit calls bindWebUrl; for example, a new view model holding the same url as the
        // old one still passes that url again.
        if ((dirtyFlags & 7L) != 0L) {
            // url stays null when there is no view model or no field, and null is still passed to
            // bindWebUrl.
            BindingAdapters.bindWebUrl(this.webView, url);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough to run the url block, since both checks use mask 7.
            this.dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the url field, the only observable this binding registers.
        if (localFieldId != 0) {
            return false;
        }

        return onUrlChanged((ObservableField<String>) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 14 is accepted; any other id returns false.
        if (14 == variableId) {
            this.setViewModel((WebViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private WebViewLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the url field.
        super(bindingComponent, root, 1
                , (android.webkit.WebView) bindings[0]
        );

        this.webView.setTag(null);
        setRootTag(root);
        // Binds once on creation; this also replaces the all-ones initial flags with 0x4.
        invalidateAll();
    }

    private boolean onUrlChanged(ObservableField<String> ObservableField, int fieldId) {
        boolean result = true;
        // Only a whole-field change (fieldId 0) marks the url dirty and schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x1L;
            }

            return result;
        }

        // Other field ids leave the flags unchanged and request no rebind.
        result = false;

        return result;
    }

}
