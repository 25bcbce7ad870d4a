/*
 * Wraps the views of R.layout.group_list_item. These are an initial background View, an initial
 * TextView, a name TextView and a profile count TextView inside a ConstraintLayout. inflate takes
 * the parent and attach flag and always finishes in bind. bind finds the four views by ID and
 * throws a NullPointerException naming the first one absent, so a returned binding has every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class GroupListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View groupInitialBackground;

  @NonNull
  public final TextView groupInitialTextView;

  @NonNull
  public final TextView groupNameTextView;

  @NonNull
  public final TextView socialProfileCountTextView;

  private GroupListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View groupInitialBackground, @NonNull TextView groupInitialTextView,
      @NonNull TextView groupNameTextView, @NonNull TextView socialProfileCountTextView) {
    this.rootView = rootView;
    this.groupInitialBackground = groupInitialBackground;
    this.groupInitialTextView = groupInitialTextView;
    this.groupNameTextView = groupNameTextView;
    this.socialProfileCountTextView = socialProfileCountTextView;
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
  public static GroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because the root is not attached by the
    // inflater. It is added below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.group_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupListItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so breaking out of this labeled block hands the
    // missing ID to the exception below. If only the count view is absent, id ends as
    // R.id.number_of_social_profile_text_view.
    missingId: {
      id = R.id.group_initial_background;
      // The background is kept as a plain View, so any widget type with this ID is accepted.
      View groupInitialBackground = ViewBindings.findChildViewById(rootView, id);
      if (groupInitialBackground == null) {
        break missingId;
      }

      id = R.id.group_initial_text_view;
      TextView groupInitialTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupInitialTextView == null) {
        break missingId;
      }

      id = R.id.group_name_text_view;
      TextView groupNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTextView == null) {
        break missingId;
      }

      id = R.id.number_of_social_profile_text_view;
      // This lookup uses R.id.number_of_social_profile_text_view, which differs from the field
      // name.
      TextView socialProfileCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (socialProfileCountTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new GroupListItemBinding((ConstraintLayout) rootView, groupInitialBackground,
          groupInitialTextView, groupNameTextView, socialProfileCountTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
