/*
 * Binds the title and body text views of the empty-labels placeholder row into its view holder,
 * and clears them on unbind.
 */
package me.draviza.latergramme.mvvm.collection.mediafilter.viewholders.filter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;

public final class EmptyLabelsVH_ViewBinding implements Unbinder {
   private EmptyLabelsVH target;

   public EmptyLabelsVH_ViewBinding(EmptyLabelsVH target, View source) {
      this.target = target;
      target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.text_view_empty_view_title, "field 'textViewTitle'", TextView.class);
      // Both ids must exist in the row layout and refer to TextViews; otherwise construction
      // throws and names the field in the message.
      target.textViewBody = Utils.findRequiredViewAsType(source, R.id.text_view_empty_view_body, "field 'textViewBody'", TextView.class);
   }

   @Override
   public void unbind() {
      EmptyLabelsVH target = this.target;
      // Unbinding twice is an error, because target was set to null by the first call.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.textViewTitle = null;
         target.textViewBody = null;
      }
   }
}
