/*
 * Binds the section header text and the option-menu button of a media-filter header row, and
 * releases both on unbind.
 */
package me.draviza.latergramme.mvvm.collection.mediafilter.viewholders.filter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;

public final class MediaFilterHeaderVH_ViewBinding implements Unbinder {
   private MediaFilterHeaderVH target;

   public MediaFilterHeaderVH_ViewBinding(MediaFilterHeaderVH target, View source) {
      this.target = target;
      target.textViewHeader = Utils.findRequiredViewAsType(source, R.id.text_view_media_filter_section_header, "field 'textViewHeader'", TextView.class);
      // The option-menu button is bound as a plain View with no type check, so any view type under
      // that id is accepted.
      target.buttonOptionMenu = Utils.findRequiredView(source, R.id.button_option_menu, "field 'buttonOptionMenu'");
   }

   @Override
   public void unbind() {
      MediaFilterHeaderVH target = this.target;
      if (target == null) {
         // A repeated unbind call reaches this branch, because the first call set target to null.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.textViewHeader = null;
         target.buttonOptionMenu = null;
      }
   }
}
