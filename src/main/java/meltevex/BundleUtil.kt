package meltevex

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.torradex.actioncards.feed.feature.meltevex_fragment.MELTEVEXFragmentSettings

/**
 * Reads the fragment settings with the typed Bundle API of API 33 and up.
 */
object BundleUtil {
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun readSettings(bundle: Bundle): MELTEVEXFragmentSettings? =
        bundle.getParcelable("MELTEVEXFragmentSettings", MELTEVEXFragmentSettings::class.java)
}
