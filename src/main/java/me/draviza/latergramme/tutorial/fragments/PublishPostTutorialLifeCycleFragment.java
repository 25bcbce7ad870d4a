/*
 * Forwards fragment lifecycle events to the subclass's presenter. onStart attaches this fragment
 * as the view, onResume calls its onResume, and onStop calls its onStop. The subclass must supply
 * the presenter by onStart.
 */
package me.draviza.latergramme.tutorial.fragments;

import androidx.fragment.app.Fragment;

import mvp.Presenter;

public abstract class PublishPostTutorialLifeCycleFragment extends Fragment {
	@Override
	public void onResume() {
		super.onResume();
		getViewModel().onResume();
	}

	protected abstract Presenter getViewModel();

	@Override
	public void onStart() {
		super.onStart();
		getViewModel().onViewAttached(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		getViewModel().onStop();
	}
}
