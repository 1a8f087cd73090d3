/*
 * Binds the search bar layout, whose root LinearLayout and AutoCompleteTextView sit at binding
 * indices 0 and 1. Each setter stores its variable, sets one dirty bit (0x1 adapter, 0x2 click
 * listener, 0x4 message callback, 0x8 string callback, 0x10 search text; 0x20 is a full
 * invalidation), notifies its BR id and requests a rebind. executeBindings then clears the flags
 * under the lock and pushes only the groups whose bits are set into BindingAdapters or
 * TextViewBindingAdapter. The text watcher attached on a full rebind copies what the user types
 * back into mSearchHint.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyrevan.lapomme.BR;
import com.cyrevan.lapomme.callback.MessageCallback;
import com.cyrevan.lapomme.callback.StringCallback;
import com.cyrevan.lapomme.ui.base.adapter.FilterableStringAdapter;
import com.cyrevan.lapomme.util.BindingAdapters;

/**
 * search_bar_layout: the search input with its suggestion adapter, submit, text-change and
 * suggestion-click callbacks. The search text (BR.searchTxt) is two-way: typing writes it back and
 * notifies the including binding.
 */
public class SearchBarLayoutBinding extends ViewDataBinding {

    /**
     * Both tables are null: the layout includes no other layouts and no view is located by id
     * alone, so mapBindings finds the two views through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final AutoCompleteTextView searchInput;
    // variables
    @Nullable
    private FilterableStringAdapter mSuggestionAdapter;
    @Nullable
    private AdapterView.OnItemClickListener mOnSuggestionClick;
    @Nullable
    private MessageCallback mMessageCallback;
    @Nullable
    private StringCallback mStringCallback;
    @Nullable
    private String mSearchHint;
    // Inverse Binding Event Handlers
    private InverseBindingListener searchInputandroidTextAttrChanged = new InverseBindingListener() {
        // Writes mSearchHint directly instead of calling setSearchHint, so no dirty bit is set and
        // no rebind pushes the same text back into the view the user is typing in; only the
        // BR.searchTxt notification goes out.
        @Override
        public void onChange() {
            // Inverse of searchHint
            String callbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);
            mSearchHint = callbackArg_0;
            notifyPropertyChanged(BR.searchTxt);
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 2 sizes the bindings array for the root layout at index 0 and searchInput at index 1.
     */
    public SearchBarLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchBarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the view, leaving getTag free for other uses.
        this.mboundView0.setTag(null);
        this.searchInput = (AutoCompleteTextView) bindings[1];
        this.searchInput.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Only 0x20 is set, yet every mask in executeBindings includes 0x20, so a full invalidation
     * rewrites every group and is the only path that attaches the text watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setSuggestionAdapter((FilterableStringAdapter) variable);
        }
        else if (BR.itemClickListener == variableId) {
            setOnSuggestionClick((AdapterView.OnItemClickListener) variable);
        }
        else if (BR.listener == variableId) {
            setMessageCallback((MessageCallback) variable);
        }
        else if (BR.suggestListener == variableId) {
            setStringCallback((StringCallback) variable);
        }
        else if (BR.searchTxt == variableId) {
            setSearchHint((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSuggestionAdapter(@Nullable FilterableStringAdapter SuggestionAdapter) {
        this.mSuggestionAdapter = SuggestionAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    public void setOnSuggestionClick(@Nullable AdapterView.OnItemClickListener OnSuggestionClick) {
        this.mOnSuggestionClick = OnSuggestionClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }
    public void setMessageCallback(@Nullable MessageCallback MessageCallback) {
        this.mMessageCallback = MessageCallback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setStringCallback(@Nullable StringCallback StringCallback) {
        this.mStringCallback = StringCallback;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.suggestListener);
        super.requestRebind();
    }
    /**
     * Sets 0x10, so the next executeBindings calls setText on searchInput with this value; null
     * clears the text.
     */
    public void setSearchHint(@Nullable String SearchHint) {
        this.mSearchHint = SearchHint;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.searchTxt);
        super.requestRebind();
    }
    /**
     * Exposes the current text under the BR.searchTxt bindable, including what the text watcher
     * has copied in from typing.
     */
    @Nullable
    @Bindable
    public String getSearchHint() {
        return mSearchHint;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a setter running during the bind
        // sets new bits and triggers another pass rather than being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterableStringAdapter suggestionAdapter = mSuggestionAdapter;
        AdapterView.OnItemClickListener onSuggestionClick = mOnSuggestionClick;
        MessageCallback messageCallback = mMessageCallback;
        StringCallback stringCallback = mStringCallback;
        String searchHint = mSearchHint;

        // 0x21 is the adapter bit plus the full-invalidation bit.
        if ((dirtyFlags & 0x21L) != 0) {
            BindingAdapters.bindAutoCompleteAdapter(this.searchInput, suggestionAdapter);
        }
        // 0x2e = 0x2 | 0x4 | 0x8 | 0x20: bindSearch takes all three callbacks at once, so a change
        // to any one of them rebinds all three together.
        if ((dirtyFlags & 0x2eL) != 0) {
            BindingAdapters.bindSearch(this.searchInput, messageCallback, onSuggestionClick, stringCallback);
        }
        // 0x30 = search-text bit 0x10 plus full invalidation 0x20.
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, searchHint);
        }
        // The watcher is attached only on a full invalidation; the three nulls leave before, on
        // and after text changes unhandled, and only the inverse listener fires.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchInputandroidTextAttrChanged);
        }
    }
}
