package com.google.android.gms.internal.stats;

import java.io.Closeable;

/**
 * A {@link Closeable} that does nothing when closed; a single shared instance is handed out.
 */
public final class zzb implements Closeable {

  /**
   * Built once when the class loads; the constructor keeps no state, so every caller shares this
   * instance.
   */
  private static final zzb z = new zzb(false /* useDropBox */,
      null /* sink */);

  /**
   * Returns the shared instance regardless of the arguments.
   */
  public static zzb a(boolean waitForSample,
      zzc configuration) {
    return zzb.z;
  }

  private zzb(boolean useDropBox, zzd sink) {
  }

  @Override
  public final void close() {
  }
}
