/*
 * Single-method callback run with no arguments and no result, such as a lambda.
 */
package com.cyrevan.lapomme.callback;

public interface Action {
    void execute();
}
