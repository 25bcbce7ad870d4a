/*
 * Binds the share button, post image and caption views shared by the post-sharing fragments, and
 * clears them on unbind. The video subclass builds on this binding through its constructor and
 * unbind.
 */
package me.draviza.latergramme.fragments.share;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;

public class SharePostBaseFragment_ViewBinding implements Unbinder {
   private SharePostBaseFragment target;

   public SharePostBaseFragment_ViewBinding(SharePostBaseFragment target, View source) {
      this.target = target;
      // Lookups run in this order, so a missing view stops binding at that point and leaves the
      // later fields null.
      target.mButtonSharePost = Utils.findRequiredViewAsType(source, R.id.button_share_post, "field 'mButtonSharePost'", Button.class);
      target.mImageViewPost = Utils.findRequiredViewAsType(source, R.id.imageview_post, "field 'mImageViewPost'", ImageView.class);
      target.mTextViewCaption = Utils.findRequiredViewAsType(source, R.id.textview_caption, "field 'mTextViewCaption'", TextView.class);
   }

   @Override
   public void unbind() {
      SharePostBaseFragment target = this.target;
      // A null target means this binding was already released; a second unbind call is rejected
      // with an exception.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mButtonSharePost = null;
         target.mImageViewPost = null;
         target.mTextViewCaption = null;
      }
   }
}
