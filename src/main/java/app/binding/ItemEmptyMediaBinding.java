/*
 * Binds an empty-state card: a CardView root with an image, a title, a subtitle and an action
 * button. inflate creates the tree from the fragment_item_empty_media layout and passes the root
 * to bind. bind finds the four children in order and throws with the first missing id. The root is
 * kept both as rootView and as xaEmptyMediaView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class ItemEmptyMediaBinding {
  private final CardView rootView;

  public final Button buttonEmptyStateAction;

  public final ImageView imageviewEmptySchedule;

  /**
   * Despite the imageview prefix in its name and id, this view is looked up and typed as a
   * TextView.
   */
  public final TextView imageviewEmptySubtitle;

  public final TextView imageviewEmptyTitle;

  /**
   * The root card itself, not a child. bind assigns the same object here and to rootView.
   */
  public final CardView xaEmptyMediaView;

  private ItemEmptyMediaBinding(CardView rootView, Button buttonEmptyStateAction,
      ImageView imageviewEmptySchedule, TextView imageviewEmptySubtitle,
      TextView imageviewEmptyTitle, CardView xaEmptyMediaView) {
    this.rootView = rootView;
    this.buttonEmptyStateAction = buttonEmptyStateAction;
    this.imageviewEmptySchedule = imageviewEmptySchedule;
    this.imageviewEmptySubtitle = imageviewEmptySubtitle;
    this.imageviewEmptyTitle = imageviewEmptyTitle;
    this.xaEmptyMediaView = xaEmptyMediaView;
  }

  @NonNull
  public CardView getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ItemEmptyMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Adding to it happens in the next step when
    // attachToParent is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_item_empty_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyMediaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the view that was not
    // found, and later lookups are not attempted.
    missingId: {
      id = R.id.button_empty_state_action;
      Button buttonEmptyStateAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmptyStateAction == null) {
        break missingId;
      }

      id = R.id.imageview_empty_schedule;
      ImageView imageviewEmptySchedule = ViewBindings.findChildViewById(rootView, id);
      if (imageviewEmptySchedule == null) {
        break missingId;
      }

      id = R.id.imageview_empty_subtitle;
      TextView imageviewEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (imageviewEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.imageview_empty_title;
      TextView imageviewEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageviewEmptyTitle == null) {
        break missingId;
      }

      // Cast only after all four lookups succeed. A root that is not a CardView throws
      // ClassCastException here rather than the missing-view exception.
      CardView xaEmptyMediaView = (CardView) rootView;

      return new ItemEmptyMediaBinding((CardView) rootView, buttonEmptyStateAction,
          imageviewEmptySchedule, imageviewEmptySubtitle, imageviewEmptyTitle, xaEmptyMediaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
