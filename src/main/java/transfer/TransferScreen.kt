package transfer

import android.os.Parcelable
import androidx.compose.runtime.Composable

/**
 * A money-moving screen of the hub written in Compose: its title, its content (BaseFenleToFragment shows it as the
 * screen's view) and the arguments it was opened with.
 */
interface TransferScreen {
    /** The hub's title for the screen (a string resource); null leaves the title as it is. */
    val titleResId: Int?

    val mainScreenContent: @Composable () -> Unit

    fun getNavArguments(): Parcelable
}
