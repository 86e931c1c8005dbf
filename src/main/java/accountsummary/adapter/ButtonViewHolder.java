/*
 * Holds the toggle-button row of the account summary list. The button's label sits in a
 * TextSwitcher whose TextView children come from a local factory. A click runs through three
 * objects in turn: the listener, then the hosting activity's toggle logic, which posts an event
 * and refreshes the button, then the presenter, which may record a one-time analytics screen and
 * shows or hides the details view.
 */
package accountsummary.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import events.ToggleDetailsEvent;

import accountsummary.AccountSummaryPresenter;
import accountsummary.AccountSummaryToggleLogic;

import java.util.HashMap;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity;
import nz.co.belretro.droidbanking.util.FontHelper;

import accounts.summary.listeners.ActivityHolderCallback;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    public final View button;
    public final Context context;
    public ButtonListener listener;
    public final TextSwitcher switcher;

    public final HashMap<Integer, Animation> animations = new HashMap<>();

    public ButtonViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        super(inflater.inflate(R.layout.account_summary_item_button, parent, false));
        ViewSwitcher.ViewFactory viewFactory = new ViewSwitcher.ViewFactory() {
            @Override
            public final View makeView() {
                TextView textView = new TextView(ButtonViewHolder.this.context);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setTextAppearance(ButtonViewHolder.this.context, R.style.AccountSummary_ToggleButtonTextAppearance);
                FontHelper.applyFont(FontHelper.FontStyle.RegularBold, textView);
                textView.setHint(R.string.AccountSummary_ToggleButtonShowDetails);
                return textView;
            }
        };

        View view = this.itemView;
        Context context = parent.getContext();
        // Assigned before setFactory below, because the switcher calls makeView right away to
        // build its two children, and makeView reads this field.
        this.context = context;
        this.switcher = (TextSwitcher) view.findViewById(R.id.AccountSummaryItemButton_TextSwitcher);
        this.switcher.setFactory(viewFactory);
        this.button = view.findViewById(R.id.AccountSummaryItemButton_Button);
        this.button.setOnClickListener(new View.OnClickListener() {
            // Toggles the details section and tracks the first time it is shown.
            @Override
            public final void onClick(View view) {
                ButtonViewHolder.ButtonListener listener = ButtonViewHolder.this.listener;
                if (listener != null) {

                    // The cast requires every listener stored here to be an
                    // ActivityHolderCallback, because ButtonListener itself declares nothing and
                    // the activity is reached only through that type.
                    ActivityHolderCallback activityHolderCallback = ((ActivityHolderCallback) listener);
                    PersonalAccountSummaryActivity activity = activityHolderCallback.activity;
                    // A click does nothing unless the activity has both a presenter and toggle
                    // logic.
                    if (activity.presenter != null) {
                        AccountSummaryToggleLogic toggleLogic = activity.toggleLogic;
                        if (toggleLogic != null) {
                            // Flips showingDetails in place and posts a ToggleDetailsEvent only on
                            // the false-to-true change. Hiding posts nothing, but the button is
                            // refreshed in both cases.
                            if ((toggleLogic.showingDetails ^= true)) {
                                ToggleDetailsEvent event = new ToggleDetailsEvent();
                                toggleLogic.summaryProvider.post(event);
                            }
                            toggleLogic.updateToggleButton();
                            AccountSummaryPresenter presenter = activity.presenter;
                            // hasProducts is flipped on every click too. The first time it turns
                            // true while documentsShown is false, documentsShown latches, so
                            // AccountDetails is tracked once. For example, clicks 1, 2 and 3 give
                            // true, false, true with a single tracking call.
                            if ((presenter.hasProducts ^= true)) {
                                if (!presenter.documentsShown) {
                                    presenter.documentsShown = true;
                                    presenter.mAnalyticsProvider.trackScreen("AccountDetails");
                                }
                            }
                            // Visibility follows hasProducts, not showingDetails. Both flip on
                            // each click, so they stay in step only if they started equal.
                            if (presenter.hasProducts) {
                                presenter.view.showDetails();
                            } else {
                                presenter.view.hideDetails();
                            }
                        }
                    }
                }
            }
        });
    }

    public interface ButtonListener {
    }
}
