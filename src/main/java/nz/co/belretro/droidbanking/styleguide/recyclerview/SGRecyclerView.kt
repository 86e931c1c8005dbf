/*
 * Shows a scrolling list of style-guide cells built from SGCellModel objects, with optional
 * divider and spacing decorations drawn around them. A screen calls setUpAdapter to install a
 * CellAdapter, then passes models to updateModels. Each model's view type picks a cell and holder
 * in onCreateViewHolder, and onBindViewHolder fills that cell from the model. onBindViewHolder
 * also stores the model's divider type on the holder, and DividerDecoration reads it when drawing.
 * The adapter reads darkMode and the custom cell factory once, when setUpAdapter runs, so both
 * must be set before that call.
 */
package nz.co.belretro.droidbanking.styleguide.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cells2.BasicMessageCell
import app.cells2.TextViewCell
import app.databinding5.DismissibleNotificationBinding
import app.databinding5.SpacerCellBinding
import app.cells.CellFactory
import logging.Logger
import misccell.MiscCell
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellOffsets
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder.CellActionListener
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder.OnCellClickListener
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.account.ui.SGAccountGridCell
import nz.co.belretro.droidbanking.styleguide.cells.account.ui.SGAccountListCell
import nz.co.belretro.droidbanking.styleguide.cells.accountcell.SGCellAccount
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeA
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoD
import nz.co.belretro.droidbanking.styleguide.cells.cardcontainer.SGCellCardContainer
import nz.co.belretro.droidbanking.styleguide.cells.centeredcell.SGCellCentered
import nz.co.belretro.droidbanking.styleguide.cells.circulardetails.ui.SGCircularDetailsCell
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitch
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchDn
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGCellDismissibleNotification
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationAction
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionDn
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexi
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiDn
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.ui.SGMediaTile
import nz.co.belretro.droidbanking.styleguide.cells.menu.SGCellMenu
import nz.co.belretro.droidbanking.styleguide.cells.progressbar.ui.SGProgressBarCell
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooter
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperHeader
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadio
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioGroup
import nz.co.belretro.droidbanking.styleguide.cells.radio.SGCellRadioImageGroup
import nz.co.belretro.droidbanking.styleguide.cells.sectiongap.SGCellSectionGap
import nz.co.belretro.droidbanking.styleguide.cells.sectiongap.SGCellSectionGapDn
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeader
import nz.co.belretro.droidbanking.styleguide.cells.sectionheader.SGCellSectionHeaderDn
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreak
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakDn
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelect
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimple
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleDn
import nz.co.belretro.droidbanking.styleguide.cells.weldevia.SGCellSwitch
import nz.co.belretro.droidbanking.styleguide.cells.toggle.ui.SGCellToggle
import nz.co.belretro.droidbanking.styleguide.cells.toggle.ui.SGCellToggleDn
import productlist.ProductListItemCell
import productlist.ProductListItemDnCell
import app.searchbinding.BasicSearchCell
import app.cells.spacer.SpacerCell

open class SGRecyclerView : RecyclerView {
    /**
     * Guards addDividerDecoration so repeated calls never stack a second divider decoration on the
     * list.
     */
    private var dividerAdded: Boolean = false
    /**
     * Guards addSpacingDecoration; replaceSpacingDecoration sets it as well, so a later
     * addSpacingDecoration call does nothing.
     */
    private var spacingAdded: Boolean = false
    /**
     * Read when setUpAdapter, addDividerDecoration and onFinishInflate run; changing it afterwards
     * does not restyle cells, dividers or a background already chosen.
     */
    var darkMode: Boolean = false
    /**
     * Builds holders for view type -1; CellAdapter throws for that type when this is null.
     */
    private var customViewHolderGenerator: CellFactory? = null
    /**
     * Kept so replaceSpacingDecoration can remove the exact instance it added earlier.
     */
    private var spacingDecoration: StickyHeaderDecoration? = null
    /**
     * Only setSwipeToDeleteEnabled reads this here; it stays null until a caller assigns it.
     */
    var dividerDecoration: SwipeBackgroundCallback? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Subclasses can override this to change the default layout. onFinishInflate and the
     * customLayoutEnabled setter both use it.
     */
    open fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    /**
     * Adds one DividerDecoration styled by the darkMode value at call time. Later calls return
     * early, even if darkMode has changed since.
     */
    fun addDividerDecoration() {
        if (dividerAdded) return
        dividerAdded = true
        addItemDecoration(DividerDecoration(context, darkMode))
    }

