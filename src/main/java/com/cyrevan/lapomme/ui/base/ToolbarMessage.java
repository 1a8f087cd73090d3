/*
 * A value object for a message shown in a toolbar or error state: icon, message, details, button
 * text and an optional action. Constructors that take resource ids resolve the drawable and
 * strings through AppUtils when the object is built. BaseViewModel.showErrorWithRetry uses the
 * icon, title, button and action form.
 */
package com.cyrevan.lapomme.ui.base;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.cyrevan.lapomme.callback.Action;
import com.cyrevan.lapomme.util.AppUtils;

public class ToolbarMessage {

    private Drawable icon;
    /**
     * Only buttonText starts as an empty string. message and details start null unless a
     * constructor sets them, and both the no-argument constructor and the icon, title, button and
     * action constructor leave details null.
     */
    private String message, details, buttonText = "";
    private Action action;

    public ToolbarMessage() {}

    public ToolbarMessage(String text) {
        this.message = text;
        this.details = "";
    }

    public ToolbarMessage(String text, String info) {
        this.message = text;
        this.details = info;
    }

    public ToolbarMessage(@DrawableRes int id, @StringRes int title, @StringRes int text) {
        this.icon = AppUtils.getDrawable(id);
        this.message = AppUtils.getString(title);
        this.details = AppUtils.getString(text);
    }

    public ToolbarMessage(@DrawableRes int id, @StringRes int title, @StringRes int text, @StringRes int subtitle, Action onTryClicked) {
        this.icon = AppUtils.getDrawable(id);
        this.message = AppUtils.getString(title);
        this.details = AppUtils.getString(text);
        this.buttonText = AppUtils.getString(subtitle);
        this.action = onTryClicked;
    }

    public ToolbarMessage(@DrawableRes int id, String title, @StringRes int subtitle, Action onTryClicked) {
        this.icon = AppUtils.getDrawable(id);
        this.message = title;
        this.buttonText = AppUtils.getString(subtitle);
        this.action = onTryClicked;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public String getDetails() {
        return this.details;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Does nothing when the message was built without an action.
     */
    public void performAction() {
        if (action != null) {
            action.execute();
        }
    }
}
