/*
 * Responds to each card update by showing the content area and theming the toolbar, toast, shadow
 * and scroll background. It then renders the card's subview for the current layout id, if there is
 * one. String extras from the intent's runtimeVariables bundle are stored on the card and
 * substituted into the title.
 */
package app.quavelia

import android.graphics.PorterDuff
import android.view.View
import androidx.lifecycle.Observer
import app.text2.BlurKey
import app.text2.ThemeBackgroundRole
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole
import app.coroutines2.replaceVariables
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
    override fun onChanged(card: Card?) {

        // A null card or a missing layout id gives a null subview; the theming below still runs in
        // that case.
        val subview = card?.subviews?.get(activity.viewModel.feedContext.layoutId)

        activity.binding.contentFrame.visibility = View.VISIBLE
        activity.binding.imageTop.visibility = View.VISIBLE

        with(activity.binding) {
            toastView.applyTheme(theme)
            theme.applyStyledText(messageText, ThemeColorRole.navigationTitle, ThemeTextRole.navigationTitle, true)
            imageBottom.setColorFilter(theme.getTextColor(ThemeTextRole.navigationAction), PorterDuff.Mode.SRC_IN)
            appBar.setBackgroundColor(theme.getBackgroundColor(ThemeBackgroundRole.navigation))
            scrollView.setBackgroundColor(theme.getBackgroundColor(ThemeBackgroundRole.Default))
            imageTop.setColorFilter(theme.getNavigationShadowColor(), PorterDuff.Mode.SRC_IN)
            // The shadow image's height is taken from the theme's blur radius for the navigation
            // shadow.
            imageTop.layoutParams.height = theme.getBlurRadius(BlurKey.navigationShadow)
        }

        subview?.let { subview ->

            val data = activity.intent.extras?.getBundle("runtimeVariables")
            // Only entries whose value reads as a string are kept; for other keys getString
            // returns null and those keys are skipped.
            val bundleMap = mutableListOf<RuntimeVariable>()

            data?.keySet()?.map { key ->
                data.getString(key)?.let { value ->
                    bundleMap.add(RuntimeVariable(
                        name = key,
                        defaultValue = listOf(value),
                        resolvedValue = value
                    ))
                }
            }

            // The non-null assertion holds because subview can only be non-null when card is.
            card!!.runtimeVariables = bundleMap

            val subviewTitle = replaceVariables(subview.title, runtimeVariables = bundleMap)

            activity.binding.messageText.text = (subviewTitle)
            val rendered = activity.renderer.renderCard(activity.binding.scrollView,
                                                        card,
                                                        subview)
            activity.renderer.addClickListener(SubviewEventHandler(activity, rendered))
        }
    }
}
