/*
 * Inflates the missing-permissions layout and binds it to a fragment-scoped view model. In
 * onCreate that view model is handed the activity-scoped Shared instance. The hosting activity and
 * its other fragments get that same object from the same provider.
 */
package me.draviza.latergramme.mvvm.autopublish.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import me.draviza.latergramme.R
import me.draviza.latergramme.j.MissingFbPermissionsFragmentBinding
import me.draviza.latergramme.mvvm.autopublish.viewmodels.MissingFbPermissionsFragmentVM

class MissingFbPermissionsFragment : Fragment() {

    private lateinit var mViewModel: MissingFbPermissionsFragmentVM

    private lateinit var mDataBind: MissingFbPermissionsFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProviders.of(this).get(MissingFbPermissionsFragmentVM::class.java)
        // Requested from requireActivity(), so the instance outlives this fragment and is shared
        // across the activity.
        val sharedViewModel: MissingFbPermissionsFragmentVM.Shared = ViewModelProviders.of(requireActivity()).get(MissingFbPermissionsFragmentVM.Shared::class.java)
        // onCreate precedes onCreateView, so externalVM is set before the layout is bound.
        mViewModel.externalVM = sharedViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDataBind = DataBindingUtil.inflate(inflater, R.layout.fragment_missing_fb_permissions, container, false)
        // Lets the layout's binding expressions read and call into the view model.
        mDataBind.setViewModel(mViewModel)
        return mDataBind.root
    }
}
