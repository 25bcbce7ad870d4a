/*
 * Handles a connection delivering its binder: it stores the interface zze.zzb builds from it,
 * resets the flag, runs every queued runnable in list order on this thread, then clears the queue.
 */
package com.google.android.play.core.review.internal;

import android.os.IBinder;

import java.util.Iterator;

/** Task for indicating a successful connection to the service. */
final class zzp extends zzj {
  final zzs zzb;
  final IBinder zza;

   @Override
   final public void zza(){
     zzt.zzk(zzb.zza, zze.zzb(zza));
     zzt.zzn(zzb.zza);
     zzt.zzj(zzb.zza, false);
     Iterator iterator = zzt.zzg(zzb.zza).iterator();

     while(iterator.hasNext()){
       Runnable runnable = (Runnable)iterator.next();
       runnable.run();
     }

     zzt.zzg(zzb.zza).clear();
   }

  zzp(zzs connection, IBinder binder){
    super();
    zzb = connection;
    zza = binder;}
}
