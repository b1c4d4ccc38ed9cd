/*
 * Stateless static helpers; neither throws on its own, except wrap for fatal errors.
 */
package util;

import io.reactivex.exceptions.Exceptions;

/** The string-joining and subscribe-failure helpers the merged classes and view models call. */
public final class ErrorHelper {
    public static String concat(String first, String second, String third) {
        // Null parts become the text "null": concat("a", null, "c") gives "anullc".
        return first + second + third;
    }

    /** What an inlined Rx subscribe throws when subscribeActual fails: a fatal error as it is, else an NPE with the cause. */
    public static NullPointerException wrap(Throwable error, String message, Throwable cause) {
        // Fatal throwables such as virtual machine errors are rethrown here. For anything else the
        // NPE is built and returned, for the caller to throw.
        Exceptions.throwIfFatal(error);
        NullPointerException npe = new NullPointerException(message);
        npe.initCause(cause);
        return npe;
    }
}
