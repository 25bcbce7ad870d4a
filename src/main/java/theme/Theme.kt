/*
 * Holds fixed dp spacings, ARGB colors and a text style that Compose screens read directly as
 * constants.
 */
package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Spacing of the trends screens.
 */
object Dimens {
    val spacingTiny = 4.dp
    val spacingSmall = 8.dp
    val spacingMedium = 16.dp
    val spacingLarge = 24.dp

    /**
     * These duplicate the scale above: smallSpacing equals spacingTiny, and screenPadding and
     * listHorizontalPadding equal spacingMedium.
     */
    val smallSpacing = 4.dp
    val iconSpacing = 8.dp
    val itemSpacing = 12.dp
    val screenPadding = 16.dp
    val listHorizontalPadding = 16.dp
    val dividerVerticalPadding = 8.dp
}

val accentColor = Color(0xFFF26B3A)
val backgroundColor = Color.White
val DividerColor = Color(0xFFE0E0E0)
val Gray800 = Color(0xFF424242)
/**
 * Both alias accentColor, so editing accentColor recolors both.
 */
val BadgeBackground = accentColor
val AccentOrange = accentColor
val OnAccent = Color.White

object AppTypography {
    val bodyBold = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
}
