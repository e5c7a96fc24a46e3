/*
 * Base class for the service side. The constructor registers this object under the descriptor with
 * attachInterface, so in-process queryLocalInterface on that descriptor returns it, and asBinder
 * returns the object itself.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Local end of an AIDL-style interface: a Binder registered under its interface descriptor. */
public class BinderStub extends Binder implements IInterface {
    protected BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
