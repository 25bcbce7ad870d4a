/*
 * Binds the selection checkbox and title text of a personal-label row into its view holder, and
 * clears both fields on unbind.
 */
package me.draviza.latergramme.mvvm.collection.mediafilter.viewholders.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;

public final class PersonalLabelVH_ViewBinding implements Unbinder {
   private PersonalLabelVH target;

   public PersonalLabelVH_ViewBinding(PersonalLabelVH target, View source) {
      this.target = target;
      // The checkbox id must resolve to a CheckBox in the row layout; any other type or a missing
      // id throws during construction.
      target.checkBoxLabelSelection = Utils.findRequiredViewAsType(source, R.id.check_box_label_selection, "field 'checkBoxLabelSelection'", CheckBox.class);
      target.textViewLabelTitle = Utils.findRequiredViewAsType(source, R.id.text_view_label_title, "field 'textViewLabelTitle'", TextView.class);
   }

   @Override
   public void unbind() {
      PersonalLabelVH target = this.target;
      // A null target means this binding was already released, so the call is rejected with an
      // exception.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.checkBoxLabelSelection = null;
         target.textViewLabelTitle = null;
      }
   }
}
