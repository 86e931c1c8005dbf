/*
 * A toolbar view that inflates its own layout with a tab strip and a search widget and pads its
 * container below the status bar. Every query change or submit becomes a SearchQuery posted to the
 * injected presenter, together with the accountHash as it stands at that moment. setAccountHash
 * should therefore be called before searches are expected to target an account. show makes the
 * view visible, expands the search widget and posts any text already in the box again, so an
 * earlier query is applied again when the toolbar reappears.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import com.google.android.material.tabs.TabLayout;

import app.feed.chart.AppComponent;
import app.events2.SearchQuery;
import app.injection.PersonalDaggerHelper;
import app.session4.SessionStateListener;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.util.StatusBarUtils;

public class AccountSummaryToolbarSearchView extends RelativeLayout {

    /**
     * Filled by the injection call in initView. search dereferences it, so no query can be posted
     * before initView has run.
     */
    @javax.inject.Inject public SessionStateListener presenter;

    public SearchView searchView;
    public TabLayout  tabLayout;
    public boolean    expanded;
    public String     accountHash;

    public AccountSummaryToolbarSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AccountSummaryToolbarSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        expanded = false;
        // Inflating with this view as the root attaches the layout's children directly, which lets
        // the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.account_summary_toolbar_search_view, this);

        PersonalDaggerHelper.getPersonalDaggerInterface().injectSearchView(this);

        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());

        findViewById(R.id.AccountSummaryToolbarSearchView_Container).setPadding(0, statusBarHeight, 0, 0);

        tabLayout = findViewById(R.id.AccountSummaryToolbarSearchView_TabLayout);

        searchView = findViewById(R.id.AccountSummaryToolbarSearchView_SearchViewWidget);

        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public final boolean onQueryTextChange(String newText) {
                search(newText);
                // Returning false reports the event as not handled, so the SearchView's default
                // behaviour still runs after the query is posted.
                return false;
            }

            @Override
            public final boolean onQueryTextSubmit(String query) {
                search(query);
                return false;
            }
        });
    }

    public final void search(String query) {
        presenter.post(new SearchQuery(accountHash, query));
    }

    @NonNull
    public SearchView getSearchView() {
        return searchView;
    }

    @Nullable
    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public void setAccountHash(@NonNull String accountHash) {
        this.accountHash = accountHash;
    }

    public final void show() {
        setVisibility(VISIBLE);
        searchView.setIconified(false);

        final String query = searchView.getQuery().toString();
        // Only non-empty text is posted again. Opening the toolbar with an empty box sends no
        // search.
        if (query != null && query.length() > 0) {
            search(query);
        }
    }
}
