/*
 * Declares a binder interface under a fixed descriptor string. Stub.asInterface resolves an
 * IBinder to a local implementation when the binder returns one for that descriptor, or otherwise
 * wraps the binder in a Proxy.
 */
package app.objectwrapper;

import android.os.IBinder;
import android.os.IInterface;

import app.binder.BinderStub;

public interface ObjectWrapper extends IInterface {

   abstract static class Stub extends BinderStub implements ObjectWrapper {
      public Stub() {
         super("com.google.android.gms.dynamic.IObjectWrapper");
      }

      public static ObjectWrapper asInterface(IBinder binder) {
         // A null binder gives null rather than a proxy.
         if(binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return localInterface instanceof ObjectWrapper?(ObjectWrapper)localInterface:new Proxy(binder);
         }
      }
   }
}
