/*
 * Runs the caption writer screen. onCreate builds the views and wires the observers on DaltaLorVM.
 * It also starts collecting caption updates from the websocket, which replace matching captions in
 * the view model's list. Button taps call generate, which checks the topic before asking the view
 * model for captions. LiveData changes then drive the list, loader, credits, error views and
 * disclaimer sheet. Once the view model publishes an accepted caption, the screen returns it as
 * its result and finishes.
 */
package me.draviza.latergramme.mvvm.sytaro.daltalor.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsEventFactory
import app.binding.DaltaLorDisclaimerBinding
import app.binding.DaltaLorWriterBinding
import app.caption2.CaptionMapper.fromWebSocket
import app.network.gson.putDaltaLor
import app.websocket2.WebSocketConnection
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralbelia.android.websockets.data.WebSocketResponse
import com.ralbelia.android.websockets.data.caption.UpdateGeneratedCaptionContentData
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.sytaro.daltalor.vm.DaltaLorVM
import ui.daltalor.DaltaLorAdapter

/**
 * The AI caption writer. PostCaptionActivity and FirstCommentActivity start it for a result: the
 * added caption comes back under putDaltaLor.
 */
@AndroidEntryPoint
class DaltaLorWriterActivity : Hilt_DaltaLorWriterActivity() {

    @Inject
    lateinit var webSocketClient: WebSocketConnection

    @Inject
    lateinit var analyticsFactory: dagger.Lazy<AnalyticsEventFactory>

    /**
     * Resolved through the activity's default ViewModel factory, so DaltaLorVM gets its injected
     * dependencies and the intent extras in its SavedStateHandle.
     */
    private val viewModel: DaltaLorVM by viewModels()

    private lateinit var viewBinding: DaltaLorWriterBinding
    private lateinit var adapter: DaltaLorAdapter
    /**
     * The open disclaimer sheet is kept so that it can be dismissed when showDisclaimer turns
     * false and is not shown twice.
     */
    private var disclaimer: BottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DaltaLorWriterBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        initToolbar()
        initViews()
        initObservers()
        // The collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            webSocketClient.dataResponses
                .filterIsInstance<WebSocketResponse.WebSocketDataResponse.UpdateGeneratedCaption>()
                .collect { response ->
                    val data = response.data.data as? UpdateGeneratedCaptionContentData ?: return@collect
                    viewModel.onCaptionUpdated(data.content.fromWebSocket())
                }
        }
    }

    private fun initToolbar() {
        viewBinding.toolbar.title = getString(R.string.introducing_caption_writer)
        viewBinding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    private fun initViews() {
        adapter = DaltaLorAdapter { caption ->
            val position = adapter.currentList.indexOfFirst { it.id == caption.id }
            if (position >= 0) adapter.updateReaction(position, DaltaLorVM.REACTION_LIKE)
            viewModel.addCaption(caption)
        }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter
        // The search icon and the retry view both start a new generation with the current topic.
        viewBinding.searchIcon.setOnClickListener { generate() }
        viewBinding.retryLoadingView.setOnClickListener { generate() }
        // Hides only the error container; the retry view keeps whatever the error observer last
        // set.
        viewBinding.btnOk.setOnClickListener { viewBinding.searchErrorContainer.isVisible = false }
        // Read once here, so a later plan change does not update the label.
        viewBinding.userPlan.text = viewModel.planName
    }

    private fun generate() {
        val topic = viewBinding.searchText.text.toString()
        // A blank topic, such as three spaces, shows the length error and sends nothing; a
        // non-blank one hides it. The view model trims the topic before sending it.
        viewBinding.searchTextLengthError.isVisible = topic.isBlank()
        if (topic.isBlank()) {
            viewBinding.searchTextLengthError.text = getString(R.string.ai_caption_topic_empty)
            return
        }
        // The returned Boolean is not read. When credits are gone, the message shown by the
        // limitReached observer explains why nothing happens.
        viewModel.generateCaptions(topic)
    }

    private fun initObservers() {
        viewModel.captions.observe(this) { captions ->
            adapter.submitList(captions)
            // An empty list, which is the starting value, shows the no-captions group.
            viewBinding.noCaptionGroup.isVisible = captions.isEmpty()
        }
        viewModel.isLoading.observe(this) { viewBinding.loader.isVisible = it }
        // The same count fills both the sentence and the bare number; with 2 left, the number
        // reads "2".
        viewModel.usagesRemaining.observe(this) { left ->
            viewBinding.usagesRemainingText.text = getString(R.string.ai_caption_usages_remaining, left)
            viewBinding.limitedSearchNumber.text = left.toString()
        }
        viewModel.limitReached.observe(this) { viewBinding.limitedSearchError.isVisible = it }
        // Any error the view model sets shows the error container and retry view, including errors
        // from the credits and disclaimer calls. The null set at the start of each generation
        // hides both.
        viewModel.error.observe(this) { error ->
            viewBinding.searchErrorContainer.isVisible = error != null
            viewBinding.retryLoadingView.isVisible = error != null
            if (error != null) {
                viewBinding.searchErrorTitle.text = getString(R.string.error_try_again)
                viewBinding.searchErrorText.text = getString(R.string.something_went_wrong_try_again)
            }
        }
        viewModel.showDisclaimer.observe(this) { show ->
            if (show) showDisclaimer() else disclaimer?.dismiss()
        }
        // Returns the caption text under putDaltaLor with RESULT_OK and closes the screen.
        viewModel.acceptedCaption.observe(this) { caption ->
            val intent = Intent()
            intent.putDaltaLor(caption)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * The writer can't be used before the disclaimer is accepted: closing the sheet closes the
     * screen too.
     */
    private fun showDisclaimer() {
        // A repeated true value returns here, so a second sheet is not stacked over the first.
        if (disclaimer?.isShowing == true) return
        val binding = DaltaLorDisclaimerBinding.inflate(layoutInflater, null, false)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(binding.root)
        // Back presses and outside taps can't close the sheet. Only the close button, or accepting
        // the disclaimer (which turns showDisclaimer false), removes it.
        dialog.setCancelable(false)
        // Get started is enabled only while the checkbox is checked, starting from the checkbox's
        // current state.
        binding.btnGetStarted.isEnabled = binding.checkboxLabel.isChecked
        binding.checkboxLabel.setOnCheckedChangeListener { _, checked -> binding.btnGetStarted.isEnabled = checked }
        // Accepting only asks the view model. The sheet closes when the server call succeeds and
        // showDisclaimer becomes false; it stays up on failure.
        binding.btnGetStarted.setOnClickListener { viewModel.acceptDisclaimer() }
        binding.btnClose.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        disclaimer = dialog
        dialog.show()
    }
}
