package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Stand-in for room-rxjava2's RxRoom (not served for Room 2.2.x): only the member the generated
 * DAOs call.
 */
public class RxRoom {

    /**
     * A Single that runs the query each time it is subscribed; an exception from the callable
     * becomes the Single's error.
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
