/*
 * Binds the label list's RecyclerView from the fragment's root view and drops the reference again
 * on unbind.
 */
package me.draviza.latergramme.fragments.labels;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;

public class ListLabelsFragment_ViewBinding implements Unbinder {
   private ListLabelsFragment target;

   public ListLabelsFragment_ViewBinding(ListLabelsFragment target, View source) {
      this.target = target;
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
   }

   @Override
   public void unbind() {
      ListLabelsFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulling this.target before the view field is what turns any later unbind call into an
         // IllegalStateException.
         this.target = null;
         target.recyclerView = null;
      }
   }
}
