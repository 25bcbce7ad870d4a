// Stand-in for the old support library's Fragment (com.android.support, not served on Maven Central):
// the multipicker library (built against it) names it in its fragment-based constructors. The app
// hands the pickers its activities, so no code makes one of these.
package android.support.v4.app;

import android.content.Intent;

/** The two members the multipicker library calls on a support fragment. */
public class Fragment {
    private FragmentActivity activity;

    public FragmentActivity getActivity() {
        return activity;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
