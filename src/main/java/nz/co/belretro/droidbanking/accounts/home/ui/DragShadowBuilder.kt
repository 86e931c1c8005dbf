package nz.co.belretro.droidbanking.accounts.home.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import nz.co.belretro.droidbanking.accounts.R

/**
 * The shadow under the finger while an account is dragged: a tip that says what a drop would do,
 * money (the dollar tip) until the account is over a target, a transfer over another account, a
 * payment over a payee. DragShadowUpdater swaps shadowDrawable and has the view redraw it.
 */
class DragShadowBuilder(context: Context) : View.DragShadowBuilder() {

    enum class DragShadowType { DollarTip, TransferTip, PayTip }

    val dollarTipDrawable: Drawable = ContextCompat.getDrawable(context, R.drawable.accounts_home_drag_dollar_tip)!!
    val transferTipDrawable: Drawable = ContextCompat.getDrawable(context, R.drawable.accounts_home_drag_transfer_tip)!!
    val payTipDrawable: Drawable = ContextCompat.getDrawable(context, R.drawable.accounts_home_drag_pay_tip)!!

    var shadowDrawable: Drawable = dollarTipDrawable

    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        val width = shadowDrawable.intrinsicWidth
        val height = shadowDrawable.intrinsicHeight
        shadowDrawable.setBounds(0, 0, width, height)
        outShadowSize.set(width, height)
        // The tip sits above the finger, so the account under it stays visible.
        outShadowTouchPoint.set(width / 2, height)
    }

    override fun onDrawShadow(canvas: Canvas) {
        shadowDrawable.draw(canvas)
    }
}
