/*
 * Sends a review request across a binder: zzc fills a token-stamped parcel from zza with the
 * package name, extras and callback in that order, and zzb sends it one-way and recycles it.
 */
package com.google.android.play.core.review.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Proxy for the in-app review service. */
public final class zzd extends zza implements zzf {
  zzd(IBinder binder){
    super(binder, "com.google.android.play.core.inappreview.protocol.IInAppReviewService");
  }

  @Override
  public final void zzc(String packageName, Bundle extras, zzh callback) throws RemoteException {
    Parcel parcel = this.zza();
    parcel.writeString(packageName);
    zzc.zzc(parcel, extras);
    zzc.zzd(parcel, callback);
    this.zzb(2, parcel);
  }

}
