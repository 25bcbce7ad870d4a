package com.google.android.play.core.review.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Task that hands the given task to the owner for binding and running. */
final class zzm extends zzj {
  final zzt zzb;
  final zzj zza;

  @Override
  public final void zza(){
    // Any exception thrown during the hand-off goes to the completion source given to this task.
    zzt.zzm(zzb, zza);
  }

  zzm(zzt owner, TaskCompletionSource tcs, zzj pendingTask){
    super(tcs);
    zzb = owner;
    zza = pendingTask;
  }
}
