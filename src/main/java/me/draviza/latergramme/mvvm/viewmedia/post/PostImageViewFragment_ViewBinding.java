/*
 * Looks up the view with id imageview_media in a PostImageViewFragment's layout and stores it in
 * the fragment's mImageViewMedia field; unbind clears that field again and may be called only
 * once.
 */
package me.draviza.latergramme.mvvm.viewmedia.post;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;

public class PostImageViewFragment_ViewBinding implements Unbinder {
  private PostImageViewFragment target;

  public PostImageViewFragment_ViewBinding(PostImageViewFragment target, View source) {
    this.target = target;

    target.mImageViewMedia = Utils.findRequiredViewAsType(source, R.id.imageview_media, "field 'mImageViewMedia'", ImageView.class);
  }

  @Override
  public void unbind() {
    PostImageViewFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mImageViewMedia = null;
  }
}
