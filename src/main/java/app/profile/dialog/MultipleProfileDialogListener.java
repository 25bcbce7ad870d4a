/*
 * Single-method callback that hands a MultipleProfileDialog back to its listener.
 */
package app.profile.dialog;

import me.draviza.latergramme.mvvm.dialogs.MultipleProfileDialog;

public interface MultipleProfileDialogListener {

  abstract void onProfileSelected (MultipleProfileDialog dialog);

}
