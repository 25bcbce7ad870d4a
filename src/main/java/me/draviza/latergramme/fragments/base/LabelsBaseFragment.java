/*
 * Gives label fragments the host activity as their LabelsActionListener from attach to detach; a
 * host that does not implement it fails with a ClassCastException.
 */
package me.draviza.latergramme.fragments.base;

import android.content.Context;

import listeners.LabelsActionListener;

public abstract class LabelsBaseFragment
    extends NewBaseFragment {
  protected LabelsActionListener listener;

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    listener = (LabelsActionListener) context;
  }

  @Override public void onDetach() {
    super.onDetach();
    listener = null;
  }
}
