package com.cyrevan.lapomme.support.binding;

import com.cyrevan.lapomme.callback.ClickBindingAdapter;

/**
 * The binding component's click adapters, under the name some bindings check for.
 */
public interface ViewBindings extends ClickBindingAdapter {
}
