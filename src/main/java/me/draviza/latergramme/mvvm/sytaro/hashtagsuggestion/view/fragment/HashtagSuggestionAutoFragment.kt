/*
 * Shows hashtag suggestions fetched automatically for a post caption, lets the user select or
 * deselect them, and passes the selection to the host through a listener. The fragment shares an
 * activity-scoped view model. It observes the view model's post, suggestion, selection,
 * combined-hashtag and error LiveData and updates visibility and labels in response, while user
 * taps send changes back through updateHashtags. onViewCreated must call bindViews first, because
 * the later setup steps read the lateinit view fields that it fills. The binding exists only
 * between onCreateView and onDestroyView.
 */
package me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.HashtagSuggestionBinding
import app.hashtags.ui.HashtagSuggestionAdapter
import com.ralbelia.android.core.hashTagSuggestions.remote.model.HashtagSuggestions
import com.ralbelia.android.core.network.RemoteError
import com.ralbelia.android.core.post.domain.model.Post
import dagger.hilt.android.AndroidEntryPoint
import listeners.HashtagSuggestionListener
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.vm.HashtagSuggestionVM

@AndroidEntryPoint
class HashtagSuggestionAutoFragment : Hilt_HashtagSuggestionAutoFragment() {

    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: HashtagSuggestionListener

    /**
     * Nullable so onDestroyView can drop the view hierarchy; requireBinding throws if it is read
     * outside the view lifecycle.
     */
    private var _binding: HashtagSuggestionBinding? = null
    /**
     * These fields are filled by bindViews, so any method that uses them must run after
     * onViewCreated has called it.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var loader: ProgressBar
    private lateinit var labelContainer: ConstraintLayout
    private lateinit var selectAllButton: TextView
    private lateinit var numberLabel: TextView
    private lateinit var insertButton: Button
    private lateinit var errorContainer: LinearLayout

    /**
     * Scoped to the hosting activity, so every fragment of that activity that asks for
     * HashtagSuggestionVM gets this same instance and its selections.
     */
    private val viewModel: HashtagSuggestionVM by activityViewModels()

    /**
     * Created with the fragment, not with its view, so the same adapter is reattached when the
     * view is recreated.
     */
    private val adapter = HashtagSuggestionAdapter(::onHashtagClicked)

    private fun bindViews() {
        val binding = requireBinding()
        recyclerView = binding.hashtagSuggestionRecyclerView
        loader = binding.hashtagSuggestionLoader
        labelContainer = binding.hashtagLabelContainer
        selectAllButton = binding.hashtagSelectAllButton
        numberLabel = binding.hashtagNumberLabel
        insertButton = binding.hashtagInsertButton
        errorContainer = binding.hashtagSuggestionErrorContainer
    }
    private fun requireBinding(): HashtagSuggestionBinding {
        // The !! throws NullPointerException when called before onCreateView or after
        // onDestroyView.
        return _binding!!
    }

    private fun showErrorState() {

        requireBinding().hashtagSuggestionErrorContainer.visibility = View.VISIBLE

        requireBinding().tvCaptionErrorContent.text = getString(R.string.try_again_or_use_search)
        // onErrorActionClicked compares this text with the try_again string to decide whether a
        // tap retries, so these two strings must stay in step.
        requireBinding().tvErrorAction.text = getString(R.string.try_again)
    }

    private fun showNumberLabel(count: Int) {
        // The count fills the format argument of hashtag_label; for example, 12 suggestions yields
        // that string formatted with 12.
        numberLabel.text = getString(R.string.hashtag_label, count)
    }

