package com.google.android.play.core.review.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base class for proxies. */
public class zza implements IInterface {
   private final String b;
   private final IBinder a;

   protected zza(IBinder binder, String descriptor){
      super();
      a = binder;
      // The interface token is fixed here; the descriptor argument is not stored.
      b = "com.google.android.play.core.inappreview.protocol.IInAppReviewService";
   }

   @Override
   public final IBinder asBinder() {return a;}

   /**
    * Each call takes a pooled parcel already stamped with the token; pass it to zzb, which recycles
    * it.
    */
   protected final Parcel zza() {
      Parcel parcel = Parcel.obtain();
      parcel.writeInterfaceToken(b);
      return parcel;
   }

   /**
    * Sends the parcel as a one-way transaction with code 2 and recycles it afterwards.
    */
   protected final void zzb(int code, Parcel parcel) throws RemoteException{
      try{
         a.transact(2, parcel, null, 1);
      }finally{
         // Recycling in finally returns the parcel to the pool even when transact throws, so the
         // parcel must not be reused afterwards.
         parcel.recycle();
      }
   }
}
