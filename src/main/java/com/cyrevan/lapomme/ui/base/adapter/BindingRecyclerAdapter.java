/*
 * Shows a list of LayoutItem objects in a RecyclerView, with one data-binding layout per item.
 * Each item's layout resource doubles as its view type, so onCreateViewHolder inflates exactly the
 * layout that getItemViewType reported. onBindViewHolder then hands the item to that layout's
 * viewModel variable. Every view in a row reports clicks to one ResourceIdCallback with the row
 * position and the clicked view's id.
 */
package com.cyrevan.lapomme.ui.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrevan.lapomme.BR;
import com.cyrevan.lapomme.callback.ResourceIdCallback;

import java.util.ArrayList;
import java.util.Objects;

public class BindingRecyclerAdapter<T extends LayoutItem> extends RecyclerView.Adapter<BindingRecyclerAdapter.BindingViewHolder> {

    private ArrayList<T> items;

    private ResourceIdCallback listener;

    /**
     * A null list becomes an empty one; a non-null list is kept by reference, so later changes to
     * it appear once the adapter is notified.
     */
    public BindingRecyclerAdapter(ArrayList<T> items, ResourceIdCallback listener) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }

        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Using the layout id as the view type means items that share a layout also share recycled
        // holders.
        return items.get(position).getLayoutRes();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        final T item = items.get(position);
        // Each row layout needs a variable named viewModel; executePendingBindings applies it
        // immediately, so a recycled row does not briefly show the previous item's data.
        holder.getBinding().setVariable(BR.viewModel, item);
        holder.getBinding().executePendingBindings();
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is the layout id from getItemViewType; bind returns null for a layout without a
        // data-binding root, and requireNonNull then throws.
        ViewDataBinding binding = DataBindingUtil.bind(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));

        BindingViewHolder holder = new BindingViewHolder(Objects.requireNonNull(binding));

        View.OnClickListener clickListener = view -> {
            int viewId = view.getId();
            // The position is read at click time rather than captured here, because the holder is
            // reused for other rows; it is RecyclerView.NO_POSITION (-1) if the row is no longer
            // in the adapter.
            listener.setResourceId(holder.getAdapterPosition(), viewId);
        };

        binding.getRoot().setOnClickListener(clickListener);

        if (binding.getRoot() instanceof ViewGroup) {
            attachClickListenerRecursively((ViewGroup) binding.getRoot(), clickListener);
        }

        return holder;
    }

    /**
     * Walks the whole view tree depth-first, so nested children, not only direct ones, forward
     * clicks carrying their own id.
     */
    private void attachClickListenerRecursively(ViewGroup viewGroup, View.OnClickListener clickListener) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            viewGroup.getChildAt(i).setOnClickListener(clickListener);
            if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                attachClickListenerRecursively(((ViewGroup) viewGroup.getChildAt(i)), clickListener);
            }
        }
    }

    static class BindingViewHolder<V extends ViewDataBinding> extends RecyclerView.ViewHolder {
        private V binding;

        BindingViewHolder(V binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        V getBinding() {
            return binding;
        }
    }
}
