/*
 * Integer constants that copy the R.layout ids of the calendar and date layouts, so code can refer
 * to them through this one holder.
 */
package calendarlayouts;

import me.draviza.latergramme.R;

/** Layouts that the bindings and screens inflate, each pointing at its R.layout value. */
public final class DataBindingLayouts {
  public static final int CALENDAR_CLUSTER_ENTRY_VIEW = R.layout.calendar_cluster_entry_view;
  public static final int CALENDAR_ENTRY_INSERT_VIEW = R.layout.calendar_entry_insert_view;
  public static final int CALENDAR_ENTRY_VIEW = R.layout.calendar_entry_view;
  public static final int CALENDAR_HIGHLIGHT_VIEW = R.layout.calendar_highlight_view;
  public static final int CALENDAR_VIEW = R.layout.calendar_view;
  public static final int ITEM_CALENDAR_DAY_COLUMN = R.layout.item_calendar_day_column;
  public static final int ITEM_DATE_HEADER = R.layout.item_date_header;
  public static final int LAYOUT_TIME_COLUMN = R.layout.layout_time_column;

  /**
   * Private, so no instance can be made from outside.
   */
  private DataBindingLayouts() {
  }
}
