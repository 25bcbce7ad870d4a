/*
 * Binds a screen layout whose LinearLayout root holds a ConstraintLayout header, a header title, a
 * header indicator view and a RecyclerView. Only the three-argument inflate exists; it inflates
 * without attaching, optionally attaches, and passes the root to bind. bind looks up the four
 * children in order and either builds the holder or throws a NullPointerException naming the first
 * id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class FragmentSelectPinterestBoardBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from tv_header_title; the field name and the id differ.
   */
  @NonNull
  public final TextView headerTitle;

  /**
   * Typed as plain View, so no widget-specific methods are available without a cast.
   */
  @NonNull
  public final View headerIndicator;

  private FragmentSelectPinterestBoardBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutHeader, @NonNull RecyclerView recyclerView,
      @NonNull TextView headerTitle, @NonNull View headerIndicator) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.recyclerView = recyclerView;
    this.headerTitle = headerTitle;
    this.headerIndicator = headerIndicator;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static FragmentSelectPinterestBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is the layout's root, not the parent; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_select_pinterest_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPinterestBoardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; on the first miss, id names it in the error.
    int id;
    missingId: {
      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // This id is shared from another R class, the same one the schedule list binding uses for
      // its recycler view.
      id = com.ralbelia.android.core.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.view_header_indicator;
      View headerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicator == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast to succeed.
      return new FragmentSelectPinterestBoardBinding((LinearLayout) rootView, layoutHeader,
          recyclerView, headerTitle, headerIndicator);
    }
    // id still holds the lookup that failed, because every exit from the block before the return
    // is a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
