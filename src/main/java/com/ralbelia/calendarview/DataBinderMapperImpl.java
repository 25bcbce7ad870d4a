/*
 * Maps the calendar layouts' resource ids and root view tags to binding objects for the data
 * binding framework. getDataBinder turns a layout id into a switch index from 1 to 8 through
 * layoutIdToIndex, checks the view's tag against that layout's tag string, and builds the binding
 * class paired with it. getLayoutId goes from a tag back to a layout id through LayoutTagIds, and
 * convertBrIdToString turns a variable id into its name through BrIdNames. The index table, the
 * switch cases and LayoutTagIds list the same eight layouts, so adding a layout means adding it to
 * all three.
 */
package com.ralbelia.calendarview;

import calendarlayouts.DataBindingLayouts;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.CompactImageCardBinding;
import app.databinding.DetailLayoutBindingImpl;
import app.databinding.ExtendedDetailScreenBinding;
import app.databinding.ImageBindingImpl;
import app.databinding.ItemDetailBindingImpl;
import app.databinding.PageBindingImpl;
import app.databinding.ShimmerLayoutBinding;
import app.databinding.TitleItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * SparseIntArray.get returns 0 for a missing key, so indices start at 1 and 0 means the layout
   * does not belong to this mapper.
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(8);

  static {
    // Each index here must match the case with the same number in getDataBinder, because that case
    // picks the binding class and the expected tag.
    layoutIdToIndex.put(DataBindingLayouts.CALENDAR_CLUSTER_ENTRY_VIEW, 1);

    layoutIdToIndex.put(DataBindingLayouts.CALENDAR_ENTRY_INSERT_VIEW, 2);

    layoutIdToIndex.put(DataBindingLayouts.CALENDAR_ENTRY_VIEW, 3);

    layoutIdToIndex.put(DataBindingLayouts.CALENDAR_HIGHLIGHT_VIEW, 4);

    layoutIdToIndex.put(DataBindingLayouts.CALENDAR_VIEW, 5);

    layoutIdToIndex.put(DataBindingLayouts.ITEM_CALENDAR_DAY_COLUMN, 6);

    layoutIdToIndex.put(DataBindingLayouts.ITEM_DATE_HEADER, 7);

    layoutIdToIndex.put(DataBindingLayouts.LAYOUT_TIME_COLUMN, 8);
  }



    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The baseAdapters library mapper is the only dependency, and a new list is built on every
        // call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }



    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id that is not listed, so an unknown id gives null
        // instead of an exception.
        String tmpVal = BrIdNames.brIdToName.get(localId);
        return tmpVal;
    }



    /**
     * For example, CALENDAR_VIEW gives index 5, and a view tagged "layout/calendar_view_0" yields
     * an ExtendedDetailScreenBinding. Any other tag, even one belonging to another listed layout,
     * throws IllegalArgumentException. An unmapped layoutId gives index 0 and returns null without
     * reading the view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,final int layoutId) {
      int localizedLayoutId = layoutIdToIndex.get(layoutId);
      if(localizedLayoutId > 0) {
        final Object tag = view.getTag();
        // For a mapped layout, an untagged view is an error rather than a miss, so the caller gets
        // an exception instead of null.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Each case either returns or throws, so only index 0 reaches the final return.
        switch(localizedLayoutId) {
          case  1: {
            if("layout/calendar_cluster_entry_view_0".equals(tag)) {
              return new PageBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for calendar_cluster_entry_view is invalid. Received: " + tag);
          }
          case  2: {
            if("layout/calendar_entry_insert_view_0".equals(tag)) {
              return new ImageBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for calendar_entry_insert_view is invalid. Received: " + tag);
          }
          case  3: {
            if("layout/calendar_entry_view_0".equals(tag)) {
              return new ShimmerLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for calendar_entry_view is invalid. Received: " + tag);
          }
          case  4: {
            if("layout/calendar_highlight_view_0".equals(tag)) {
              return new CompactImageCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for calendar_highlight_view is invalid. Received: " + tag);
          }
          case  5: {
            if("layout/calendar_view_0".equals(tag)) {
              return new ExtendedDetailScreenBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for calendar_view is invalid. Received: " + tag);
          }
          case  6: {
            if("layout/item_calendar_day_column_0".equals(tag)) {
              return new DetailLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_calendar_day_column is invalid. Received: " + tag);
          }
          case  7: {
            if("layout/item_date_header_0".equals(tag)) {
              return new TitleItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_date_header is invalid. Received: " + tag);
          }
          case  8: {
            if("layout/layout_time_column_0".equals(tag)) {
              return new ItemDetailBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_time_column is invalid. Received: " + tag);
          }
        }
      }
      return null;
    }

  @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same result as a tag that is not listed.
        if (tag == null) {
            return 0;
        }
        // The null check comes before unboxing, which would throw on a missing key.
        Integer tmpVal = LayoutTagIds.layoutTagToId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

  @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, final View[] views, final int layoutId) {
      // This check keeps views[0] from being read when the array is null or empty.
      if(views == null || views.length == 0) {
        return null;
      }
      int localizedLayoutId = layoutIdToIndex.get(layoutId);
      if(localizedLayoutId > 0) {
        // Only the first view's tag is checked. A mapped layout whose first view has no tag
        // throws, and in every other case the method returns null, since no branch here builds a
        // binding from several views.
        final Object tag = views[0].getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
      return null;
    }

    private static class BrIdNames {
        /**
         * Holds the names for variable ids 0 to 23. Id 0 is "_all", and the rest follow in
         * alphabetical order.
         */
        static final SparseArray<String> brIdToName = new SparseArray<String>(24);

        static {
            brIdToName.put(0, "_all");
            brIdToName.put(1, "calendarDay");
            brIdToName.put(2, "calendarEntry");
            brIdToName.put(3, "calendarEntryDragListener");
            brIdToName.put(4, "calendarHighlight");
            brIdToName.put(5, "calendarModel");
            brIdToName.put(6, "cluster");
            brIdToName.put(7, "clusterEntryClickListener");
            brIdToName.put(8, "containsPublished");
            brIdToName.put(9, "currentMinuteOfDay");
            brIdToName.put(10, "dateHeader");
            brIdToName.put(11, "entry1");
            brIdToName.put(12, "entry2");
            brIdToName.put(13, "entry3");
            brIdToName.put(14, "entryCluster");
            brIdToName.put(15, "isDragging");
            brIdToName.put(16, "isDraggingInPast");
            brIdToName.put(17, "isToday");
            brIdToName.put(18, "minuteOfDayDragging");
            brIdToName.put(19, "minuteOfDayNow");
            brIdToName.put(20, "pastDay");
            brIdToName.put(21, "singleEntryClickListener");
            brIdToName.put(22, "today");
            brIdToName.put(23, "totalCount");
        }
    }

  private static class LayoutTagIds {
    /**
     * Its keys are the same tag strings that getDataBinder compares against, so a tag accepted
     * there maps back to the layout id that selected it.
     */
    static final HashMap<String, Integer> layoutTagToId = new HashMap<String, Integer>(8);

    static {
      layoutTagToId.put("layout/calendar_cluster_entry_view_0", DataBindingLayouts.CALENDAR_CLUSTER_ENTRY_VIEW);

      layoutTagToId.put("layout/calendar_entry_insert_view_0", DataBindingLayouts.CALENDAR_ENTRY_INSERT_VIEW);

      layoutTagToId.put("layout/calendar_entry_view_0", DataBindingLayouts.CALENDAR_ENTRY_VIEW);

      layoutTagToId.put("layout/calendar_highlight_view_0", DataBindingLayouts.CALENDAR_HIGHLIGHT_VIEW);

      layoutTagToId.put("layout/calendar_view_0", DataBindingLayouts.CALENDAR_VIEW);

      layoutTagToId.put("layout/item_calendar_day_column_0", DataBindingLayouts.ITEM_CALENDAR_DAY_COLUMN);

      layoutTagToId.put("layout/item_date_header_0", DataBindingLayouts.ITEM_DATE_HEADER);

      layoutTagToId.put("layout/layout_time_column_0", DataBindingLayouts.LAYOUT_TIME_COLUMN);

    }
  }
}
