/*
 * Data-binding adapters for the custom EditText view, giving it one-way message and isSuccess
 * attributes and a two-way editText attribute. For two-way binding, bindEditText pushes model text
 * into the view and the TextWatcher from bindEditTextAttrChanged signals each edit.
 * getEditTextValue then reads the text back for the model.
 */
package com.cyrevan.lapomme.ui.base.edittext;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.InverseBindingMethod;
import androidx.databinding.InverseBindingMethods;

@InverseBindingMethods({
        @InverseBindingMethod(
                type = EditText.class,
                attribute = "editText")
})
public class EditTextBindingAdapters {

    @BindingAdapter("editText")
    public static void bindEditText(EditText editText, final String text) {
        editText.setEditText(text);
    }

    @BindingAdapter("message")
    public static void bindMessage(EditText editText, final String message) {
        editText.setMessage(message);
    }

    @BindingAdapter("editTextAttrChanged")
    public static void bindEditTextAttrChanged(EditText editText, final InverseBindingListener listener) {
        // Without a listener no watcher is added, so changes to the text are not written back to
        // the model.
        if (listener != null)
            editText.getInputET().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only afterTextChanged reports, once per edit after the text has changed; the
                    // other two callbacks are left empty.
                    listener.onChange();
                }
            });
    }

    @InverseBindingAdapter(attribute = "editText")
    public static String getEditTextValue(EditText editText) {
        return editText.getEditText();
    }

    @BindingAdapter("isSuccess")
    public static void bindIsSuccess(EditText editText, boolean isSuccess) {
        editText.setIsSuccess(isSuccess);
    }
}
