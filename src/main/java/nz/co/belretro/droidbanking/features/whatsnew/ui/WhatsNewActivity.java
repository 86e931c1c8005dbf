/*
 * Shows a set of What's New pages in a ViewPager with a done button. onCreate picks the theme,
 * inflates the layout and finds the pager. onPostCreate then takes the subclass's pages, numbers
 * them by position, sets the adapter and keeps the pager background matched to the page in view.
 */
package nz.co.belretro.droidbanking.features.whatsnew.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import app.whatsnew2.WhatsNewCloseClickListener;
import app.whatsnew2.WhatsNewPageHolder;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;

/**
 * Pages of What's New in a pager, with a done button that closes them all. Subclasses hand over
 * the pages once their onCreate has run; the pager reads them in onPostCreate.
 */
public abstract class WhatsNewActivity extends BNZLoggedInActionBarActivity
{
	public static final int STABILITY_FLAGS = 0;

	public ViewPager viewPager;
	public int pageCount;

	@NonNull
	public abstract List<WhatsNewPageHolder> getWhatsNewItems();

	@NonNull
	public abstract ColourTheme getColourTheme();

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		// setTheme has to come before super.onCreate and setContentView to apply to the inflated
		// views; only LightTheme changes the theme.
		if (getColourTheme() == ColourTheme.LightTheme)
		{
			setTheme(R.style.WhatsNewActivity_Theme);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.whats_new_activity);
		viewPager = findViewById(R.id.WhatsNewActivity_ViewPager);
		findViewById(R.id.WhatsNewActivity_DoneButton).setOnClickListener(new WhatsNewCloseClickListener(this));
	}

	@Override
	protected void onPostCreate(final Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		final List<WhatsNewPageHolder> pages = getWhatsNewItems();
		pageCount = pages.size();
		for (int i = 0; i < pageCount; i++)
		{
			// Each holder gets its index in the list; the third page gets position 2.
			pages.get(i).position = i;
		}
		// Only the page in view is resumed; getItem hands back the holder's own fragment rather
		// than building a new one.
		viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
		{
			@NonNull
			@Override
			public Fragment getItem(final int position)
			{
				return pages.get(position).fragment;
			}

			@Override
			public int getCount()
			{
				return pageCount;
			}
		});
		// The page listener added next reacts only to later selections, so the first page's colour
		// is set here; with no pages the background is left alone.
		if (pageCount > 0)
		{
			viewPager.setBackgroundResource(pages.get(0).backgroundColour);
		}
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(final int position)
			{
				viewPager.setBackgroundResource(pages.get(position).backgroundColour);
			}
		});
	}

	public enum ColourTheme
	{
		LightTheme
	}
}
