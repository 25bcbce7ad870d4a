/*
 * Binds the notifications list's RecyclerView into the fragment's mRecyclerView field and clears
 * it on unbind.
 */
package me.draviza.latergramme.fragments.notifications;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
   private NotificationsFragment target;

   public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
      this.target = target;
      target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
   }

   @Override
   public void unbind() {
      NotificationsFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The binding forgets its target before clearing the field, so a repeated unbind throws
         // instead of acting twice.
         this.target = null;
         target.mRecyclerView = null;
      }
   }
}