    /**
     * Builds a new CellAdapter on every call, dropping any models held by the previous adapter. It
     * passes no sticky delegate and no stable IDs. darkMode and the custom generator are read now,
     * so setCustomViewHolderGenerator must come first.
     */
    fun setUpAdapter(clickDelegate: OnCellClickListener?) {
        adapter = CellAdapter(context, clickDelegate, null, customViewHolderGenerator, darkMode, false)
    }

    /** The name some screens set up the adapter under. */
    fun setOnCellClickListener(clickDelegate: OnCellClickListener?) = setUpAdapter(clickDelegate)

    /**
     * Installs a StickyHeaderDecoration the first time it is called and ignores later calls.
     */
    fun addSpacingDecoration() {
        if (spacingAdded) return
        spacingAdded = true
        spacingDecoration = StickyHeaderDecoration()
        addItemDecoration(spacingDecoration!!)
    }

    /**
     * Removes the current spacing decoration, if any, and installs a fresh one. It works whether
     * or not addSpacingDecoration ran first, and it marks spacing as added.
     */
    fun replaceSpacingDecoration() {
        spacingDecoration?.let {
            removeItemDecoration(it)
        }
        spacingAdded = true
        spacingDecoration = StickyHeaderDecoration()
        addItemDecoration(spacingDecoration!!)
    }

    /**
     * Runs after XML inflation. It is final so subclasses cannot skip setting up the layout
     * manager and background.
     */
    final override fun onFinishInflate() {
        super.onFinishInflate()

        // Tells RecyclerView that adapter content changes do not resize the list view itself.
        setHasFixedSize(true)
        // Replaces any layout manager set before inflation finished, including a grid chosen
        // through customLayoutEnabled.
        layoutManager = createLayoutManager()
        // A background given in XML or code wins; a default colour is applied only when none is
        // set.
        if (background == null) {
            if (darkMode) {
                setBackgroundColor(ContextCompat.getColor(context, R.color.SG_DN_Background_Primary))
            } else {
                setBackgroundColor(ContextCompat.getColor(context, R.color.SG_Background_Old))
            }
        }
    }

    /**
     * Affects only adapters built by later setUpAdapter calls; an adapter that already exists
     * keeps its own copy.
     */
    fun setCustomViewHolderGenerator(generator: CellFactory) {
        customViewHolderGenerator = generator
    }

    /** Lays the cells out two to a row (tiles) instead of one below the other. */
    var customLayoutEnabled: Boolean = false
        set(value) {
            field = value
            // True swaps in a two-column GridLayoutManager. False goes back to whatever
            // createLayoutManager returns.
            layoutManager = if (value) GridLayoutManager(context, 2) else createLayoutManager()
        }

    /**
     * Draws a line under each child view, either full width or indented on the left. It also adds
     * equal top and bottom spacing to each cell.
     */
    class DividerDecoration(context: Context, dark: Boolean) : RecyclerView.ItemDecoration() {
        private val divider: Drawable
        private val dividerHeight: Int
        private val leftIndent: Int

        init {
            if (dark) {
                // The !! throws if the drawable cannot be loaded, so both divider resources must
                // exist.
                divider = ContextCompat.getDrawable(context, R.drawable.sg_divider_line_dn)!!
            } else {
                divider = ContextCompat.getDrawable(context, R.drawable.sg_divider_line)!!
            }
            // The line is as tall as the drawable's intrinsic height; a drawable with no intrinsic
            // height gives -1 here.
            dividerHeight = divider.intrinsicHeight
            leftIndent = context.resources.getDimensionPixelSize(R.dimen.SG_ListItem_DividerLeftIndent)
        }

