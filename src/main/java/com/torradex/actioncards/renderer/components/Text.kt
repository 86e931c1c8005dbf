/*
 * Shows a markdown text block, optionally beside an icon glyph, inside a card and turns taps on
 * its links into card actions. onCreate inflates the layout and must run before applyTheme,
 * render, invalidate or containerView, since each reads binding through !! and throws
 * NullPointerException otherwise. applyTheme styles both text views and renders props.text as
 * markdown through Markwon with TextThemePlugin, while render and onAttributesUpdate only set up
 * the icon. Tapped links reach TextLinkResolver, which hands them to openSubViewFromLink or
 * sendLinkViaClickEvent; both build a linkButton node and dispatch it as an ActionEvent carrying
 * this card's instance id and runtime variables.
 */
package com.torradex.actioncards.renderer.components

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.viewbinding.TitleSubtitleBinding
import app.text2.IconColor
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole
import app.storage.CacheHolder
import app.coroutines2.ErrorLogger
import actions.ActionEvent
import com.torradex.actioncards.feed.data.model.LayoutNode
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.TextComponentAttributes
import com.torradex.actioncards.renderer.theme.ThemeManager
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.LinkResolverDef
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.core.MarkwonTheme
import nz.co.belretro.droidbanking.R
import org.commonmark.node.SoftLineBreak

@Keep
class Text(attributes: ComponentAttributes): Component(attributes) {

    private var _binding: TitleSubtitleBinding? = null
    private val binding get() = _binding!!
    /**
     * A var so onAttributesUpdate can replace it with attributes built from each update.
     */
    private var props = TextComponentAttributes(attributes)

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        theme.applyStyledText(binding.titleText, ThemeColorRole.body, ThemeTextRole.body, true)
        theme.applyTextStyle(binding.subtitleText, ThemeColorRole.body, IconColor.body)

        // The core plugin comes first, so TextThemePlugin's colours and link resolver win over it.
        val markwon = Markwon.builder(context)
            .usePlugin(CorePlugin.create())
            .usePlugin(TextThemePlugin(theme, binding, this))
            .build()
        // When rendering yields nothing, the raw props.text is shown instead of a blank view.
        markwon.setMarkdown(binding.titleText, props.text)
    }

    override val containerView: View
        get() = binding.rootView

    override fun invalidate() {
        super.invalidate()
        binding.rootView.invalidate()
    }

    override fun onCreate() {
        super.onCreate()
        val view = layoutInflater.inflate(R.layout.aac_text_component, null, false)
        // Tracks which lookup is running, so the exception names the first ID not found; e.g. if
        // aac_textContent exists but aac_textContentIcon does not, the message names
        // aac_textContentIcon.
        var missingId = R.id.aac_textContent
        val textContent = ViewBindings.findChildViewById<TextView>(view, R.id.aac_textContent)
        if (textContent != null) {
            missingId = R.id.aac_textContentIcon
            val textContentIcon = ViewBindings.findChildViewById<TextView>(view, R.id.aac_textContentIcon)
            if (textContentIcon != null) {
                _binding = TitleSubtitleBinding(view as ConstraintLayout, textContent, textContentIcon)
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        // Only the icon is redone here; the markdown in titleText is set in applyTheme, so a
        // changed props.text appears after the next applyTheme call.
        props = TextComponentAttributes(newAttributes)
        renderText()
    }

    private fun renderText() {
        val icon = props.icon
        // Checked before the icon test, so a missing store throws even when the component has no
        // icon.
        val iconHelper = CacheHolder.store ?: throw IllegalStateException("You must initialize the IconHelper with a context")

        binding.apply {
            if (!icon.isBlank()) {
                @Suppress("UNCHECKED_CAST")
                val text = (iconHelper.data as HashMap<String, String>)[icon]
                this.subtitleText.text = text
                this.subtitleText.visibility = View.VISIBLE
                // Loads the font asset on each renderText call so the glyph string draws in that
                // icon font.
                this.subtitleText.typeface= Typeface.createFromAsset(context.assets, "fa-solid-900.ttf")
            } else {
                // With no icon, the title gets fresh wrap-content params with a 20 px top margin,
                // replacing the params it was inflated with.
                this.titleText.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 20, 0, 0)
                }
            }
        }
    }



    override fun render(): View {
        renderText()
        return containerView
    }

    class TextThemePlugin(private val theme: ThemeManager, private val binding: TitleSubtitleBinding, private val text: Text): AbstractMarkwonPlugin() {
        override fun configureTheme(builder: MarkwonTheme.Builder) {
            builder.listItemColor(theme.getIconColor(IconColor.bullet))
            // Bullet width is a quarter of the title's text size in pixels, e.g. 48 px text gives
            // 12 px bullets.
            builder.bulletWidth(binding.titleText.textSize.toInt() / 4)
            builder.linkColor(theme.getTextColor(ThemeTextRole.action))
        }

        override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
            builder.linkResolver(TextLinkResolver(text))
        }

        override fun configureVisitor(builder: MarkwonVisitor.Builder) {
            // Soft line breaks inside a paragraph go to NewlineRenderer, and BreakRenderer handles
            // the start and end of each block.
            builder.on(SoftLineBreak::class.java, NewlineRenderer())
            builder.blockHandler(BreakRenderer())
        }

        class TextLinkResolver(private val text: Text): LinkResolverDef() {
            override fun resolve(view: View, link: String) {
                // The test is a case-insensitive contains, but openSubViewFromLink needs the
                // prefix at the start, so a link such as page/subview:7 is logged as wrong format
                // rather than sent as a URL.
                val isSubview = link.lowercase(java.util.Locale.ROOT).contains(SUBVIEW_PREFIX)

                if (isSubview) {
                    text.openSubViewFromLink(link)
                } else {
                    text.sendLinkViaClickEvent(link)
                }
            }
        }
    }

    private fun openSubViewFromLink(link: String) {
        if (link.startsWith(SUBVIEW_PREFIX, true)) {
            // Drops the prefix by its length, e.g. SUBVIEW:intro gives layoutId intro.
            val layoutId = link.substring(SUBVIEW_PREFIX.length)

            val layoutNode = LayoutNode(
                ComponentType.linkButton.name,
                attributes = hashMapOf("layoutId" to layoutId)
            )

            // The new node keeps this card's instance id and runtime variables so the action runs
            // in the same card context.
            dispatch.onAction(ActionEvent(this, ComponentAttributes(
                node = layoutNode,
                cardInstanceId = attributes.cardInstanceId,
                runtimeVariables = attributes.runtimeVariables)
            ))
        } else {
            ErrorLogger.DefaultErrorReporter.log("SubViewId is in the wrong format: $link", null)
        }
    }

    private fun sendLinkViaClickEvent(link: String) {
        val layoutNode = LayoutNode(
            ComponentType.linkButton.name,
            attributes = hashMapOf("url" to link)
        )

        dispatch.onAction(ActionEvent(this, ComponentAttributes(
            node = layoutNode,
            cardInstanceId = attributes.cardInstanceId,
            runtimeVariables = attributes.runtimeVariables)
        ))
    }

    companion object {
        /**
         * Lowercase, and links are matched against it ignoring case.
         */
        const val SUBVIEW_PREFIX = "subview:"
    }
}
