/*
 * Draws a full-width section header with the date label in uppercase. When isThisWeek is true, a
 * small white "New" badge on a rounded BadgeBackground pill appears beside the label. The flag
 * defaults to an exact, case-sensitive match of date against "THIS WEEK", and callers can pass it
 * explicitly for other labels.
 */
package app.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.BadgeBackground
import theme.Dimens
import theme.Gray800
import java.util.Locale

@Composable
fun DateHeader(
    date: String,
    isThisWeek: Boolean = date == "THIS WEEK"
) {
    Box(
        Modifier.fillMaxWidth()
            .padding(top = Dimens.spacingMedium)
            .wrapContentHeight()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = Dimens.spacingMedium, vertical = Dimens.spacingTiny),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Locale.ROOT keeps the uppercasing independent of the device language. For example,
            // "this week" is shown as "THIS WEEK" but gets no badge, because the default flag
            // compares the raw string.
            Text(
                text = date.uppercase(Locale.ROOT),
                style = MaterialTheme.typography.h5,
                color = Gray800
            )

            if (isThisWeek) {
                // The spacer separates the label from the badge and is drawn only together with
                // the badge.
                Spacer(Modifier.width(Dimens.spacingSmall))

                Text(
                    modifier = Modifier.background(BadgeBackground, RoundedCornerShape(Dimens.spacingTiny))
                        .padding(horizontal = Dimens.spacingSmall, vertical = 2.dp),
                    text = "New",
                    color = Color.White
                )
            }
        }
    }
}
