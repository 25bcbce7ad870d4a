/*
 * Renders a single trend as a full-width Material card that stacks an optional highlight label,
 * the trend's name and its description, and reports each click along with the trend it shows.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralbelia.android.core.trends.model.Trend
import theme.Dimens
import theme.accentColor

/**
 * One trend of the list: its name and description; a click hands the trend to [onClick].
 */
@Composable
fun TrendCard(content: Trend, isNew: Boolean, onClick: (Trend) -> Unit) {
    // clickable comes after the vertical padding in the chain, so the spacing between stacked
    // cards does not take clicks.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Dimens.spacingSmall)
            .clickable { onClick(content) }
    ) {
        Column(modifier = Modifier.padding(Dimens.spacingMedium)) {
            // The label shows only when isNew is true; otherwise the name is the first line.
            if (isNew) {
                Text(text = "New", color = accentColor, style = MaterialTheme.typography.caption)
            }
            Text(text = content.trendName, style = MaterialTheme.typography.subtitle1)
            Text(text = content.description, style = MaterialTheme.typography.body2)
        }
    }
}
