package com.ralbelia.ui_trendslist.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.AnalyticsEventFactory

import com.ralbelia.android.core.network.RepositoryRemoteResult
import com.ralbelia.android.core.trends.datasource.TrendsDatasource
import com.ralbelia.android.core.trends.domain.TrendsRepository
import com.ralbelia.android.core.trends.model.Trend
import com.ralbelia.android.core.trends.model.TrendListDataItem
import com.ralbelia.android.core.trends.model.TrendType
import com.ralbelia.android.core.trends.model.network.TrendsResponse

import livedata.PostActionListener

import kotlinx.coroutines.launch

import app.utils.DateUtils

class TrendsViewModel(
    private val repository: TrendsRepository,
    private val analyticsFactory: AnalyticsEventFactory
) : ViewModel() {

    // Holds both the TikTok and the reels trend lists
    private val _datasourceState = mutableStateOf(TrendsDatasource(emptyList(), emptyList()))

    // The list that is currently displayed
    private val _trendsListState = mutableStateOf<List<TrendListDataItem>>(emptyList())
    val trendsList: State<List<TrendListDataItem>> = _trendsListState

    // Loading state
    private val _loadingState = mutableStateOf(false)
    private val isLoading: State<Boolean> = _loadingState

    // Emits the selected trend URL together with its trend type
    val events = PostActionListener<Pair<String, TrendType>>()

    // The trend type that is currently selected
    var selectedTrendType = TrendType.REELS_TRENDS
        private set

    init {
        // Runs once per ViewModel instance. The collection lives in viewModelScope, so it stops
        // when the ViewModel is cleared.
        fetchTrends()
    }

    private fun fetchTrends() {
        viewModelScope.launch {
            // Loading is cleared only on Success or Error. Any other result kind leaves it true.
            _loadingState.value = true

            // Each Success emission replaces both stored lists, so later emissions overwrite what
            // an earlier one stored.
            repository.getTrends().collect { result ->
                if (result is RepositoryRemoteResult.Success) {
                    val data = result.value

                    // Store both trend lists from the response
                    _datasourceState.value = TrendsDatasource(
                        data.tiktokTrends,
                        data.reelsTrends
                    )

                    // Show the list for the currently selected trend type
                    selectTrendSource(selectedTrendType == TrendType.REELS_TRENDS)

                    _loadingState.value = false

                } else if (result is RepositoryRemoteResult.Error) {
                    _loadingState.value = false
                }
            }
        }
    }

    /**
     * Switches the displayed list between the reels and the TikTok trends.
     */
    fun selectTrendSource(isReelsTrends: Boolean) {
        // Before the first Success both stored lists are empty, so either choice shows an empty
        // list.
        if (isReelsTrends) {
            _trendsListState.value = _datasourceState.value.reelsTrendsDatasource
            // trackTrendClick reports this value, so it must change together with the displayed
            // list.
            selectedTrendType = TrendType.REELS_TRENDS
        } else {
            _trendsListState.value = _datasourceState.value.tiktokTrendsDatasource
            selectedTrendType = TrendType.TIKTOK_TRENDS
        }
    }

    /**
     * Posts the given trend URL and trend type.
     */
    fun postTrendUrl(url: String, trendType: TrendType) {
        events.setValue(Pair(url, trendType))
    }

    /**
     * Sends an analytics event for the given trend.
     */
    fun trackTrendClick(trend: Trend) {
        // The event carries the currently selected type, not a type taken from the trend itself.
        analyticsFactory.trackTrendViewed(
            selectedTrendType,
            DateUtils.formatDate(trend.date),
            trend.trendName
        ).send()
    }
}
