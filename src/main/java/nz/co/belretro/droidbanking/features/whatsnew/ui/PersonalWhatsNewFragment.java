/*
 * A logged-in fragment showing one what's-new page: title, body text, a set-up button and a
 * WebView. onViewCreated injects the presenter, finds views, applies fonts, wires the listeners,
 * attaches the PromptView callback and then drives it through the presenter's view field to make
 * the WebView transparent, switch it to a software layer and load content from a string resource.
 * The callback's dismiss finishes the hosting activity with RESULT_OK. onDestroyView destroys the
 * WebView and clears the field, and onDestroy detaches the callback from the presenter.
 */
package nz.co.belretro.droidbanking.features.whatsnew.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import app.injection.PersonalDaggerHelper;
import app.whatsnew.PromptPresenter;
import app.whatsnew2.MoveTouchListener;
import app.whatsnew2.PersonalWhatsNewClickListener;
import app.feed.chart.AppComponent;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment;
import nz.co.belretro.droidbanking.util.FontHelper;

public class PersonalWhatsNewFragment extends BNZLoggedInFragment
{
	@Inject
	public PromptPresenter presenter;
	/**
	 * Null before onViewCreated and after onDestroyView; the callback methods dereference it, so
	 * they must only run while the view exists.
	 */
	public WebView webView;
	public final PromptPresenter.PromptView callback = new PromptPresenter.PromptView()
	{
		@Override
		public void useSoftwareLayer()
		{
			// Called from onViewCreated after setTransparentBackground and before the HTML is loaded.
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		@Override
		public void showText(@NonNull String text)
		{
			// The text goes to loadUrl, so it must be something the WebView can load as a URL
			// rather than raw markup.
			webView.loadUrl(text);
		}

		@Override
		public void setTransparentBackground()
		{
			webView.setBackgroundColor(Color.TRANSPARENT);
		}

		@Override
		public void dismiss()
		{
			// getActivity() is null once detached, so dismiss must only be called while the
			// fragment is attached.
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		}
	};

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.personal_whats_new_fragment, container, false);
	}

	@Override
	public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Injection happens here, so presenter stays null for a fragment destroyed before its view
		// was created; onDestroy checks for that.
		PersonalDaggerHelper.getInterface().injectPersonalWhatsNewFragment(this);
		webView = view.findViewById(R.id.PersonalWhatsNewFragment_WebView);
		FontHelper.applyFont(FontHelper.FontStyle.SemiBold, view.findViewById(R.id.PersonalWhatsNewFragment_TitleText));
		FontHelper.applyFont(FontHelper.FontStyle.Regular, view.findViewById(R.id.PersonalWhatsNewFragment_BodyText));
		View setupNowButton = view.findViewById(R.id.PersonalWhatsNewFragment_SetupNowButton);
		FontHelper.applyFont(FontHelper.FontStyle.SemiBold, setupNowButton);
		setupNowButton.setOnClickListener(new PersonalWhatsNewClickListener(PersonalWhatsNewFragment.this));
		webView.setOnTouchListener(new MoveTouchListener());
		// The three calls below go through presenter.view, so the callback is attached first.
		presenter.attachView(callback);
		presenter.view.setTransparentBackground();
		presenter.view.useSoftwareLayer();
		presenter.view.showText(presenter.context.getString(R.string.PersonalWhatsNew_AnimationHtml));
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The field is cleared after destroy, so a repeated onDestroyView does not destroy the
		// WebView twice.
		if (webView != null)
		{
			webView.destroy();
			webView = null;
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (presenter != null)
		{
			presenter.detachView();
		}
	}
}
