package app.objectwrapper;

import android.os.IBinder;

import app.binder.BinderProxy;

public final class Proxy extends BinderProxy implements ObjectWrapper {
   /**
    * Uses the same descriptor as Stub so transactions match on both ends.
    */
   Proxy(IBinder binder) {
      super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
   }
}
