/*
 * Builds the Trends screen: a top bar titled "Trends", a WebView filling the height between it and
 * a full-width "New post" button, and a loading indicator laid over the WebView. AndroidView's
 * factory builds the WebView once with a DeepLinkWebViewClient. That client's loading callback
 * writes isLoading, so page start and finish recompose the screen and show or hide the indicator.
 * Tapped links go to onOpenDeepLink, the back action goes to onBackPressed and the button goes to
 * onCreatePost.
 */
package app.tabs

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import theme.AccentOrange
import theme.AppTypography
import theme.Dimens
import theme.OnAccent

/**
 * The lint warning is suppressed because JavaScript is switched on for the WebView below.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun TrendsScreen(
    url: String,
    onBackPressed: () -> Unit,
    onCreatePost: () -> Unit,
    onOpenDeepLink: (Intent) -> Unit
) {
    // Starts true so the indicator shows before the first onPageStarted. remember keeps the value
    // across recompositions while the client's callbacks flip it.
    var isLoading by remember { mutableStateOf(true) }

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        TopBar(
            "Trends",
            { onBackPressed() }
        )

        // weight(1f) gives this Box all the height left after the top bar and the button area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // factory creates the WebView and loads url once. update runs after inflation and on
            // recomposition, calling loadUrl with the current url so a new url parameter reaches
            // the existing view.
            AndroidView(
                factory = { context: Context ->
                    WebView(context).apply {
                        layoutParams = android.view.ViewGroup.LayoutParams(
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        // The client is created together with this view, and its updateLoading
                        // lambda writes the isLoading state owned by this composable.
                        webViewClient = DeepLinkWebViewClient(
                            updateLoading = { isLoading = it },
                            onOpenDeepLink = onOpenDeepLink
                        )
                        settings.javaScriptEnabled = true
                        loadUrl(url)
                    }
                },
                update = { webView ->
                    webView.loadUrl(url)
                }
            )

            // Drawn after the AndroidView in the same Box, so it sits on top of the page while
            // isLoading is true.
            if (isLoading) {
                LoadingIndicator()
            }
        }

        // padding comes before background, so the white fill covers only the area inside the
        // padding, around the button.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingLarge, vertical = Dimens.spacingMedium)
                .background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            Button(
                onClick = { onCreatePost() },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AccentOrange,
                    contentColor = OnAccent
                ),
                modifier = Modifier
                    .fillMaxWidth(),
                content = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // No content description is needed because the "New post" text beside the
                        // icon already labels the button.
                        Icon(
                            imageVector = Icons.Default.Add,
                            contentDescription = null,
                            tint = Color.White,
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Text(
                            modifier = Modifier.padding(vertical = 4.dp),
                            text = "New post",
                            style = AppTypography.bodyBold,
                            color = Color.White
                        )
                    }
                }
            )
        }
    }
}
