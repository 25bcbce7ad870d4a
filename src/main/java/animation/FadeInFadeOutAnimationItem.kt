package animation

import androidx.compose.runtime.Composable

/**
 * @param key The key for the state.
 * @param transition A composable function that specifies the transition animation for the state.
 */
private data class FadeInFadeOutAnimationItem<T>(
    val key: T,
    val transition: @Composable (content: @Composable () -> Unit) -> Unit,
)
