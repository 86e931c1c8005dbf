/*
 * Supplies art details for a list of EFTPOS cards. It reads a JSON card art database from a local
 * file when one is cached, and downloads it from the main site otherwise. onCardArtRequested picks
 * the source. fetchCardArtFromNetwork stores each downloaded copy and sets a 24-hour expiry in
 * preferences. applyCardArt matches cards to database entries and reports to the registered
 * listener. The expiry is read only when some card has no match, and it then decides between
 * delivering the partial list and downloading again.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers;

import timber.log.Timber;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.cards3.CardArtListener;
import app.config.AppConfig;
import app.connection.ListenableConnection;
import filestorage.FileSystemProvider;
import app.logging3.ErrorLogger;
import app.network3.NetworkService;
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardArtInformation;
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard;
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey;
import app.prefs.PreferenceStore;
import presenter.BasePresenter;
import app.util.settings.ValueSource;

public final class CardArtProvider extends BasePresenter<ListenableConnection.ResultListener> implements CardArtListener {
    public final FileSystemProvider fileStore;
    public final NetworkService networkClient;
    public final PreferenceStore preferences;
    /**
     * Supplies the screen width in pixels that applyCardArt compares image widths against.
     */
    public final ValueSource configuration;
    public final ErrorLogger logger;
    /**
     * Its main site URL is the base both for the database download and for each image src.
     */
    public final AppConfig deviceInfo;

    public CardArtProvider(@NonNull final ValueSource configuration,
                           @NonNull final FileSystemProvider fileStore,
                           @NonNull final NetworkService networkClient,
                           @NonNull final PreferenceStore preferences,
                           @NonNull final ErrorLogger logger,
                           @NonNull final AppConfig deviceInfo) {
        super(ListenableConnection.ResultListener.class);
        this.fileStore = fileStore;
        this.networkClient = networkClient;
        this.preferences = preferences;
        this.configuration = configuration;
        this.logger = logger;
        this.deviceInfo = deviceInfo;
    }

    /** The listener receives the cards with their art, or the message of a failed load. */
    @Override
    public final void registerListener(@NonNull final ListenableConnection.ResultListener<List<CardArtInformation>> resultListener) {
        addListener(resultListener);
    }

    @Override
    public final void onCardArtRequested(@NonNull final List<EftposCard> cards) {
        // Without an expiry key nothing has been downloaded yet, so the network is used. With the
        // key present, the cached file is read whatever the expiry value is.
        if (!preferences.containsKey(PersonalSharedPreferenceKey.CARD_ART_DATABASE_EXPIRY)) {
            fetchCardArtFromNetwork(cards);
            return;
        }

        try {
            final File storeCardArtFile = fileStore.getFile("cardArtData.json");
            final Gson gson = new Gson();
            final CardArtDatabase cardArtDatabase;
            // A missing or unreadable file throws IOException and malformed JSON throws
            // JsonParseException, and both fall back to a download.
            try (FileReader reader = new FileReader(storeCardArtFile)) {
                cardArtDatabase = gson.fromJson(reader, CardArtDatabase.class);
            }
            // Gson returns null for an empty file, which is also treated as having no cache.
            if (cardArtDatabase == null) {
                fetchCardArtFromNetwork(cards);
                return;
            }
            applyCardArt(cardArtDatabase, cards);
        } catch (IOException | JsonParseException socketTimeout) {
            fetchCardArtFromNetwork(cards);
        }
    }

    public final void fetchCardArtFromNetwork(final List<EftposCard> cards) {
        // The database comes from the main site URL plus /content/cards, and the whole body
        // arrives in onMessage.
        final String cardArtRequest = deviceInfo.getMainSiteUrl() + "/content/cards";
        networkClient.downloadFile(cardArtRequest, new NetworkService.ErrorListener() {
            @Override
            public void onNetworkError(@Nullable final IOException e) {
                // A network failure reports status -1 to the listener and logs a generic
                // Throwable; the IOException itself is not passed on.
                listener.onMessage(-1, "Unable to load card art from network");
                logger.logError(new Throwable("Error when loading card art database from network"));
            }

            @Override
            public void onMessage(@NonNull final String message) {
                try {
                    final Gson gson = new Gson();
                    // Parsing runs before the write, so a body that Gson rejects replaces neither
                    // the cached file nor the expiry.
                    final CardArtDatabase cardArtDatabase = gson.fromJson(message, CardArtDatabase.class);
                    final File storeCardArtFile = fileStore.getFile("cardArtData.json");
                    fileStore.writeFile(storeCardArtFile, new ByteArrayInputStream(message.getBytes()));

                    // cache card art for 24hrs
                    preferences.setLong(PersonalSharedPreferenceKey.CARD_ART_DATABASE_EXPIRY,
                            new Date().getTime() + TimeUnit.HOURS.toMillis(24));

                    // The expiry was just set 24 hours ahead, so applyCardArt delivers the partial
                    // list instead of calling back here when cards lack art.
                    applyCardArt(cardArtDatabase, cards);
                } catch (final Exception e) {
                    // Any exception from parsing, writing or applyCardArt lands here and is
                    // reported to the listener as status -1.
                    Timber.e("Cannot parse the response %s", new Object[]{message});
                    listener.onMessage(-1, "Unable to save card art");
                    logger.logError(new Throwable("Unable to save card art file to disk"));
                }
            }
        });
    }

    /**
     * Adds one CardArtInformation per matching database entry, in card order. The inner loop does
     * not stop at the first match, so an id listed twice yields two items for that card. An entry
     * with no images adds nothing and leaves the card unmatched.
     */
    public final void applyCardArt(final CardArtDatabase cardArtDatabase, final List<EftposCard> cards) {
        final ArrayList<CardArtInformation> cardArtList = new ArrayList<>();
        boolean allFound = true;

        for (final EftposCard card : cards) {
            boolean found = false;

            for (final CardArtDatabase.CardArt art : cardArtDatabase.cardImages) {
                if (art.id.equals(card.getArtId())) {
                    CardArtDatabase.ImageInfo imageSelected = null;
                    for (final CardArtDatabase.ImageInfo info : art.imageInfo) {
                        if (imageSelected == null) {
                            imageSelected = info;
                        } else {
                            // Only the part of sizes before the first "x" is read as the width, so
                            // "300x190" gives 300. A width that is not a number throws
                            // NumberFormatException. Under onMessage that is caught as a save
                            // failure; from onCardArtRequested it reaches the caller.
                            final String[] currentSplit = imageSelected.sizes.split("x");
                            final String[] nextSplit = info.sizes.split("x");

                            final boolean currentIsBelow = Integer.valueOf(currentSplit[0]) < configuration.getScreenWidthPixels();
                            final boolean nextIsBelow = Integer.valueOf(nextSplit[0]) < configuration.getScreenWidthPixels();

                            // If any image is narrower than configuration.getScreenWidthPixels(), the
                            // widest of those wins; otherwise the narrowest wins. With a value of
                            // 400, widths 300, 500, 200 give 300, and widths 500, 800 give 500.
                            // Among equal widths below the value the later entry wins; above it,
                            // the earlier one wins.
                            if ((nextIsBelow || Integer.valueOf(nextSplit[0]) < Integer.valueOf(currentSplit[0]))
                                    && (!currentIsBelow || !nextIsBelow || Integer.valueOf(nextSplit[0]) >= Integer.valueOf(currentSplit[0]))) {
                                imageSelected = info;
                            }
                        }
                    }

                    if (imageSelected != null) {
                        // src is appended to the main site URL with no separator added.
                        cardArtList.add(new CardArtInformation(deviceInfo.getMainSiteUrl() + imageSelected.src, art.foregroundColor, art.backgroundColor, art.id));
                        found = true;
                    }
                }
            }

            if (!found) {
                allFound = false;
            }
        }

        if (allFound) {
            listener.onSuccess(cardArtList);
        } else {
            // A missing expiry reads as -1, which any current time exceeds, so that case also
            // downloads.
            final long expiry = preferences.getLong(PersonalSharedPreferenceKey.CARD_ART_DATABASE_EXPIRY, -1);
            final long now = new Date().getTime();

            // With an expiry one hour in the past, a single unmatched card triggers a fresh
            // download; with one an hour ahead, the listener gets only the cards that did match.
            if (now > expiry){
                fetchCardArtFromNetwork(cards);
            } else {
                listener.onSuccess(cardArtList);
            }
        }
    }

    /**
     * Gson mapping of the downloaded JSON: a cardImages array whose entries carry id,
     * foregroundColor, backgroundColor and an images array of src, type and sizes.
     */
    public class CardArtDatabase {
        @com.google.gson.annotations.SerializedName("cardImages")
        CardArt[] cardImages;

        private CardArtDatabase() {}

        public class CardArt {
            @com.google.gson.annotations.SerializedName("id")
            String id;

            @com.google.gson.annotations.SerializedName("foregroundColor")
            String foregroundColor;

            @com.google.gson.annotations.SerializedName("backgroundColor")
            String backgroundColor;

            @com.google.gson.annotations.SerializedName("images")
            ImageInfo[] imageInfo;
        }

        public class ImageInfo {
            @com.google.gson.annotations.SerializedName("src")
            String src;

            @com.google.gson.annotations.SerializedName("type")
            String type;

            @com.google.gson.annotations.SerializedName("sizes")
            String sizes;
        }
    }
}
