/*
 * Maps the image editor's layout ids and root view tags to binding objects for the data binding
 * framework, in the same way as the calendar mapper. A layout id selects an index from 1 to 8 in
 * layoutIdToIndex, the view's tag must equal that layout's tag string, and the matching binding
 * class is built. LayoutTagIds serves the reverse lookup from tag to id, and BrIdNames names the
 * eight variable ids.
 */
package com.ralbelia.editimage;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import editorlayouts.EditorLayoutIds;

import app.databinding.editor.ButtonOptionBindingImpl;
import app.databinding.editor.EditorSlidersBindingImpl;
import app.databinding.editor.EditToolsBinding;
import app.databinding.editor.IconLabelBinding;
import app.databinding.editor.ListContainerBinding;
import app.databinding.editor.ShapeOptionBindingImpl;
import app.databinding.editor.TextOptionBindingImpl;
import app.databinding.editor.ToolItemWithPreviewBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Index 0 is left unused because SparseIntArray.get returns 0 for unknown layout ids, which
   * getDataBinder reads as "not mine".
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(8);

  static {
    // These indices pair with the switch cases in getDataBinder and must be changed together with
    // them.
    layoutIdToIndex.put(EditorLayoutIds.COLOR_PICKER_DIALOG, 1);

    layoutIdToIndex.put(EditorLayoutIds.CONTROLS_COLORSELECTOR_ITEM, 2);

    layoutIdToIndex.put(EditorLayoutIds.CONTROLS_FONTSELECTOR_ITEM, 3);

    layoutIdToIndex.put(EditorLayoutIds.CONTROLS_SHAPESELECTOR_ITEM, 4);

    layoutIdToIndex.put(EditorLayoutIds.DRAWING_FRAGMENT, 5);

    layoutIdToIndex.put(EditorLayoutIds.HISTORY_FRAGMENT, 6);

    layoutIdToIndex.put(EditorLayoutIds.HISTORY_ITEM, 7);

    layoutIdToIndex.put(EditorLayoutIds.LAYERS_ITEM, 8);
  }



    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Only the baseAdapters library mapper is listed, in a fresh one-element list.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }



    @Override
    public String convertBrIdToString(int localId) {
        // An id outside 0 to 7 is not in the table and yields null.
        String tmpVal = BrIdNames.brIdToName.get(localId);
        return tmpVal;
    }



    /**
     * Worked case: COLOR_PICKER_DIALOG gives index 1, and a view tagged
     * "layout/color_picker_dialog_0" gets an EditorSlidersBindingImpl. A different tag throws
     * IllegalArgumentException, a null tag throws RuntimeException, and an unmapped layout id
     * returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,final int layoutId) {
      int localizedLayoutId = layoutIdToIndex.get(layoutId);
      if(localizedLayoutId > 0) {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // All eight cases end in a return or a throw, so only an unmapped layout id reaches the
        // return null below.
        switch(localizedLayoutId) {
          case  1: {
            if("layout/color_picker_dialog_0".equals(tag)) {
              return new EditorSlidersBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for color_picker_dialog is invalid. Received: " + tag);
          }
          case  2: {
            if("layout/controls_colorselector_item_0".equals(tag)) {
              return new ShapeOptionBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for controls_colorselector_item is invalid. Received: " + tag);
          }
          case  3: {
            if("layout/controls_fontselector_item_0".equals(tag)) {
              return new TextOptionBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for controls_fontselector_item is invalid. Received: " + tag);
          }
          case  4: {
            if("layout/controls_shapeselector_item_0".equals(tag)) {
              return new ButtonOptionBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for controls_shapeselector_item is invalid. Received: " + tag);
          }
          case  5: {
            if("layout/drawing_fragment_0".equals(tag)) {
              return new EditToolsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for drawing_fragment is invalid. Received: " + tag);
          }
          case  6: {
            if("layout/history_fragment_0".equals(tag)) {
              return new ListContainerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for history_fragment is invalid. Received: " + tag);
          }
          case  7: {
            if("layout/history_item_0".equals(tag)) {
              return new IconLabelBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for history_item is invalid. Received: " + tag);
          }
          case  8: {
            if("layout/layers_item_0".equals(tag)) {
              return new ToolItemWithPreviewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layers_item is invalid. Received: " + tag);
          }
        }
      }
      return null;
    }

  @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both yield 0, the value that layoutIdToIndex also treats as
        // unmapped.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagIds.layoutTagToId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

  @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, final View[] views, final int layoutId) {
      // Returning early here guards the views[0] read against null or empty input.
      if(views == null || views.length == 0) {
        return null;
      }
      int localizedLayoutId = layoutIdToIndex.get(layoutId);
      if(localizedLayoutId > 0) {
        // For a mapped layout, a missing tag on the first view is the only way this method throws;
        // every other path returns null.
        final Object tag = views[0].getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
      return null;
    }

    private static class BrIdNames {
        /**
         * Covers ids 0 to 7, with "_all" at 0 and the variable names sorted after it.
         */
        static final SparseArray<String> brIdToName = new SparseArray<String>(8);

        static {
            brIdToName.put(0, "_all");
            brIdToName.put(1, "background");
            brIdToName.put(2, "colorData");
            brIdToName.put(3, "fontData");
            brIdToName.put(4, "item");
            brIdToName.put(5, "layer");
            brIdToName.put(6, "shapeData");
            brIdToName.put(7, "viewModel");
        }
    }

  private static class LayoutTagIds {
    /**
     * Holds the same eight tag strings as the switch in getDataBinder, each mapped back to the
     * layout id that leads to it.
     */
    static final HashMap<String, Integer> layoutTagToId = new HashMap<String, Integer>(8);

    static {
      layoutTagToId.put("layout/color_picker_dialog_0", EditorLayoutIds.COLOR_PICKER_DIALOG);

      layoutTagToId.put("layout/controls_colorselector_item_0", EditorLayoutIds.CONTROLS_COLORSELECTOR_ITEM);

      layoutTagToId.put("layout/controls_fontselector_item_0", EditorLayoutIds.CONTROLS_FONTSELECTOR_ITEM);

      layoutTagToId.put("layout/controls_shapeselector_item_0", EditorLayoutIds.CONTROLS_SHAPESELECTOR_ITEM);

      layoutTagToId.put("layout/drawing_fragment_0", EditorLayoutIds.DRAWING_FRAGMENT);

      layoutTagToId.put("layout/history_fragment_0", EditorLayoutIds.HISTORY_FRAGMENT);

      layoutTagToId.put("layout/history_item_0", EditorLayoutIds.HISTORY_ITEM);

      layoutTagToId.put("layout/layers_item_0", EditorLayoutIds.LAYERS_ITEM);

    }
  }
}
