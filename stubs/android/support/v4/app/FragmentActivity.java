// Stand-in for the old support library's FragmentActivity (com.android.support, not served on Maven Central):
// the multipicker library names it as the type of its fragment's activity.
package android.support.v4.app;

/** The AndroidX fragment activity under its old support-library name. */
public class FragmentActivity extends androidx.fragment.app.FragmentActivity {
}
