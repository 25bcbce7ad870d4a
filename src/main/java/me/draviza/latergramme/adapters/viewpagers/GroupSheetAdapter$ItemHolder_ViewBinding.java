/*
 * Finds the three views of a group row inside the given root view and stores them in the holder's
 * fields. It clears those fields again on unbind, so the holder keeps no views of a discarded
 * layout.
 */
package me.draviza.latergramme.adapters.viewpagers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;

public class GroupSheetAdapter$ItemHolder_ViewBinding implements Unbinder {
   private GroupSheetAdapter$ItemHolder target;

   public GroupSheetAdapter$ItemHolder_ViewBinding(GroupSheetAdapter$ItemHolder target, View source) {
      this.target = target;
      // Each lookup throws if the id is missing from the layout or the view has another type. The
      // quoted field name is used only in that error message.
      target.textViewGroupName = Utils.findRequiredViewAsType(source, R.id.textview_group_name, "field 'textViewGroupName'", TextView.class);
      target.textViewGroupProfilesCount = Utils.findRequiredViewAsType(source, R.id.textview_group_profiles_count, "field 'textViewGroupProfilesCount'", TextView.class);
      target.imageViewGroup = Utils.findRequiredViewAsType(source, R.id.imageview_group, "field 'imageViewGroup'", ImageView.class);
   }

   @Override
   public void unbind() {
      GroupSheetAdapter$ItemHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Clearing the stored target first makes a second unbind call fail with
         // IllegalStateException instead of passing silently.
         this.target = null;
         target.textViewGroupName = null;
         target.textViewGroupProfilesCount = null;
         target.imageViewGroup = null;
      }
   }
}
