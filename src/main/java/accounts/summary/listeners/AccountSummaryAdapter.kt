/*
 * Drives a RecyclerView for an account summary screen built from ten fixed slots, then a variable
 * run of transaction rows, then a loading spinner and a footer. Each fixed slot draws from one
 * state object, and each state object is held in a field for the adapter's whole life. Callers
 * reach these objects through the getters and change them. The adapter itself never calls a notify
 * method, so a change shows only after the caller notifies or the item is rebound. getItemViewType
 * turns a position into a type number, onCreateViewHolder turns that number into a holder, and
 * onBindViewHolder chooses the state by the holder's class rather than by its position.
 */
package accounts.summary.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding7.CellBinding
import app.databinding7.AccountSummaryItemRewardsBinding
import app.media.PlaceholderViewHolder
import app.model3.ActionButtonState
import app.model3.BannerState
import app.model3.DismissibleNotificationHolder
import app.model3.LoadingSpinnerState
import app.model3.NotificationState
import app.model3.PolicyListState
import app.model3.PromoState
import app.model3.RewardsViewState
import app.ui.model.AccountRowsModel
import app.ui.model.TextState
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.accounts.summary.logic.models.AccountSummaryAccountAmountsAndExtraDetailsModel
import nz.co.belretro.droidbanking.features.accounts.summary.logic.models.AccountSummaryMessageModel
import nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryAccountAmountsAndExtraDetailsView
import nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryMessageView
import nz.co.belretro.droidbanking.styleguide.recyclerview.StickyHeaderDecoration
import nz.co.belretro.droidbanking.util.StringUtil
import transactions.viewholders.LoadingSpinnerViewHolder
import transactions.viewholders.TransactionDataViewHolder
import transactions.viewholders.TransactionHeaderViewHolder
import transactions.viewholders.TransactionMessageViewHolder
import accountsummary.adapter.BindingViewHolder
import accountsummary.adapter.ButtonViewHolder
import accountsummary.adapter.DetailsViewHolder
import accountsummary.adapter.EmptyViewHolder
import accountsummary.adapter.FooterViewHolder
import accountsummary.adapter.LayoutViewHolder
import accountsummary.adapter.LoadingViewHolder
import accountsummary.adapter.SummaryViewHolder
import accountsummary.adapter.TermLoanViewHolder
import accountsummary.adapter.TotalMoneyViewHolder
import ui.line.AccountDetailsLineItemView

/**
 * The context is used only to build the shared LayoutInflater; holders that need a context take it
 * from the parent view.
 */
class AccountSummaryAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderDecoration.HeaderTypeProvider {
    /**
     * Line items start as an empty list, so the model holds a non-null list before any caller
     * fills it.
     */
    private val accountAmountsModel: AccountSummaryAccountAmountsAndExtraDetailsModel = AccountSummaryAccountAmountsAndExtraDetailsModel().also {
        it.lineItems = emptyList()
    }
    private val messageModel: AccountSummaryMessageModel = AccountSummaryMessageModel()
    private val creditCardMessageModel: ActionButtonState = ActionButtonState()
    private val notificationModel: NotificationState = NotificationState()
    private val textSwitcherModel: BannerState = BannerState()
    /**
     * Starts with no title, empty lists and an empty label; the DetailsViewHolder bind loops over
     * pendingQuotes and activePolicies, so these need to be valid lists from the start.
     */
    private val headerModel: PromoState = PromoState().apply {
        title = null
        activePolicies = emptyList()
        pendingQuotes = emptyList()
        ctaLabel = ""
    }
    /**
     * loading starts false, which keeps the TotalMoneyViewHolder container hidden until a caller
     * sets it to true; the four lists start empty because that bind reads each of them.
     */
    private val rewardsModel: PolicyListState= PolicyListState().apply {
        loading = false
        activePolicies = emptyList()
        pendingQuotes = emptyList()
        expiredPolicies = emptyList()
        expiredQuotes = emptyList()
    }
    private val infoModel: LoadingSpinnerState = LoadingSpinnerState()
    private val accountRowsModel: AccountRowsModel = AccountRowsModel()
    private val secondaryRowsModel: TextState = TextState()
    private val footerModel: LoadingSpinnerState = LoadingSpinnerState()
    private val bannerModel: DismissibleNotificationHolder = DismissibleNotificationHolder()
    private val rewardsBannerModel: RewardsViewState = RewardsViewState()
    /**
     * One inflater is shared by every holder this adapter creates.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * Each getter returns the live field itself, so a change made through it is what the next bind
     * of the matching slot reads.
     */
    fun getAccountAmountsModel(): AccountSummaryAccountAmountsAndExtraDetailsModel = accountAmountsModel
    fun getInfoModel(): LoadingSpinnerState = infoModel

