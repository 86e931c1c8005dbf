/*
 * Builds a themed action sheet for one card from its CardFeedContext extra. A CardActionsDelegate
 * view model is created through Koin with that context's theme manager, container instance id and
 * card actions. onCreate adds one row for each action whose overflow flag is set, then a separate
 * cancel group. Choosing a row stores the result, slides the list down and schedules the close.
 * The root view's own click finishes without setting a result.
 */
@file:OptIn(KoinInternalApi::class)

package com.torradex.actioncards.feed.feature.overlay

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import app.di4.AppKoinComponent
import app.text2.ThemeBackgroundRole
import card.actions.CardActionsDelegate
import card.actions.ScheduleDismissAnimation
import com.torradex.actioncards.feed.data.model.CardFeedContext
import nz.co.belretro.droidbanking.R
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf
import org.koin.viewmodel.factory.KoinViewModelFactory
import overlay.ModalActionType
import ui.modal.actions.ModalAction
import ui.modal.actions.ModalActionAdapter
import ui.modal.actions.ModalActionGroup
import ui.modal.actions.ModalItem
import ui.modal.actions.ModalSeparator

/**
 * A card's overflow menu (opened from the feed with the card's "cardFeedContext"): the actions the
 * card allows in its overflow (dismiss, snooze, useful, not useful) and cancel. The chosen action goes
 * back to the feed under "modalAction" with the card's id under "cardId"; cancel or a tap outside the
 * sheet returns nothing.
 */
internal class ModalCardActionOverlay : AppCompatActivity(), AppKoinComponent {

    /**
     * Read from the intent again on every access. Throws if the extra is missing or is not a
     * CardFeedContext.
     */
    private val cardFeedContext: CardFeedContext
        get() = intent.getParcelableExtra<Parcelable>("cardFeedContext") as CardFeedContext

    /**
     * Created on first access in onCreate and kept in the activity's viewModelStore. The intent
     * parameters are read only when the view model is built.
     */
    val viewModel: CardActionsDelegate by run {
        val parameters = {
            parametersOf(cardFeedContext.themeManager, cardFeedContext.containerInstanceId, cardFeedContext.cardActions)
        }
        val scope = getKoinScope()
        ViewModelLazy(
            CardActionsDelegate::class,
            { viewModelStore },
            { KoinViewModelFactory(CardActionsDelegate::class, scope, null, parameters) },
        )
    }

    lateinit var actionList: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.aac_modal_card_action_overlay, null, false) as FrameLayout
        actionList = root.findViewById<ListView>(R.id.aac_modalActionList)!!
        setContentView(root)

        val theme = viewModel.themeManager
        val actions = viewModel.cardActions
        // The overlay colour is applied only when a repository exists; otherwise the root keeps
        // its layout background.
        viewModel.repository?.let { root.setBackgroundColor(it.getConfiguration().overlayColor) }
        actionList.setBackgroundColor(theme.getBackgroundColor(ThemeBackgroundRole.Default))
        // finish() without setResult returns the Android default result, RESULT_CANCELED, to the
        // feed.
        root.setOnClickListener { finish() }

        val cardActions = ArrayList<ModalItem>()
        // Rows keep a fixed order: dismiss, snooze, useful, not useful. For example, if only
        // snooze and voteDown are set, the first group holds snooze and then not useful. If no
        // flag is set, the first group is empty and only the cancel group appears.
        if (actions.dismiss.overflow) cardActions.add(ModalAction(R.drawable.aac_ic_trash, getString(R.string.aac_card_dismiss)) { choose(ModalActionType.dismiss) })
        if (actions.snooze.overflow) cardActions.add(ModalAction(R.drawable.aac_ic_clock, getString(R.string.aac_card_snooze)) { choose(ModalActionType.snooze) })
        if (actions.voteUp.overflow) cardActions.add(ModalAction(0, getString(R.string.aac_card_vote_useful)) { choose(ModalActionType.useful) })
        if (actions.voteDown.overflow) cardActions.add(ModalAction(0, getString(R.string.aac_card_vote_not_useful)) { choose(ModalActionType.notUseful) })
        // The cancel group is a separator followed by the configuration's cancel label, or the app
        // string when there is no configuration or label.
        val cancel = arrayListOf<ModalItem>(
            ModalSeparator(null),
            ModalAction(R.drawable.ic_close, viewModel.repository?.getConfiguration()?.cancelLabel ?: getString(R.string.Cancel)) { finish() },
        )
        actionList.adapter = ModalActionAdapter(this, arrayListOf(ModalActionGroup(cardActions), ModalActionGroup(cancel)), theme)
    }

    /** Hands the action back to the feed, slides the sheet away and closes once it has gone. */
    private fun choose(action: ModalActionType) {
        // The result is stored before the slide begins, so it is already in place whenever the
        // activity finishes.
        setResult(RESULT_OK, Intent().putExtra("modalAction", action).putExtra("cardId", cardFeedContext.cardId))
        // Moves the list down by its own height over 200 ms, taking it off the bottom of the
        // sheet.
        actionList.animate().translationY(actionList.height.toFloat()).setDuration(200L).start()
        ScheduleDismissAnimation(this)()
    }
}
