package app.quavelia

import android.graphics.PorterDuff
import android.view.View
import androidx.lifecycle.Observer
import app.text2.BlurKey
import app.text2.ThemeBackgroundRole
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole
import app.util.replaceVariables
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.data.model.RuntimeVariable
import com.torradex.actioncards.feed.feature.subview.QuaveLiaActivity
import com.torradex.actioncards.renderer.theme.ThemeManager

/**
 * Observes the card: applies the theme to the toolbar and error banner,
 * then populates the title and renders the subview.
 */
class SubviewCardObserver(private val activity: QuaveLiaActivity,
                          private val theme: ThemeManager
): Observer<Card?> {
    override fun onChanged(it: Card?) {

        // The subview is looked up by the feed's layout id; a null card or an unknown id leaves it
        // null and skips rendering.
        val subview = it?.subviews?.get(activity.viewModel.feedContext.layoutId)

        activity.binding.aacSubviewBackArrow.visibility = View.VISIBLE
        activity.binding.aacDropShadow.visibility = View.VISIBLE

        // Theming runs on every change, even when no subview is found.
        with(activity.binding) {
            aacSubviewErrorBanner.applyTheme(theme)
            theme.applyStyledText(aacSubviewToolbarTitle, ThemeTextRole.navigationTitle, ThemeColorRole.navigationTitle, true)
            imageBottom.setColorFilter(theme.navigationBarActionColor(ThemeColorRole.navigationAction), PorterDuff.Mode.SRC_IN)
            appBar.setBackgroundColor(theme.colorFrom(ThemeBackgroundRole.navigation))
            scrollView.setBackgroundColor(theme.colorFrom(ThemeBackgroundRole.Default))
            aacDropShadow.setColorFilter(theme.getNavigationShadowColor(), PorterDuff.Mode.SRC_IN)
            aacDropShadow.layoutParams.height = theme.getBlurRadius(BlurKey.navigationShadow)
        }

        subview?.let { subview ->

            val data = activity.intent.extras?.getBundle("runtimeVariables")
            val bundleMap = mutableListOf<RuntimeVariable>()

            // Only string values in the runtimeVariables bundle become variables; keys whose
            // values are null or not strings are skipped.
            data?.keySet()?.map { key ->
                data.getString(key)?.let { value ->
                    bundleMap.add(RuntimeVariable(
                        id = key,
                        value = com.google.gson.internal.i_2.C(value),
                        javascriptEncoded = value
                    ))
                }
            }

            // Non-null here because the subview came from this card. The variables are set before
            // rendering, so the card passed to renderCard carries them.
            it!!.runtimeVariables = bundleMap

            val subviewTitle = subview.title.replaceVariables(runtimeVariables = bundleMap)

            activity.binding.aacSubviewToolbarTitle.text = (subviewTitle)
            val rendered = activity.renderer.renderCard(activity.binding.scrollView,
                                                        it,
                                                        subview)
            // A new click listener is added on each render.
            activity.renderer.addClickListener(SubviewEventHandler(activity, rendered))
        }
    }
}
