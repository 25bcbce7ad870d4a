/*
 * Shows the story tutorial's first step page as a static layout inflated from its view binding. It
 * holds no state or arguments, and newInstance only calls the constructor.
 */
package me.draviza.latergramme.mvvm.story.tutorial.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FragmentStoryTutorialStepOneBinding

class StoryTutorialStepOneFragment : Fragment() {
    companion object {
        fun newInstance(): Fragment {
            return StoryTutorialStepOneFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(
                inflater,
                container,
                savedInstanceState
        )
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself, and attaching it here as well would add it twice.
        return FragmentStoryTutorialStepOneBinding.inflate(
                inflater,
                container,
                false
        ).root
    }
}
