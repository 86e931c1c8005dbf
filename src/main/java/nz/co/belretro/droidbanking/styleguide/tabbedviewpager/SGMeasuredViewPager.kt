package nz.co.belretro.droidbanking.styleguide.tabbedviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import kotlin.math.min

/**
 * A view pager which measures itself to the height of its current page's view.
 */
internal class SGMeasuredViewPager(context: Context, attrs: AttributeSet) : SGViewPager(context, attrs) {

    init {
        addOnPageChangeListener(MeasuredPageChangeListener(this))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Requires a FragmentPagerAdapter to be set; a missing or other adapter makes this cast
        // throw.
        val fragmentPagerAdapter = adapter as FragmentPagerAdapter
        val fragment = fragmentPagerAdapter.getItem(currentItem)
        // The fragment's view is null until it is created; the height then falls back to 0.
        val view = fragment.view
        if (view != null) {
            view.measure(widthMeasureSpec, heightMeasureSpec)
        }
        val w = measuredWidth

        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        // Unless the height is exact, follow the current page's height (capped when AT_MOST)
        if (heightMode != View.MeasureSpec.EXACTLY) {
            val h = if (view != null) view.measuredHeight else 0
            // With AT_MOST 500, a 320 page gives 320 and a 700 page is capped to 500; UNSPECIFIED
            // takes the page height as is.
            heightSize = if (heightMode == View.MeasureSpec.AT_MOST) min(h, heightSize) else h
        }
        setMeasuredDimension(w, heightSize)
    }
}
