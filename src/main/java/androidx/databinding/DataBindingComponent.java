/*
 * Bindings reach their ClickBindingAdapter instance through getViewBindings on the component they
 * were given.
 */
package androidx.databinding;

import com.cyrevan.lapomme.callback.ClickBindingAdapter;

/**
 * The app's binding component: the instance binding adapters the bindings call.
 */
public interface DataBindingComponent {
    ClickBindingAdapter getViewBindings();
}
