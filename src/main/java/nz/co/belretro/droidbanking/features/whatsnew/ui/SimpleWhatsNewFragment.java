/*
 * Shows a paged what's-new message using two alternating containers bound to WhatsNewPresenter.
 * The presenter is injected in the constructor, so it exists before any lifecycle method runs.
 * onCreateView inflates the data-bound layout, binds it to the presenter and makes links clickable
 * in six text views. onViewCreated passes the arguments to the presenter, restores the saved page
 * index and which container is visible, binds the page, tracks the screen, sets a required
 * preference to true and attaches the callback that animates between containers and closes the
 * activity with a result. onSaveInstanceState stores the index only when it is nonzero.
 */
package nz.co.belretro.droidbanking.features.whatsnew.ui;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import javax.inject.Inject;

import app.injection.PersonalDaggerHelper;
import app.whatsnew.WhatsNewIntentArgs;
import app.whatsnew.WhatsNewPresenter;
import app.databinding7.ItemDetailBinding;
import app.feed.chart.AppComponent;
import app.prefs.PreferenceKey;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.ui.BNZFragment;
import nz.co.belretro.droidbanking.util.BundleWrapper;

/**
 * A generic class for showing a simple whats new message
 */

public class SimpleWhatsNewFragment extends BNZFragment
{
	@Inject
	public WhatsNewPresenter presenter;

	public final WhatsNewPresenter.WhatsNewView callback = new WhatsNewPresenter.WhatsNewView()
	{
		@Override
		public void animatePages(@NonNull final TranslateAnimation outgoing, @NonNull final TranslateAnimation incoming)
		{
			binding.firstContainer.startAnimation(outgoing);
			binding.secondContainer.startAnimation(incoming);
		}

		@Override
		public void closeWithResult(int resultCode)
		{
			// getActivity() is null once detached, so this must only be called while the fragment
			// is attached.
			getActivity().setResult(resultCode);
			getActivity().finish();
		}
	};
	/**
	 * Null until onCreateView; animatePages dereferences it.
	 */
	public ItemDetailBinding binding = null;

	public SimpleWhatsNewFragment()
	{
		// Runs for every instance, including ones the system recreates through this no-argument
		// constructor, so presenter is set before onCreateView uses it.
		PersonalDaggerHelper.getInterface().injectSimpleWhatsNewFragment(SimpleWhatsNewFragment.this);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
	{
		// Inflated without a parent, so the fragment framework adds the returned root to the
		// container itself.
		binding = DataBindingUtil.inflate(inflater, R.layout.simple_whats_new_fragment, null, false,
				DataBindingUtil.getDefaultComponent());
		binding.setModel(presenter);
		// LinkMovementMethod lets taps follow links in these six text views.
		binding.secondBody.setMovementMethod(LinkMovementMethod.getInstance());
		binding.secondFooter.setMovementMethod(LinkMovementMethod.getInstance());
		binding.secondTitle.setMovementMethod(LinkMovementMethod.getInstance());
		binding.firstBody.setMovementMethod(LinkMovementMethod.getInstance());
		binding.firstFooter.setMovementMethod(LinkMovementMethod.getInstance());
		binding.firstTitle.setMovementMethod(LinkMovementMethod.getInstance());

		return binding.getRoot();
	}

	@Override
	public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// The wrapper is used for the key reads below while the presenter gets the raw bundle.
		BundleWrapper arguments = new WhatsNewIntentArgs(getArguments());

		presenter.arguments = getArguments();

		// The key exists only when a nonzero index was saved; otherwise the presenter's index and
		// visibility flags keep their current values.
		if (savedInstanceState != null && savedInstanceState.containsKey("SWNVL_CP"))
		{
			presenter.index = savedInstanceState.getInt("SWNVL_CP");

			// Even indexes show the first container and odd ones the second: index 4 shows first,
			// index 3 shows second.
			boolean isEven = presenter.index % 2 == 0;
			if (isEven)
			{
				presenter.state.firstVisible.set(true);
				presenter.state.secondVisible.set(false);
			}
			else
			{
				presenter.state.secondVisible.set(true);
				presenter.state.firstVisible.set(false);
			}
		}

		presenter.bindPage();

		// A missing argument yields the default supplied here rather than null.
		String appStoreKey = arguments.getString("GWNBW_ASNK", "");

		presenter.navigator.trackScreen(appStoreKey);

		// Throws ClassCastException if the stored value is another Serializable type; a missing
		// key throws below, after the page is bound and the screen already tracked.
		final PreferenceKey preferenceKey = (PreferenceKey) arguments.getSerializable("GWNBW_SPK");
		if (preferenceKey == null)
		{
			throw new IllegalArgumentException("You must provide a shared preference key");
		}

		// Set each time the view is created, including after recreation.
		presenter.settings.setBoolean(preferenceKey, true);
		// Attached last, once binding exists, so animatePages has containers to animate.
		presenter.attachView(callback);
	}

	@Override
	public void onSaveInstanceState(@NonNull final Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Index 0 is not saved, so restoring it leaves the visibility flags untouched by the check
		// in onViewCreated.
		if (presenter.index != 0)
		{
			outState.putInt("SWNVL_CP", presenter.index);
		}
	}
}
