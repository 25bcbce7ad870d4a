/*
 * Builds a fragment's Compose screen: a tab row that picks the trend source, above a scrolling
 * list drawn from the view model's current entries. The view model is kept in the host activity's
 * store, so it is shared across that activity. Tapping a card gives its link and the selected
 * trend type to the view model, then records the click.
 */
package com.ralbelia.ui_trendslist.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.createViewModelLazy
import com.ralbelia.android.core.trends.model.TrendListDataItem
import com.ralbelia.ui_trendslist.viewmodel.TrendsViewModel
import app.tabs.DateHeader
import app.tabs.Tabs
import components.TrendCard
import dagger.hilt.android.AndroidEntryPoint
import theme.Dimens
import theme.DividerColor

/**
 * Extends the Hilt-generated base class so the annotation can inject it; the host activity must
 * also be a Hilt entry point.
 */
@AndroidEntryPoint
class TrendsListFragment : Hilt_TrendsListFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Throws if the fragment is not attached, which cannot be the case while its view is being
        // created.
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {

                // Store and factory both come from the activity, so all fragments in it share one
                // TrendsViewModel, and it outlives this fragment's view.
                val viewModel: TrendsViewModel by createViewModelLazy(
                    TrendsViewModel::class,
                    storeProducer = { requireActivity().viewModelStore },
                    factoryProducer = { requireActivity().defaultViewModelProviderFactory }
                )
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Tabs(viewModel::selectTrendSource)
                    // weight(1f) gives the list whatever height is left under the tabs, so it
                    // scrolls inside that space.
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = Dimens.listHorizontalPadding)
                    ) {
                        // The list is read once and every item is looked up in that same list, so
                        // the size and the indices always agree; with a header, two cards and a
                        // divider, size is 4 and indices 0 to 3.
                        val trends = viewModel.trendsList.value
                        // Each entry is drawn according to its kind; a card's click posts the link
                        // before tracking the trend.
                        items(trends.size) { index ->
                            when (val item = trends[index]) {
                                is TrendListDataItem.TrendHeader -> DateHeader(item.content)
                                is TrendListDataItem.TrendDivider -> Divider(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = Dimens.dividerVerticalPadding)
                                        .height(1.dp),
                                    color = DividerColor,
                                )

                                is TrendListDataItem.TrendContentDataItem -> TrendCard(
                                    content = item.content,
                                    isNew = item.isNew,
                                    onClick = { trend ->
                                        viewModel.postTrendUrl(
                                            trend.linkUrl,
                                            viewModel.selectedTrendType
                                        )
                                        viewModel.trackTrendClick(
                                            trend
                                        )
                                    }
                                )
                            }
                        }

                    }
                }
            }
        }
    }
}
