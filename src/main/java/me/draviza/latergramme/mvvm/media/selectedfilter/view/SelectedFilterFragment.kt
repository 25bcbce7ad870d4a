/*
 * Shows a filter button and a count for the current media filter selection, and opens the filter
 * screen when the button is tapped. Changes to the view model's label list and media usage each
 * build a new SelectedLabelsDataSource, which is pushed into a BehaviorSubject. That subject is
 * debounced and observed on the main thread, so only the latest source in a burst updates the
 * count text. The subscription is created in onViewCreated, after the views are bound, and
 * disposed in onDestroyView. The subject itself lives as long as the fragment.
 */
package me.draviza.latergramme.mvvm.media.selectedfilter.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.binding.SelectedFilterBinding
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.label.domain.Label
import com.ralbelia.android.core.media.data.model.MediaUsage
import dagger.hilt.android.AndroidEntryPoint
import datasource.SelectedFilterDataSource
import datasource.SelectedLabelsDataSource
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import me.draviza.latergramme.R
import me.draviza.latergramme.mvvm.media.filter.view.MediaFilterActivity
import me.draviza.latergramme.mvvm.media.selectedfilter.viewmodel.DefaultSelectedFilterViewModel
import io.reactivex.disposables.Disposable

@AndroidEntryPoint
class SelectedFilterFragment : Hilt_SelectedFilterFragment() {
    private val viewModel: DefaultSelectedFilterViewModel by viewModels()

    private lateinit var buttonMediaFilter: View
    private lateinit var filterImageView: ImageView
    private lateinit var filterSize: TextView

    private lateinit var viewBinding: SelectedFilterBinding

    /**
     * Holds the latest data source across view re-creation, so a new subscription is handed the
     * last value right away and then waits out the debounce.
     */
    private val dataSourceSubject = BehaviorSubject.create<SelectedFilterDataSource>()
    /**
     * Kept so the subscription can be disposed in onDestroyView, because the subscriber writes to
     * views of the destroyed layout.
     */
    private var debounceDisposable: Disposable? = null

    /**
     * The usage value itself is not used: a non-null change just rebuilds the source from the
     * current labels, or from an empty list if none are loaded yet.
     */
    private fun onMediaUsageChanged(usage: MediaUsage?) {
        if (usage == null) return
        val labels = viewModel.labels.value ?: listOf()
        val dataSource = SelectedLabelsDataSource(labels)
        dataSourceSubject.onNext(dataSource)
    }

    private fun onLabelsChanged(labels: List<Label>?) {
        if (labels == null) return
        val dataSource = SelectedLabelsDataSource(labels)
        dataSourceSubject.onNext(dataSource)
    }

    private fun onFilterButtonClick(view: View) {
        startActivity(Intent(activity, MediaFilterActivity::class.java))
    }

    private fun setupDataSourceDebounce() {
        // Drops any earlier subscription so a re-created view never has two subscribers writing
        // the count.
        debounceDisposable?.dispose()
        // Debounce data source updates before updating the filter size
        debounceDisposable = dataSourceSubject
            .debounce(
                300L,
                TimeUnit.MILLISECONDS
            )
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(::onDataSourceEmitted, ::onDataSourceError)
    }

    private fun onDataSourceEmitted(dataSource: SelectedFilterDataSource) {
        updateFilterSize(dataSource)
    }

    private fun onDataSourceError(error: Throwable) {
        ExceptionHelper.log(error, "${javaClass.canonicalName}:setupDataSourceDebounce")
    }

    private fun observeViewModel() {
        viewModel.mediaUsage.observe(viewLifecycleOwner, ::onMediaUsageChanged)
        viewModel.labels.observe(viewLifecycleOwner, ::onLabelsChanged)
        viewModel.filterActive.observe(viewLifecycleOwner, ::updateButtonState)
    }

    private fun updateButtonState(isActive: Boolean?) {
        // A null value matches neither branch, which leaves both clickability and tint unchanged.
        when {
            isActive == true -> {
                // While the filter is active, the button ignores taps and its icon is tinted
                // grey400. Otherwise it is clickable and tinted grey900.
                buttonMediaFilter.isClickable = false
                context?.let {
                    filterImageView.setColorFilter(ContextCompat.getColor(it, R.color.grey400))
                }
            }
            isActive == false -> {
                buttonMediaFilter.isClickable = true
                context?.let {
                    filterImageView.setColorFilter(ContextCompat.getColor(it, R.color.grey900))
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateFilterSize(dataSource: SelectedFilterDataSource) {
        // A count of zero clears the text instead of showing "0"; for example, an itemCount of 3
        // shows "3".
        filterSize.text =
            when (dataSource.itemCount) {
                0 -> ""
                else -> dataSource.itemCount.toString()
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Not attached to the container here, because the fragment manager adds the returned root
        // itself.
        viewBinding =  SelectedFilterBinding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun onDestroyView() {
        debounceDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // These fields must be assigned before the subscription and observers are set up, since
        // their callbacks write to them.
        buttonMediaFilter = viewBinding.buttonMediaFilter
        filterImageView = viewBinding.mediaFilterImageView
        filterSize = viewBinding.mediaLibraryFilterSize

        buttonMediaFilter.setOnClickListener(::onFilterButtonClick)

        setupDataSourceDebounce()
        observeViewModel()
    }
}
