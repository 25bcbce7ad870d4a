/*
 * Binds the label text field of the add-label screen into the fragment's editText field and clears
 * that field on unbind.
 */
package me.draviza.latergramme.fragments.labels;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;

public class AddLabelFragment_ViewBinding implements Unbinder {
   private AddLabelFragment target;

   public AddLabelFragment_ViewBinding(AddLabelFragment target, View source) {
      this.target = target;
      target.editText = Utils.findRequiredViewAsType(source, R.id.edittext_label, "field 'editText'", EditText.class);
   }

   @Override
   public void unbind() {
      AddLabelFragment target = this.target;
      // Only one unbind is allowed per binding; a repeat throws because the first call nulled
      // target.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.editText = null;
      }
   }
}
