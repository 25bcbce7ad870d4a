package callbacks;

import com.ralbelia.android.core.presentables.Publishable;

/**
 * The activity that shares a post when one of its share screens asks for it.
 */
public interface SharePostListener {
    void onSharePost(Publishable post);
}
