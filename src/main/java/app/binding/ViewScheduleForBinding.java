/*
 * Binds the fragment_view_scheduled_for layout, whose RelativeLayout root contains one included
 * layout found by view_schedule_for_rv. bind hands that included view to RecyclerViewBinding.bind
 * and stores the nested binding it returns, so callers reach its views through scheduleForView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import me.draviza.latergramme.R;

/**
 * Binding for "View scheduled for" screen fragment.
 */
public final class ViewScheduleForBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerViewBinding scheduleForView;

  private ViewScheduleForBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RecyclerViewBinding scheduleForView) {
    this.rootLayout = rootLayout;
    this.scheduleForView = scheduleForView;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ViewScheduleForBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView attaches on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_view_scheduled_for, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScheduleForBinding bind(@NonNull View rootView) {
    // The included layout is required; its absence is reported by resource name.
    View scheduleForView;
    missingId: {
      scheduleForView = ViewBindings.findChildViewById(rootView, R.id.view_schedule_for_rv);
      if (scheduleForView == null) {
        break missingId;
      }
      // Any failure inside the nested bind surfaces here, before the root is cast to
      // RelativeLayout.
      RecyclerViewBinding binding_scheduleForView = RecyclerViewBinding.bind(scheduleForView);

      return new ViewScheduleForBinding((RelativeLayout) rootView, binding_scheduleForView);
    }
    // Only one id is checked, so the message uses that constant directly instead of a tracked id
    // variable.
    String missingId =
        rootView.getResources().getResourceName(R.id.view_schedule_for_rv);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
