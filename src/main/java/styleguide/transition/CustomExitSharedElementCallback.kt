/*
 * Captures the exiting side's shared-element snapshots as Bundles for
 * CustomEnterSharedElementCallback to unpack, keyed by the constants in the companion object.
 * typesByName gives each element's transition type, looked up by its transition name. Cross-fade
 * elements are drawn into a bitmap here. Other types wrap the platform's default snapshot as the
 * payload.
 */
package styleguide.transition

import android.app.SharedElementCallback
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import nz.co.belretro.droidbanking.styleguide.transitions.SGCustomSharedElementTransitionTypes

class CustomExitSharedElementCallback(val typesByName: HashMap<String, SGCustomSharedElementTransitionTypes>)
    : SharedElementCallback() {

    override fun onCaptureSharedElementSnapshot(sharedElement: View?, viewToGlobalMatrix: Matrix?,
                                                screenBounds: RectF?): Parcelable {
        //Construct a bundle holding all the state necessary for the enter callback to assemble the rest of the transition.
        //Also perform the heavy lifting here: ie capture the bitmap for the cross fade, etc.
        if (sharedElement == null || viewToGlobalMatrix == null || screenBounds == null) return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds)
        // Elements with no entry in typesByName get the platform's default snapshot instead of a
        // Bundle with these keys, as do the null-argument cases above.
        val shareElementTransitionType = typesByName[sharedElement.transitionName] ?: return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds)
        val bundle = Bundle()
        bundle.putString(TRANSITION_NAME_KEY, sharedElement.transitionName)
        bundle.putSerializable(TRANSITION_TYPE_BUNDLE_KEY, shareElementTransitionType)

        when (shareElementTransitionType) {
            SGCustomSharedElementTransitionTypes.CROSS_FADE -> {
                // The bitmap size is the rounded on-screen bounds, so 120.4 by 48.6 becomes 120 by
                // 49. An element of zero size falls back to the default snapshot, since
                // createBitmap rejects zero dimensions.
                val vWidth = Math.round(screenBounds.width())
                val vHeight = Math.round(screenBounds.height())
                if (vWidth <= 0 || vHeight <= 0) return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds)
                val localMatrix = Matrix()
                localMatrix.set(viewToGlobalMatrix)
                // Shifting by the top-left of the bounds draws the view at the bitmap origin: with
                // bounds starting at (30, 200), the element's corner lands at (0, 0) instead of
                // off the bitmap.
                localMatrix.postTranslate(-screenBounds.left, -screenBounds.top)
                val bitmap = Bitmap.createBitmap(vWidth, vHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.concat(localMatrix)
                sharedElement.draw(canvas)
                bundle.putParcelable(PAYLOAD_BUNDLE_KEY, bitmap)
            }
            else -> {
                val payloadBundle = super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds)
                bundle.putParcelable(PAYLOAD_BUNDLE_KEY, payloadBundle)
            }
        }
        return bundle
    }

    companion object {
        /**
         * The enter callback reads these same keys, so a key changed on one side no longer matches
         * the other.
         */
        const val TRANSITION_NAME_KEY = "SGCustomExitSharedElementCallback.TRANSITION_NAME_KEY"
        const val TRANSITION_TYPE_BUNDLE_KEY = "SGCustomExitSharedElementCallback.TRANSITION_TYPE_BUNDLE_KEY"
        const val PAYLOAD_BUNDLE_KEY = "SGCustomExitSharedElementCallback.PAYLOAD_BUNDLE_KEY"
    }
}
