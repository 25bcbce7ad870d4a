/*
 * Gives typed access to a location tag card's name and address text. inflate reads the layout
 * resource and passes its root to bind, which looks up both ids and builds the holder only when
 * both are found; otherwise a NullPointerException names the missing resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import me.draviza.latergramme.R;

import androidx.viewbinding.ViewBindings;

public final class ItemLocationTagBinding {

  /**
   * The card that bind received, cast to CardView; reachable through getRootView and getRoot.
   */
  private final CardView rootView;

  public final TextView addressText;

  public final TextView nameText;

  private ItemLocationTagBinding(final CardView rootView,
      final TextView addressText, final TextView nameText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.nameText = nameText;
  }

  public CardView getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  /**
   * The only inflate overload; a null parent is allowed only with attachToParent false.
   */
  public static ItemLocationTagBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_location_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLocationTagBinding bind(final View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The address is looked up first, so when both views are missing the message names the
      // address id.
      id = R.id.text_view_location_tag_address;
      TextView addressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.text_view_location_tag_name;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemLocationTagBinding((CardView) rootView, addressText, nameText);
    }
    // Reached by break, with id at text_view_location_tag_address or text_view_location_tag_name,
    // whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
