// Stands for the cancel hook the first commit's ReferenceDisposable (mode 1) runs; no code builds one.
package app.callbacks;

public final class CancelHandle {
    public interface Callback {
        void onCancel(Object reason) throws Exception;
    }

    public Callback callback;
}
