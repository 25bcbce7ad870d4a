// Stand-in for the old support library's ContextCompat (com.android.support, not served on Maven Central):
// the multipicker library checks its storage permission through it.
package android.support.v4.content;

import android.content.Context;

/** The permission check the multipicker library calls, answered by AndroidX. */
public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
    }
}
