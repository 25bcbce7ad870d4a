package com.google.android.play.core.review.internal;

import android.os.IBinder;

import java.util.Iterator;

/** Task for indicating a successful connection to the service. */
final class zzp extends zzj {
  final zzs B;
  final IBinder A;

   @Override
   final public void a(){
     zzt.k(B.a, zze.D(A));
     zzt.n(B.a);
     zzt.j(B.a, false);
     // Queued tasks run in order on this thread; if one throws, the loop stops and the queue is
     // not cleared.
     Iterator iterator = zzt.g(B.a).iterator();

     while(iterator.hasNext()){
       Runnable runnable = (Runnable)iterator.next();
       runnable.run();
     }

     zzt.g(B.a).clear();
   }

  zzp(zzs connection, IBinder binder){
    super();
    B = connection;
    A = binder;}
}
