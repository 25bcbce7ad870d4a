/*
 * Drives the link-in-bio settings screen, taking its two view models from whichever host activity
 * it is attached to. On view creation it caches its child views, then wires user input toward
 * configViewModel and renders state from viewModel. Clicks on the two layout cards and Rx
 * text-change streams from the two edit fields push edits into configViewModel. LiveData observers
 * on viewModel write values back into the same widgets. Text subscriptions live in a
 * CompositeDisposable that is recreated for each view and disposed when that view is destroyed.
 */
package me.draviza.latergramme.mvvm.linkinbio.setting.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.linkinbio.setting.viewmodel.LinkinBioConfigViewModel
import me.draviza.latergramme.mvvm.linkinbio.setting.viewmodel.LinkinBioViewModel
import app.snackbar.SnackbarHelper
import me.draviza.latergramme.ui.textChanges
import publish.ClipboardCopier
import publish.getClipboardManager

class LinkinBioConfigFragment : Fragment() {

    private lateinit var rootScrollView: NestedScrollView

    private lateinit var linkinBioLinkSection: View

    private lateinit var textViewLinkinBioLink: TextView
    private lateinit var buttonCopyLinkinBio: Button
    private lateinit var buttonPageLayoutGrid: LinkinBioPageLayoutButton
    private lateinit var buttonPageLayoutHero: LinkinBioPageLayoutButton

    private lateinit var editTextButtonLabel: EditText
    private lateinit var buttonClearButtonLabel: View

    private lateinit var editTextDefaultLink: EditText
    private lateinit var buttonClearDefaultLink: View

    /**
     * Null whenever no view exists; add calls use ?., so subscriptions made while it is null are
     * silently dropped.
     */
    private var compositeDisposable: CompositeDisposable? = null

    lateinit var viewModel: LinkinBioViewModel
    lateinit var configViewModel: LinkinBioConfigViewModel

    private fun bindViews(view: View) = with(view) {
        rootScrollView = findViewById(R.id.root_scroll_view)

        linkinBioLinkSection = findViewById(R.id.layout_linkin_bio_link)

        buttonCopyLinkinBio = findViewById(R.id.button_copy_linkin_bio)
        textViewLinkinBioLink = findViewById(R.id.text_view_linkin_bio)
        buttonPageLayoutGrid = findViewById(R.id.button_page_layout_grid)
        buttonPageLayoutHero = findViewById(R.id.button_page_layout_hero)

        editTextButtonLabel = findViewById(R.id.edit_text_button_label)
        buttonClearButtonLabel = findViewById(R.id.button_clear_button_label)

        editTextDefaultLink = findViewById(R.id.edit_text_default_link)
        buttonClearDefaultLink = findViewById(R.id.button_clear_default_link)
    }

    /**
     * Called for every emitted text, including the empty text set by the clear button: "" hides
     * the clear button, and any other text shows it.
     */
    private fun updateButtonLabel(string: String) {
        buttonClearButtonLabel.visibility =
            if (string.isEmpty()) View.GONE else View.VISIBLE
        configViewModel.setButtonLabel(string)
    }

    /**
     * Same pattern as updateButtonLabel, applied to the default-link field and its clear button.
     */
    private fun updateDefaultLink(string: String) {
        buttonClearDefaultLink.visibility =
            if (string.isEmpty()) View.GONE else View.VISIBLE
        configViewModel.setDefaultLink(string)
    }

    private fun bindListeners() {
        buttonCopyLinkinBio.setOnClickListener {
            ClipboardCopier.copyToClipboard(
                it.context.getClipboardManager(),
                getString(R.string.clipboard_hint),
                viewModel.linkinBioUrl.value
            )
            SnackbarHelper.show(
                getString(R.string.message_linkin_bio_copied),
                buttonCopyLinkinBio
            )
        }

        buttonPageLayoutGrid.setOnClickListener {
            configViewModel.setUseHeroImage(false)
        }
        buttonPageLayoutHero.setOnClickListener {
            configViewModel.setUseHeroImage(true)
        }

        // observeOn keeps updateButtonLabel on the main thread, where it changes view visibility.
        compositeDisposable?.add(
            editTextButtonLabel
                .textChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateButtonLabel(it)
                }
        )
        // Clearing goes through setText, so the textChanges stream still runs
        // updateButtonLabel("") and passes the empty label on.
        buttonClearButtonLabel.setOnClickListener {
            editTextButtonLabel.setText("")
        }

        compositeDisposable?.add(
            editTextDefaultLink
                .textChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateDefaultLink(it)
                }
        )
        buttonClearDefaultLink.setOnClickListener {
            editTextDefaultLink.setText("")
        }

        // Scrolling runs only when focus is gained, and the 300 ms delay posts the scroll to run
        // after the focus change itself.
        editTextButtonLabel.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                rootScrollView.postDelayed(
                    {
                        // 130 is View.FOCUS_DOWN
                        rootScrollView.fullScroll(130)
                    }, 300
                )
            }
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and do not
     * touch stale widget references.
     */
    private fun observeViewModel() = viewLifecycleOwner.let { owner ->
        viewModel.linkinBioEnabled.observe(owner) {
            // A null value is treated like false and hides the link section.
            linkinBioLinkSection.visibility =
                if (it == true) View.VISIBLE else View.GONE
        }

        viewModel.useHeroImage.observe(owner) {
            // A null value leaves both cards as they are; otherwise exactly one card ends up
            // checked.
            if (it != null) {
                if (it == true) {
                    buttonPageLayoutGrid.isChecked = false
                    buttonPageLayoutHero.isChecked = true
                } else if (it == false) {
                    buttonPageLayoutGrid.isChecked = true
                    buttonPageLayoutHero.isChecked = false
                }
            }
        }

        viewModel.linkinBioUrl.observe(owner) {
            // A null URL shows an empty string.
            textViewLinkinBioLink.text = it ?: ""
        }

        viewModel.buttonPrompt.observe(owner) {
            if (it != null) {
                // If the field already holds the same text, setText is skipped, so an equal value
                // leaves the field, its cursor and the text stream untouched.
                val text =
                    if (it == editTextButtonLabel.text.toString()) null else it
                if (text != null) {
                    editTextButtonLabel.setText(text)
                }
            }
        }

        viewModel.defaultLink.observe(owner) {
            if (it != null) {
                // Same equality guard as for the button label, applied to the default-link field.
                val text =
                    if (it == editTextDefaultLink.text.toString()) null else it
                if (text != null) {
                    editTextDefaultLink.setText(text)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        // The host's view models are taken before super.onAttach so that viewModel and
        // configViewModel are set before any view callback uses them.
        when (context) {
            is LinkinBioSetupActivity -> {
                viewModel = context.viewModel
                configViewModel = context.configViewModel
            }
            is LinkinBioConfigActivity -> {
                viewModel = context.viewModel
                configViewModel = context.configViewModel
            }
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_linkinbio_config, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `?.isDisposed != false` is true both for null and for a disposed container: null gives
        // null != false, so a fresh container is made before bindListeners adds to it.
        if (compositeDisposable?.isDisposed != false) {
            compositeDisposable = CompositeDisposable()
        }
        // Order matters: bindListeners and observeViewModel use the lateinit views that bindViews
        // sets.
        bindViews(view)
        bindListeners()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing ends the text subscriptions of this view; setting the field to null lets the
        // next onViewCreated create a new container.
        compositeDisposable?.dispose()
        compositeDisposable = null
    }

    companion object {
        fun newInstance() = LinkinBioConfigFragment()
    }
}
