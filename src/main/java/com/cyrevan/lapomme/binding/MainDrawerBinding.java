/*
 * Holds references to a drawer layout's views: a DrawerLayout, a FrameLayout content area, a
 * LinearLayout panel and three ViewStubProxy slots for the top, bottom and panel sections. The
 * constructor forwards the binding component, root and field count to ViewDataBinding and stores
 * each view once. It declares no bindable variable, so it only gives typed view access.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class MainDrawerBinding
        extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final DrawerLayout drawerLayout;
    /**
     * A ViewStubProxy wraps a ViewStub, and its binding stays null until that stub is inflated, so
     * callers must inflate before use.
     */
    @NonNull
    public final ViewStubProxy stubTop;
    @NonNull
    public final ViewStubProxy stubBottom;
    @NonNull
    public final LinearLayout panelLayout;
    @NonNull
    public final ViewStubProxy stubPanel;

    // constructor
    protected MainDrawerBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout contentFrame, DrawerLayout drawerLayout, ViewStubProxy stubTop, ViewStubProxy stubBottom, LinearLayout panelLayout, ViewStubProxy stubPanel) {
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.drawerLayout = drawerLayout;
        this.stubTop = stubTop;
        this.stubBottom = stubBottom;
        this.panelLayout = panelLayout;
        this.stubPanel = stubPanel;
    }
}
