/*
 * Binds a PostVideoViewFragment's two ImageView fields, mImageViewMedia and mImageViewPlay, to
 * views found by id under the given source view; unbind nulls both fields and drops the fragment
 * reference, so a second unbind throws.
 */
package me.draviza.latergramme.mvvm.viewmedia.post;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;

public class PostVideoViewFragment_ViewBinding implements Unbinder {
  private PostVideoViewFragment target;

  public PostVideoViewFragment_ViewBinding(PostVideoViewFragment target, View source) {
    this.target = target;

    // Fails if the id is missing from source, using the quoted field name in the error message.
    target.mImageViewMedia = Utils.findRequiredViewAsType(source, R.id.imageview_media, "field 'mImageViewMedia'", ImageView.class);
    target.mImageViewPlay = Utils.findRequiredViewAsType(source, R.id.imageview_play, "field 'mImageViewPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    PostVideoViewFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mImageViewMedia = null;
    target.mImageViewPlay = null;
  }
}
