package com.google.android.play.core.review.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

/** A runnable whose failure is reported to an optional completion source. */
public abstract class zzj implements Runnable {
   private final TaskCompletionSource z;

   /**
    * With no completion source, the failure is dropped.
    */
   public final void zzc(Exception exception){
      TaskCompletionSource taskCompletionSource = this.z;
      if(taskCompletionSource != null){
         taskCompletionSource.trySetException(exception);
      }
   }

   @Override
   public final void run(){
      // Exceptions from zza() are passed to zzc, not thrown out of run, so the thread that runs the
      // task keeps going.
      try{
         zza();
         return;
      }catch(Exception e){
         zzc(e);
      }
   }

   /**
    * Tasks made here report no failures.
    */
   zzj(){
      z = null;
   }

   protected abstract void zza();
   public zzj(TaskCompletionSource tcs){
      z = tcs;
   }

   final TaskCompletionSource zzb(){
      return z;
   }
}
