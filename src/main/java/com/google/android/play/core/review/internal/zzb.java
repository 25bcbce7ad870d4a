package com.google.android.play.core.review.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base class for callback stubs. */
public class zzb extends Binder implements IInterface {
   protected zzb(String descriptor) {
      super();
      // Attaching lets queryLocalInterface return this object and sets the descriptor that
      // onTransact enforces.
      this.attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
   }

   protected boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      throw null;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes above the last user transaction are handled by Binder itself.
      if(code > 16777215){
         // System codes that Binder handles never reach zza; unhandled ones fall through.
         if(super.onTransact(code, data, reply, flags)){
            return true;
         }
      }else{
         // User codes must carry the matching token, otherwise enforceInterface throws
         // SecurityException.
         data.enforceInterface(this.getInterfaceDescriptor());
      }
       return this.zza(code, data, reply, flags);
   }

   @Override
   public final IBinder asBinder() {return this;}
}
