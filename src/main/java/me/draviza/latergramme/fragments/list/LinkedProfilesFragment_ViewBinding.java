/*
 * Binds the RecyclerView of the linked-profiles screen into the fragment's mRecyclerView field and
 * clears it on unbind. A binding object serves one bind/unbind cycle.
 */
package me.draviza.latergramme.fragments.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;

public final class LinkedProfilesFragment_ViewBinding implements Unbinder {
   private LinkedProfilesFragment target;

   public LinkedProfilesFragment_ViewBinding(LinkedProfilesFragment target, View source) {
      this.target = target;
      // The recyclerView id must exist in this layout and be a RecyclerView, or binding throws.
      target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
   }

   @Override
   public void unbind() {
      LinkedProfilesFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // After this line the binding is spent, and a new binding must be created to bind the
         // fragment again.
         this.target = null;
         target.mRecyclerView = null;
      }
   }
}
