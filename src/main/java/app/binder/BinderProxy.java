/*
 * Base class for the client side of an IInterface. asBinder always returns the IBinder given to
 * the protected constructor, so a proxy and the binder it wraps stay paired.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;

/** Remote end of an AIDL-style interface: holds the remote binder. */
public class BinderProxy implements IInterface {
    private final IBinder remote;

    protected BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
