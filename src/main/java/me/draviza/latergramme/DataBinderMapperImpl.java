/*
 * Resolves data-binding classes for this module's layouts: a layout resource id is turned into a
 * local index, the root view's tag is checked against the expected "layout/<name>_0" string, and
 * the matching binding class is built. Two lookup tables sit in nested holder classes: tag to
 * layout id for getLayoutId, and binding-variable id to name for convertBrIdToString.
 * collectDependencies lists four mappers from other modules alongside this one. Layouts not listed
 * yield null or 0 rather than an error.
 */
package me.draviza.latergramme;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.CalendarBottomSheetBinding;
import app.binding.TikTokHeaderBinding;
import app.binding.FragmentCreateAccountBindingImpl;
import app.binding.HeaderBinding;
import app.binding.ViewHeaderBinding;
import app.binding.DraraVikBinding;
import app.binding.SignInBindingImpl;
import app.binding.OutOfPostAlertBinding;
import app.binding.ProgressSpinnerBinding;
import app.binding.ActivityMediaBindingImpl;
import app.binding.ItemVariantBindingImpl;
import app.binding.ItemAddBindingImpl;
import app.binding.EditPostBindingImpl;
import app.binding.ActivityOnBoardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id to a dense local index from 1 to 14 for the switch in getDataBinder. The
   * value 0 is reserved because SparseIntArray.get returns 0 for a missing key.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(14);

  static {
    // Indices follow alphabetical layout names. Each one must match a case label below and a tag
    // entry in LayoutIdLookup, or the layout is built by the wrong case or not at all.
    layoutIds.put(R.layout.activity_on_board, 1);
    layoutIds.put(R.layout.activity_share_tiktok_post, 2);
    layoutIds.put(R.layout.bottom_sheet_can_auto_tiktok, 3);
    layoutIds.put(R.layout.bottom_sheet_media_errors, 4);
    layoutIds.put(R.layout.bottom_sheet_nested_scroll, 5);
    layoutIds.put(R.layout.bottom_sheet_quick_schedule, 6);
    layoutIds.put(R.layout.bottom_sheet_select_profile, 7);
    layoutIds.put(R.layout.fragment_create_account, 8);
    layoutIds.put(R.layout.fragment_new_sign_in, 9);
    layoutIds.put(R.layout.fragment_saved_caption_detail, 10);
    layoutIds.put(R.layout.fragment_schedule_calendar, 11);
    layoutIds.put(R.layout.full_screen_loading_overlay, 12);
    layoutIds.put(R.layout.item_variant, 13);
    layoutIds.put(R.layout.list_item_saved_caption, 14);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralbelia.android.core.DataBinderMapperImpl());
    result.add(new com.ralbelia.calendarview.DataBinderMapperImpl());
    result.add(new com.ralbelia.editimage.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
    // Unknown layout ids come back as 0, which skips the whole block and ends in the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A layout that belongs here but whose root has no tag cannot be checked, so it fails at
      // once instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The binding class for each case is fixed here and does not follow the layout name: case 2
      // builds ActivityMediaBindingImpl and case 14 builds ItemAddBindingImpl. Keep cases, table
      // indices and tags in step when adding a layout.
      switch(localizedLayoutId) {
        case  1: {
          // The tag is compared with equals on the String constant, so a non-String tag never
          // matches and lands in the throw below.
          if("layout/activity_on_board_0".equals(tag)) {
            return new ActivityOnBoardBindingImpl(mapper, view);
          }
          // Every case ends in a throw on mismatch, so a known layout never falls through to the
          // null return.
          throw new IllegalArgumentException("The tag for activity_on_board is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_share_tiktok_post_0".equals(tag)) {
            return new ActivityMediaBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_tiktok_post is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/bottom_sheet_can_auto_tiktok_0".equals(tag)) {
            return new TikTokHeaderBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_can_auto_tiktok is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/bottom_sheet_media_errors_0".equals(tag)) {
            return new HeaderBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_media_errors is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/bottom_sheet_nested_scroll_0".equals(tag)) {
            return new ViewHeaderBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_nested_scroll is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/bottom_sheet_quick_schedule_0".equals(tag)) {
            return new DraraVikBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_quick_schedule is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/bottom_sheet_select_profile_0".equals(tag)) {
            return new OutOfPostAlertBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_select_profile is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/fragment_create_account_0".equals(tag)) {
            return new FragmentCreateAccountBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_account is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/fragment_new_sign_in_0".equals(tag)) {
            return new SignInBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_sign_in is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/fragment_saved_caption_detail_0".equals(tag)) {
            return new EditPostBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_saved_caption_detail is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/fragment_schedule_calendar_0".equals(tag)) {
            return new CalendarBottomSheetBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule_calendar is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/full_screen_loading_overlay_0".equals(tag)) {
            return new ProgressSpinnerBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for full_screen_loading_overlay is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/item_variant_0".equals(tag)) {
            return new ItemVariantBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_variant is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/list_item_saved_caption_0".equals(tag)) {
            return new ItemAddBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for list_item_saved_caption is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIds.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Touching LayoutIdLookup here is what first loads its table.
    Integer tmpVal = LayoutIdLookup.idsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String id = BrIdLookup.namesById.get(localId);
    return id;
  }

  /**
   * The table is held in a nested class so it is filled only when the class is first used, on the
   * first getLayoutId call with a non-null tag.
   */
  private static class LayoutIdLookup {
    /**
     * Fourteen entries, one per layout in layoutIds, using the same tag strings the switch checks.
     */
    static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(14);

    static {
      idsByTag.put("layout/activity_on_board_0", R.layout.activity_on_board);
      idsByTag.put("layout/activity_share_tiktok_post_0", R.layout.activity_share_tiktok_post);
      idsByTag.put("layout/bottom_sheet_can_auto_tiktok_0", R.layout.bottom_sheet_can_auto_tiktok);
      idsByTag.put("layout/bottom_sheet_media_errors_0", R.layout.bottom_sheet_media_errors);
      idsByTag.put("layout/bottom_sheet_nested_scroll_0", R.layout.bottom_sheet_nested_scroll);
      idsByTag.put("layout/bottom_sheet_quick_schedule_0", R.layout.bottom_sheet_quick_schedule);
      idsByTag.put("layout/bottom_sheet_select_profile_0", R.layout.bottom_sheet_select_profile);
      idsByTag.put("layout/fragment_create_account_0", R.layout.fragment_create_account);
      idsByTag.put("layout/fragment_new_sign_in_0", R.layout.fragment_new_sign_in);
      idsByTag.put("layout/fragment_saved_caption_detail_0", R.layout.fragment_saved_caption_detail);
      idsByTag.put("layout/fragment_schedule_calendar_0", R.layout.fragment_schedule_calendar);
      idsByTag.put("layout/full_screen_loading_overlay_0", R.layout.full_screen_loading_overlay);
      idsByTag.put("layout/item_variant_0", R.layout.item_variant);
      idsByTag.put("layout/list_item_saved_caption_0", R.layout.list_item_saved_caption);
    }
  }

  /**
   * A lazily loaded table like LayoutIdLookup, filled on the first convertBrIdToString call.
   */
  private static class BrIdLookup {
    /**
     * Ids run densely from 0 to 48, giving 49 entries, and id 0 maps to "_all".
     */
    static final SparseArray<String> namesById = new SparseArray<String>(49);

    static {
      namesById.put(0, "_all");
      namesById.put(1, "avatarUrl");
      namesById.put(2, "background");
      namesById.put(3, "calendarDay");
      namesById.put(4, "calendarEntry");
      namesById.put(5, "calendarEntryDragListener");
      namesById.put(6, "calendarHighlight");
      namesById.put(7, "calendarModel");
      namesById.put(8, "caption");
      namesById.put(9, "cluster");
      namesById.put(10, "clusterEntryClickListener");
      namesById.put(11, "colorData");
      namesById.put(12, "containsPublished");
      namesById.put(13, "currentMinuteOfDay");
      namesById.put(14, "dateHeader");
      namesById.put(15, "displayNickName");
      namesById.put(16, "entry1");
      namesById.put(17, "entry2");
      namesById.put(18, "entry3");
      namesById.put(19, "entryCluster");
      namesById.put(20, "firstComment");
      namesById.put(21, "fontData");
      namesById.put(22, "id");
      namesById.put(23, "instagramMediaId");
      namesById.put(24, "isDragging");
      namesById.put(25, "isDraggingInPast");
      namesById.put(26, "isToday");
      namesById.put(27, "isVideo");
      namesById.put(28, "item");
      namesById.put(29, "layer");
      namesById.put(30, "linkInBioUrl");
      namesById.put(31, "linkinbioPost");
      namesById.put(32, "locationTag");
      namesById.put(33, "mediaType");
      namesById.put(34, "minuteOfDayDragging");
      namesById.put(35, "minuteOfDayNow");
      namesById.put(36, "pastDay");
      namesById.put(37, "postedTime");
      namesById.put(38, "profileType");
      namesById.put(39, "shapeData");
      namesById.put(40, "singleEntryClickListener");
      namesById.put(41, "socialProfileId");
      namesById.put(42, "sourceList");
      namesById.put(43, "thumbnail");
      namesById.put(44, "today");
      namesById.put(45, "totalCount");
      namesById.put(46, "url");
      namesById.put(47, "userTags");
      namesById.put(48, "viewModel");
    }
  }
}
