/*
 * Binds fragment_media_note, a FrameLayout holding one EditText, into a typed holder. inflate
 * builds the views and calls bind. bind returns a holder only when the text field is found, and
 * otherwise throws naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

public final class MediaNoteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText edittextMediaNote;

  /**
   * Reached only from bind once the edit text was found, so neither field is null.
   */
  private MediaNoteBinding(@NonNull FrameLayout rootView, @NonNull EditText edittextMediaNote) {
    this.rootView = rootView;
    this.edittextMediaNote = edittextMediaNote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The root is added to it by hand when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_media_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaNoteBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.edittext_media_note;
      // The lookup searches the root's child subtrees, so an EditText with this ID as the root
      // itself would not match.
      EditText edittextMediaNote = ViewBindings.findChildViewById(rootView, id);
      if (edittextMediaNote == null) {
        break missingId;
      }

      return new MediaNoteBinding((FrameLayout) rootView, edittextMediaNote);
    }
    // id still equals R.id.edittext_media_note, the only ID checked, so the message always names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
