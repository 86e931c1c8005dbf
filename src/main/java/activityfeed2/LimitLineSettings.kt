/*
 * Bundles how a chart LimitLine is drawn: averageSpend is the line's value, and the label has a
 * position, x and y offsets, a font, a colour and a text size. The line has a width, a colour, and
 * dash segment and gap lengths with a phase. Font and colours are resource IDs, not resolved
 * values. The defaults put the label at the right top.
 */
package activityfeed2

import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import com.github.mikephil.charting.components.LimitLine
import nz.co.belretro.droidbanking.R

data class LimitLineSettings(val averageSpend: Float,
                             val label: String,
                             val labelPosition: LimitLine.LimitLabelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP,
                             val xOffset: Float = -5.0F,
                             val yOffset: Float = 5.0F,
                             @FontRes val typefaceResourceId: Int = R.font.serranopro_regular,
                             @ColorRes val textColorResourceId: Int = R.color.SG_BlueAlpha8,
                             val textSize: Float = 11.0F,
                             val lineWidth: Float = 1.5F,
                             @ColorRes val lineColourResourceId: Int = R.color.SG_BlueAlpha8,
                             val lineLength: Float = 20.0F,
                             val spaceLength: Float = 10.0F,
                             val phase: Float = 0.0F)
