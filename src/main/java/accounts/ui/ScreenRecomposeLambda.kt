package accounts.ui

import androidx.compose.runtime.Composable

// Restarts TabHome with the arguments it was last composed with.
internal class ScreenRecomposeLambda(
    val tab: Int,
    val onStateChange: (TabSection) -> Unit,
    val changed: Int
) {
    @Composable
    operator fun invoke() {
        TabHome(tab, onStateChange)
    }
}
