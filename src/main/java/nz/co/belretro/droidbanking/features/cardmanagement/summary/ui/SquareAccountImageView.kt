/*
 * An image view that measures its height with the width spec, so an exact 100px width gives a
 * 100x100 view.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.summary.ui

import android.content.Context
import android.util.AttributeSet
import nz.co.belretro.droidbanking.ui.BNZImageView

class SquareAccountImageView(context: Context, attrs: AttributeSet) : BNZImageView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
