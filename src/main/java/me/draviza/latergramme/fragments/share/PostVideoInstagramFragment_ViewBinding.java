/*
 * Extends the shared-post binding with the play icon of the video variant. The parent constructor
 * binds the common button, image and caption first, and then this class adds its own view.
 */
package me.draviza.latergramme.fragments.share;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import me.draviza.latergramme.R;

public class PostVideoInstagramFragment_ViewBinding extends SharePostBaseFragment_ViewBinding {
   /**
    * This field is kept apart from the parent's private target, so each class tracks its own
    * unbind state.
    */
   private PostVideoInstagramFragment target;

   public PostVideoInstagramFragment_ViewBinding(PostVideoInstagramFragment target, View source) {
      super(target, source);
      this.target = target;
      target.mImageViewPlay = Utils.findRequiredViewAsType(source, R.id.imageview_play, "field 'mImageViewPlay'", ImageView.class);
   }

   @Override
   public void unbind() {
      PostVideoInstagramFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mImageViewPlay = null;
         // The subclass clears its own field before handing off to the parent, which clears the
         // shared fields and its own target reference.
         super.unbind();
      }
   }
}
