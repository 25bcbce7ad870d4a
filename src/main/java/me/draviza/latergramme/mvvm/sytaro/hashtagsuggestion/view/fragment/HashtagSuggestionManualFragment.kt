/*
 * Lets the user type a search term, fetch hashtag suggestions through a view model shared with the
 * host activity, tick suggestions in a list and then ask the host to insert them. onViewCreated
 * binds the views, sets up the list, registers LiveData observers and then attaches listeners. The
 * view model holds the suggestions, the selected set, the combined set and the account, and the
 * observers turn each into visibility changes and labels. Every selection change goes through
 * updateHashtags with ADD, REMOVE, ADD_ALL or REMOVE_ALL. Insert is delegated to the host's
 * HashtagSuggestionListener.
 */
package me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.VERTICAL
import app.binding.FragmentHashtagSuggestionManuallySearchBinding
import listeners.HashtagSuggestionListener
import com.ralbelia.android.core.hashTagSuggestions.remote.model.HashtagSuggestions
import com.ralbelia.android.core.models.Account
import app.hashtags.ui.HashtagSuggestionAdapter
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.sytaro.hashtagsuggestion.vm.HashtagSuggestionVM
import publish.KeyboardUtils

class HashtagSuggestionManualFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: FragmentHashtagSuggestionManuallySearchBinding? = null
    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    private lateinit var labelContainer: ConstraintLayout
    private lateinit var selectAllButton: TextView
    private lateinit var searchText: EditText
    private lateinit var numberLabel: TextView
    private lateinit var insertButton: Button
    private lateinit var errorContainer: LinearLayout
    private lateinit var limitedSearchContainer: LinearLayout
    private lateinit var searchErrorContainer: LinearLayout
    private lateinit var userAccountPlan: TextView
    private lateinit var hashtagSearchNumber: TextView
    private lateinit var hashtagLimitedSearchError: TextView
    private lateinit var callback: HashtagSuggestionListener

    /**
     * Scoped to the activity, so suggestions and selections outlive this fragment's view and are
     * shared with anything else using the same view model.
     */
    private val viewModel: HashtagSuggestionVM by activityViewModels()

    /**
     * Created once per fragment instance, so it outlives any single view; onDestroyView detaches
     * it from the RecyclerView.
     */
    private val adapter: HashtagSuggestionAdapter = HashtagSuggestionAdapter(this::onHashtagClicked)

    /**
     * Must run after onCreateView has set binding; until then every lateinit view field throws
     * when read.
     */
    private fun bindViews() {
        recyclerView = requireBinding().hashtagSuggestionRecyclerView
        progressBar = requireBinding().hashtagSuggestionLoader
        labelContainer = requireBinding().hashtagLabelContainer
        selectAllButton = requireBinding().hashtagSelectAllButton
        searchText = requireBinding().hashtagSearchText
        numberLabel = requireBinding().hashtagNumberLabel
        insertButton = requireBinding().hashtagInsertButton
        errorContainer = requireBinding().hashtagSuggestionErrorContainer
        limitedSearchContainer = requireBinding().hashtagSuggestionLimitedSearchError
        searchErrorContainer = requireBinding().hashtagSuggestionSearchErrorContainer
        userAccountPlan = requireBinding().userPlan
        hashtagSearchNumber = requireBinding().hashtagLimitedSearchNumber
        hashtagLimitedSearchError = requireBinding().hashtagSuggestionSearchErrorText

    }

    private fun bindListeners() {
        searchText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                KeyboardUtils.hideKeyboard(requireContext(), v)
                submitSearch()
                true
            } else {
                false
            }
        }

        recyclerView.setOnScrollChangeListener { v, _, _, _, _ ->
            KeyboardUtils.hideKeyboard(requireContext(), v)

        }

        // Acts as a toggle: if the selected count equals the suggestion count, everything is
        // deselected, otherwise everything is selected. For example, with 10 suggestions, 10
        // selected gives REMOVE_ALL and 7 selected gives ADD_ALL. If either LiveData has no value
        // yet, the tap does nothing.
        selectAllButton.setOnClickListener {
            viewModel.secondaryHashtagSuggestions.value?.let { suggestions ->
                viewModel.secondaryHashtags.value?.run {
                    if (size == suggestions.size) {
                        adapter.selectAll(false)
                        viewModel.updateHashtags(
                            null,
                            HashtagSuggestionVM.SuggestionOperation.REMOVE_ALL,
                            false
                        )
                    }

                    if (size != suggestions.size) {
                        viewModel.updateHashtags(
                            null,
                            HashtagSuggestionVM.SuggestionOperation.ADD_ALL,
                            false
                        )
                        adapter.selectAll(true)
                    }
                }
            }

        }

        insertButton.setOnClickListener {
            // A null or empty selection makes the tap do nothing. The button label is driven by
            // combinedHashtags, but this guard checks secondaryHashtags.
            viewModel.secondaryHashtags.value?.run {
                if (size != 0) {
                    callback.insertHashTag(false)
                }
            }
        }
    }

    private fun observeData() {
        viewModel.account.observe(viewLifecycleOwner) {
            when {
                // A positive remaining-search count shows the limited-search panel with the plan
                // details; zero or a negative value hides it.
                it.hashtagSuggestionCount > 0 -> {
                    limitedSearchContainer.visibility = VISIBLE
                    showAccountPlan(it)
                }

                else -> {
                    limitedSearchContainer.visibility = GONE
                }
            }

        }

        viewModel.secondaryHashtagSuggestions.observe(viewLifecycleOwner) {
            // A null value is ignored. A non-empty list shows the list, the count label and the
            // new items. An empty list hides them and shows the error panel.
            it?.run {
                when {
                    it.isNotEmpty() -> {
                        showSuggestions(true)
                        showHashtagCount(it.size)
                        val newList = it
                        adapter.submitList(newList)
                    }
                    else -> {
                        showSuggestions(false)
                        // Must follow showSuggestions, because showSuggestions hides
                        // errorContainer in every case.
                        showErrorContainer()
                    }
                }

            }

        }

        viewModel.secondaryHashtags.observe(viewLifecycleOwner) {
            viewModel.secondaryHashtagSuggestions.value?.run {
                // Here `it` is the selected list and `size` is the suggestion list's size, the
                // receiver of run. If they match, for example 5 of 5, the label reads deselect
                // all, the same rule the button's click handler uses.
                when (it.size) {
                    size -> selectAllButton.text = getString(R.string.deselect_all)
                    else -> selectAllButton.text = getString(R.string.select_all)
                }
            }

        }

        viewModel.combinedHashtags.observe(viewLifecycleOwner) {
            // Picks the label by count: 0 and 1 use fixed strings, and anything larger is
            // formatted with the count, so 3 becomes insert_hashtag_multiple_dynamic with 3.
            when (it.size) {
                0 -> insertButton.text = getString(R.string.insert_hashtag)
                1 -> insertButton.text = getString(R.string.insert_hashtag_dynamic)
                else ->
                    insertButton.text =
                        getString(R.string.insert_hashtag_multiple_dynamic, it.size)

            }
        }
    }

    /**
     * The same hashtagSuggestionCount is formatted into two labels: the panel's search count and
     * the search error text.
     */
    private fun showAccountPlan(account: Account) {
        userAccountPlan.text = account.planName
        hashtagSearchNumber.text =
            getString(R.string.limited_hashtag_searches, account.hashtagSuggestionCount)

        hashtagLimitedSearchError.text =
            getString(
                R.string.hashtag_suggestion_limited_search_error_text,
                account.hashtagSuggestionCount
            )
    }

    private fun submitSearch() {
        val text = searchText.text.toString()

        // Empty or whitespace-only input sends no request. Other input is passed untrimmed, so "
        // travel " keeps its spaces.
        if (text.trim().isNotEmpty()) {
            viewModel.fetchHashtagSuggestions(text)
        }

    }

    /**
     * The !! throws a NullPointerException when called before onCreateView or after onDestroyView.
     */
    private fun requireBinding() = binding!!



    private fun showErrorContainer() {
        errorContainer.visibility = VISIBLE

    }

    /**
     * Shows or hides the label row, list and Insert button together, and always hides the error
     * panel whatever the flag is.
     */
    private fun showSuggestions(visible: Boolean) {
        labelContainer.visibility =
            when {
                visible -> VISIBLE
                else -> GONE
            }




        recyclerView.visibility =
            when {
                visible -> VISIBLE
                else -> GONE
            }

        insertButton.visibility = when {
            visible -> VISIBLE
            else -> GONE
        }

        errorContainer.visibility = GONE
    }

    private fun setupRecyclerView() {
        requireBinding()
        val layoutManager = LinearLayoutManager(requireContext(), VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        val dividerItemDecoration =
            DividerItemDecoration(requireContext(), layoutManager.orientation)
        recyclerView.addItemDecoration(dividerItemDecoration)
        // Tells RecyclerView that adapter content changes do not change its own size.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement HashtagSuggestionListener fails here at attach rather
            // than later when Insert is tapped.
            callback = context as HashtagSuggestionListener
        } catch (e: Exception) {
            throw RuntimeException("No callback on attach")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHashtagSuggestionManuallySearchBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    /**
     * The adapter lives as long as the fragment, so clearing it drops its link to the destroyed
     * RecyclerView. Binding is cleared so the old view hierarchy is not held.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: setupRecyclerView and the observers read the lateinit view fields, so
        // bindViews must come first. Observers use viewLifecycleOwner, so they stop when the view
        // is destroyed.
        bindViews()
        setupRecyclerView()
        observeData()
        bindListeners()
    }

    /**
     * Called by the adapter when a row is toggled. Checked adds the hashtag and unchecked removes
     * it; every updateHashtags call in this fragment passes false as the third argument. The row's
     * icon is then swapped directly on the ImageView passed in.
     */
    private fun onHashtagClicked(
        hashtagSuggestions: HashtagSuggestions,
        iconContainer: ImageView,
        checked: Boolean
    ) {

        if (checked)

            viewModel.updateHashtags(
                hashtagSuggestions.hashtag,
                HashtagSuggestionVM.SuggestionOperation.ADD,
                false
            )


        else

            viewModel.updateHashtags(
                hashtagSuggestions.hashtag,
                HashtagSuggestionVM.SuggestionOperation.REMOVE,
                false
            )

        val drawable = when {
            checked -> ContextCompat.getDrawable(iconContainer.context, R.drawable.ic_hashtag_selected)
            else -> ContextCompat.getDrawable(iconContainer.context, R.drawable.ic_oval_copy)
        }

        iconContainer.setImageDrawable(drawable)

    }

    private fun showHashtagCount(count: Int) {
        // Fills the count label through a format string, for example 8 suggestions gives
        // hashtag_label formatted with 8.
        numberLabel.text = getString(R.string.hashtag_label, count)
    }
}
