/*
 * Creates ViewModels by reflection, giving each one the screen class that was passed to the
 * factory.
 */
package com.cyrevan.lapomme.viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ViewModelFactory implements ViewModelProvider.Factory {

    private Class<? extends BindingViewModelActivity> screenClass;

    public ViewModelFactory(Class<? extends BindingViewModelActivity> screenClass) {
        this.screenClass = screenClass;
    }
    
    /**
     * Only a public constructor taking exactly one Class parameter is found, and screenClass is
     * passed to it as is, even when null. A model without such a constructor, or whose constructor
     * throws, has its stack trace printed and ends in an IllegalArgumentException.
     */
    @NonNull @Override public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getConstructor(Class.class);
            return constructor.newInstance(screenClass);
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            e.printStackTrace();
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
