/*
 * Hosts the account-creation form, binding its layout to a CreateAccountViewModel that shares
 * activity-scoped state. The fragment reacts to the view model's result LiveData. A non-null user
 * leads to storing its email and proceeding. An error turns loading off, hides the keyboard and
 * shows an error notice. Observers are registered in onCreate, which also forces the lazy view
 * model into existence before the view is bound.
 */
package me.draviza.latergramme.mvvm.onboard_new.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import jl.Analytics
import ke.FragmentCreateAccountBinding
import me.draviza.latergramme.R
import ne.NoticeMessage
import gl.NoticeDisplay
import publish.KeyboardUtils
import yh.CreateAccountViewModel

class CreateAccountFragment : Fragment() {

    /**
     * Lazy, so requireActivity is first called on access in onCreate, when the fragment is already
     * attached.
     */
    private val mViewModel by lazy {
        val sharedState = ViewModelProvider(requireActivity()).get(CreateAccountViewModel.SharedState::class.java)
        ViewModelProvider(this).get(CreateAccountViewModel::class.java).apply { setSharedState(sharedState) }
    }

    private lateinit var mDataBind: FragmentCreateAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDataBind = DataBindingUtil.inflate(inflater, R.layout.fragment_create_account, container, false)
        mDataBind.viewModel = this.mViewModel
        return this.mDataBind.root
    }

    private fun observeViewModel() {

        // When we receive a success response we will not disable the UI
        mViewModel.result.user.observe(this) { user ->
            if (user == null) return@observe

            mViewModel.storeEmail(user.email)
            mViewModel.proceed()
        }

        // When we receive an error, we will re-enable the UI
        // and show the approper messaging.
        mViewModel.result.error.observe(this) {
            showError(it)
        }
    }

    private fun showError(err: String) {
        // The loading flag is cleared even when there is no activity; only the keyboard and notice
        // steps need one.
        mViewModel.state.isLoading.value = false
        activity?.let {
            KeyboardUtils.hideKeyboard(it, mDataBind.rootLayout)
            NoticeDisplay.show(NoticeMessage.Error(err), it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back to this screen logs again with the current
        // attribution userId.
        Analytics.track(mViewModel.getApplication(), mViewModel.attribution.userId)
    }
}