        /**
         * The line runs from the list's left padding plus leftOffset to the list's right edge
         * minus its right padding. It sits just below the child's bottom margin.
         */
        private fun drawDivider(parent: RecyclerView, c: Canvas, child: View, leftOffset: Int) {
            val dividerLeft = parent.paddingLeft + leftOffset
            val dividerRight = parent.width - parent.paddingRight
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Includes translationY so the line follows a child that is moving during an item
            // animation.
            val dividerTop = (child.bottom + params.bottomMargin + child.translationY).toInt()
            val dividerBottom = dividerTop + dividerHeight
            // Matches the child's fading. For example, a child at alpha 0.5 gives (0.5 *
            // 255).toInt() = 127.
            val dividerAlpha = (child.alpha * 255).toInt()

            // One drawable is shared by every child, so alpha and bounds are reset before each
            // draw.
            divider.alpha = dividerAlpha
            // Shifts both ends by translationX so the line moves with a child being slid sideways.
            divider.setBounds((dividerLeft + child.translationX).toInt(), dividerTop, (dividerRight + child.translationX).toInt(), dividerBottom)
            divider.draw(c)
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            // Uses the cell's dividerTopBottomOffset for both sides. An offset of 4 puts 4 px
            // above and 4 px below the cell. Holders that are not CellViewHolder get 0.
            val offset = (parent.getChildViewHolder(view) as? CellViewHolder)?.cellView?.dividerTopBottomOffset ?: 0

            outRect.set(0, offset, 0, offset)
        }

        /**
         * Draws in onDrawOver, so the lines appear on top of the cell content, not behind it.
         */
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                // The last visible child has no next view, so it is never skipped by the
                // section-gap check below.
                val nextChild = if (i < childCount - 1) parent.getChildAt(i + 1) else null

                // Do not draw dividers above section gap cells.
                if ((nextChild as? SGCellBase<*>)?.isSectionGap() == true) {
                    continue
                }

                val holder = parent.getChildViewHolder(child)

                // A divider type stored on the holder at bind time wins over the cell view's own
                // default. Holders of other classes always get a full-width line.
                val dividerType = if (holder is CellViewHolder) {
                    holder.dividerType ?: holder.cellView.dividerType
                } else {
                    SGCellDividerType.FullWidth
                }

