/*
 * Starts a drag from the host fragment's root view. A fresh shadow builder is kept on the
 * fragment, so later code can reach the shadow in use for this drag.
 */
package accounts.home.listeners

import android.view.View
import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment
import nz.co.belretro.droidbanking.accounts.home.ui.DragShadowBuilder

/**
 * Creates a new drag shadow and calls [View.startDragAndDrop]
 */
internal class StartDragFunction(private val fragment: AccountsHostFragment) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        val context = fragment.requireContext()
        // Each call replaces the previous builder, and it is stored before the drag begins.
        fragment.dragShadowBuilder = DragShadowBuilder(context)
        // No ClipData and no local state are passed; DRAG_FLAG_OPAQUE draws the shadow opaque.
        fragment.requireView().startDragAndDrop(
            null, fragment.dragShadowBuilder, null,
            View.DRAG_FLAG_OPAQUE
        )
    }
}
