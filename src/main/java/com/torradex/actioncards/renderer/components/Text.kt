package com.torradex.actioncards.renderer.components

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.TextUtils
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
import e40.u_2
import java.util.Collections
import nz.co.belretro.droidbanking.R
import wb.q_2
import wb.t_2
import xb.p_2
import xb.r_2

@Keep
class Text(attributes: ComponentAttributes): Component(attributes) {

    /**
     * Null until onCreate inflates the layout. Any call to binding before that throws.
     */
    private var _binding: TitleSubtitleBinding? = null
    private val binding get() = _binding!!
    private var props = TextComponentAttributes(attributes)

    /**
     * The title text is built only here, from props.text. onAttributesUpdate refreshes the icon,
     * not the title, until applyTheme runs again.
     */
    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        theme.applyStyledText(binding.titleText, ThemeColorRole.body, ThemeTextRole.body, true)
        theme.applyTextStyle(binding.subtitleText, ThemeColorRole.body, IconColor.body)

        // Collect the core plugin and the theme plugin, ordering them so the core plugin comes first
        val markwonBuilder = wb.f(context)
        val corePlugin = p_2()
        val plugins = markwonBuilder.b
        plugins.add(corePlugin)
        plugins.add(TextThemePlugin(theme, binding, this))
        if (plugins.isEmpty()) {
            throw IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them")
        }
        val registry = q_2(plugins)
        val orderedPlugins = registry.b
        for (plugin in plugins) {
            if (!orderedPlugins.contains(plugin)) {
                val inProgress = registry.c
                if (inProgress.contains(plugin)) {
                    throw IllegalStateException("Cyclic dependency chain found: $inProgress")
                }
                inProgress.add(plugin)
                plugin.i()
                inProgress.remove(plugin)
                // Rechecked after i() so that a plugin is never added to orderedPlugins twice.
                if (!orderedPlugins.contains(plugin)) {
                    if (p_2::class.java.isAssignableFrom(plugin.javaClass)) {
                        // Plugins of the p_2 type are put at index 0 and the rest appended, so
                        // core configuration runs before TextThemePlugin in every hook loop below,
                        // whatever order they were added in.
                        orderedPlugins.add(0, plugin)
                    } else {
                        orderedPlugins.add(plugin)
                    }
                }
            }
        }

        // Default theme dimensions, then let every plugin configure the builders
        val parserBuilder = f40.c_2.a_2()
        val density = markwonBuilder.a.resources.displayMetrics.density
        val dimensions = dc.b_2(density)
        val themeBuilder = r_2.a_2()
        themeBuilder.h = -1
        themeBuilder.i = -1
        themeBuilder.g = dimensions.a(8)
        themeBuilder.b = dimensions.a(24)
        themeBuilder.c = dimensions.a(4)
        themeBuilder.e = dimensions.a(1)
        themeBuilder.h = dimensions.a(1)
        themeBuilder.i = dimensions.a(4)
        val configurationBuilder = wb.g.a_2()
        val visitorBuilder = wb.o_2.a_2()
        val spansBuilder = wb.k_2.a_2()
        // Hooks run in orderedPlugins order, so a later plugin overwrites what an earlier one set
        // on the same builder field. TextThemePlugin's colours and link resolver therefore win
        // over the core plugin.
        for (plugin in orderedPlugins) {
            plugin.c()
            plugin.d(themeBuilder)
            plugin.f(configurationBuilder)
            plugin.j(visitorBuilder)
            plugin.b(spansBuilder)
        }
        val markwonTheme = r_2(themeBuilder)
        val spans = Collections.unmodifiableMap(spansBuilder.a)
        val spanFactory = wb.k_2(spans)
        configurationBuilder.a = markwonTheme
        configurationBuilder.g = spanFactory
        // Defaults fill only the fields no plugin set. The resolver from TextThemePlugin.f
        // survives because configurationBuilder.d is already non-null.
        if (configurationBuilder.b == null) {
            configurationBuilder.b = ac.a_2()
        }
        if (configurationBuilder.c == null) {
            configurationBuilder.c = a0.g()
        }
        if (configurationBuilder.d == null) {
            configurationBuilder.d = wb.d()
        }
        if (configurationBuilder.e == null) {
            configurationBuilder.e = bc.a_2.a_3()
        }
        if (configurationBuilder.f == null) {
            configurationBuilder.f = kotlinx.coroutines.e_2()
        }
        val configuration = wb.g(configurationBuilder)
        val visitorFactory = wb.m_2(visitorBuilder, configuration)
        val bufferType = markwonBuilder.c
        val parser = f40.c_2(parserBuilder)
        val pluginList = Collections.unmodifiableList(orderedPlugins)
        val fallbackToRawInput = markwonBuilder.d
        val markwon = wb.h_2(bufferType, parser, visitorFactory, pluginList, fallbackToRawInput)

