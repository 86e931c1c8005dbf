package nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * [ScrollView] whose height is capped at a maximum pixel height, when one is set.
 */
class ScrollViewWithMaxHeight : ScrollView {
    /**
     * -1 means no cap. Any other value limits the measured height.
     */
    private var maxHeightPixels = -1

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        var heightMeasureSpec = heightMeasureSpec
        try {
            var height = MeasureSpec.getSize(heightMeasureSpec)
            val unspecified = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
            if (maxHeightPixels != -1 && (unspecified || height > maxHeightPixels)) {
                height = maxHeightPixels
            }
            // The spec is AT_MOST, even with no cap, unless the parent leaves the height unspecified
            // and no cap is set. A parent offering 800px with a 500px cap measures at most 500px.
            if (!unspecified || maxHeightPixels != -1) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                layoutParams.height = height // allocate the real size.
            }
        } catch (e: Exception) {
            // no-op.
        } finally {
            // This runs even if the block above throws, so a measured size is always set. The spec
            // is already capped once it has been rebuilt.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setMaxHeightPixels(maxHeightPixels: Int) {
        this.maxHeightPixels = maxHeightPixels
    }
}