    fun getMessageModel(): AccountSummaryMessageModel = messageModel

    fun getAccountRowsModel(): AccountRowsModel = accountRowsModel

    fun getSecondaryRowsModel(): TextState = secondaryRowsModel

    fun getFooterModel(): LoadingSpinnerState = footerModel

    fun getCreditCardMessageModel(): ActionButtonState = creditCardMessageModel

    fun getNotificationModel(): NotificationState = notificationModel

    fun getHeaderModel(): PromoState = headerModel

    fun getBannerModel(): DismissibleNotificationHolder = bannerModel

    fun getRewardsModel(): PolicyListState = rewardsModel

    fun getTextSwitcherModel(): BannerState = textSwitcherModel

    fun getRewardsBannerModel(): RewardsViewState = rewardsBannerModel

    /**
     * Accepts type numbers 0 to 14. For types 0 to 9 the number equals the slot position, and 11
     * to 14 are fixed codes set by getItemViewType. Any other number throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            // onBindViewHolder casts itemView back to this view class, so the view built here must
            // stay the holder's item view.
            1 -> {
                val emptyContainer = AccountSummaryAccountAmountsAndExtraDetailsView(parent.context)
                EmptyViewHolder(emptyContainer)
            }
            4 -> ButtonViewHolder(inflater, parent)
            9 -> TermLoanViewHolder(inflater, parent)
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            2 -> BindingViewHolder(
                DataBindingUtil.inflate<CellBinding>(
                    inflater, R.layout.account_summary_item_banner, parent, false, DataBindingUtil.getDefaultComponent()
                )
            )
            // inflate() runs on the message view before it is wrapped; the bind step later casts
            // itemView back to AccountSummaryMessageView.
            8 -> LoadingViewHolder(
                AccountSummaryMessageView(parent.context).apply { inflate() }
            )
            7 -> LayoutViewHolder(
                DataBindingUtil.inflate<AccountSummaryItemRewardsBinding>(
                    inflater, R.layout.account_summary_item_rewards, parent, false, DataBindingUtil.getDefaultComponent()
                )
            )
            6 -> TotalMoneyViewHolder(inflater, parent)
            5 -> DetailsViewHolder(inflater, parent)
            // This holder's views are looked up and assigned here, and the two fonts are set once
            // at creation rather than on every bind.
            3 -> {
                val holder = SummaryViewHolder(
                    inflater.inflate(R.layout.account_summary_item_credit_card_message, parent, false)
                )
                holder.container = holder.itemView.findViewById<ViewGroup>(R.id.AccountSummaryItemCreditCardMessage_CreditCardMessageContainer)
                holder.title = holder.itemView.findViewById<TextView>(R.id.AccountSummaryItemCreditCardMessage_CreditCardMessage)
                holder.title.typeface = ResourcesCompat.getFont(holder.itemView.context, R.font.serranopro_regular)
                holder.value = holder.itemView.findViewById<TextView>(R.id.AccountSummaryItemCreditCardMessage_PayButton)
                holder.value.typeface = ResourcesCompat.getFont(holder.itemView.context, R.font.serranopro_semibold)
                holder
            }
            // Type 0 is a placeholder that binding leaves untouched.
            0 -> PlaceholderViewHolder(parent.context)
            10 -> TransactionMessageViewHolder(inflater, parent)
            11 -> TransactionHeaderViewHolder(inflater, parent)
            12 -> TransactionDataViewHolder(inflater, parent)
            13 -> LoadingSpinnerViewHolder(inflater, parent)
            14 ->  FooterViewHolder(inflater, parent)
            else ->  throw java.lang.IllegalArgumentException(
                String.format("The view type identifier %d is invalid.", viewType)
            )
        }
    }

    /**
     * Reports only positions 0 and 11 as header items to StickyHeaderDecoration; every other
     * position is not a header.
     */
    override fun isHeaderType(itemPosition: Int): Boolean {

        return when (itemPosition) {
            11 -> true
            0 -> true
            else -> false
        }
    }

