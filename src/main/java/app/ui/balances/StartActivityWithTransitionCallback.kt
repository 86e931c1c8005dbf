/*
 * Launches an intent from the balances list. When both views exist it animates the focused row's
 * account image and its background into the new screen as shared elements; otherwise it falls back
 * to a plain launch.
 */
package app.ui.balances

import android.app.ActivityOptions
import android.content.Intent
import android.util.Pair
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.accounts.balances.ui.AccountBalancesListFragment

/**
 * Starts new activity with a transition animation and shared element
 */
class StartActivityWithTransitionCallback(
    private val fragment: AccountBalancesListFragment
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // focusedViewHolder may be null, in which case both lookups give null and the plain launch
        // path is taken.
        val viewHolder = fragment.focusedViewHolder
        val imageView =
            viewHolder?.itemView?.findViewById<View>(R.id.SGCellProductListItem_AccountImageContainer)
        val imageViewBackground = viewHolder?.itemView?.findViewById<View>(
            R.id.SGCellProductListItem_AccountImageTransitionBackground
        )

        // only run the shared element animation when both views are found
        if (imageView != null && imageViewBackground != null) {
            // Each shared element is paired with its own transitionName, so the started activity
            // must use the same names for the animation to match.
            val options = ActivityOptions
                .makeSceneTransitionAnimation(
                    fragment.requireActivity(),
                    Pair.create(imageView, imageView.transitionName),
                    Pair.create(imageViewBackground, imageViewBackground.transitionName)
                )
            // This branch starts from the activity, so the result with code 0 goes to the
            // activity, whereas the fallback below delivers it to the fragment.
            fragment.requireActivity()
                .startActivityForResult(intent, 0, options.toBundle())
        } else {
            fragment.startActivityForResult(intent, 0)
        }
    }
}
