/*
 * Wires a PublishPostTutorialFragment to its pager, page indicator and two buttons found by id
 * under source, and routes taps on the next and finish buttons to nextButtonClick and
 * finishButtonClick. unbind runs once, nulls the fragment's fields and then detaches both
 * listeners.
 */
package me.draviza.latergramme.tutorial.fragments;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.draviza.latergramme.R;
import me.draviza.latergramme.tutorial.CirclePageIndicator;

public class PublishPostTutorialFragment_ViewBinding implements Unbinder {
  private PublishPostTutorialFragment target;

  /**
   * Held only so unbind can detach the click listeners set in the constructor.
   */
  private View nextButtonView;
  private View finishButtonView;

  public PublishPostTutorialFragment_ViewBinding(final PublishPostTutorialFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mCirclePageIndicator = Utils.findRequiredViewAsType(source, R.id.circle_page_indicator, "field 'mCirclePageIndicator'", CirclePageIndicator.class);

    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // handler; the message names both, since each depends on this id.
    View nextView = Utils.findRequiredView(source, R.id.button_next, "field 'mButtonNext' and method 'nextButtonClick'");
    target.mButtonNext = Utils.castView(nextView, R.id.button_next, "field 'mButtonNext'", Button.class);
    this.nextButtonView = nextView;
    // DebouncingOnClickListener ignores taps made in quick succession, so a double tap does not
    // run nextButtonClick twice.
    nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View sourceArgument) {
        target.nextButtonClick(sourceArgument);
      }
    });

    View finishView = Utils.findRequiredView(source, R.id.button_finish, "field 'mButtonFinish' and method 'finishButtonClick'");
    target.mButtonFinish = Utils.castView(finishView, R.id.button_finish, "field 'mButtonFinish'", Button.class);
    this.finishButtonView = finishView;
    finishView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View sourceArgument) {
        target.finishButtonClick(sourceArgument);
      }
    });
  }

  @Override
  public void unbind() {
    PublishPostTutorialFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mViewPager = null;
    target.mCirclePageIndicator = null;
    target.mButtonNext = null;
    target.mButtonFinish = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous handlers that capture target.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
  }
}
