package androidx.room;

/**
 * Stand-in for room-rxjava2's EmptyResultSetException (not served for Room 2.2.x): thrown when a
 * query for a single row finds none.
 */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
