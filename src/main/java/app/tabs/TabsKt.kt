/*
 * Draws a header with a "Trends" title and icon above a two-option tab row, "Reels" and "TikTok",
 * and reports the user's pick. The selection lives in one remembered boolean inside Tabs. Each
 * tab's click handler first updates that boolean, which recolors the labels and moves the accent
 * underline, then passes the same value to onToggle. The caller gets true for Reels and false for
 * TikTok, and the first composition always starts on Reels.
 */
package app.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.R

import theme.Dimens
import theme.accentColor
import theme.backgroundColor

/**
 * onToggle fires on every tap, including a tap on the tab that is already selected, so the
 * callback can receive the same value several times in a row.
 */
@Composable
fun Tabs(onToggle: (Boolean) -> Unit) {
    // The elevation reuses Dimens.smallSpacing, so changing that spacing also changes the shadow
    // depth under the whole block.
    Surface(modifier = Modifier.fillMaxWidth(), elevation = Dimens.smallSpacing) {
        // true while "Reels" is the selected tab
        var selected by remember { mutableStateOf(true) }

        // This background on the inner Column paints backgroundColor over the Surface's own color
        // across the full width.
        Column(modifier = Modifier.fillMaxWidth().background(backgroundColor)) {
            // Trends
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.screenPadding, vertical = Dimens.itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An empty Modifier here leaves the title at its natural size, so the icon follows
                // right after the text instead of being pushed to the far edge.
                Text(
                    text = "Trends",
                    modifier = Modifier,
                    style = MaterialTheme.typography.h3
                )
                // The title and icon are separated by iconSpacing, not by the itemSpacing used
                // between the tabs.
                Spacer(modifier = Modifier.width(Dimens.iconSpacing))
                // The icon has a fixed 24 by 24 dp size and always uses accentColor, whatever tab
                // is selected.
                Icon(
                    painter = painterResource(id = R.drawable.ic_trends),
                    contentDescription = "Trends Icon",
                    modifier = Modifier.width(24.dp).height(24.dp),
                    tint = accentColor
                )
            }

            // Tab Row
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With weight(1f) on both tab columns, the width left after the middle Spacer is
                // split equally, and each whole half acts as its tap target.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { selected = true; onToggle(true) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Besides the underline, the label color is the only selection cue:
                    // accentColor when selected, black otherwise.
                    Text(
                        text = "Reels",
                        modifier = Modifier.padding(bottom = Dimens.smallSpacing),
                        color = if (selected) accentColor else Color.Black,
                        style = MaterialTheme.typography.h2
                    )
                    // The 4 dp bar fills the column width and rounds only its top corners, so its
                    // bottom edge stays square.
                    if (selected) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(4.dp)
                                .background(
                                    accentColor,
                                    shape = RoundedCornerShape(
                                        topStart = 4.dp,
                                        topEnd = 4.dp
                                    )
                                )
                        )
                    }
                }

                // This gap keeps a fixed width; only the remaining space is divided by the
                // weights.
                Spacer(modifier = Modifier.width(Dimens.itemSpacing))

                // This column mirrors the Reels column with the conditions inverted: a tap sets
                // selected to false and sends false.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { selected = false; onToggle(false) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "TikTok",
                        modifier = Modifier.padding(bottom = Dimens.smallSpacing),
                        color = if (!selected) accentColor else Color.Black,
                        style = MaterialTheme.typography.h2
                    )
                    // The two conditions are complements of one boolean, so exactly one underline
                    // is shown at any time.
                    if (!selected) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(4.dp)
                                .background(
                                    accentColor,
                                    shape = RoundedCornerShape(
                                        topStart = 4.dp,
                                        topEnd = 4.dp
                                    )
                                )
                        )
                    }
                }
            }
        }
    }
}