        // Let the plugins preprocess the markdown before parsing
        val text = props.text
        // Each plugin receives the previous plugin's output. A null after the chain, or a null
        // text with no plugin replacing it, throws just below.
        var markdown: String? = text
        for (plugin in pluginList) {
            markdown = plugin.g(markdown)
        }
        val markdownParser = markwon.b
        if (markdown == null) {
            throw NullPointerException("input must not be null")
        }
        b40.h_2.p
        val blockParserFactories = markdownParser.a
        val delimiterProcessors = markdownParser.b
        val inlineParserFactory = markdownParser.c
        val documentParser = b40.h_2(blockParserFactories, inlineParserFactory, delimiterProcessors)

        // Feed the markdown line by line, treating \n, \r and \r\n as line breaks
        var lineStart = 0
        while (true) {
            val length = markdown.length
            var lineBreak = lineStart
            while (true) {
                if (lineBreak >= length) {
                    lineBreak = -1
                    break
                }
                val character = markdown[lineBreak]
                if (character == '\n' || character == '\r') {
                    break
                }
                lineBreak++
            }
            if (lineBreak == -1) {
                // The tail is fed only if non-empty. For "a\r\nb" the lines fed are "a" then "b".
                // For "a\n", lineStart ends at 2, which equals the length, so no empty trailing
                // line is fed. Empty markdown feeds nothing.
                if (markdown.length > 0 && (lineStart == 0 || lineStart < markdown.length)) {
                    documentParser.i(markdown.substring(lineStart))
                }
                documentParser.f(documentParser.n)
                val definitions = documentParser.m
                val blocks = documentParser.k
                val inlineContext = b40.m_2(blocks, definitions)
                val inlineParser = b40.n_2(inlineContext)
                for (blockParser in documentParser.o) {
                    blockParser.h(inlineParser)
                }
                var document = documentParser.l.a
                for (postProcessor in markdownParser.d) {
                    document = postProcessor.a()
                }
                for (plugin in pluginList) {
                    plugin.h()
                }

                // Render the parsed document into a spannable
                val renderFactory = markwon.c as wb.m_2
                val renderConfiguration = renderFactory.b
                val renderProps = wb.r_2()
                val renderVisitorBuilder = renderFactory.a as wb.o_2.a_2
                val customBlockHandler = renderVisitorBuilder.b
                // A block handler set by a plugin (TextThemePlugin.j sets one) replaces the
                // default.
                val blockHandler = customBlockHandler ?: wb.b_2()
                val spannableBuilder = t_2()
                val nodeVisitors = Collections.unmodifiableMap(renderVisitorBuilder.a)
                val visitor = wb.o_2(renderConfiguration, renderProps, spannableBuilder, nodeVisitors, blockHandler)
                document.a(visitor)
                for (plugin in pluginList) {
                    plugin.a()
                }
                val result = visitor.c
                val content = result.n
                var spanned: SpannableStringBuilder = t_2.b_2(content)
                for (span in result.o) {
                    spanned.setSpan(span.a, span.b, span.c, span.d)
                }
                // When rendering yields nothing and markwon.e is set, the raw props.text is shown
                // instead of a blank view.
                if (TextUtils.isEmpty(spanned) && markwon.e && !TextUtils.isEmpty(text)) {
                    spanned = SpannableStringBuilder(text)
                }
                // Plugins see the spannable before it is set, then the TextView after setText.
                for (plugin in pluginList) {
                    plugin.k(binding.titleText, spanned)
                }
                val textView = binding.titleText
                textView.setText(spanned, markwon.a)
                for (plugin in pluginList) {
                    plugin.e(textView)
                }
                return
            }
            documentParser.i(markdown.substring(lineStart, lineBreak))
            lineStart = lineBreak + 1
            // A "\r" directly followed by "\n" counts as one break, so the "\n" does not produce
            // an extra empty line.
            if (lineStart < markdown.length && markdown[lineBreak] == '\r' && markdown[lineStart] == '\n') {
                lineBreak += 2
                lineStart = lineBreak
            }
        }
    }

    override val containerView: View
        get() = binding.rootLayout

    override fun invalidate() {
        super.invalidate()
        binding.rootLayout.invalidate()
    }

    override fun onCreate() {
        super.onCreate()
        val view = layoutInflater.inflate(R.layout.aac_text_component, null, false)
        // missingId tracks which lookup failed, so the exception names the missing child view.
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
        throw NullPointerException("Missing required view with ID: ".concat(resourceName))
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = TextComponentAttributes(newAttributes)
        renderText()
    }

    private fun renderText() {
        val icon = props.icon
        // CacheHolder.instance must be initialised before render or an attribute update, otherwise
        // this throws.
        val iconHelper = CacheHolder.instance ?: throw IllegalStateException("You must initialize the IconHelper with a context")

        binding.apply {
            // setMargins takes pixels, so the 20 top margin is not scaled by density.
            if (!icon.isBlank()) {
                val text = iconHelper.data[icon]
                this.subtitleText.text = text
                this.subtitleText.visibility = View.VISIBLE
                this.subtitleText.typeface= Typeface.createFromAsset(context.assets, "fa-solid-900.ttf")
            } else {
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

    class TextThemePlugin(private val theme: ThemeManager, private val binding: TitleSubtitleBinding, private val text: Text): wb.a_2() {
        override fun d(a: r_2.a_2) {
            a.d = theme.getIconColor(IconColor.bullet)
            // A quarter of the title text size in pixels, truncated. A 50px text gives 12.
            a.f = binding.titleText.textSize.toInt() / 4
            a.a = theme.getTextColor(ThemeTextRole.action)
        }

        override fun f(a: wb.g.a_2) {
            a.d = TextLinkResolver(text)
        }

        override fun j(a: wb.o_2.a_2) {
            a.a(u_2::class.java, MarkdownNodeVisitor())
            a.b = MarkdownBlockHandler()
        }

        class TextLinkResolver(private val text: Text): wb.d() {
            override fun a(view: View, link: String) {
                // Any link containing the prefix in any letter case is routed to the sub view
                // path. Only links starting with it open a sub view. Others are logged and nothing
                // is dispatched.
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
            // "SubView:abc" and "subview:abc" both give the layoutId "abc".
            val layoutId = link.substring(SUBVIEW_PREFIX.length)

            val layoutNode = LayoutNode(
                ComponentType.linkButton.name,
                props = hashMapOf("layoutId" to layoutId)
            )

            // Dispatched as a linkButton component carrying this card's instance id and runtime
            // variables, so the receiver handles it like a button press.
            dispatch.onAction(ActionEvent(this, ComponentAttributes(
                componentData = layoutNode,
                cardInstanceId = attributes.cardInstanceId,
                runtimeVariables = attributes.runtimeVariables)
            ))
        } else {
            ErrorLogger.DefaultErrorReporter.log("SubViewId is in the wrong format: $link", null)
        }
    }

    private fun sendLinkViaClickEvent(link: String) {
        // Non-subview links go out as a linkButton with the link under "url".
        val layoutNode = LayoutNode(
            ComponentType.linkButton.name,
            props = hashMapOf("url" to link)
        )

        dispatch.onAction(ActionEvent(this, ComponentAttributes(
            componentData = layoutNode,
            cardInstanceId = attributes.cardInstanceId,
            runtimeVariables = attributes.runtimeVariables)
        ))
    }

    companion object {
        const val SUBVIEW_PREFIX = "subview:"
    }
}
