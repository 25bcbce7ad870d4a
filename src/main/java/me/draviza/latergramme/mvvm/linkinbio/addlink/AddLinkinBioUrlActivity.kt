/*
 * Lets the user enter or edit the URL link of one post, the editing state living in
 * AddLinkinBioUrlVM. Text typed into the field goes through onLinkInput to viewModel.setLinkInput.
 * The view model's LiveData then sets the toolbar title, which options-menu actions show, the
 * field's text, whether input is enabled, and when the screen closes. Whenever the action state
 * changes, the menu is invalidated so that configureOptionsMenu rereads it. The text subscription
 * made in onCreate is released in onDestroy.
 */
package me.draviza.latergramme.mvvm.linkinbio.addlink

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import banner.BannerContent
import app.binding.AddLinkBioUrlBinding
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.snackbar.SnackbarHelper
import app.widget.observeText
import com.ralbelia.android.core.errors.ExceptionHelper
import dagger.hilt.android.AndroidEntryPoint
import me.draviza.latergramme.R

@AndroidEntryPoint
class AddLinkinBioUrlActivity : Hilt_AddLinkinBioUrlActivity() {

    private val viewModel: AddLinkinBioUrlVM by viewModels()

    private lateinit var viewBinding: AddLinkBioUrlBinding

    private lateinit var editTextUrl: EditText
    private lateinit var buttonClear: ImageView

    /**
     * Set in setupListeners during onCreate, so onDestroy can always dispose it.
     */
    private lateinit var debounceDisposable: Disposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = AddLinkBioUrlBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        editTextUrl = viewBinding.editTextLinkUrl
        buttonClear = viewBinding.buttonClear

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Listeners are set up before the observers, so the first urlText value that reaches the
        // field is already seen by the text subscription.
        setupListeners()

        setupVMObservers()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_linkin_bio, menu)
        configureOptionsMenu(menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        debounceDisposable.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up navigation behaves like Back and leaves without saving.
                onBackPressed()
                true
            }
            R.id.action_save -> {
                onSaveButtonClicked()
                true
            }
            R.id.action_delete -> {
                // The screen is not closed here; it closes once the view model sets finished after
                // the delete completes.
                viewModel.deleteLink()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupListeners() {
        // Clearing the field goes through the same text subscription, which hides this button and
        // reports an empty input to the view model.
        buttonClear.setOnClickListener { editTextUrl.setText("") }
        debounceDisposable = editTextUrl.observeText()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onLinkInput(it) },
                {
                    // Errors in the text stream are only logged, and the subscription ends with no
                    // retry.
                    ExceptionHelper.log(
                        it,
                        "${javaClass.canonicalName}:setupListener"
                    )
                }
            )
    }

    private fun setupVMObservers() {
        viewModel.actionState.observe(this) {
            // The title reads "edit" only when a stored simple link exists (canDelete); a null
            // state counts as "add".
            supportActionBar?.title =
                if (it?.canDelete == true) getString(R.string.activity_title_edit_url)
                else getString(R.string.activity_title_add_url)
            // Forces onCreateOptionsMenu to run again, so Save and Delete visibility follows the
            // new state.
            invalidateOptionsMenu()
        }
        viewModel.urlText.observe(this) {
            // Skips rewriting the field when urlText only echoes what the user just typed through
            // processLinkInput, since setText would also reset the cursor.
            if (it != null && it != editTextUrl.text.toString()) {
                editTextUrl.setText(it)
            }
        }
        viewModel.finished.observe(this) {
            if (it == true) finish()
        }
        // False means the post's link is not a simple URL; input is then disabled and a banner's
        // OK button closes the screen.
        viewModel.isSupported.observe(this) {
            editTextUrl.isEnabled = it
            buttonClear.isEnabled = it
            if (it.not()) {
                val message =
                    "${getString(R.string.hint_link_type_not_supported)} " +
                            getString(R.string.hint_use_web_app)
                val action = getString(R.string.button_title_ok)
                val listener = View.OnClickListener { finish() }
                SnackbarHelper.showSnackbarInActivity(BannerContent.ActionBanner(message, action, listener), this)
            }
        }
    }

    private fun configureOptionsMenu(optionsMenu: Menu) {
        val actionSave = optionsMenu.findItem(R.id.action_save)
        // mutate() gives this item its own drawable state, so the tint does not spread to other
        // users of the same icon resource.
        val saveIcon: Drawable? = actionSave.icon?.mutate()
        var iconTintColor = ContextCompat.getColor(this, R.color.colorPrimary)
        saveIcon?.let { icon -> DrawableCompat.setTint(icon, iconTintColor) }

        val actionDelete = optionsMenu.findItem(R.id.action_delete)
        val deleteIcon: Drawable? = actionDelete.icon?.mutate()
        iconTintColor = ContextCompat.getColor(this, R.color.colorPrimary)
        deleteIcon?.let { icon -> DrawableCompat.setTint(icon, iconTintColor) }
        // If the state has no value yet, both actions stay hidden.
        actionSave.isVisible = viewModel.actionState.value?.canCommit ?: false
        actionDelete.isVisible = viewModel.actionState.value?.canDelete ?: false
    }

    private fun onLinkInput(input: String) {
        // The clear button is only shown while there is text to clear.
        buttonClear.visibility = if (input.isEmpty()) View.GONE else View.VISIBLE
        viewModel.setLinkInput(input)
    }

    private fun onSaveButtonClicked() {
        viewModel.commitChanges()
    }
}
