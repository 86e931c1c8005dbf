/*
 * Drives a what's-new screen that shows either one page or, when the "MP" flag is set, several
 * pages. It copies page content from the arguments bundle into the observable PageState fields
 * that the bound view reads. In multi-page mode, pages alternate between two slots by index
 * parity: bindPage fills the slot for the current index, goToNextPage advances the index, rebinds
 * and slides the slots, and SlideAnimationListener hides the slot that left. The arguments field
 * must be set before bindPage or goToNextPage is called. Past the last page, or in single-page
 * mode, the navigator is flushed and the view closes with -1.
 */
package app.whatsnew;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.encryptedprefs.SharedPreferencesStore;
import app.logging3.MessageLogger;
import app.prefs.PreferenceStore;
import app.util.settings.ValueSource;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.util.BundleWrapper;
import nz.co.belretro.droidbanking.util.StringUtil;

import presenter.BasePresenter;

public final class WhatsNewPresenter extends BasePresenter<WhatsNewPresenter.WhatsNewView> {
    /**
     * The constructor does not set this field, so it must be assigned before bindPage or
     * goToNextPage runs. Both methods wrap it directly.
     */
    public Bundle arguments;

    public final Context context;

    /**
     * This state is shared with SlideAnimationListener, which flips the visibility flags of the
     * two slots.
     */
    public final PageState state;

    public final MessageLogger navigator;

    public final PreferenceStore settings;

    public final ValueSource displayMetrics;

    /**
     * The zero-based page position in multi-page mode. Only goToNextPage changes it, and only by
     * adding one.
     */
    public int index;

    public WhatsNewPresenter(@NonNull Context context, @NonNull MessageLogger navigator, @NonNull SharedPreferencesStore settings, @NonNull ValueSource displayMetrics) {
        super(WhatsNewView.class);

        state = new PageState();
        index = 0;

        this.context = context;
        this.navigator = navigator;
        this.settings = settings;
        this.displayMetrics = displayMetrics;
    }

    /**
     * Copies the content for the current index into PageState. The single-page branch returns
     * early, and the multi-page branch fills one slot and then the shared buttons.
     */
    public final void bindPage() {
        BundleWrapper allArguments = new WhatsNewBundleArgs(this.arguments);
        BundleWrapper intentArgs = new WhatsNewIntentArgs(this.arguments);

        // Without MP, each key holds one value rather than an array, so the index is ignored and
        // everything goes into the first slot.
        if (!allArguments.getBoolean("MP", false)) {
            PageState pageState = this.state;
            pageState.firstImage.set(intentArgs.getInt("IMAGE"));

            // A TITLE_ID of -1 means there is no resource, so the literal TITLE string is used.
            // Any other value is resolved as a string resource through the context.
            if (intentArgs.getInt("TITLE_ID", -1) == -1) {
                pageState.firstTitle.set(intentArgs.getString("TITLE", null));
            } else {
                pageState.firstTitle.set(context.getString(intentArgs.getInt("TITLE_ID", -1)));
            }

            pageState.firstBody.set(StringUtil.htmlToSpannable(intentArgs.getString("BODY", "")));
            pageState.firstDisclaimer.set(StringUtil.htmlToSpannable(intentArgs.getString("DISCLAIMER", "")));
            pageState.firstFooter.set(intentArgs.getString("FOOTER", null));
            // In single-page mode, footer visibility follows whether the DISCLAIMER text is blank.
            pageState.firstFooterVisible.set(!StringUtil.isBlank(intentArgs.getString("DISCLAIMER", "")));
            pageState.primaryButton.set(intentArgs.getString("PB", null));
            pageState.negativeButton.set(intentArgs.getString("NB", null));
            return;
        }

        // IMAGE is read without a null check, so a multi-page bundle needs an int array with an
        // entry for every index. Its length also sets the page count in goToNextPage.
        int imageResId = allArguments.getIntArray("IMAGE")[this.index];
        // A missing string array gives null for that field. An array shorter than the image array
        // throws once the index passes its end.
        String title = allArguments.getStringArray("TITLE") != null ? allArguments.getStringArray("TITLE")[this.index] : null;
        Spannable bodySpannable = StringUtil.htmlToSpannable(allArguments.getStringArray("BODY") != null ? allArguments.getStringArray("BODY")[this.index] : null);
        Spannable disclaimerSpannable = StringUtil.htmlToSpannable(allArguments.getStringArray("DISCLAIMER") != null ? allArguments.getStringArray("DISCLAIMER")[this.index] : null);
        String footer = allArguments.getStringArray("FOOTER") != null ? allArguments.getStringArray("FOOTER")[this.index] : null;

        // Pages alternate between the two slots so one can slide out while the other slides in
        if (this.index % 2 == 0) {
            PageState pageState = this.state;
            pageState.firstImage.set(imageResId);
            pageState.firstTitle.set(title);
            pageState.firstBody.set(bodySpannable);
            pageState.firstDisclaimer.set(disclaimerSpannable);
            pageState.firstFooter.set(footer);
            pageState.firstFooterVisible.set(!StringUtil.isBlank(footer));
        } else {
            // An odd index fills the second slot. For example, index 1 goes here, and index 2
            // returns to the first slot.
            PageState pageState = this.state;
            pageState.secondImage.set(imageResId);
            pageState.secondTitle.set(title);
            pageState.secondBody.set(bodySpannable);
            pageState.secondDisclaimer.set(disclaimerSpannable);
            pageState.secondFooter.set(footer);
            pageState.secondFooterVisible.set(!StringUtil.isBlank(footer));
        }

        // Both slots share the button fields, so the buttons always show the labels for the page
        // bound most recently.
        PageState pageState = this.state;
        pageState.primaryButton.set(allArguments.getStringArray("PB") != null ? allArguments.getStringArray("PB")[this.index] : null);
        pageState.negativeButton.set(allArguments.getStringArray("NB") != null ? allArguments.getStringArray("NB")[this.index] : null);
    }

