/*
 * Four transition animations as constants, paired as an enter and an exit for the start and for
 * the finish.
 */
package anim;

import me.draviza.latergramme.R;

/** Transitions of the trends web view activity. */
public final class AnimRes {
    public static final int startEnter = R.anim.enter_from_right;
    public static final int startExit = R.anim.exit_to_left;
    public static final int finishEnter = R.anim.enter_from_left;
    public static final int finishExit = R.anim.exit_to_right;

    private AnimRes() {
    }
}
