/*
 * Empty type that SplashViewModel is parameterized with; it declares no calls.
 */
package com.cyrevan.lapomme.ui.view.splash;

public interface SplashView {

}
