/*
 * Fills the bindable icon, heading and message of the tooltip bottom sheet from the arguments of
 * its SGTooltipBottomSheetFragment when that fragment reaches onCreate. It must therefore be added
 * as a lifecycle observer of that fragment, and the arguments must be set before the fragment is
 * created.
 */
package nz.co.belretro.droidbanking.styleguide.bottomsheet.logic

import android.graphics.drawable.Drawable
import androidx.annotation.RestrictTo
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.ObservableField
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGTooltipBottomSheetFragment

@RestrictTo(RestrictTo.Scope.LIBRARY)
class SGTooltipBottomSheetViewModel : DefaultLifecycleObserver {

    val icon = ObservableField<Drawable?>()
    val heading = ObservableField<String>()
    val message = ObservableField<CharSequence>()

    override fun onCreate(owner: LifecycleOwner) {
        // Any other owner fails at once with IllegalStateException, because the argument keys
        // below are read only from this fragment type.
        val fragment = owner as? SGTooltipBottomSheetFragment
            ?: error("Unexpected lifecycle owner ${owner::class.simpleName}")

        // A missing icon key reads as 0, meaning no icon, so icon is set to null rather than
        // resolving a resource.
        val iconRes = fragment.requireArguments().getInt("SGTBSVM_HTIR", 0)
        val iconDrawable = if (iconRes != 0) AppCompatResources.getDrawable(fragment.requireContext(), iconRes) else null
        // Heading and message are required, and a missing string throws IllegalArgumentException
        // during onCreate.
        val headingText = requireNotNull(fragment.requireArguments().getString("SGTBSVM_HT", null))
        val messageText = requireNotNull(fragment.requireArguments().getString("SGTBSVM_MT", null))
        icon.set(iconDrawable)
        heading.set(headingText)
        message.set(messageText)

    }
}
