package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base server-side stub implementation for remote IInterface implementations.
 * Handles the Binder plumbing and ensures the correct interface token is enforced
 * before delegating to subclass-specific transaction handling.
 */
public abstract class BaseRemoteStub extends Binder implements IInterface {

    /**
     * Creates the stub and attaches this binder to the given interface descriptor.
     *
     * @param descriptor the interface token expected in the request parcel
     */
    protected BaseRemoteStub(final String descriptor) {
        // Makes getInterfaceDescriptor return this token, which onTransact checks against, and
        // lets same-process callers get this object back from queryLocalInterface.
        attachInterface(this, descriptor);
    }

    /** @return this binder (stub IS the binder) */
    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Central transaction gateway: validates the descriptor then delegates to subclass.
     *
     * @return {@code true} if the framework handled the call; otherwise the subclass's result.
     */
    @Override
    public final boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags)
            throws RemoteException {
        // Codes above the user range go to the framework first.
        if (code > 16_777_215) {
            // Let framework give its first chance (e.g., internal codes or debug).
            if (super.onTransact(code, data, reply, flags)) {
                // The call was fully handled by the framework. Unhandled high codes still reach
                // dispatchTransact, without a token check.
                return true;
            }
        } else {
            // Enforce interface descriptor for all service-specific codes.
            data.enforceInterface(getInterfaceDescriptor());
        }

        // Allow subclasses to implement the actual case handling.
        return dispatchTransact(code, data, reply, flags);
    }

    /**
     * Subclass hook to handle the service-specific transaction codes.
     * Implementers should perform reading from {@code data} and writing to {@code reply} as needed.
     *
     * @return {@code true} if the call was handled.
     */
    protected abstract boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags);
}
