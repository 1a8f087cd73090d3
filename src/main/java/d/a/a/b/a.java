package d.a.a.b;

import android.view.View;

import androidx.annotation.CheckResult;

import e.b.l;

import kotlin.i_2;

public final class a {

    /**
     * Delegates to b.a for the given view; callers must use the returned value.
     */
    @CheckResult
    public static final l<i_2> a(final View view) {
        return b.a(view);
    }
}
