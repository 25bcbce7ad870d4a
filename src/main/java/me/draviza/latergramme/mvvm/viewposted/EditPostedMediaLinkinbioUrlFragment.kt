/*
 * Lets the person edit a link-in-bio URL and hands the result back through an activity-scoped view
 * model. The URL starts from the fragment argument and is held in the fragment's own view model's
 * text state. Typing writes that state, and its observer keeps the field, the clear button and the
 * options menu in step, with save shown only while the input has changed. Saving a valid URL sends
 * it on the shared confirm channel and pops the fragment, and destroying the view always sends a
 * close event on the shared navigation channel.
 */
package me.draviza.latergramme.mvvm.viewposted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentEditPostedMediaLinkinbioUrlBinding
import app.profile.username.UsernameEventViewModel
import app.profile.username.UsernameInputViewModel
import app.snackbar.SnackbarHelper
import banner.BannerContent
import kotlinx.coroutines.launch
import me.draviza.latergramme.R
import publish.KeyboardUtils

class EditPostedMediaLinkinbioUrlFragment : Fragment() {

    private lateinit var binding: FragmentEditPostedMediaLinkinbioUrlBinding
    private lateinit var viewModel: UsernameInputViewModel
    private lateinit var sharedViewModel: UsernameEventViewModel

    companion object {
        private const val KEY_LINK_URL = "link_url"

        /**
         * The URL is stored under KEY_LINK_URL, which onCreate reads back, falling back to an
         * empty string when it is absent.
         */
        fun newInstance(url: String): EditPostedMediaLinkinbioUrlFragment =
            EditPostedMediaLinkinbioUrlFragment().apply {
                arguments = Bundle().apply { putString(KEY_LINK_URL, url) }
            }
    }


    private fun setupViews() = binding.run {

        // Edit link in bio field:
        binding.editLinkInBio.setText(viewModel.usernameInput.textState.value)
        // What the person types is the input that the menu and save read.
        binding.editLinkInBio.doAfterTextChanged { viewModel.usernameInput.textState.value = it.toString() }

        // Clear button:
        binding.clearLinkInBio.apply {
            setOnClickListener(::onClearClicked)
            visibility = if ("${viewModel.usernameInput.textState.value}".isEmpty()) {
                View.GONE
            } else View.VISIBLE
        }
    }

    private fun onClearClicked(button: View) {
        viewModel.usernameInput.clear()
    }

    private fun observeLinkUrl() {
        // Observed with the fragment as owner from onCreate, before any view exists, so
        // onUrlChanged must check that binding is initialized.
        viewModel.usernameInput.textState.observe(this, Observer { onUrlChanged(it) })
    }

    /**
     * The equality check stops a loop: setText fires doAfterTextChanged, which writes the same
     * value back to the text state, which would notify this observer again.
     */
    private fun onUrlChanged(text: String) {
        // A cleared input empties the field too.
        if (::binding.isInitialized && binding.editLinkInBio.text.toString() != text) binding.editLinkInBio.setText(text)
        if (::binding.isInitialized) binding.clearLinkInBio.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        // Invalidating the menu makes onPrepareOptionsMenu run again and recheck hasChanged.
        activity?.invalidateOptionsMenu()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.edit_linkinbio_url).apply {
            isVisible = viewModel.usernameInput.hasChanged()
        }
    }

    /**
     * Returns true after the valid URL is sent and the fragment popped, or false after showing an
     * invalid-URL snackbar; onOptionsItemSelected passes this value on.
     */
    private fun onSaveClicked(): Boolean {
        if (viewModel.usernameInput.isValid()) {
            // Hide the save menu-item:
            setHasOptionsMenu(false)

            // Send the latest link in bio url, or an empty one if there is none:
            val url = viewModel.usernameInput.textState.value ?: ""
            // The receiver waits in PostedMediaFragment, so the send outlives this fragment.
            activity?.lifecycleScope?.launch { sharedViewModel.usernameInputs.confirmChannel.send(url) }

            // Finish our-self:
            fragmentManager?.popBackStack()
            return true
        } else {
            // Show error to user:
            activity?.let {
                SnackbarHelper.showSnackbarInActivity(
                    BannerContent.MessageDialogConfig(getString(R.string.invalid_linkinbio_url)), it
                )
            }
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The input view model is scoped to this fragment, while the event view model is scoped to
        // the activity so both sides reach the same instance.
        viewModel = ViewModelProvider(this)
            .get(UsernameInputViewModel::class.java)

        sharedViewModel = ViewModelProvider(requireActivity())
            .get(UsernameEventViewModel::class.java)

        val initialUrl = arguments?.getString(KEY_LINK_URL) ?: ""
        viewModel.usernameInput.let {
            // Both the baseline and the current text start at the argument URL, so the field opens
            // showing it.
            it.lastValue = initialUrl
            it.textState.value = initialUrl
        }

        observeLinkUrl()

        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menu.clear()
        menuInflater.inflate(R.menu.menu_edit_linkinbio_url, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        state: Bundle?
    ): View {
        binding = FragmentEditPostedMediaLinkinbioUrlBinding
            .inflate(inflater, container, false)

        // Enables the menu whose item onPrepareOptionsMenu shows and onSaveClicked hides again.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        KeyboardUtils.hideKeyboard(context, view)
        // Send a close event:
        lifecycleScope.launch {
            sharedViewModel.navigation.closeEvents
                .send(UsernameEventViewModel.CloseEvent.CLOSED)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.edit_linkinbio_url) onSaveClicked()
        else super.onOptionsItemSelected(item)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView, so binding is set; setupViews fills the field from the text
        // state seeded in onCreate.
        setupViews()
        super.onViewCreated(view, savedInstanceState)
    }
}
