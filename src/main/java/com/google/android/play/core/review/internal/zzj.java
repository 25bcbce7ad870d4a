package com.google.android.play.core.review.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

/** A runnable whose failure is reported to an optional completion source. */
public abstract class zzj implements Runnable {
   private final TaskCompletionSource z;

   /**
    * With no completion source, the failure is dropped.
    */
   public final void c(Exception exception){
      TaskCompletionSource taskCompletionSource = this.z;
      if(taskCompletionSource != null){
         taskCompletionSource.d(exception);
      }
   }

   @Override
   public final void run(){
      // Exceptions from a() are passed to c, not thrown out of run, so the thread that runs the
      // task keeps going.
      try{
         a();
         return;
      }catch(Exception e){
         c(e);
      }
   }

   /**
    * Tasks made here report no failures.
    */
   zzj(){
      z = null;
   }

   protected abstract void a();
   public zzj(TaskCompletionSource tcs){
      z = tcs;
   }

   final TaskCompletionSource b(){
      return z;
   }
}
