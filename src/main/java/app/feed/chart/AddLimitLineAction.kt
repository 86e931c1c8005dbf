/*
 * Builds one dashed horizontal limit line from a LimitLineSettings value and adds it to the bar
 * chart's left axis, resolving the font and colour resource ids against the fragment's context.
 */
package app.feed.chart

import activityfeed2.LimitLineSettings
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.components.LimitLine
import nz.co.belretro.droidbanking.activity.feed.ui.FeedFragment

class AddLimitLineAction(val feedFragment: FeedFragment) : Function1<LimitLineSettings, Unit> {

    override fun invoke(settings: LimitLineSettings) {
        // The line sits at the averageSpend value on the y-axis. addLimitLine adds rather than
        // replaces, so repeated calls stack lines unless ClearLimitLinesAction runs first.
        val line = LimitLine(settings.averageSpend, settings.label)
        line.labelPosition = settings.labelPosition
        line.xOffset = settings.xOffset
        line.yOffset = settings.yOffset
        // requireContext throws when the fragment is not attached, so this must run while it is.
        line.typeface = ResourcesCompat.getFont(
            feedFragment.requireContext(),
            settings.typefaceResourceId
        )
        line.textColor = ContextCompat.getColor(
            feedFragment.requireContext(),
            settings.textColorResourceId
        )
        line.textSize = settings.textSize
        line.lineWidth = settings.lineWidth
        line.lineColor = ContextCompat.getColor(
            feedFragment.requireContext(),
            settings.lineColourResourceId
        )
        line.enableDashedLine(
            settings.lineLength,
            settings.spaceLength,
            settings.phase
        )
        val leftAxis = feedFragment.barChart.axisLeft
        leftAxis.addLimitLine(line)
    }

}
