/*
 * Custom FrameLayout that inflates the loading_button layout into itself. Its text, progress and
 * enabled look are driven through the binding's variables, not through child views. It reads its
 * label and two backgrounds from XML attributes once, when constructed. Callers then change it
 * through setBtnText, setIsLoading, setIsEnabled and setClickListener.
 */
package com.cyrevan.lapomme.ui.base.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.LoadingButtonBinding;

/**
 * A button with a progress indicator, hosting the loading_button layout.
 */
public class LoadingButton extends FrameLayout {
    /**
     * Set in the constructor; every setter writes a binding variable.
     */
    private LoadingButtonBinding binding;

    public LoadingButton(Context context) {
        // With null attributes the label is null and both backgrounds use their defaults.
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout becomes this FrameLayout's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.loading_button, this, true);
        // The label and the two backgrounds come from the XML attributes; the backgrounds default to
        // the enabled and disabled button drawables.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton);
        binding.setLabel(attributes.getString(R.styleable.LoadingButton_btnText));
        binding.setEnabledBackground(attributes.hasValue(R.styleable.LoadingButton_backgroundDrawable)
                ? attributes.getDrawable(R.styleable.LoadingButton_backgroundDrawable)
                : context.getDrawable(R.drawable.button_enabled_background));
        binding.setDisabledBackground(attributes.hasValue(R.styleable.LoadingButton_altBackgroundDrawable)
                ? attributes.getDrawable(R.styleable.LoadingButton_altBackgroundDrawable)
                : context.getDrawable(R.drawable.button_disabled_background));
        // Must come after the last attribute read; it returns the TypedArray to the system.
        attributes.recycle();
        // Enabled until told otherwise, like any view.
        binding.setLoading(true);
    }

    public void setBtnText(String text) {
        binding.setLabel(text);
    }

    /**
     * Shows or hides only the progress indicator; it does not change the enabled flag.
     */
    public void setIsLoading(boolean isLoading) {
        binding.setProgressVisible(isLoading);
    }

    /**
     * Writes to the binding's loading variable, the same one the constructor sets to true.
     */
    public void setIsEnabled(boolean isEnabled) {
        binding.setLoading(isEnabled);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // The listener goes to the binding, not to this FrameLayout.
        binding.setOnClickListener(clickListener);
    }
}
