/*
 * Backs an ExpandableListView with SelectableGroup models. Each group row binds the group itself,
 * and each child row binds one of its SelectableItems, both through the viewModel variable of
 * layouts the group supplies. Group rows also copy the list's expanded state into the group's
 * observable flag. notifyDataSetChanged opens every group and refits the list height, so
 * setListView must be called before it.
 */
package com.cyrevan.lapomme.ui.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.BR;
import com.cyrevan.lapomme.util.AppUtils;

import java.util.List;
import java.util.Objects;

public class SelectableGroupListAdapter<G extends SelectableGroup> extends BaseExpandableListAdapter {

    private List<G> groups;
    private ExpandableListView listView;

    public SelectableGroupListAdapter(List<G> groups) {

        this.groups = groups;
    }

    public void setListView(ExpandableListView listView) {
        this.listView = listView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // requireNonNull throws on a null group here, whereas getChildrenCount treats a null group
        // as empty.
        return Objects.requireNonNull(groups.get(groupPosition)).getItems().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        G group = getGroup(groupPosition);
        // convertView is not reused, so every call inflates a fresh binding. A layout without a
        // data-binding root gives a null binding, and null is returned as the view.
        ViewDataBinding binding = DataBindingUtil.bind(LayoutInflater.from(parent.getContext()).inflate(group.getChildLayoutRes(), parent, false));

        if (binding != null) {
            binding.setVariable(BR.viewModel, group.getItems().get(childPosition));
            binding.executePendingBindings();
            return binding.getRoot();
        }

        return null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        if (groups.get(groupPosition) == null) {
            return 0;
        }

        return Objects.requireNonNull(groups.get(groupPosition)).getItems().size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list does not use them to
        // track rows across changes.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        G group = getGroup(groupPosition);
        ViewDataBinding binding = DataBindingUtil.bind(LayoutInflater.from(parent.getContext()).inflate(group.getGroupLayoutRes(), parent, false));

        if (binding != null) {
            binding.setVariable(BR.viewModel, group);

            // Keeps the group's expanded flag in step with the list, so the bound group layout can
            // reflect its open or closed state.
            if (isExpanded) {
                group.expand();
            } else {
                group.collapse();
            }

            binding.executePendingBindings();
            return binding.getRoot();
        }

        return null;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void notifyDataSetChanged() {

        // Every group is opened on each refresh; listView must already be set or this throws
        // NullPointerException. fitListViewHeight runs only when there is at least one group.
        for (int i = 0; i < getGroupCount(); i++) {
            listView.expandGroup(i);
        }

        if (getGroupCount() > 0) {
            AppUtils.fitListViewHeight(listView);
        }

        super.notifyDataSetChanged();
    }
}
