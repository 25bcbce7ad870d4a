package callbacks;

import android.view.View;

/**
 * Told when the user flips the switch of a list row.
 */
public interface PostActionListener {
    void onSwitchToggled(int position, View view);
}
