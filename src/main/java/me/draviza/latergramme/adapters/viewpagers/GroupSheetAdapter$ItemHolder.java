/*
 * Holds the name label, profile-count label and image of one group row; the matching ViewBinding
 * class fills these fields and later clears them.
 */
package me.draviza.latergramme.adapters.viewpagers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class GroupSheetAdapter$ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
   /**
    * These fields are package-visible so the binding class can assign them directly.
    */
   TextView textViewGroupName;
   TextView textViewGroupProfilesCount;
   ImageView imageViewGroup;

   protected GroupSheetAdapter$ItemHolder() {
      super(null);
   }

   @Override
   public void onClick(View view) {
   }
}
