package nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.util.BundleWrapper;

/**
 * Simple class that wraps the getting and putting of data into bundles, that will be passed around
 * as part of the card account picker process.
 *
 */

public class CardManagementAccountPickerBundleWrapper extends BundleWrapper {

    //Intent extra data keys
    private static final String BUNDLE_KEY_SCREEN_TITLE = "CMAPBWST";
    /**
     * Each key must stay unique within the intent. The getters below read the same constants the
     * put methods write: the first three travel together on the picker intent, and the last one on
     * the result intent.
     */
    private static final String BUNDLE_KEY_CARD_TO_EDIT = "CMAPBWBKCTE";
    private static final String BUNDLE_KEY_CARD_SLOT_TYPE_TO_EDIT = "CMAPBWBKCSTTE";
    private static final String INTENT_KEY_UPDATED_CARD = "CMAPBWIKUC";


    /**
     * Gets the screen title extra.
     *
     * @param extras The extras bundle.
     * @return The screen title.  Returns an empty string if there is no extra with this key.
     */
    @NonNull
    public static String getScreenTitle(@NonNull final Bundle extras) {
        // A missing title comes back as null here and is mapped to "", so callers never receive
        // null.
        final String result = getString(extras, BUNDLE_KEY_SCREEN_TITLE);
        return result == null ? "" : result;
    }

    /**
     * Gets the card to edit extra.
     *
     * @param extras The extras bundle.
     * @return The card to edit, or null if there's no extra with this key.
     */
    @Nullable
    public static EftposCard getEftposCardToEdit(@NonNull final Bundle extras) {
        // The cast throws ClassCastException if something other than an EftposCard was stored
        // under this key.
        return (EftposCard) getSerializable(extras, BUNDLE_KEY_CARD_TO_EDIT);
    }

    /**
     * Gets the slot type extra.
     *
     * @param extras The extras bundle.
     * @return The slot type, or null if there's no extra with this key.
     */
    @Nullable
    public static EftposCard.CardSlot.SlotType getSlotTypeToEdit(@NonNull final Bundle extras) {
        return (EftposCard.CardSlot.SlotType) getSerializable(extras, BUNDLE_KEY_CARD_SLOT_TYPE_TO_EDIT);
    }

    /**
     * Gets the updated EftposCard extra.
     *
     * @param extras The extras bundle.
     * @return The updated card, or null if there's no extra with this key.
     */
    @Nullable
    public static EftposCard getUpdatedEftposCard(@NonNull final Intent extras) {
        // Unlike the getters above, which take the extras Bundle, this one reads from the Intent
        // itself.
        return (EftposCard) getSerializable(extras, INTENT_KEY_UPDATED_CARD);
    }

    /**
     * Construct the card and slot type extras needed to kick off the account picker activity.
     *
     * @param accountPickerIntent   The account picker intent.
     * @param screenTitle           The title of the screen.
     * @param cardToEdit            The card to edit.
     * @param cardSlotTypeToEdit    The slot type to edit.
     */
    public static void putAccountPickerExtras(@NonNull final Intent accountPickerIntent,
                                              @NonNull final String screenTitle,
                                              @NonNull final EftposCard cardToEdit,
                                              @NonNull final EftposCard.CardSlot.SlotType cardSlotTypeToEdit) {
        // All three extras are written together. The picker's getters expect each one to be
        // present, and return null (or "" for the title) when it is not.
        putString(accountPickerIntent, BUNDLE_KEY_SCREEN_TITLE, screenTitle);
        putSerializable(accountPickerIntent, BUNDLE_KEY_CARD_TO_EDIT, cardToEdit);
        putSerializable(accountPickerIntent, BUNDLE_KEY_CARD_SLOT_TYPE_TO_EDIT, cardSlotTypeToEdit);
    }

    /**
     * Put the fully updated EftposCard into the bundle, to return it once the updates are complete.
     *
     * @param intent   The intent to put the extra into.
     * @param card The updated EftposCard.
     */
    public static void putUpdatedEftposCard(@NonNull final Intent intent,
                                            @NonNull final EftposCard card) {
        putSerializable(intent, INTENT_KEY_UPDATED_CARD, card);
    }
}