    /**
     * Ten fixed slots, plus one item per row, plus the spinner and the footer. With 3 rows the
     * count is 15, and with no rows it is 12.
     */
    override fun getItemCount(): Int =
        10 + accountRowsModel.rows.size + 2

    /**
     * Positions 0 to 9 use their own index as the type. The last two positions are checked before
     * any row lookup, so the footer (14) and the spinner (13) never read the row list. Every other
     * position reads row position - 10: a row with visible set becomes a header (11), and any
     * other row becomes data (12). With 3 rows, positions 10 to 12 read rows 0 to 2, position 13
     * is the spinner and 14 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position < 10 -> position
            position == itemCount - 1 -> 14
            position == itemCount - 2 -> 13
            accountRowsModel.getRow(position - 10).visible -> 11
            else -> 12
        }
    }

    /**
     * Each fixed-slot holder class reads its one shared state field, while the row holders use
     * position - 10 as the row index, matching getItemViewType. A branch that returns early leaves
     * the holder's inner views as an earlier bind set them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TransactionDataViewHolder -> holder.bindTransaction(
                accountRowsModel.getRow(position - 10), accountRowsModel.listener
            )
            is TransactionHeaderViewHolder -> holder.bindHeader(accountRowsModel.getRow(position - 10))
            is LoadingSpinnerViewHolder -> holder.bindSpinner(infoModel)
            is EmptyViewHolder -> {
                // The cast holds because type 1 built this holder around an
                // AccountSummaryAccountAmountsAndExtraDetailsView.
                val view = holder.itemView as AccountSummaryAccountAmountsAndExtraDetailsView
                view.setModel(accountAmountsModel)
            }
            is DetailsViewHolder -> {

                val model = headerModel
                // A disabled model hides the whole card and returns before any inner view is
                // touched.
                if (!model.enabled) {
                    holder.container.visibility = View.GONE
                    return
                }

                if (model.loading) {
                    holder.progressBarContainer.visibility = View.VISIBLE
                } else {
                    holder.progressBarContainer.visibility = View.GONE
                }

                if (StringUtil.isBlank(model.subtitle)) {
                    holder.sublabel.visibility = View.GONE
                } else {
                    holder.sublabel.visibility = View.VISIBLE
                    holder.sublabel.text = model.subtitle
                }


                // While loading, the pending-quote section is hidden and keeps its old items.
                // Otherwise it is emptied first, because a recycled holder would still hold the
                // line items added by its previous bind.
                if (model.loading) {
                    holder.accountDetailsContainer.visibility = View.GONE
                } else {
                    holder.accountDetailsContainer.removeAllViews()

                    for (info in model.pendingQuotes) {
                        val lineItem = AccountDetailsLineItemView(holder.inflater.context)
                        lineItem.setAccountDetailsLineItemModel(info)
                        holder.accountDetailsContainer.addView(lineItem)
                    }
                    holder.accountDetailsContainer.visibility = View.VISIBLE
                }

                // Both the badge message and the expanded section are suppressed while loading,
                // even when showBadge or expanded is set.
                if (model.showBadge && !model.loading) {
                    holder.messageText.text = model.ctaLabel
                    holder.messageContainer.visibility = View.VISIBLE
                } else {
                    holder.messageContainer.visibility = View.GONE
                }

                if (model.expanded && !model.loading) {
                    holder.accountDetailsHeader.visibility = View.VISIBLE
                    holder.accountDetailsHeader.text = model.title
                } else {
                    holder.accountDetailsHeader.visibility = View.GONE
                }

                // activePolicies fill statementDetailsContainer, but the visibility that is
                // switched is lastStatementContainer's; a collapsed or loading model hides that
                // container and does not clear the old items.
                if (model.expanded && !model.loading) {
                    holder.statementDetailsContainer.removeAllViews()

                    for (info in model.activePolicies) {
                        val lineItem = AccountDetailsLineItemView(holder.inflater.context)
                        lineItem.setAccountDetailsLineItemModel(info)
                        holder.statementDetailsContainer.addView(lineItem)
                    }
                    holder.lastStatementContainer.visibility = View.VISIBLE
                } else {
                    holder.lastStatementContainer.visibility = View.GONE
                }

                // The card becomes visible only after every inner view has been set.
                holder.container.visibility = View.VISIBLE
            }

            // Handle Total Money rows
            is TotalMoneyViewHolder -> {
                // header text goes into offsetTotalValue and footer text into loansTotalValue; a
                // blank string hides the matching view.
                val model: PolicyListState = rewardsModel

                // headers
                if (StringUtil.isBlank(model.header)) {
                    holder.offsetTotalValue.visibility = View.GONE
                } else {
                    holder.offsetTotalValue.visibility = View.VISIBLE
                    holder.offsetTotalValue.text = model.header
                }

                if (StringUtil.isBlank(model.footer)) {
                    holder.loansTotalValue.visibility = View.GONE
                } else {
                    holder.loansTotalValue.visibility = View.VISIBLE
                    holder.loansTotalValue.text = model.footer
                }

                // The progress bar and the message are hidden on every bind, whatever the model
                // holds.
                holder.progressBarContainer.visibility = View.GONE
                holder.messageContainer.visibility = View.GONE

                // The container is shown only when loading is true. With loading false, as the
                // field starts, none of the lists below is read.
                if (!model.loading) {
                    holder.container.visibility = View.GONE
                } else {
                    holder.container.visibility = View.VISIBLE

                    // Active policies
                    holder.groupDetails.removeAllViews()

                    // This flag is true when activePolicies is empty, and then both the divider
                    // and the group are hidden. groupDetails is emptied before the check, so it
                    // never keeps items from an earlier bind.
                    val hasActivePolicies = model.activePolicies.isEmpty()
                    holder.groupDetailsDivider.visibility =
                        if (hasActivePolicies) View.GONE else View.VISIBLE
                    holder.groupDetails.visibility =
                        if (hasActivePolicies) View.GONE else View.VISIBLE

                    for (info in model.activePolicies) {
                        holder.addLineItem(holder.groupDetails, info)
                    }

                    // Loan accounts
                    if (model.expiredPolicies.isEmpty()) {
                        // For this group and the two below, an empty list only hides the group.
                        // The group is emptied and refilled only when its list has items, so a
                        // hidden group can still hold items from an earlier bind.
                        holder.loanAccountsContainer.visibility = View.GONE
                    } else {
                        holder.loanAccountsContainer.visibility = View.VISIBLE
                        holder.loanAccounts.removeAllViews()

                        for (info in model.expiredPolicies) {
                            holder.addLineItem(holder.loanAccounts, info)
                        }
                    }

                    // Offset accounts
                    if (model.pendingQuotes.isEmpty()) {
                        holder.offsetAccountsContainer.visibility = View.GONE
                    } else {
                        holder.offsetAccountsContainer.visibility = View.VISIBLE
                        holder.offsetAccounts.removeAllViews()

                        for (info in model.pendingQuotes) {
                            holder.addLineItem(holder.offsetAccounts, info)
                        }
                    }

                    // Pooling accounts
                    if (model.expiredQuotes.isEmpty()) {
                        holder.poolingAccountsContainer.visibility = View.GONE
                    } else {
                        holder.poolingAccountsContainer.visibility = View.VISIBLE
                        holder.poolingAccounts.removeAllViews()

                        for (info in model.expiredQuotes) {
                            holder.addLineItem(holder.poolingAccounts, info)
                        }
                    }

                }
            }

            // Handle Credit Card Message
            is SummaryViewHolder -> {
                // A disabled model hides the card and returns, so the label and listener keep the
                // values from any earlier bind.
                val model: ActionButtonState = creditCardMessageModel

                if (!model.enabled) {
                    holder.container.visibility = View.GONE
                    return
                }

                holder.container.visibility = View.VISIBLE

                // The view stored as value is shown only while busy is true. Its click listener is
                // replaced on every enabled bind, even while the view is hidden.
                val messageIsBusy: Boolean = model.busy
                if (messageIsBusy) {
                    holder.value.visibility = View.VISIBLE
                } else {
                    holder.value.visibility = View.GONE
                }

                // Message label and action
                holder.title.text = model.label
                holder.value.setOnClickListener(model.clickListener)
            }

            // Handle term loan items
            is TermLoanViewHolder -> {
                // Each of the three buttons is shown and given its listener only when its flag is
                // set: showIcon uses the primary listener, showSecondary the secondary one and
                // showDivider the dismiss one. A hidden button keeps whatever listener it had
                // before.
                val model: NotificationState = notificationModel

                // Call to action buttons
                if (!model.showIcon) {
                    holder.lumpSumButton.visibility = View.GONE
                } else {
                    holder.lumpSumButton.visibility = View.VISIBLE
                    holder.lumpSumButton.setOnClickListener(model.primaryClickListener)
                }

                if (!model.showSecondary) {
                    holder.changeRepaymentButton.visibility = View.GONE
                } else {
                    holder.changeRepaymentButton.visibility = View.VISIBLE
                    holder.changeRepaymentButton.setOnClickListener(model.secondaryClickListener)
                }

                if (!model.showDivider) {
                    holder.switchToFixedRateButton.visibility = View.GONE
                } else {
                    holder.switchToFixedRateButton.visibility = View.VISIBLE
                    holder.switchToFixedRateButton.setOnClickListener(model.dismissClickListener)
                }

                // Dismissable Panel
                if (!model.dismissible) {
                    holder.propertyInfoPanel.visibility = View.GONE
                } else {
                    holder.propertyInfoPanel.visibility = View.VISIBLE
                    holder.propertyInfoPanel.setDataModel(model.actionModel)
                }

                // Only the three button flags count here. With all three false, both containers
                // are hidden, even when dismissible is true and the info panel was just made
                // visible.
                val visible =
                    (model.showIcon || model.showSecondary || model.showDivider)

                if (!visible) {
                    holder.layoutContainer.visibility = View.GONE
                    holder.container.visibility = View.GONE
                } else {
                    holder.layoutContainer.visibility = View.VISIBLE
                    holder.container.visibility = View.VISIBLE
                }
            }

            // Handle text switcher buttons; animations are loaded once and cached per resource id
            is ButtonViewHolder -> {
                // The dismissed path installs in and out animations and then calls setText. It
                // clears the flag on the shared model, so the next bind, for example after
                // scrolling back, takes the setCurrentText path instead.
                val model: BannerState = textSwitcherModel

                if (model.visible) {
                    holder.button.visibility = View.VISIBLE
                    holder.listener = (model.action)

                    if (model.dismissed) {
                        var animation: Animation?
                        var enterAnim: Int = model.enterAnim
                        animation = holder.animations[enterAnim]
                        if (animation == null) {
                            animation = AnimationUtils.loadAnimation(holder.context, enterAnim)
                            holder.animations[enterAnim] = animation
                        }
                        holder.switcher.setInAnimation(animation)
                        // The same variable is reused for the exit animation id, which is looked
                        // up in the same per-holder cache.
                        enterAnim = model.exitAnim
                        animation = holder.animations[enterAnim]
                        if (animation == null) {
                            animation = AnimationUtils.loadAnimation(holder.context, enterAnim)
                            holder.animations[enterAnim] = animation
                        }
                        holder.switcher.setOutAnimation(animation)
                        holder.switcher.setText(model.message)
                        model.dismissed = (false)
                    } else {
                        holder.switcher.setCurrentText(model.message)
                    }
                } else {
                    // A hidden model only hides the button; the listener and the switcher text
                    // stay as they were.
                    holder.button.visibility = View.GONE
                }
            }

            // Handle messages
            is TransactionMessageViewHolder -> holder.bindMessage(secondaryRowsModel)

            // Handle footer
            is FooterViewHolder -> {
                // The footer container follows isLoading alone.
                val model: LoadingSpinnerState = footerModel
                if (model.isLoading) {
                    holder.footerContainer.visibility = View.VISIBLE
                } else {
                    holder.footerContainer.visibility = View.GONE
                }
            }

            // Handle message view
            is LoadingViewHolder -> {
                // The cast holds because type 8 built this holder around an
                // AccountSummaryMessageView.
                val view: AccountSummaryMessageView = holder.itemView as AccountSummaryMessageView
                view.setModel(messageModel)
            }

            is BindingViewHolder -> holder.binding.setViewModel(bannerModel)

            is LayoutViewHolder -> holder.binding.setModel(rewardsBannerModel)

            is PlaceholderViewHolder -> {
                //no-op
            }

            else ->  throw java.lang.IllegalArgumentException(
                String.format("Unable to find an item at position=%d for class=%s", position, holder.javaClass.simpleName)
            )
        }
    }
}
