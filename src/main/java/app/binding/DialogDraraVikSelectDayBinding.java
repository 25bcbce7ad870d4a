/*
 * Wraps the views of the day-selection dialog layout. The layout comes from the app's R class,
 * while the imported R belongs to the core module. inflate builds the tree and passes it to bind.
 * bind looks up two buttons, a RadioGroup, a delete ImageView, a divider and two TextViews by ID.
 * Any missing view ends bind with a NullPointerException naming it, so a returned binding holds
 * all seven views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ralbelia.android.core.R;

public final class DialogDraraVikSelectDayBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final RadioGroup dayRadioGroup;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView selectDayHeadingTextView;

  @NonNull
  public final TextView selectedDayTextView;

  private DialogDraraVikSelectDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull RadioGroup dayRadioGroup,
      @NonNull ImageView deleteButton, @NonNull View dividerView, @NonNull Button nextButton,
      @NonNull TextView selectDayHeadingTextView, @NonNull TextView selectedDayTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dayRadioGroup = dayRadioGroup;
    this.deleteButton = deleteButton;
    this.dividerView = dividerView;
    this.nextButton = nextButton;
    this.selectDayHeadingTextView = selectDayHeadingTextView;
    this.selectedDayTextView = selectedDayTextView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static DialogDraraVikSelectDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDraraVikSelectDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name is written with its full package because the short name R refers to the core
    // module here. The root is inflated against the parent but not attached, so the parent can
    // supply layout params.
    View root = inflater.inflate(me.draviza.latergramme.R.layout.dialog_quick_schedule_select_day,
        parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. A null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDraraVikSelectDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // the cancel button id comes from the core module's resources
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Every ID from here on is written with the app's full package. Only the cancel button uses
      // the imported R.
      id = me.draviza.latergramme.R.id.day_radio_group;
      RadioGroup dayRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (dayRadioGroup == null) {
        break missingId;
      }

      id = me.draviza.latergramme.R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = me.draviza.latergramme.R.id.divider;
      // The divider is kept as a plain View, so its widget type is not checked.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = me.draviza.latergramme.R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = me.draviza.latergramme.R.id.select_day_heading_text_view;
      TextView selectDayHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectDayHeadingTextView == null) {
        break missingId;
      }

      id = me.draviza.latergramme.R.id.selected_day_text_view;
      TextView selectedDayTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedDayTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogDraraVikSelectDayBinding((ConstraintLayout) rootView, cancelButton,
          dayRadioGroup, deleteButton, dividerView, nextButton, selectDayHeadingTextView,
          selectedDayTextView);
    }
    // id holds the first ID whose lookup returned null. For example, if the heading text view is
    // missing, the message ends with its "package:id/entry" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
