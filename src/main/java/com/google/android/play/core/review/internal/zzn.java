/*
 * Drops the binding: when zzt.zzd returns non-null it unbinds the connection from zzt.zzb and
 * clears the flag and two references; zzt.zzl runs in both cases.
 */
package com.google.android.play.core.review.internal;

/** Task for unbinding from the review service. */
final class zzn extends zzj {
  final zzt zza;

  @Override
  final public void zza(){
    if(zzt.zzd(zza) != null){
      zzt.zzf(zza).zzd("Unbind from service.");
      zzt.zza(zza).unbindService(zzt.zzb(zza));
      zzt.zzj(zza, false);
      zzt.zzk(zza, null);
      zzt.zzi(zza, null);
    }

    zzt.zzl(zza);
  }

  zzn(zzt owner){
    super();
    zza = owner; }
}
