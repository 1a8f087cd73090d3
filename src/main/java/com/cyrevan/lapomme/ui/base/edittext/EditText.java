/*
 * Wraps the edit_text_layout binding in a FrameLayout, so a screen can use one labelled input with
 * a helper line. The constructor inflates the layout into this view, enables input, and copies the
 * element's hint and inputType onto the inner widgets. After that, the setters write binding
 * variables and getEditText reads the inner field directly.
 */
package com.cyrevan.lapomme.ui.base.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.EditTextLayoutBinding;

/**
 * An input field with a helper/error message, hosting the edit_text_layout layout.
 */
public class EditText extends FrameLayout {
    private EditTextLayoutBinding binding;

    /**
     * Instances created in code pass null attributes, so no hint is set and the input type falls
     * back to plain text.
     */
    public EditText(Context context) {
        this(context, null);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.edit_text_layout, this, true);
        binding.setInputEnabled(true);
        // The hint and the input type written on the element go to the inner field.
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint, android.R.attr.inputType});
        binding.inputLayout.setHint(attributes.getText(0));
        binding.inputEditText.setInputType(attributes.getInt(1, InputType.TYPE_CLASS_TEXT));
        attributes.recycle();
    }

    public void setEditText(String text) {
        binding.setInputText(text);
    }

    /**
     * Reads the inner field rather than the inputText binding variable, so it returns what is on
     * screen now.
     */
    public String getEditText() {
        return binding.inputEditText.getText().toString();
    }

    public void setMessage(String message) {
        binding.setHelperText(message);
    }

    public void setIsSuccess(boolean isSuccess) {
        binding.setErrorState(isSuccess);
    }

    public android.widget.EditText getInputET() {
        return binding.inputEditText;
    }
}
