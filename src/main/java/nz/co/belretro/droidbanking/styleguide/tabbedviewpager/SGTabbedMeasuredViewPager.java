/*
 * A FrameLayout that inflates a data-bound layout holding a measured view pager and a tab layout,
 * and keeps the tab layout's id and selected tab across instance-state save and restore. initViews
 * runs from the constructor, so both views exist before any other method is used. Nothing here
 * builds tabAdapter, so a caller must assign it before getCurrentFragment is called.
 */
package nz.co.belretro.droidbanking.styleguide.tabbedviewpager;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.concurrent.atomic.AtomicInteger;

import nz.co.belretro.droidbanking.R;

import app.databinding5.TabbedViewPagerBinding;

public class SGTabbedMeasuredViewPager
        extends FrameLayout {

    private static final AtomicInteger nextGeneratedId = new AtomicInteger(1);
    @NonNull
    public SGMeasuredViewPager viewPager;
    public int tabLayoutId;
    public MeasuredTabPagerAdapter tabAdapter;
    public TabLayout tabLayout;

    public SGTabbedMeasuredViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflating with attachToRoot true makes the bound layout a child of this view. The tab layout
     * is found by a tag from string resources, so the layout must carry a view with that tag or
     * tabLayout stays null.
     */
    public void initViews() {

        TabbedViewPagerBinding binding =
                (TabbedViewPagerBinding) DataBindingUtil
                                           .inflate(LayoutInflater
                                                            .from(getContext()),
                                                    R.layout.sg_tabbed_measuredviewpager, this, true);

        viewPager = binding.viewPager;
        tabLayout = binding.getRoot()
                    .findViewWithTag(getContext().getString(R.string.SGTabbedViewPager_tabLayoutTag));
    }

    /**
     * Looks up the adapter's fragment at the pager's current index; for example, current item 2
     * returns fragments[2].
     */
    @NonNull
    public Fragment getCurrentFragment() {
        return tabAdapter.getItem(viewPager.getCurrentItem());
    }

    /**
     * Serves the caller-filled arrays directly. Because count is kept separately, it must not
     * exceed the length of either array, or getItem and getPageTitle throw.
     */
    public static final class MeasuredTabPagerAdapter
            extends FragmentPagerAdapter {

        public Fragment[] fragments;
        public String[] titles;
        public int count;

        public MeasuredTabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public final int getCount() {
            return count;
        }
    }

    /**
     * The parcel holds the superclass state first, then tabLayoutId, then selectedTabPosition.
     * createFromParcel and writeToParcel must keep that order.
     */
    public static class SavedState
            extends Preference.BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator() {

            public Object createFromParcel(Parcel source) {
                SavedState state = new SavedState(source);
                state.tabLayoutId = source.readInt();
                state.selectedTabPosition = source.readInt();
                return state;
            }

            public Object[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public int tabLayoutId;
        public int selectedTabPosition;

        public SavedState(Parcel source) {
            super(source);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(tabLayoutId);
            dest.writeInt(selectedTabPosition);
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // An exact class match is required, so a subclass of SavedState, or any other state, goes
        // down the plain super path.
        if(state.getClass().equals(SavedState.class)) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            //noinspection WrongConstant
            tabLayoutId = savedState.tabLayoutId;
            // The id is restored before the selection. getTabAt gives null when the saved position
            // is out of range, such as the -1 saved when no tab was selected, and in that case no
            // tab is selected.
            tabLayout.setId(tabLayoutId);
            TabLayout.Tab selectedTab = tabLayout.getTabAt(savedState.selectedTabPosition);
            if (selectedTab != null) {
                selectedTab.select();
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @NonNull
    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.tabLayoutId = tabLayoutId;
        savedState.selectedTabPosition = tabLayout.getSelectedTabPosition();
        return savedState;
    }

    public void setViewPagerTabVisibility(boolean visible) {
        if(visible) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the measured pager through its SGViewPager supertype.
     */
    @NonNull
    public SGViewPager getViewPager() {
        return viewPager;
    }
}
