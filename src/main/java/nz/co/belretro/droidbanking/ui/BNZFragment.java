/*
 * Base fragment that gets an analytics provider injected in its constructor and, in onCreate,
 * records a screen view named after the concrete subclass. It also offers helpers that reach the
 * host activity: reporting an error through the application, passing a string up to the host, and
 * changing the toolbar's navigation icon.
 */
package nz.co.belretro.droidbanking.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.R;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import analytics.AnalyticsProvider;
import app.injection.PersonalDaggerHelper;
import fenleto.ui.ToolbarHost;
import app.media.ResultCallback;

import nz.co.belretro.droidbanking.DroidBankingApp;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToActivity;

public class BNZFragment extends Fragment {
    @Inject
    public AnalyticsProvider screenTracker;

    /**
     * Injection runs at construction, so screenTracker is already set when onCreate calls
     * trackScreen.
     */
    public BNZFragment() {
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this);
    }

    public final void showErrorMessage(int titleId, @NonNull String message) {
        DroidBankingApp.instance.reportFatalError(message, getActivity());
    }

    /**
     * ToolbarHost is checked first, so a host that implements both interfaces only gets setTitle;
     * a detached fragment or any other host gets nothing.
     */
    public void notifyHost(@NonNull String result) {
        if (getActivity() instanceof ToolbarHost) {
            ((ToolbarHost) getActivity()).setTitle(result);
        } else if (getActivity() instanceof ResultCallback) {
            ((ResultCallback) getActivity()).onResult(result);
        }
    }

    /**
     * Does nothing when the fragment is detached or when the activity has no view with the
     * appcompat action_bar id.
     */
    public final void setNavigationIcon(@DrawableRes int featureTitleId) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.action_bar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(featureTitleId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Clears the host's loading state as soon as this fragment is created.
        if (getActivity() instanceof BaseFenleToActivity) {
            ((BaseFenleToActivity) getActivity()).setLoading(false);
        }
        // requireActivity throws when the fragment is not attached. The simple class name gives
        // each subclass its own screen name; for example, a subclass named
        // TransactionDetailsFragment is tracked under that string.
        screenTracker.trackScreen(requireActivity(), getClass().getSimpleName());
    }
}
