/*
 * Client-side base for calling a remote binder interface. A subclass gets a request from
 * obtainRequest, which writes the interface token first, appends its arguments, and passes the
 * parcel to one of the transact methods, which send it through the wrapped IBinder. Each transact
 * method recycles the request, so a parcel must not be reused after it is handed in. Replies are
 * checked with readException, so an exception written by the remote side is rethrown in the
 * caller.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy implements IInterface {
    /**
     * Only asBinder reads this, and both of its paths return binder.
     */
    public final int kind;
    public final IBinder binder;
    public final String descriptor;

    public BinderProxy(IBinder binder, String descriptor, int kind) {
        this.kind = kind;
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /**
     * The token goes first because the receiving stub checks it before it reads any arguments.
     */
    public final Parcel obtainRequest() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends with FLAG_ONEWAY and no reply parcel, so the call returns without waiting and nothing
     * the remote side throws comes back; the request is recycled even when transact throws.
     */
    public void transactOneway(Parcel data) throws RemoteException {
        try {
            binder.transact(2, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    /**
     * The reply is read only for its exception status and then discarded, and both parcels are
     * recycled before anything propagates.
     */
    public void transactChecked(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable e) {
            // Any Throwable, including the checked RemoteException, leaves unchanged although this
            // method declares none; sneakyRethrow throws by itself, and the throw here only lets
            // the expression end the method.
            throw sneakyRethrow(e);
        }
    }

    /**
     * On success the caller owns the returned reply and must recycle it. After a RemoteException or
     * RuntimeException the reply is already recycled. The request is recycled in every case.
     */
    public Parcel transactForReply(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            // readException throws whatever the remote side wrote, so a failed call never hands
            // back a reply.
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * Same steps as transactForReply: on success the caller owns and must recycle the reply, and
     * on failure it is already recycled.
     */
    public Parcel transactAndRead(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        if (kind == 1) return binder;
        return binder;
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
