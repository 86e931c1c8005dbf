/*
 * Inflates the light measured layout into this view and hands its view pager and tag-located tab
 * strip to the tabbed parent, whose tab text colours it keeps.
 */
package nz.co.belretro.droidbanking.styleguide.tabbedviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import nz.co.belretro.droidbanking.R
import app.databinding5.MeasuredViewPagerBindingBase as MeasuredViewPagerBinding

/**
 * A light-styled tabbed component whose view pager measures its height from its current page.
 */
internal class SGTabbedMeasuredViewPagerLight(context: Context, attrs: AttributeSet?) :
    SGTabbedMeasuredViewPager(context, attrs) {

    override fun initViews() {
        val binding = MeasuredViewPagerBinding.inflate(LayoutInflater.from(context), this, true)
        viewPager = binding.viewPager
        // Lookup is by the shared tag string, not by id.
        tabLayout = binding.root
            .findViewWithTag(context.getString(R.string.SGTabbedViewPager_tabLayoutTag))
    }
}
