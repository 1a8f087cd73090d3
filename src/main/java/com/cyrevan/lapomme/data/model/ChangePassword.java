/*
 * Gson request body that serialises the two passwords under the snake_case keys old_password and
 * new_password. It has no getters; only the constructor sets the fields.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the change-password call: the current password and the new one.
 */
public class ChangePassword {
    @SerializedName("old_password")
    private String oldPassword;

    @SerializedName("new_password")
    private String newPassword;

    public ChangePassword(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
