/*
 * Eight layout constants under short names, kept in one place so bindings and screens share them.
 */
package app;

import me.draviza.latergramme.R;

/** Layouts that the bindings and screens inflate, each pointing at its R.layout value. */
public final class DataBindingLayouts {
  /**
   * Go by the right-hand side, not the name: IMAGE is calendar_entry_insert_view and SHIMMER is
   * calendar_entry_view.
   */
  public static final int IMAGE = R.layout.calendar_entry_insert_view;
  public static final int PAGE = R.layout.calendar_cluster_entry_view;
  public static final int SHIMMER = R.layout.calendar_entry_view;
  public static final int detailLayout = R.layout.item_calendar_day_column;
  public static final int detailScreen = R.layout.calendar_view;
  public static final int imageCard = R.layout.calendar_highlight_view;
  public static final int layoutTimeColumn = R.layout.layout_time_column;
  public static final int titleItemLayout = R.layout.item_date_header;

  private DataBindingLayouts() {
  }
}
