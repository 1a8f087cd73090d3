package androidx.databinding;

import com.cyrevan.lapomme.callback.ViewBindingAdapter2;

/**
 * The app's binding component: the instance binding adapters the bindings call.
 */
public interface DataBindingComponent {
    ViewBindingAdapter2 getViewBindings();
}