                // Any divider type other than FullWidth or IndentLeft draws nothing for that
                // child.
                when (dividerType) {
                    SGCellDividerType.FullWidth -> drawDivider(parent, c, child, 0)
                    SGCellDividerType.IndentLeft -> drawDivider(parent, c, child, leftIndent)
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Turns a list of SGCellModel into cell views: it maps each model's view type to a holder and
     * binds the model into it. It also tells the sticky-header decoration which view types are
     * headers.
     */
    open class CellAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>, StickyHeaderDecoration.HeaderTypeProvider {
        /**
         * This list is the adapter's only data. updateModels replaces its contents in place, and
         * every position-based callback indexes into it.
         */
        val models: MutableList<SGCellModel> = mutableListOf()
        private val context: Context

        /**
         * Passed to most cells created in onCreateViewHolder. Some types, such as section gaps,
         * line breaks and headers, get no delegate at all.
         */
        private val cellDelegate: OnCellClickListener?
        private val secondaryCellDelegate: OnCellClickListener?
        val stickyCellDelegate: CellActionListener?
        private val customViewHolderGenerator: CellFactory?
        private val darkMode: Boolean

        /**
         * Leaves dark mode off and has no secondary or sticky delegate.
         */
        constructor(context: Context, cellDelegate: OnCellClickListener?, customViewHolderGenerator: CellFactory?) {
            this.context = context
            this.cellDelegate = cellDelegate
            this.secondaryCellDelegate = null
            this.stickyCellDelegate = null
            this.customViewHolderGenerator = customViewHolderGenerator
            this.darkMode = false
        }

        /**
         * The only constructor that sets secondaryCellDelegate, which view type 22 passes on to
         * product list cells.
         */
        constructor(context: Context, cellDelegate: OnCellClickListener?, secondaryCellDelegate: OnCellClickListener?, customViewHolderGenerator: CellFactory?, darkMode: Boolean) {
            this.context = context
            this.cellDelegate = cellDelegate
            this.secondaryCellDelegate = secondaryCellDelegate
            this.stickyCellDelegate = null
            this.customViewHolderGenerator = customViewHolderGenerator
            this.darkMode = darkMode
        }

        /**
         * The only constructor that sets stickyCellDelegate or enables stable IDs. With stableIds
         * true, getItemId returns each model's itemId.
         */
        constructor(context: Context, cellDelegate: OnCellClickListener?, stickyCellDelegate: CellActionListener?, customViewHolderGenerator: CellFactory?, darkMode: Boolean, stableIds: Boolean) {
            this.context = context
            this.cellDelegate = cellDelegate
            this.secondaryCellDelegate = null
            this.stickyCellDelegate = stickyCellDelegate
            this.customViewHolderGenerator = customViewHolderGenerator
            this.darkMode = darkMode
            setHasStableIds(stableIds)
        }

        /**
         * Reports view types 6, 9 and 15 as header types; every other type returns false.
         */
        final override fun isHeaderType(viewType: Int) = when (viewType) {
            6,
            9,
            15,
            -> true
            else -> false
        }

        /**
         * Maps the model's view type number to a cell and its holder. Many types have a separate
         * Dn cell used when darkMode is true. Unlisted numbers, such as 2 or 7, throw
         * UnsupportedOperationException.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
            val isDarkMode = darkMode
            val delegate = cellDelegate
            val context = context
            return when (viewType) {
                // The flexi dark holder gets true as its last argument, while the light one gets
                // false.
                0 -> if (isDarkMode) {
                    val dn = SGCellFlexiDn(context)
                    dn.inflateBinding()
                    SGCellFlexiDn.CellDecorator(dn, delegate, true)
                } else {
                    val flexi = SGCellFlexi(context)
                    flexi.initBinding()
                    SGCellFlexi.FlexiWrapperCell(flexi, delegate, false)
                }
                1 -> if (isDarkMode) {
                    val dn = SGCellSimpleDn(context)
                    dn.inflateLayout()
                    SGCellSimpleDn.SimpleCellDecorator(dn, delegate, isDarkMode)
                } else {
                    val simple = SGCellSimple(context)
                    simple.inflateBinding()
                    SGCellSimple.SimpleCellWrapper(simple, delegate, isDarkMode)
                }
                3 -> if (isDarkMode) {
                    val dn = SGCellToggleDn(context)
                    SGCellToggleDn.ToggleCellDecorator(dn, delegate, false)
                } else {
                    val toggle = SGCellToggle(context)
                    toggle.initView()
                    SGCellToggle.ToggleCellWrapper(toggle, delegate, false)
                }
                4 -> if (isDarkMode) {
                    val dn = SGCellSectionGapDn(context)
                    dn.inflateLayout()
                    // Section gaps, line breaks and headers get a null click delegate, so tapping
                    // them reaches no delegate.
                    SGCellSectionGapDn.SectionGapDnWrapper(dn, null, false)
                } else {
                    val gap = SGCellSectionGap(context)
                    gap.inflateLayout()
                    SGCellSectionGap.SectionGapWrapper(gap, null, false)
                }
                5 -> if (isDarkMode) {
                    val dn = SGCellSectionLineBreakDn(context)
                    dn.inflateBinding()
                    SGCellSectionLineBreakDn.SectionLineBreakDecorator(dn, null, false)
                } else {
                    val lineBreak = SGCellSectionLineBreak(context)
                    lineBreak.inflateBinding()
                    SGCellSectionLineBreak.SectionLineBreakWrapper(lineBreak, null, false)
                }
                6 -> if (isDarkMode) {
                    val dn = SGCellSectionHeaderDn(context)
                    SGCellSectionHeaderDn.SectionHeaderDecorator(dn, null, false)
                } else {
                    val header = SGCellSectionHeader(context)
                    header.inflateLayout()
                    SGCellSectionHeader.SectionHeaderWrapper(header, null, false)
                }
                10 -> {
                    val weldeVia = SGCellSwitch(context)
                    SGCellSwitch.WeldeViaWrapper(weldeVia, delegate, false).apply {
                        // With a click delegate, the toggle cannot take focus or clicks, so a tap
                        // is not consumed by the toggle and reaches the row. Without a delegate,
                        // the toggle handles taps itself.
                        if (delegate != null) {
                            weldeVia.binding.toggle.isFocusable = false
                            weldeVia.binding.toggle.isClickable = false
                        } else {
                            weldeVia.binding.toggle.isFocusable = true
                            weldeVia.binding.toggle.isClickable = true
                        }
                    }
                }
                8 -> {
                    val menu = SGCellMenu(context)
                    menu.setUp()
                    SGCellMenu.ViewHolder(menu, delegate, false)
                }
                9 -> MiscCell.ViewHolder(MiscCell(context), null, false)
                12 -> {
                    if (isDarkMode) {
                        val dn = SGCellDetailSwitchDn(context)
                        SGCellDetailSwitchDn.DetailSwitchViewHolder(dn, delegate, false).apply {
                            // Same toggle rule as type 10. The dark cell's binding is nullable, so
                            // the settings are skipped when it is null.
                            if (delegate != null) {
                                dn.binding?.toggle?.isFocusable = false
                                dn.binding?.toggle?.isClickable = false
                            } else {
                                dn.binding?.toggle?.isFocusable = true
                                dn.binding?.toggle?.isClickable = true
                            }
                        }
                    } else {
                        val detailSwitch = SGCellDetailSwitch(context)
                        SGCellDetailSwitch.DetailSwitchWrapper(detailSwitch, delegate, false).apply {
                            if (delegate != null) {
                                detailSwitch.binding.toggleSwitch.isFocusable = false
                                detailSwitch.binding.toggleSwitch.isClickable = false
                            } else {
                                detailSwitch.binding.toggleSwitch.isFocusable = true
                                detailSwitch.binding.toggleSwitch.isClickable = true
                            }
                        }
                    }
                }
                11 -> {
                    val notification = SGCellDismissibleNotification(context)
                    // Skips inflating the binding in the layout editor's preview. There, binding
                    // stays unset.
                    if (!notification.isInEditMode) {
                        val inflater = LayoutInflater.from(notification.context)
                        // Passing true attaches the inflated layout directly to the notification
                        // view.
                        notification.binding = DismissibleNotificationBinding.inflate(inflater, notification, true)
                    }
                    CellViewHolder(notification, delegate, false)
                }
                13 -> SGCellRadio.RadioCellWrapper(SGCellRadio(context, null), delegate, false)
                14 -> SGCellRadioGroup.RadioGroupCellWrapper(SGCellRadioGroup(context, null), null, false)
                29 -> {
                    val imageGroup = SGCellRadioImageGroup(context)
                    imageGroup.inflateBinding()
                    SGCellRadioImageGroup.RadioImageGroupCellWrapper(imageGroup, null, false)
                }
                15 -> {
                    val header = SGCellProgressStepperHeader(context)
                    header.inflateBinding()
                    CellViewHolder(header, null, false)
                }
                16 -> {
                    val footer = SGCellProgressStepperFooter(context)
                    footer.inflateBinding()
                    CellViewHolder(footer, null, false)
                }
                17 -> SGCellAccount.AccountCellDelegate(SGCellAccount(context, null), delegate, false)
                18 -> SGCellCardContainer.CardCellAdapter(SGCellCardContainer(context), delegate, false)
                19 -> SGCellCentered.CenteredCellHelper(SGCellCentered(context, null), delegate, false)
                20 -> SGSelect.SelectDecorator(SGSelect(context), delegate, false)
                21 -> CellViewHolder(BasicMessageCell(context), null, false)
                22 -> if (isDarkMode) {
                    // Types 22 and 23 build the same product list cell. Only 22 passes
                    // secondaryCellDelegate; 23 passes null.
                    ProductListItemDnCell.create(context, delegate, secondaryCellDelegate)
                } else {
                    ProductListItemCell.create(context, delegate, secondaryCellDelegate)
                }
                23 -> if (isDarkMode) {
                    ProductListItemDnCell.create(context, delegate, null)
                } else {
                    ProductListItemCell.create(context, delegate, null)
                }
                24 -> {
                    val spacer = SpacerCell(context)
                    val inflater = LayoutInflater.from(context)
                    // Attaches the spacer's layout to the spacer view, then wraps it with the
                    // adapter's dark mode flag.
                    spacer.binding = SpacerCellBinding.inflate(inflater, spacer, true)
                    SpacerCell.SpacerCellWrapper(spacer, null, isDarkMode)
                }
                25 -> if (isDarkMode) {
                    SGNotificationActionDn.CellDecorator(SGNotificationActionDn(context, null), null, false)
                } else {
                    SGNotificationAction.CellDecorator(SGNotificationAction(context, null), null, false)
                }
                26 -> CellViewHolder(BasicSearchCell(context), delegate, false)
                27 -> SGCellBaseDataThreeA.DataThreeViewHolder(SGCellBaseDataThreeA(context, null), delegate, false)
                31 -> SGCellBaseDataTwoD.BaseCellWrapper(SGCellBaseDataTwoD(context, null), delegate, isDarkMode)
                30 -> SGMediaTile.MediaTileCell(SGMediaTile(context), delegate, false)
                // Removes the long-click and drag listeners from the holder's item view after it
                // is created, so grid tiles do not respond to long presses or drags here.
                35 -> SGAccountGridCell.GridCellDelegate(SGAccountGridCell(context, null), delegate, false).apply {
                    itemView.setOnLongClickListener(null)
                    itemView.setOnDragListener(null)
                }
                36 -> SGAccountListCell.ListCellDelegate(SGAccountListCell(context, null), delegate, false)
                37 -> SGCircularDetailsCell.CircularDetailsFactory.create(context, delegate, null)
                39 -> SGProgressBarCell.ProgressBarCellWrapper(SGProgressBarCell(context, null), null, false)
                38 -> CellViewHolder(TextViewCell(context), delegate, false)
                -1 -> if (customViewHolderGenerator != null) {
                    // Custom cells receive cellDelegate but never the secondary delegate.
                    customViewHolderGenerator.createCell(context, cellDelegate)
                } else {
                    throw UnsupportedOperationException("Custom view type found but custom view holder generator is not defined.")
                }
                else -> throw UnsupportedOperationException("Unsupported view type supplied: $viewType")
            }
        }

        /**
         * With animate, the diff is computed while models still holds the old items, and the list
         * is replaced only afterwards. Two items count as the same only if they are the same
         * object; their contents count as the same if equals matches. For example, old [A, B] and
         * new [B, C], both using the same B object, gives one removal and one insertion, and B is
         * not rebound.
         */
        fun updateModels(newModels: List<SGCellModel>, animate: Boolean) {
            // This is the same list object as models, not a copy, so the clear below changes the
            // adapter's own data.
            val oldModels = models
            if (animate) {
                val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize(): Int {
                        return oldModels.size
                    }

                    override fun getNewListSize(): Int {
                        return newModels.size
                    }

                    override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
                        return oldModels[oldPos] === newModels[newPos]
                    }

                    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
                        return oldModels[oldPos] == newModels[newPos]
                    }
                })

