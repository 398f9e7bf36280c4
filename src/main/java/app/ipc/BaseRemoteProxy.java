package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base proxy implementation for remote IInterface clients.
 * Provides a canonical place to create a Parcel, perform a oneway transaction and
 * do a two-way transaction with checked exceptions.
 */
public abstract class BaseRemoteProxy implements IInterface {

    /** The binder we are proxying. */
    private final IBinder binder;

    /** The interface descriptor used for {@link Parcel#writeInterfaceToken(String)}. */
    private final String descriptor;

    /**
     * Creates the proxy with the binder and its interface descriptor token.
     *
     * @param binder the remote binder
     * @param descriptor the interface token to include in outgoing parcels
     */
    protected BaseRemoteProxy(final IBinder binder, final String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /**
     * @return a new {@link Parcel} already prefixed with the interface descriptor token.
     *         Caller must {@link Parcel#recycle()} the returned instance.
     */
    protected final Parcel obtainRequestParcel() {
        final Parcel out = Parcel.obtain();
        // Arguments are appended after this token, and the receiver's enforceInterface reads the
        // token before any of them.
        out.writeInterfaceToken(descriptor); // Always write the descriptor first
        return out;
    }

    /**
     * Transaction that ignores any replies and is a oneway binder call.
     *
     * @param code transaction code
     * @param parcel your request parcel; will be recycled by this method
     */
    protected final void transactOneway(final int code, final Parcel parcel) {
        try {
            // Oneway: do not request a reply.
            binder.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            // The checked RemoteException escapes as is without being declared; the throw keeps
            // the compiler treating this branch as ending.
            throw rethrowUnchecked(e);
        } finally {
            // Recycled even when transact throws, so callers must not touch the parcel afterwards.
            parcel.recycle();
        }
    }

    /** Return the backing binder for this proxy. */
    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * Transaction that reads a single exception (if any) from the reply,
     * and throws it if remote signalled one.
     *
     * @param code transaction code
     * @param parcel your request parcel; will be recycled by this method
     * @throws RemoteException propagated per binder semantics
     */
    protected final void transactAndRead(final int code, final Parcel parcel) throws RemoteException {
        final Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, parcel, reply, 0);
            // Throws if the remote side wrote an exception header. Any other reply content is
            // discarded.
            reply.readException();
        } finally {
            // Both parcels are recycled on every path, including when readException throws.
            parcel.recycle();
            reply.recycle();
        }
    }

    /** Rethrows the given exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        // The cast is erased, so the original exception is thrown unchanged. The declared return
        // type only lets callers write "throw rethrowUnchecked(e)".
        throw (T) thrown;
    }
}
