/*
 * A RuntimeException tagged with an int kind that chooses its message: kind 10 reports a fixed
 * header line in place of any stored text, while every other kind reports what the base class
 * stores, that is, the given message, the text derived from the cause, or null.
 */
package app.binder;

public class CompositeException extends RuntimeException {

    public CompositeException(String message, Throwable cause, int kind) {
        super(message, cause);
        this.kind = kind;
    }

    public final int kind;

    public CompositeException(String message, int kind) {
        super(message);
        this.kind = kind;
    }

    public CompositeException(Throwable cause, int kind) {
        super(cause);
        this.kind = kind;
    }
    public CompositeException(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public String getMessage() {
        switch (kind) {
            case 10:
                return "Chain of Causes for CompositeException In Order Received =>";
            case 0:
            default:
                return super.getMessage();
        }
    }

}
