/*
 * Builds the light tabbed pager: it inflates its light layout into itself, gives the parent its
 * pager and tag-found tab strip, and colours selected tab text blue and unselected text the alpha
 * blue.
 */
package nz.co.belretro.droidbanking.styleguide.tabbedviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import nz.co.belretro.droidbanking.R
import app.databinding5.SgTabbedViewpagerLightBinding as TabbedViewPagerBinding

/**
 * A light-styled tabbed view pager component
 */
internal class SGTabbedViewPagerLight(context: Context, attrs: AttributeSet?) :
    SGTabbedViewPager(context, attrs) {

    override fun initViews() {
        // attachToRoot true makes the inflated layout a child of this view.
        val binding = TabbedViewPagerBinding.inflate(LayoutInflater.from(context), this, true)
        viewPager = binding.viewPager
        tabLayout = binding.root
            .findViewWithTag(context.getString(R.string.SGTabbedViewPager_tabLayoutTag))
    }

    override fun getSelectedTabTextColor(): Int = ContextCompat.getColor(context, R.color.SG_Blue)

    override fun getUnSelectedTabTextColor(): Int = ContextCompat.getColor(context, R.color.SG_BlueAlpha8)

}
