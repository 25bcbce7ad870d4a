package com.google.android.play.core.review.internal;

/** Task for unbinding from the review service. */
final class zzn extends zzj {
  final zzt A;

  @Override
  final public void a(){
    // Unbinds only while a connection exists; l runs in either case.
    if(zzt.d(A) != null){
      zzt.f(A).d("Unbind from service.");
      zzt.a(A).unbindService(zzt.b(A));
      zzt.j(A, false);
      zzt.k(A, null);
      zzt.i(A, null);
    }

    zzt.l(A);
  }

  zzn(zzt owner){
    super();
    A = owner; }
}
