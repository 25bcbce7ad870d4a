/*
 * Shows a two-page tutorial in a ViewPager. onCreateView inflates the binding, binds the views and
 * click handlers, and then sets up the pager and indicator. Next is shown on page 0 and Finish on
 * page 1. Next moves one page forward. Finish records in shared preferences that the tutorial was
 * seen and then asks the host activity, through PublishTutorialAction, to close. The host is
 * captured in onAttach and released in onDetach, and attaching to a host that lacks the interface
 * fails with a ClassCastException.
 */
package me.draviza.latergramme.tutorial.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import posttutorial.PublishPostTutorialPresenter;
import posttutorial.PublishPostTutorialPresenterContract;
import me.draviza.latergramme.tutorial.fragments.PublishPostTutorialView;

import app.binding.FragmentPublishPostTutorialBinding;

import com.ralbelia.android.core.presentables.Publishable;
import com.ralbelia.android.core.utils.SharedPrefsUtil;

import me.draviza.latergramme.tutorial.CirclePageIndicator;
import me.draviza.latergramme.tutorial.activities.PublishTutorialAction;
import me.draviza.latergramme.tutorial.fragments.steps.MultiPostStepOneFragment;
import me.draviza.latergramme.tutorial.fragments.steps.MultiPostStepTwoFragment;

import mvp.Presenter;

public class PublishPostTutorialFragment extends PublishPostTutorialLifeCycleFragment implements PublishPostTutorialView {
	CirclePageIndicator pageIndicator;
	Button nextButton;
	Button finishButton;
	PublishPostTutorialPresenterContract presenter;
	PublishTutorialAction actionListener;
	private FragmentPublishPostTutorialBinding binding;
	ViewPager viewPager;

	/**
	 * Must run before bindClickListeners and setupViews, which read these fields.
	 */
	private void bindViews() {
		FragmentPublishPostTutorialBinding currentBinding = this.binding;
		viewPager = currentBinding.viewpager;
		pageIndicator = currentBinding.circlePageIndicator;
		nextButton = currentBinding.buttonNext;
		finishButton = currentBinding.buttonFinish;
	}

	private void createPresenter() {
		presenter = new PublishPostTutorialPresenter();
	}

	private void setupIndicator() {
		bindIndicatorToPager();
		styleIndicator();
	}

	private void setupViews() {
		setupViewPager();
		setupIndicator();
	}

	private void setupViewPager() {
		setupAdapter();
		addPageChangeListener();
		// The adapter is set first, and the listener is added before this move so it sees the page
		// change. A move to the page already shown is not reported, so the buttons are set here too.
		goToPage(0);
		setNextButtonVisible(viewPager.getCurrentItem() == 0);
		setFinishButtonVisible(viewPager.getCurrentItem() == 1);
	}

	private void onNextClicked(View view) {
		// From page 0 this moves to page 1; on page 1 Next is hidden, so it is not pressed from
		// there.
		goToPage(viewPager.getCurrentItem() + 1);
	}

	private void onFinishClicked(View view) {
		completeTutorial();
	}

	public static Fragment newInstance(Publishable post) {
		return new PublishPostTutorialFragment();
	}

	private void bindClickListeners() {
		PublishPostTutorialFragment fragment = this;
		nextButton.setOnClickListener(view -> fragment.onNextClicked(view));
		finishButton.setOnClickListener(view -> fragment.onFinishClicked(view));
	}


	@Override
	protected Presenter getViewModel() {
		return presenter;
	}

	public void completeTutorial() {
		// Records the tutorial as seen before the host returns the post and finishes.
		SharedPrefsUtil.INSTANCE.setMultiPostTutorialEducated(getActivity());
		actionListener.finishPublishTutorialActivity();
	}

	public void setFinishButtonVisible(boolean visible) {
		finishButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setNextButtonVisible(boolean visible) {
		nextButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void bindIndicatorToPager() {
		pageIndicator.setViewPager(viewPager);
	}

	public void styleIndicator() {
		// Density converts dp to pixels: at a density of 2.0 the dots get a 10 px radius and a 2
		// px stroke.
		float density = getResources().getDisplayMetrics().density;
		pageIndicator.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
		pageIndicator.setRadius(5 * density);
		pageIndicator.setPageColor(0xFFE0E0E0);
		pageIndicator.setFillColor(0xFF979797);
		// An alpha of zero makes the stroke invisible even though it is given a width.
		pageIndicator.setStrokeColor(0x00000000);
		pageIndicator.setStrokeWidth(1 * density);
		pageIndicator.setSnap(true);
	}

	public void setupAdapter() {
		// The child fragment manager ties the step pages to this fragment's lifecycle rather than
		// the activity's.
		TutorialPagerAdapter adapter = new TutorialPagerAdapter(getChildFragmentManager());

		// Insertion order sets the page indexes, with step one at 0 and step two at 1, and the
		// Next and Finish visibility checks depend on those indexes.
		adapter.addFragment(MultiPostStepOneFragment.newInstance(), "one");
		adapter.addFragment(MultiPostStepTwoFragment.newInstance(), "two");

		viewPager.setAdapter(adapter);
	}

	public void goToPage(int position) {
		// Requests a smooth scroll; the page-change listener updates the buttons once the page is
		// selected.
		viewPager.setCurrentItem(position, true);
	}

	public void addPageChangeListener() {
		viewPager.addOnPageChangeListener(
			new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int state) { }

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

				@Override
				public void onPageSelected(int position) {
					// With two pages exactly one button is visible: position 0 shows Next,
					// position 1 shows Finish.
					setNextButtonVisible(position == 0);
					setFinishButtonVisible(position == 1);
				}
			}
		);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// The context here is the host activity; the cast makes a host without the callback
			// fail at attach time.
			this.actionListener = (PublishTutorialAction) context;
			return;
		} catch (ClassCastException e) {
			// Rethrown with the host's name so the failing activity is identified.
			throw new ClassCastException(context.toString() + " must implement PublishTutorialAction");
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The presenter exists before onStart, where the base class attaches this fragment to it.
		createPresenter();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// The binding is rebuilt every time the view is recreated, so views, listeners, adapter
		// and indicator are set up again each time.
		binding = FragmentPublishPostTutorialBinding.inflate(inflater);
		bindViews();
		bindClickListeners();
		setupViews();
		return binding.getRootView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so that a detached fragment keeps no reference to the activity.
		this.actionListener = null;
	}
}
