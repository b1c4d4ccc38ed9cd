/*
 * Server-side base for a binder interface. The constructor registers the object under its
 * descriptor so local callers can get it back directly, and onTransact checks the caller's
 * interface token on ordinary call codes before passing them to handleTransaction, which
 * subclasses override. Codes above LAST_CALL_TRANSACTION go first to Binder's built-in handling.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    public final int kind;
    public BinderStub(String descriptor){
        // kind is set to 0 here and nowhere else, so onTransact always takes its first case.
        kind =0;
        this.attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder(){
        return this;
    }

    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        // Returning false reports the code as not handled.
        return false;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (kind) {
            case 0:
                if (code > IBinder.LAST_CALL_TRANSACTION) {
                    // If Binder's built-in handling does not consume a system code, that code
                    // falls through to handleTransaction with no token check.
                    if (super.onTransact(code, data, reply, flags)) {
                        return  true;
                    }
                } else {
                    // Rejects a request whose token differs from the descriptor this stub was
                    // registered with.
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleTransaction(code, data, reply);
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