    /**
     * Moves to the next page with a slide animation, or closes the screen when there is no next
     * page.
     */
    public final void goToNextPage() {
        BundleWrapper allArguments = new WhatsNewBundleArgs(this.arguments);

        // In single-page mode the check stops before the increment, so the index never changes. In
        // multi-page mode the index is incremented before the comparison: with 3 images, index 2
        // becomes 3, 3 >= 3 is true, and the screen closes with the index left at 3.
        if (!allArguments.getBoolean("MP", false) || ++this.index >= allArguments.getIntArray("IMAGE").length) {
            // The navigator is flushed before the view is asked to close with -1.
            this.navigator.flush();
            view.closeWithResult(-1);
            return;
        }

        // Binding comes first so that the incoming slot already holds the new page when the
        // animation starts.
        bindPage();

        // One animation starts a full screen width to the right and ends in place. The other moves
        // from in place to a full width to the left; on a 1080-pixel-wide screen these run from
        // 1080 to 0 and from 0 to -1080.
        TranslateAnimation slideIn = new TranslateAnimation(displayMetrics.getScreenWidthPixels(), 0.0f, 0.0f, 0.0f);
        TranslateAnimation slideOut = new TranslateAnimation(0.0f, -displayMetrics.getScreenWidthPixels(), 0.0f, 0.0f);

        // Both animations read this one duration resource, so they finish together.
        long animationDuration = context.getResources().getInteger(R.integer.SimpleWhatsNewFragment_SlideAnimationDuration);

        slideIn.setDuration(animationDuration);
        slideOut.setDuration(animationDuration);

        // Only the outgoing animation carries the listener. Because both animations last the same
        // time, its end is also the moment the incoming page settles.
        slideOut.setAnimationListener(new SlideAnimationListener(this));

        // The order of the arguments flips with the index parity, the same parity that chose which
        // slot bindPage filled.
        if (this.index % 2 == 0) {
            view.animatePages(slideOut, slideIn);
        } else {
            view.animatePages(slideIn, slideOut);
        }
    }

    /**
     * Holds the observable fields for two page slots plus one shared pair of button labels. The
     * first slot starts visible and the second hidden, so the first page shows with no animation.
     */
    public static final class PageState {
        public final ObservableBoolean firstVisible = new ObservableBoolean(true);
        public final ObservableBoolean secondVisible = new ObservableBoolean(false);
        public final ObservableInt firstImage = new ObservableInt();
        public final ObservableField<String> firstTitle = new ObservableField<>();
        public final ObservableField<CharSequence> firstBody = new ObservableField<>();
        public final ObservableField<CharSequence> firstDisclaimer = new ObservableField<>();
        public final ObservableField<CharSequence> firstFooter = new ObservableField<>();
        public final ObservableBoolean firstFooterVisible = new ObservableBoolean(true);
        public final ObservableInt secondImage = new ObservableInt();
        public final ObservableField<String> secondTitle = new ObservableField<>();
        public final ObservableField<CharSequence> secondBody = new ObservableField<>();
        public final ObservableField<CharSequence> secondDisclaimer = new ObservableField<>();
        public final ObservableField<CharSequence> secondFooter = new ObservableField<>();
        public final ObservableBoolean secondFooterVisible = new ObservableBoolean(true);
        public final ObservableField<String> primaryButton = new ObservableField<>();
        public final ObservableField<String> negativeButton = new ObservableField<>();
    }

    /**
     * The view gets two slide animations to run, and closes with a result code when the presenter
     * asks.
     */
    public interface WhatsNewView {
        void animatePages(@NonNull TranslateAnimation one, @NonNull TranslateAnimation other);

        void closeWithResult(int resultCode);
    }
}
