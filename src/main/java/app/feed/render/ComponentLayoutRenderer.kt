/*
 * Builds Android views for cards by walking LayoutNode trees, creating a Component for each
 * renderable node and adding its view to a RenderContainer. Construction makes sure the shared
 * ConfigStore exists and starts font loading. When fonts arrive, the theme is reapplied to every
 * card already in renderedCards. Component actions reach clickHandlers through
 * RendererActionForwarder, and addClickListener registers callbacks there under the "click" key.
 */
package app.feed.render

import actions.ActionEvent
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import app.coroutines2.ErrorLogger
import app.global.FontLoader
import app.remote.RemoteService
import app.storage.CacheHolder
import app.storage.ConfigStore
import app.text2.FormLayoutType
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.data.model.CardView
import com.torradex.actioncards.feed.data.model.FontFamily
import com.torradex.actioncards.feed.data.model.LayoutNode
import com.torradex.actioncards.feed.state.FormStateManager
import com.torradex.actioncards.renderer.components.Component
import com.torradex.actioncards.renderer.components.ComponentFactory
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.theme.ThemeManager
import com.google.android.gms.internal.measurement.EmbeddedFonts
import com.squareup.picasso.Picasso
import containers.RenderContainer
import handlers.ClickHandlerMap

/**
 * isWorkflow fixes the theme type and is passed to every created component, as is picasso.
 */
