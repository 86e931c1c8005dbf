/*
 * Loads the customer's EFTPOS cards, saves the accounts assigned to a card's slots through
 * NetworkService, and lists the accounts allowed to be linked to a card. onRefresh reports to the
 * card callback and onCardSelected to the update callback. Each call sends one request and answers
 * through whichever callback the field holds when the response arrives. disconnect resets both
 * callbacks.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;

import app.account.AccountList;
import accounts3.AccountRepository;
import app.cards3.CardManagementView;
import app.logging3.ErrorLogger;
import app.network3.NetworkService;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.Resource;
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardManagementRequestResponse;
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard;
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.models.Token;
import nz.co.belretro.droidbanking.util.StringUtil;
import presenter.ProxyFactory;

/**
 * Loads the customer's cards and updates the accounts assigned to a card's slots.
 */
public final class CardManagementProvider implements CardManagementView, CardManagementCommonProvider {

    public final Context context;
    public final AccountRepository accountRepository;
    public final NetworkService networkClient;
    public final ErrorLogger logger;

    /**
     * Neither field is ever null: the constructor, both setters and disconnect each store a
     * ProxyFactory proxy wrapping the given listener or null. The network callbacks therefore call
     * them without a check.
     */
    public CardRequestCallback cardsListener;
    public CardManagementCallbacks updateListener;

    public CardManagementProvider(@NonNull final Context context,
                                  @NonNull final AccountRepository accountRepository,
                                  @NonNull final NetworkService networkClient,
                                  @NonNull final ErrorLogger logger) {
        this.context = context;
        this.accountRepository = accountRepository;
        this.networkClient = networkClient;
        this.logger = logger;

        cardsListener = ProxyFactory.create(CardRequestCallback.class, null);
        updateListener = ProxyFactory.create(CardManagementCallbacks.class, null);
    }

    @NonNull
    @Override
    public ArrayList getSelectedCards() {
        // Asks the repository for accounts carrying the link-to-card permission; a null account
        // list yields a new empty list.
        Resource.ResourceItem[] item = new Resource.ResourceItem[]{Resource.AccountPermission.ACCOUNT_PERMISSION_LINK_TO_CARD};
        final AccountList accountList = accountRepository.getResourceState(item);
        return accountList == null ? new ArrayList<>() : accountList.getAccounts();
    }

    @Override
    public void onCardSelected(@NonNull final EftposCard card) {
        // The request body is {eftSlotsOnCard:[{code, assignedAccountId}], atmSlotsOnCard:[]},
        // with one object per slot in card order.
        final JsonArray eftPosSlotsOnCard = new JsonArray();
        for (EftposCard.CardSlot cardSlot : card.getCardSlots()) {
            final JsonObject eftPosSlot = new JsonObject();
            final String rawCode = cardSlot.getRawCode();
            // A null raw code is sent as JSON null rather than dropped.
            eftPosSlot.add("code", rawCode == null ? JsonNull.INSTANCE : new JsonPrimitive(rawCode));
            // A blank account hash leaves out assignedAccountId, so that slot is sent with its
            // code only.
            if (!StringUtil.isBlank(cardSlot.getAccountHash())) {
                final String accountHash = cardSlot.getAccountHash();
                eftPosSlot.add("assignedAccountId", accountHash == null ? JsonNull.INSTANCE : new JsonPrimitive(accountHash));
            }
            eftPosSlotsOnCard.add(eftPosSlot);
        }

        final JsonObject updateCard = new JsonObject();
        updateCard.add("eftSlotsOnCard", eftPosSlotsOnCard);
        // The ATM slot list is always sent empty.
        updateCard.add("atmSlotsOnCard", new JsonArray());

        // PUT to /api/cards/ plus the card id. On success the response body is ignored and only
        // onCardUpdated fires.
        networkClient.putJson("CardManagementUpdateCard", "/api/cards/" + card.getCardId(),
                updateCard.toString(),
                new NetworkService.RequestListener() {
                    @Override
                    public void onRequestFailure(final int statusCode, @Nullable final String response) {
                        // A request failure gives the update callback no status or message, while
                        // onError passes the localized update-failed text.
                        updateListener.onRequestFailure();
                    }

                    @Override
                    public void onError(final int statusCode, @Nullable final String response) {
                        updateListener.onError(context.getString(R.string.CardManagementAccountPicker_UpdateFailedMessage));
                    }

                    @Override
                    public void onResponse(@Nullable final String response) {
                        updateListener.onCardUpdated();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // GET /api/cards. Both failure paths pass the status code on with the same load-failed
        // text.
        networkClient.buildJsonQuery("CardManagementGetCards", "/api/cards", new NetworkService.RequestListener() {
            @Override
            public void onRequestFailure(final int statusCode, @Nullable final String response) {
                cardsListener.onFailure(statusCode, context.getString(R.string.load_controls_failed));
            }

            @Override
            public void onError(final int statusCode, @Nullable final String response) {
                cardsListener.onFailure(statusCode, context.getString(R.string.load_controls_failed));
            }

            @Override
            public void onResponse(@Nullable final String message) {
                // The parsed cards arrive through onResponse. Any exception while parsing is
                // logged and reported as a failure with status 3.
                CardManagementRequestResponse cardManagementRequestResponse;
                try {
                    final com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
                    // Token values nested in the response are read through Token.TokenTypeAdapter
                    // instead of default field mapping.
                    builder.registerTypeAdapter(Token.class, new Token.TokenTypeAdapter());
                    cardManagementRequestResponse = builder.create().fromJson(message, CardManagementRequestResponse.class);
                } catch (final Exception e) {
                    logger.logError(e);
                    cardManagementRequestResponse = null;
                }

                if (cardManagementRequestResponse != null) {
                    cardsListener.onResponse(cardManagementRequestResponse);
                } else {
                    // A null or empty message makes Gson return null, which also ends here as
                    // status 3.
                    cardsListener.onFailure(3, context.getString(R.string.load_controls_failed));
                }
            }
        });
    }

    @Override
    public void setCallback(@Nullable final CardRequestCallback listener) {
        cardsListener = ProxyFactory.create(CardRequestCallback.class, listener);
    }

    public void setUpdateListener(@Nullable final CardManagementCallbacks listener) {
        updateListener = ProxyFactory.create(CardManagementCallbacks.class, listener);
    }

    @Override
    public void disconnect() {
        // After disconnect, late responses from requests already sent go to proxies with a null
        // target, not to the former listeners.
        cardsListener = ProxyFactory.create(CardRequestCallback.class, null);
        updateListener = ProxyFactory.create(CardManagementCallbacks.class, null);
    }
}
