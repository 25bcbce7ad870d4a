/*
 * Two small composables: a white app bar that shows the title and calls onBackPressed from its
 * back arrow, and a spinner in the theme's accent colour that takes all the space it is given and
 * sits in its centre.
 */
package app.tabs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import theme.accentColor

/**
 * The title bar of the trend page, with a back arrow.
 */
@Composable
fun TopBar(title: String, onBackPressed: () -> Unit) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = onBackPressed) {
                // Screen readers announce this description for the arrow, since the icon has no
                // visible text.
                Icon(Icons.Default.ArrowBack, contentDescription = "Back")
            }
        },
        backgroundColor = Color.White
    )
}

/**
 * A spinner centred over the space it is given.
 */
@Composable
fun LoadingIndicator() {
    // fillMaxSize gives the Box all the space its parent allows, so the centre alignment puts the
    // spinner in the middle of that area rather than at its top-left corner.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = accentColor)
    }
}
