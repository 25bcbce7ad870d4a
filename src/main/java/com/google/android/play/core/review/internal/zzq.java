package com.google.android.play.core.review.internal;

/** Task for handling a disconnection from the service. */
final class zzq extends zzj {

   final zzs zza;

   @Override
   final public void zza(){
      zzt.zzo(zza.zza);
      // Service reference and flag are reset after zzo runs.
      zzt.zzk(zza.zza, null);
      zzt.zzj(zza.zza, false);
   }

  zzq(zzs connection) {
    super();
    zza = connection;
  }
}
