/*
 * Static page for the first tutorial step. newInstance creates it with no arguments, and its only
 * work is to inflate its layout when the pager asks for a view.
 */
package me.draviza.latergramme.tutorial.fragments.steps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.FragmentMultiPostStepOneBinding;

public class MultiPostStepOneFragment extends Fragment {
	private FragmentMultiPostStepOneBinding binding;

	public static Fragment newInstance() {
		return new MultiPostStepOneFragment();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// Passing false leaves attaching to the ViewPager, which adds the returned page view to
		// its container itself; attaching here as well would give the view a second parent.
		binding = FragmentMultiPostStepOneBinding.inflate(inflater, container, false);
		return binding.getRootView();
	}
}
