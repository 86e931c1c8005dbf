/*
 * Base activity for screens whose content fragment sits under a collapsing app bar. onCreate
 * inflates the data-bound layout and lays it out behind the status bar. It then puts the
 * subclass's createContentFragment result in the content container, makes the bound toolbar the
 * action bar and registers the activity as the app bar's offset listener. It also builds a window
 * layout listener for the soft keyboard, registered unless shouldListenForKeyboard returns false.
 * onOffsetChanged turns each offset into a collapse fraction from 0 to 1, keeps it in lastOffset
 * and passes it to progressListener when one is set. The keyboard listener reads lastOffset to
 * decide whether to re-expand the bar when the keyboard closes.
 */
package nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;

import app.databinding7.CollapsibleToolbarBinding;
import fenleto.ui.OffsetListener;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel;
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;
import nz.co.belretro.droidbanking.util.FontHelper;

public abstract class CollapsibleToolbarActivity extends BNZLoggedInActionBarActivity implements AppBarLayout.OnOffsetChangedListener {
    public AppBarLayout appBarLayout;
    public CoordinatorLayout coordinatorLayout;
    public ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    /**
     * Collapse fraction from the latest offset change, clamped to 0..1, where 0 is fully expanded
     * and 1 fully collapsed; the keyboard listener reads it.
     */
    public float lastOffset;
    /**
     * Optional receiver of each clamped collapse fraction; while null, onOffsetChanged only
     * updates lastOffset.
     */
    public OffsetListener progressListener;
    public CollapsibleToolbarBinding binding = null;
    public final SGCellSimpleModel cellModel = new SGCellSimpleModel();
    /**
     * Starts false; being an ObservableBoolean, anything observing it is notified when it is set.
     */
    public final ObservableBoolean toolbarVisible = new ObservableBoolean(false);

    @Nullable
    public String getSecondaryTransitionName() {
        return null;
    }

    /**
     * Checked once, at the end of onCreate; returning false leaves keyboardListener built but
     * never added to the view tree.
     */
    public boolean shouldListenForKeyboard() {
        return true;
    }

    @Override // android.app.Activity
    public final void onPostCreate(@Nullable Bundle bundle, @Nullable PersistableBundle persistableBundle) {
        super.onPostCreate(bundle, persistableBundle);
        this.coordinatorLayout.dispatchDependentViewsChanged(this.appBarLayout);
    }

    @Override // android.app.Activity
    public void onPostCreate(@Nullable Bundle bundle) {
        super.onPostCreate(bundle);
        // Runs once creation is complete for every activity, so views that depend on the app bar
        // are told to recompute against its settled position.
        this.coordinatorLayout.dispatchDependentViewsChanged(this.appBarLayout);
    }

    /**
     * Needs onCreate to have run, since binding stays null until then.
     */
    public void showStatus(@NonNull StatusMessageView.StatusType statusType, @NonNull String content) {
        this.binding.statusMessage.show(statusType, content);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent; setContentView below attaches the root, and the bound views are
        // only usable from there on.
        CollapsibleToolbarBinding inflate = (CollapsibleToolbarBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.collapsible_toolbar_activity, null, false);
        this.binding = inflate;
        // Content is laid out behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(this.binding.getRoot());
        this.binding.setActivity(this);
        this.cellModel.enabled.set(true);
        this.cellModel.titleColor.set(R.color.SG_Red);
        // Both names come from subclass hooks; the default null leaves the view without a
        // transition name.
        this.binding.titleImage.setTransitionName(getPrimaryTransitionName());
        this.binding.frameLayout.setTransitionName(getSecondaryTransitionName());
        // commit is asynchronous, so the fragment's view is created after onCreate returns, by
        // which time the fields set below are in place.
        getSupportFragmentManager().beginTransaction().replace(R.id.CollapsibleToolbarActivity_ContentContainer, createContentFragment()).commit();
        FontHelper.applyFont(FontHelper.FontStyle.SemiBold, this.binding.titleText);
        applyToolbarTopMargin(this.binding.toolbar);
        setSupportActionBar(this.binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0f);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Comes after setSupportActionBar so the title settings reach the bound toolbar.
        showProgress();
        // Looked up only after setContentView; onPostCreate, onOffsetChanged and the keyboard
        // listener all dereference these two fields.
        this.coordinatorLayout = (CoordinatorLayout) findViewById(R.id.CollapsibleToolbarActivity_CoordinatorLayout);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.CollapsibleToolbarActivity_AppBarLayout);
        this.appBarLayout = appBarLayout;
        appBarLayout.addOnOffsetChangedListener(this);
        final ViewGroup viewGroup = (ViewGroup) findViewById(R.id.CollapsibleToolbarActivity_ContentContainer);
        final View decorView = getWindow().getDecorView();
        // Keeps its own state across layout passes: whether the keyboard was open last time, its
        // last height, the largest inset seen while it was closed, the container's bottom padding
        // at that moment, and whether the bar counted as expanded when the keyboard opened.
        this.keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public boolean keyboardShown = false;
            public int previousKeyboardHeight = 0;
            public int maxInsetHeight = 0;
            public int savedBottomPadding = 0;
            public boolean wasExpanded = false;

