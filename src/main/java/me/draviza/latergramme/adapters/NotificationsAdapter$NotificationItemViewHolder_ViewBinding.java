/*
 * Connects a NotificationItemViewHolder to the views of its item layout and later lets them go.
 * The constructor fills the holder's six view fields from the source view, one resource id per
 * field. unbind() drops the stored holder and nulls those same six fields, and it may be called at
 * most once.
 */
package me.draviza.latergramme.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import me.draviza.latergramme.R;

public class NotificationsAdapter$NotificationItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind() sets it to null, and that is how a repeated unbind() is detected.
   */
  private NotificationsAdapter.NotificationItemViewHolder target;

  public NotificationsAdapter$NotificationItemViewHolder_ViewBinding(
      NotificationsAdapter.NotificationItemViewHolder target, View source) {
    this.target = target;

    // Each call receives the source view, a layout resource id, a label naming the target field,
    // and the view class expected for that field.
    target.cardViewItem = butterknife.c.c.b(source, R.id.cardview_item, "field 'cardViewItem'", CardView.class);
    target.mImageViewProfile = butterknife.c.c.b(source, R.id.imageview_profile, "field 'mImageViewProfile'", CircleImageView.class);
    target.mImageViewProfileType = butterknife.c.c.b(source, R.id.imageview_social_profile_type, "field 'mImageViewProfileType'", ImageView.class);
    target.mTextViewName = butterknife.c.c.b(source, R.id.textview_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewProfileType = butterknife.c.c.b(source, R.id.textview_profile_type, "field 'mTextViewProfileType'", TextView.class);
    target.mSwitchCompatNotification = butterknife.c.c.b(source, R.id.switch_compat_notification, "field 'mSwitchCompatNotification'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    NotificationsAdapter.NotificationItemViewHolder target = this.target;
    // A second unbind() finds target already null and throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardViewItem = null;
    target.mImageViewProfile = null;
    target.mImageViewProfileType = null;
    target.mTextViewName = null;
    target.mTextViewProfileType = null;
    target.mSwitchCompatNotification = null;
  }
}
