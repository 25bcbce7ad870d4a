package com.google.android.play.core.review.internal;

/** Task for handling a disconnection from the service. */
final class zzq extends zzj {

   final zzs A;

   @Override
   final public void a(){
      zzt.o(A.a);
      // Service reference and flag are reset after o runs.
      zzt.k(A.a, null);
      zzt.j(A.a, false);
   }

  zzq(zzs connection) {
    super();
    A = connection;
  }
}