            @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
            public final void onGlobalLayout() {
                Rect rect = new Rect();
                View view = decorView;
                view.getWindowVisibleDisplayFrame(rect);
                int height = view.getRootView().getHeight();
                // Height hidden from the window, e.g. root 2000 px with a visible frame of 1100 px
                // gives 900; 900 > 2000 / 3 = 666, so the keyboard counts as open.
                int i = height - (rect.bottom - rect.top);
                // The keyboard is treated as open when it hides more than a third of the root view
                boolean z = i > height / 3;
                CollapsibleToolbarActivity collapsibleToolbarActivity = CollapsibleToolbarActivity.this;
                ViewGroup contentContainer = viewGroup;
                if (z) {
                    boolean heightChanged = this.previousKeyboardHeight != i;
                    this.previousKeyboardHeight = i;
                    if (!this.keyboardShown || heightChanged) {
                        // Less than 60% collapsed counts as expanded: a lastOffset of 0.4 sets
                        // wasExpanded, 0.8 does not.
                        this.wasExpanded = collapsibleToolbarActivity.lastOffset < 0.6f;
                        collapsibleToolbarActivity.appBarLayout.setExpanded(heightChanged ? false : false);
                        if (contentContainer != null) {
                            // Pads by the keyboard height minus the usual inset, plus the original
                            // padding: 900 - 150 + 16 = 766 px.
                            contentContainer.setPadding(contentContainer.getPaddingLeft(), contentContainer.getPaddingTop(), contentContainer.getPaddingRight(), (this.previousKeyboardHeight - this.maxInsetHeight) + this.savedBottomPadding);
                        }
                    }
                    this.keyboardShown = true;
                    return;
                }
                // While the keyboard is closed, the largest inset seen is recorded together with
                // the padding in force then, which later becomes the value restored.
                if (this.maxInsetHeight < i) {
                    this.maxInsetHeight = i;
                    this.savedBottomPadding = contentContainer == null ? 0 : contentContainer.getPaddingBottom();
                } else if (this.keyboardShown) {
                    // Animates the padding and bar changes below instead of letting them jump.
                    TransitionManager.beginDelayedTransition(collapsibleToolbarActivity.coordinatorLayout);
                    if (contentContainer != null) {
                        contentContainer.setPadding(contentContainer.getPaddingLeft(), contentContainer.getPaddingTop(), contentContainer.getPaddingRight(), this.savedBottomPadding);
                    }
                    if (this.wasExpanded) {
                        collapsibleToolbarActivity.appBarLayout.setExpanded(true);
                    }
                }
                this.keyboardShown = false;
            }
        };
        // Registered on the decor view, so the listener runs on every global layout of the window.
        if (shouldListenForKeyboard()) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(this.keyboardListener);
        }
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // A bar that can't scroll gives a range of 0; returning here avoids dividing by zero, and
        // neither progressListener nor lastOffset is updated.
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        if (totalScrollRange == 0) {
            return;
        }
        // e.g. offset -150 with range 300 gives 0.5; an offset beyond the range gives more than 1,
        // which is clamped for listeners.
        float abs = (float) Math.abs(verticalOffset) / totalScrollRange;
        float min = Math.min(abs, 1.0f);
        OffsetListener offsetListener = this.progressListener;
        if (offsetListener != null) {
            offsetListener.onOffsetChanged(min);
        }
        // An offset past the full range snaps the bar to collapsed without animation.
        if (abs > 1.0f) {
            this.appBarLayout.setExpanded(false, false);
        } else if (abs <= 0.0f && this.lastOffset > 0.0f) {
            this.coordinatorLayout.dispatchDependentViewsChanged(this.appBarLayout);
            this.coordinatorLayout.postInvalidate();
        }
        this.lastOffset = min;
    }

    @NonNull
    public abstract Fragment createContentFragment();

    /**
     * Mode 0 is the action bar's standard navigation mode; the title is cleared to an empty string
     * but kept on, and the activity's own title view is made visible.
     */
    public void showProgress() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setNavigationMode(0);
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        this.binding.titleText.setVisibility(View.VISIBLE);
    }

    @Nullable
    public String getPrimaryTransitionName() {
        return null;
    }
}
