/*
 * Binds item_section_media_filter_header, whose FrameLayout root holds two required children: a
 * FrameLayout found under button_option_menu and a header TextView. inflate creates the tree and
 * passes its root to bind. bind returns the binding, or throws a NullPointerException that names
 * the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.draviza.latergramme.R;

public final class ItemSectionMediaFilterHeaderBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FrameLayout, so the view with id button_option_menu must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout buttonOptionMenu;

  @NonNull
  public final TextView textViewMediaFilterSectionHeader;

  private ItemSectionMediaFilterHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout buttonOptionMenu,
      @NonNull TextView textViewMediaFilterSectionHeader) {
    this.rootView = rootView;
    this.buttonOptionMenu = buttonOptionMenu;
    this.textViewMediaFilterSectionHeader = textViewMediaFilterSectionHeader;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ItemSectionMediaFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout params that match the parent without attaching it.
    View root = inflater.inflate(R.layout.item_section_media_filter_header, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionMediaFilterHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // If button_option_menu is missing, the block exits with id still set to it, and the text view
    // is never looked up.
    missingId: {
      id = R.id.button_option_menu;
      FrameLayout buttonOptionMenu = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonOptionMenu == null) {
        break missingId;
      }

      id = R.id.text_view_media_filter_section_header;
      TextView textViewMediaFilterSectionHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textViewMediaFilterSectionHeader == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so the layout's top view must be one.
      return new ItemSectionMediaFilterHeaderBinding((FrameLayout) rootView, buttonOptionMenu,
          textViewMediaFilterSectionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
