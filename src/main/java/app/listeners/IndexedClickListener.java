/*
 * Binds a fixed position to a click listener so one handler can serve many items, and each click
 * forwards that position with the clicked view.
 */
package app.listeners;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
  public interface OnItemClickHandler {
    void onItemClick(int position, View view);
  }

  final OnItemClickHandler handler;
  final int position;

  public IndexedClickListener(OnItemClickHandler handler, int position) {
    this.handler = handler;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    handler.onItemClick(position, v);
  }
}
