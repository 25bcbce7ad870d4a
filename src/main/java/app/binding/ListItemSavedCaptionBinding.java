/*
 * Declares the view fields of a saved-caption list row for data binding: a delete button and
 * divider, a header text, a recently-used text, the content layout and sstmtViewEditCaption. The
 * class is abstract. Its constructor forwards the binding component, root and local field count to
 * ViewDataBinding and then stores the views. Both inflate methods end in
 * ViewDataBinding.inflateInternal with the list_item_saved_caption layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.draviza.latergramme.R;

public abstract class ListItemSavedCaptionBinding extends ViewDataBinding {
  @NonNull
  public final Button deleteButton;

  @NonNull
  public final View deleteDivider;

  @NonNull
  public final TextView itemCaptionHeader;

  @NonNull
  public final ConstraintLayout listItemContentLayout;

  @NonNull
  public final TextView recentlyUsedText;

  @NonNull
  public final View sstmtViewEditCaption;

  protected ListItemSavedCaptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button deleteButton, View deleteDivider, TextView itemCaptionHeader,
      ConstraintLayout listItemContentLayout, TextView recentlyUsedText,
      View sstmtViewEditCaption) {
    // Java requires the superclass call first, so ViewDataBinding has stored the component and
    // root before any view field is assigned. _localFieldCount is passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.deleteDivider = deleteDivider;
    this.itemCaptionHeader = itemCaptionHeader;
    this.listItemContentLayout = listItemContentLayout;
    this.recentlyUsedText = recentlyUsedText;
    this.sstmtViewEditCaption = sstmtViewEditCaption;
  }

  @NonNull
  public static ListItemSavedCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers without a custom component never
    // need the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSavedCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null. inflateInternal passes it, the layout id, the parent and attachToRoot
    // on to data binding's inflation.
    return inflateInternal(inflater, R.layout.list_item_saved_caption, root, attachToRoot, component);
  }
}
