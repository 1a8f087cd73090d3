package d.a.a.b;

import android.view.View;

import androidx.annotation.CheckResult;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;

import kotlin.Unit;

public final class a {

    /**
     * Delegates to RxView.clicks for the given view; callers must use the returned value.
     */
    @CheckResult
    public static final Observable<Unit> a(final View view) {
        return RxView.clicks(view);
    }
}