    private fun showSuggestionsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        labelContainer.visibility = visibility
        recyclerView.visibility = visibility
        insertButton.visibility = visibility
        // The error container is hidden in both cases; callers that want it shown, such as
        // onHashtagSuggestionsChanged, make it visible afterwards.
        errorContainer.visibility = View.GONE
    }

    private fun showErrorContainer() {
        errorContainer.visibility = View.VISIBLE
    }

    private fun setClickListeners() {
        requireBinding().tvEdit.setOnClickListener(::onEditClicked)
        requireBinding().tvErrorAction.setOnClickListener(::onErrorActionClicked)
        selectAllButton.setOnClickListener(::onSelectAllClicked)
        insertButton.setOnClickListener(::onInsertClicked)
    }

    /**
     * Works as a toggle that compares counts only. With 10 suggestions and 10 selected, it
     * deselects all; with 7 of 10 selected, it selects all.
     */
    private fun onSelectAllClicked(view: View) {
        val suggestions = viewModel.hashtagSuggestions.value ?: return
        val primaryHashtags = viewModel.primaryHashtags.value ?: return

        if (primaryHashtags.size == suggestions.size) {
            adapter.selectAll(false)
            viewModel.updateHashtags(
                hashtag = null,
                operationType = HashtagSuggestionVM.SuggestionOperation.REMOVE_ALL,
                isAutoSuggestion = true
            )
        }

        // This branch updates the view model before the adapter, the reverse order of the branch
        // above.
        if (primaryHashtags.size != suggestions.size) {
            viewModel.updateHashtags(
                hashtag = null,
                operationType = HashtagSuggestionVM.SuggestionOperation.ADD_ALL,
                isAutoSuggestion = true
            )
            adapter.selectAll(true)
        }
    }

    private fun onInsertClicked(view: View) {

        // The tap does nothing until at least one hashtag is selected.
        val primaryHashtags = viewModel.primaryHashtags.value ?: return

        if (primaryHashtags.size == 0) return

        callback.insertHashTag(true)
    }

    private fun onEditClicked(view: View) {
        callback.openCaption()
    }

    // Retries the suggestions when the action reads "try again", otherwise opens the caption editor.
    private fun onErrorActionClicked(view: View) {
        val actionText = requireBinding().tvErrorAction.text

        if (actionText == getString(R.string.try_again)) {
            // When the view model holds no post, a retry tap does nothing.
            viewModel.post.value?.caption?.let { caption ->
                viewModel.autoGetHashtagSuggestions(caption)
            }
        } else {
            callback.openCaption()
        }
    }

    private fun observeViewModel() {

        // Observing with viewLifecycleOwner stops delivery after onDestroyView, so the handlers'
        // requireBinding calls run only while the binding exists.
        viewModel.post.observe(viewLifecycleOwner) { post ->
            onPostChanged(post)
        }

        viewModel.hashtagSuggestions.observe(viewLifecycleOwner) { suggestions ->
            onHashtagSuggestionsChanged(suggestions)
        }

        viewModel.primaryHashtags.observe(viewLifecycleOwner) { hashtags ->
            onPrimaryHashtagsChanged(hashtags)
        }

        viewModel.combinedHashtags.observe(viewLifecycleOwner) { hashtags ->
            onCombinedHashtagsChanged(hashtags)
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            onErrorChanged(error)
        }
    }

    private fun onPostChanged(post: Post?) {
        // A captionExtra takes precedence over the post: it is previewed and used for the fetch,
        // and the post is ignored. Each post emission therefore fetches again with the same
        // caption.
        val caption = viewModel.captionExtra
        caption?.let {
            requireBinding().hashtagSuggestionErrorContainer.visibility = View.GONE
            requireBinding().captionPreviewContainer.visibility = View.VISIBLE
            requireBinding().tvPreviewCaption.text = caption
            viewModel.autoGetHashtagSuggestions(caption)
            return
        }

        post ?: return

        // An empty caption gives nothing to suggest from, so the error container is shown and no
        // fetch is made.
        if (post.caption.isEmpty()) {
            requireBinding().hashtagSuggestionErrorContainer.visibility = View.VISIBLE
            requireBinding().captionPreviewContainer.visibility = View.GONE
        } else {
            requireBinding().hashtagSuggestionErrorContainer.visibility = View.GONE
            requireBinding().captionPreviewContainer.visibility = View.VISIBLE
            requireBinding().tvPreviewCaption.text = post.caption
            viewModel.autoGetHashtagSuggestions(post.caption)
        }
    }

    private fun onHashtagSuggestionsChanged(suggestions: List<HashtagSuggestions>?) {
        suggestions ?: return

        // An empty result shows the error container without setting its texts the way
        // showErrorState does.
        if (suggestions.isNotEmpty()) {
            showSuggestionsVisible(true)
            showNumberLabel(suggestions.size)
            adapter.submitList(suggestions)
        } else {
            showSuggestionsVisible(false)
            showErrorContainer()
        }
    }

    /**
     * Until suggestions have arrived, the button label stays unchanged. After that it reads
     * deselect_all only when the selected count equals the suggestion count.
     */
    private fun onPrimaryHashtagsChanged(primaryHashtags: ArrayList<String>) {
        val allHashtags = viewModel.hashtagSuggestions.value ?: return
        if (primaryHashtags.size == allHashtags.size) {
            selectAllButton.text = getString(R.string.deselect_all)
        } else {
            selectAllButton.text = getString(R.string.select_all)
        }
    }

    private fun onCombinedHashtagsChanged(hashtags: List<String>) {
        // The label depends on the count: 0 uses the generic text, 1 uses the single form, and for
        // example 3 fills the multiple form with 3.
        when (hashtags.size) {
            0 -> {
                insertButton.text = getString(R.string.insert_hashtag)
            }

            1 -> {
                insertButton.text = getString(R.string.insert_hashtag_dynamic)
            }

            else -> {
                insertButton.text =
                    getString(R.string.insert_hashtag_multiple_dynamic, hashtags.size)
            }
        }
    }

    /**
     * The error value itself is not read, so every remote error leads to the same retry state.
     */
    private fun onErrorChanged(error: RemoteError) {
        showSuggestionsVisible(false)
        showErrorState()
    }

    private fun setupRecyclerView() {
        requireBinding()
        val layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager

        val decoration = DividerItemDecoration(requireContext(), layoutManager.orientation)
        recyclerView.addItemDecoration(decoration)

        // Tells the RecyclerView that changes to its items do not change its own size, which
        // spares it a relayout of its parent.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
    }

    private fun onHashtagClicked(
        item: HashtagSuggestions,
        imageView: ImageView,
        isSelected: Boolean
    ) {

        // isSelected is the new state reported by the adapter. It adds or removes only this
        // hashtag, and the icon below is swapped at once without waiting for an observer.
        if (isSelected) {
            viewModel.updateHashtags(
                hashtag = item.hashtag,
                operationType = HashtagSuggestionVM.SuggestionOperation.ADD,
                isAutoSuggestion = true
            )
        } else {
            viewModel.updateHashtags(
                hashtag = item.hashtag,
                operationType = HashtagSuggestionVM.SuggestionOperation.REMOVE,
                isAutoSuggestion = true
            )
        }

        imageView.setImageDrawable(
            if (isSelected) ContextCompat.getDrawable(
                imageView.context,
                R.drawable.ic_hashtag_selected
            ) else ContextCompat.getDrawable(imageView.context, R.drawable.ic_oval_copy)
        )
    }

    /**
     * The host context must implement HashtagSuggestionListener; attaching to any other context
     * throws, so callback is always set once onAttach returns.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast yields null for a host that does not implement the listener, and the elvis
        // operator turns that into the exception.
        callback = context as? HashtagSuggestionListener
            ?: throw RuntimeException("No callback on attach")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = HashtagSuggestionBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: the recycler setup and the listeners use the fields that bindViews
        // assigns, and observers may fire as soon as they are registered.
        bindViews()
        setupRecyclerView()
        observeViewModel()
        setClickListeners()
    }

    override fun onDestroyView() {
        // Detaching the adapter keeps the fragment-scoped adapter from holding on to the destroyed
        // RecyclerView.
        recyclerView.adapter = null
        // Cleared before super so no later access reaches the destroyed views; any such access now
        // throws in requireBinding.
        _binding = null
        super.onDestroyView()
    }
}
