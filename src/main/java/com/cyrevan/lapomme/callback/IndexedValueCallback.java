/*
 * Delivers a value of type T together with its int index.
 */
package com.cyrevan.lapomme.callback;

public interface IndexedValueCallback<T> {
    void onIndexedResult(int index, T value);
}
