// Stand-in for the old support library's FileProvider (com.android.support, not served on Maven Central):
// the multipicker library's camera pickers share their capture file through it.
package android.support.v4.content;

import android.content.Context;
import android.net.Uri;
import java.io.File;

/** The AndroidX file provider under its old support-library name. */
public class FileProvider extends androidx.core.content.FileProvider {
    public static Uri getUriForFile(Context context, String authority, File file) {
        return androidx.core.content.FileProvider.getUriForFile(context, authority, file);
    }
}