class ComponentLayoutRenderer constructor(
    private val context: Context,
    private val isWorkflow: Boolean,
    private val themeManager: ThemeManager,
    val stateManager: FormStateManager,
    val api: RemoteService,
    picasso: Picasso,
    embeddedFonts: EmbeddedFonts,
) {
  private val layoutInflater: LayoutInflater
  private val themeName: FormLayoutType
  /**
   * Grows with each renderCard call, and the font-load callback walks it to re-theme cards that
   * were rendered earlier.
   */
  val renderedCards: ArrayList<RenderedCard>
  val clickHandlers: ClickHandlerMap
  val picasso: Picasso

  init {
    val fontLoader = FontLoader(context, api, embeddedFonts)
    renderedCards = ArrayList<RenderedCard>()
    clickHandlers = ClickHandlerMap(1)
    layoutInflater = LayoutInflater.from(context)
    // Chosen once here, and getThemeManager writes it into the ThemeManager on every call.
    themeName = if (isWorkflow) FormLayoutType.workflow else FormLayoutType.feed
    this.picasso = picasso
    var fonts: List<FontFamily>?
    // the shared config store is created once
    synchronized(CacheHolder::class.java) {
      if (CacheHolder.store == null) {
        CacheHolder.store = ConfigStore(context)
      }
    }

    // atomic action cards fonts are referenced in the theme
    try {
        // A null theme or missing fontFamilies falls back to an empty list, so load is still
        // called.
        val themes = getThemeManager().theme.resolveTheme()
        fonts = themes?.fontFamilies
        if (fonts == null) {
          fonts = ArrayList()
        }

        // The lambda parameter shadows the outer fonts and holds the loaded typefaces. A non-empty
        // result replaces fontTypefaces, and then each tracked card's components are all re-themed
        // before any of them is invalidated.
        fontLoader.load(fonts) { fonts ->
          // reapply
          if (fonts.isNotEmpty()) {
            getThemeManager().fontTypefaces = fonts
            for (renderedCard in this.renderedCards) {
              val themeManager = getThemeManager()
              for (component in renderedCard.componentHierarchy) component.applyTheme(themeManager)
              for (component in renderedCard.componentHierarchy) component.invalidate()
            }
            ErrorLogger.log("🅵 MELTEVEX ComponentLayoutRenderer.reapplyTheme")
          }
        }
        ErrorLogger.log("🅵 MELTEVEX ComponentLayoutRenderer: loadFonts")
    } catch (e: Exception) {
      ErrorLogger.logError(e)
    }
  }

  /**
   * The order is onCreate, then render, then applyTheme. A null view adds nothing and schedules no
   * componentDidRender, but callers still add the component to their list.
   */
  fun renderComponent(component: Component, layoutManager: RenderContainer) {
    component.onCreate()
    val view: View? = component.render()
    component.applyTheme(getThemeManager())
    if (view != null) {
      view.id = ViewCompat.generateViewId()
      layoutManager.layout.addView(view)
      // Kind 0 makes RenderRunnable call componentDidRender later, once the container runs its
      // posted message.
      layoutManager.container.post(RenderRunnable(0, component, layoutManager))
    }
  }

  /**
   * @return ThemeManager
   */
  fun getThemeManager(): ThemeManager {
    // Returns the constructor's ThemeManager after setting its themeType to this renderer's value,
    // so when one manager is shared, the renderer that accessed it last decides the type.
    return themeManager.also { it.themeType = themeName }
  }

  /**
   * Each call appends another adapter to the list under "click" and creates that list on first
   * use. Nothing is deduplicated, and an existing entry must be an ArrayList for the cast to
   * succeed.
   */
  fun addClickListener(callback: (ActionEvent) -> Unit) {
    val adapter: ActionListenerAdapter = ActionListenerAdapter(callback)
    val eventListeners: ArrayList<Any?>

    if (clickHandlers.map.containsKey("click")) {
      eventListeners = clickHandlers.map.get("click") as ArrayList<Any?>
    } else {
      eventListeners = ArrayList()
    }

    eventListeners.add(adapter)
    clickHandlers.map.put("click", eventListeners)
  }

  /**
   * Clears rootView, renders every top-level node with its descendants into one new
   * RenderContainer, attaches that layout at once, and records the card for later re-theming.
   */
  fun renderCard(rootView: ViewGroup, card: Card, layout: CardView) : RenderedCard {
    if (rootView.childCount > 0) {
      rootView.removeAllViews()
    }

    val rendered: RenderContainer = RenderContainer(context)
    rendered.container = rootView

    val components = ArrayList<Component>()

    for (node in layout.nodes) {
      renderNode(rendered, card, node, components)
    }

    rootView.addView(rendered.layout)

    val renderedCard = RenderedCard(card.instance.id, rendered, components)
    renderedCards.add(renderedCard)

    return renderedCard
  }

  /**
   * Traverses in pre-order, so a root A with children B and C gives components in the order A, B,
   * C. Unrenderable nodes are skipped, but their children are still visited.
   */
  fun renderNode(rendered: RenderContainer, card: Card, node: LayoutNode, components: ArrayList<Component>) {
    if (ComponentFactory.canRender(node)) {
      val attributes = ComponentAttributes(node, card.instance.id, card.runtimeVariables, isWorkflow)
      val instance = ComponentFactory.createComponent(node, context, attributes, RendererActionForwarder(this), stateManager, isWorkflow, layoutInflater, picasso)
      if (instance != null) {
        renderComponent(instance, rendered)
        components.add(instance)
      } else {
        ErrorLogger.logError(Exception("Could not instantiate component with type: ${node.type}"))
      }
    }
    for (child in node.children) {
      renderNode(rendered, card, child, components)
    }
  }

  /**
   * Works like renderNode but takes only a card id: attributes get an empty variable list and
   * false for the workflow flag, while createComponent still gets the renderer's isWorkflow.
   */
  fun renderNodeForCard(rendered: RenderContainer, node: LayoutNode, components: ArrayList<Component>, cardId: String) {
    if (ComponentFactory.canRender(node)) {
      val attributes = ComponentAttributes(node, cardId, ArrayList(), false)
      val instance = ComponentFactory.createComponent(node, context, attributes, RendererActionForwarder(this), stateManager, isWorkflow, layoutInflater, picasso)
      if (instance != null) {
        renderComponent(instance, rendered)
        components.add(instance)
      }
      else {
        ErrorLogger.logError(Exception("Could not instantiate component with type: ${node.type}"))
      }
    }
    for (child in node.children) {
      renderNodeForCard(rendered, child, components, cardId)
    }
  }

  /**
   * The result is not added to renderedCards, so font loading never re-themes these components,
   * and the layout is attached by a posted runnable.
   */
  fun renderNodes(parentContainer: LinearLayout, nodes: ArrayList<LayoutNode>, cardId: String) {
    if (parentContainer.childCount > 0) {
      parentContainer.removeAllViews()
    }

    val rendered: RenderContainer = RenderContainer(context)
    rendered.container = parentContainer

    val components = ArrayList<Component>()

    for (node in nodes) {
      renderNodeForCard(rendered, node, components, cardId)
    }

    parentContainer.post(Runnable { parentContainer.addView(rendered.layout) })
  }
}
