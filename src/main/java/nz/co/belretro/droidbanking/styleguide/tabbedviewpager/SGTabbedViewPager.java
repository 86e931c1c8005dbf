/*
 * A FrameLayout that inflates a data-bound pager plus a tab layout and, through setupTabs, fills
 * the pager with the given fragments and gives each tab it finds a custom title view. Title
 * colours come from getSelectedTabTextColor and getUnSelectedTabTextColor. They are applied once
 * during setup and afterwards by the TabTextColorListener it registers. The tab layout's generated
 * id and the selected tab go into a SavedState and are reapplied on restore.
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
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import nz.co.belretro.droidbanking.R;

import app.databinding5.ViewPagerBinding;

public class SGTabbedViewPager
        extends FrameLayout {

    @NonNull
    public SGViewPager viewPager;
    public int tabLayoutId;
    public TabPagerAdapter tabAdapter;
    public TabLayout tabLayout;

    public SGTabbedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Called from the constructor. The tab layout is found by the tag in string resources, so the
     * inflated layout must include a view with that tag.
     */
    public void initViews() {

        ViewPagerBinding binding =
                (ViewPagerBinding) DataBindingUtil
                                           .inflate(LayoutInflater
                                                            .from(getContext()),
                                                    R.layout.sg_tabbed_viewpager, this, true);

        viewPager = binding.viewPager;
        tabLayout = binding.getRoot()
                    .findViewWithTag(getContext().getString(R.string.SGTabbedViewPager_tabLayoutTag));
    }

    /**
     * Uses View.generateViewId for the pager, so each call gives the pager a fresh unique id.
     */
    public final void setupTabs(@NonNull FragmentManager fragmentManager, @NonNull Fragment[] fragments, @NonNull String[] titles) {
        setupTabsWithId(fragmentManager, fragments, titles, generateViewId());
    }

    public final void setupTabsWithId(@NonNull FragmentManager fragmentManager, @NonNull Fragment[] fragments, @NonNull String[] titles, @IdRes int fragmentId) {

        tabAdapter = new TabPagerAdapter(fragmentManager);
        tabAdapter.fragments = fragments;
        tabAdapter.titles = titles;
        // count follows fragments only, so titles must be at least as long as fragments, or
        // getPageTitle throws for the later pages.
        tabAdapter.count = fragments.length;

        viewPager.setAdapter(tabAdapter);
        // setupWithViewPager builds one tab per adapter page from getPageTitle, and the loop below
        // then gives each of those tabs a custom view.
        tabLayout.setupWithViewPager(viewPager);

        // The tab layout gets its own generated id, which onSaveInstanceState stores and
        // onRestoreInstanceState reapplies.
        tabLayoutId = generateViewId();
        tabLayout.setId(tabLayoutId);
        viewPager.setId(fragmentId);

        // The listener is registered before the custom views exist, and it skips tabs that have no
        // custom view.
        tabLayout.addOnTabSelectedListener(new TabTextColorListener(this));

        // The loop runs over titles rather than tabs, so getTabAt returns null for any index past
        // the tab count; for example, 4 titles with 3 fragments gives null at index 3.
        for(int index = 0; index < tabAdapter.titles.length; index++){

            TabLayout.Tab tab = tabLayout.getTabAt(index);

            if(tab != null){
                // Inflated with a null parent, so the view is not attached here; setCustomView
                // puts it into the tab.
                View customView = LayoutInflater.from(getContext()).inflate(R.layout.sg_whats_new_tab_view, null);

                final TextView titleView = (TextView)customView.findViewById(R.id.tabText);
                titleView.setText(tabAdapter.getPageTitle(index));

                // Colours the tab that is selected at setup time, since the listener only reacts
                // to later selection changes.
                if(index == tabLayout.getSelectedTabPosition()){
                    titleView.setTextColor(getSelectedTabTextColor());
                } else {
                    titleView.setTextColor(getUnSelectedTabTextColor());
                }

                tab.setCustomView(customView);
            }
        }

    }

    @NonNull
    public Fragment getCurrentFragment() {
        return tabAdapter.getItem(viewPager.getCurrentItem());
    }

    /**
     * Not final, so a subclass can change the colours; both setup and TabTextColorListener read
     * them.
     */
    public int getSelectedTabTextColor(){
        return ContextCompat.getColor(getContext(), R.color.SG_White);
    }

    public int getUnSelectedTabTextColor(){
        return ContextCompat.getColor(getContext(), R.color.SG_WhiteAlpha5);
    }

    /**
     * Uses the same direct array lookup as the measured adapter, so positions beyond either
     * array's length throw.
     */
    public static final class TabPagerAdapter
            extends FragmentPagerAdapter {

        public Fragment[] fragments;
        public String[] titles;
        public int count;

        public TabPagerAdapter(FragmentManager fm) {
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
     * Fields are written after the superclass state and read back in the same order.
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
        // Only an exact SavedState goes through the tab restore. On that path, an out-of-range
        // position such as the -1 saved when nothing was selected gives a null tab and no
        // selection.
        if(state.getClass().equals(SavedState.class)) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            //noinspection WrongConstant
            tabLayoutId = savedState.tabLayoutId;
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

    @NonNull
    public SGViewPager getViewPager() {
        return viewPager;
    }
}