                oldModels.clear()
                oldModels.addAll(newModels)
                // Dispatched after the list is replaced, so any rebinds it triggers read the new
                // models.
                diff.dispatchUpdatesTo(this)
            } else {
                oldModels.clear()
                oldModels.addAll(newModels)
                // Without animation, every visible row is rebound and no item animations run.
                notifyDataSetChanged()
            }
        }

        /**
         * The cast requires every holder to be a CellViewHolder, which onCreateViewHolder's return
         * type ensures.
         */
        final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cellHolder = holder as CellViewHolder
            val model = models[position]
            cellHolder.cellView.bindModel(model)
            // Clickable models also become long-clickable, and non-clickable models lose both. A
            // reused holder therefore never keeps the previous model's state.
            if (model.isClickable()) {
                cellHolder.itemView.isClickable = true
                cellHolder.itemView.isLongClickable = true
                if (model is CellOffsets) {
                    // For CellOffsets models, the background resource comes from getEndOffset when
                    // the model is clickable and from getStartOffset when it is not.
                    cellHolder.itemView.setBackgroundResource((model as CellOffsets).getEndOffset())
                }
            } else {
                cellHolder.itemView.isClickable = false
                cellHolder.itemView.isLongClickable = false
                if (model is CellOffsets) {
                    cellHolder.itemView.setBackgroundResource((model as CellOffsets).getStartOffset())
                }
            }
            // Stored on every bind, so DividerDecoration draws the current model's divider, not
            // one left over from a recycled holder.
            cellHolder.dividerType = model.getDividerType()
            // Called last so the cell's pending binding updates are applied before the row is
            // measured and drawn.
            cellHolder.cellView.executePendingBindings()
        }

        final override fun getItemViewType(position: Int): Int {
            if (models[position] == null) {
                Logger.d("The model at position $position is null. models.size() = ${models.size}")
            }
            // The returned number selects the branch taken in onCreateViewHolder, so every model
            // must report a type that branch handles.
            return models[position].getViewType()
        }

        final override fun getItemCount(): Int {
            return models.size
        }

        /**
         * Used by RecyclerView only when stable IDs are on, which only the six-argument
         * constructor can turn on.
         */
        final override fun getItemId(position: Int): Long {
            return models[position].itemId
        }
    }

    /**
     * Enable/disable swipe to delete
     */
    fun setSwipeToDeleteEnabled(enabled: Boolean) {
        // Does nothing while dividerDecoration is null.
        dividerDecoration?.swipeEnabled = enabled
    }
}
