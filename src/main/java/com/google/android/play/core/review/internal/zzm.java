package com.google.android.play.core.review.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Task that hands the given task to the owner for binding and running. */
final class zzm extends zzj {
  final zzt B;
  final zzj A;

  @Override
  public final void a(){
    // Any exception thrown during the hand-off goes to the completion source given to this task.
    zzt.m(B, A);
  }

  zzm(zzt owner, TaskCompletionSource tcs, zzj pendingTask){
    super(tcs);
    B = owner;
    A = pendingTask;
  }
}
