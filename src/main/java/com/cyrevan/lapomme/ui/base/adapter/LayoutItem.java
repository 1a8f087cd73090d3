/*
 * Base for list items that name the layout that draws them.
 */
package com.cyrevan.lapomme.ui.base.adapter;

import androidx.annotation.LayoutRes;

public abstract class LayoutItem {

    @LayoutRes
    abstract protected int getLayoutRes();

}
