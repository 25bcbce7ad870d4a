/*
 * Binds a fixed position to a long-click listener, and each long click forwards position and view.
 * The handler's boolean tells Android whether the event was consumed.
 */
package app.listeners;

import android.view.View;

public final class IndexedLongClickListener implements View.OnLongClickListener {
  public interface OnItemLongClickHandler {
    boolean onItemLongClick(int position, View view);
  }

  final OnItemLongClickHandler handler;
  final int position;

  public IndexedLongClickListener(OnItemLongClickHandler handler, int position) {
    this.handler = handler;
    this.position = position;
  }

  @Override
  public boolean onLongClick(View v) {
    return handler.onItemLongClick(position, v);
  }
}
