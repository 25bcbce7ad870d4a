/*
 * Binds the all, unused and used media toggle buttons and the segmented control that groups them
 * into the usage-toggle view holder. The unbind method clears all four fields so the holder keeps
 * no views after release.
 */
package me.draviza.latergramme.mvvm.collection.mediafilter.viewholders.filter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;
import me.draviza.latergramme.ui.widgets.toggle.SegmentedButton;
import me.draviza.latergramme.ui.widgets.toggle.SegmentedControl;

public final class MediaUsageToggleVH_ViewBinding implements Unbinder {
   private MediaUsageToggleVH target;

   public MediaUsageToggleVH_ViewBinding(MediaUsageToggleVH target, View source) {
      this.target = target;
      target.buttonAllMedia = Utils.findRequiredViewAsType(source, R.id.button_all_media, "field 'buttonAllMedia'", SegmentedButton.class);
      target.buttonUnusedMedia = Utils.findRequiredViewAsType(source, R.id.button_unused_media, "field 'buttonUnusedMedia'", SegmentedButton.class);
      target.buttonUsedMedia = Utils.findRequiredViewAsType(source, R.id.button_used_media, "field 'buttonUsedMedia'", SegmentedButton.class);
      // The container is looked up after the three buttons, so a missing button id throws before
      // the control is ever bound.
      target.control = Utils.findRequiredViewAsType(source, R.id.segmented_button_group, "field 'control'", SegmentedControl.class);
   }

   @Override
   public void unbind() {
      MediaUsageToggleVH target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Clearing target first means a second unbind throws IllegalStateException rather than
         // nulling the fields again.
         this.target = null;
         target.buttonAllMedia = null;
         target.buttonUnusedMedia = null;
         target.buttonUsedMedia = null;
         target.control = null;
      }
   }
}
