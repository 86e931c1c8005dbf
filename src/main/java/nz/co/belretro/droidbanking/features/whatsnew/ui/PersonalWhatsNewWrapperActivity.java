/*
 * Hosts a single personal what's-new page inside WhatsNewActivity with the light theme. onCreate
 * injects ConfirmPresenter, attaches the ConfirmView callback, builds a one-item page list holding
 * a new PersonalWhatsNewFragment and its background colour, and pushes the list and the
 * close-button text through the presenter's view. The callback stores the list, which
 * getWhatsNewItems returns, and sets the done button's text.
 */
package nz.co.belretro.droidbanking.features.whatsnew.ui;

import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.injection.PersonalDaggerHelper;
import app.whatsnew.ConfirmPresenter;
import app.whatsnew2.WhatsNewPageHolder;
import app.feed.chart.AppComponent;

import nz.co.belretro.droidbanking.R;

public class PersonalWhatsNewWrapperActivity extends WhatsNewActivity
{
	@Inject
	public ConfirmPresenter presenter;
	/**
	 * getWhatsNewItems returns null if read before onCreate reaches showItems.
	 */
	public List<WhatsNewPageHolder> whatsNewItems;
	public Button doneButton;
	public final ConfirmPresenter.ConfirmView callback = new ConfirmPresenter.ConfirmView()
	{
		@Override
		public void showCloseButtonText(@NonNull final String closeButtonText)
		{
			doneButton.setText(closeButtonText);
		}

		@Override
		public void showItems(@NonNull final ArrayList<WhatsNewPageHolder> items)
		{
			whatsNewItems = items;
		}
	};

	@NonNull
	@Override
	public List<WhatsNewPageHolder> getWhatsNewItems()
	{
		return whatsNewItems;
	}

	@NonNull
	@Override
	public ColourTheme getColourTheme()
	{
		return ColourTheme.LightTheme;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Looked up before attachView so showCloseButtonText has a button to set text on.
		doneButton = findViewById(R.id.WhatsNewActivity_DoneButton);
		PersonalDaggerHelper.getInterface().injectPersonalWhatsNewWrapperActivity(this);
		presenter.attachView(callback);
		// The list reaches whatsNewItems only through this view's showItems.
		ConfirmPresenter.ConfirmView confirmView = presenter.view;
		ArrayList<WhatsNewPageHolder> items = new ArrayList<>();
		PersonalWhatsNewFragment fragment = new PersonalWhatsNewFragment();
		WhatsNewPageHolder page = new WhatsNewPageHolder();
		page.fragment = fragment;
		// Holds a colour resource id, not a resolved colour value.
		page.backgroundColour = R.color.PersonalWhatsNew_Background;
		items.add(page);
		confirmView.showItems(items);
		// Sets the done button text through the callback, using the button looked up earlier in
		// onCreate.
		presenter.view.showCloseButtonText(presenter.context.getString(R.string.Close));
	}
}
