/*
 * Unchecks the previously checked CheckableCompoundWidget child whenever another child becomes
 * checked, and records the current choice in checkedId, which is -1 when nothing is checked. Its
 * own hierarchy listener attaches buttonCheckedListener to each such direct child as it is added,
 * giving id-less children their hash code as id, and detaches it on removal; a listener set from
 * outside is kept as a delegate and called afterwards. The checkingInProgress flag is raised
 * around each programmatic uncheck, so the callback that uncheck causes returns at once instead of
 * recursing. Children that arrive already checked are handled in addView, and the recorded child
 * is checked again once inflation ends.
 */
package nz.co.belretro.droidbanking.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.banking.ui.CheckableCompoundWidget;

public class BNZRadioGroup extends LinearLayout {

    /**
     * Holds the id of the direct child last recorded as checked; -1 equals View.NO_ID, so it is
     * compared against both.
     */
    public int checkedId = -1;
    /**
     * Raised around every programmatic setChecked so ButtonCheckedListener ignores the callbacks
     * those calls cause.
     */
    public boolean checkingInProgress = false;
    public final ButtonCheckedListener buttonCheckedListener = new ButtonCheckedListener();
    public final HierarchyChangeListener hierarchyChangeListener = new HierarchyChangeListener();

    private void setCheckedId(int id) {
        this.checkedId = id;
    }

    /**
     * Climbs from the view to the ancestor whose parent is this group and returns that ancestor's
     * id. For the inner radio button of a BNZRadioEditTextButton this yields the row's id; a view
     * outside this group yields its own id.
     */
    private int childIdFor(View view) {
        View v = view;
        while (v != null && v.getParent() != this) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v != null ? v.getId() : view.getId();
    }

    public BNZRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The super setter is used because the overriding setter below only stores a delegate.
        super.setOnHierarchyChangeListener(hierarchyChangeListener);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    }

    public interface OnCheckedChangeListener {
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Runs before super.addView, so the hierarchy listener has not yet attached the group's
        // listener or assigned an id; a checked child without an id therefore records View.NO_ID
        // here.
        if ((child instanceof CheckableCompoundWidget)) {
            final CheckableCompoundWidget c = CheckableCompoundWidget.class.cast(child);
            if (c.isChecked()) {
                // Raised while the old choice is unchecked so its callback, if attached, does
                // nothing.
                checkingInProgress = true;
                if (checkedId != View.NO_ID) {
                    View view = findViewById(checkedId);
                    if (view != null && view instanceof CheckableCompoundWidget) {
                        ((CheckableCompoundWidget) view).setChecked(false);
                    }
                }
                checkingInProgress = false;
                setCheckedId(c.getId());
            }
        }

        super.addView(child, index, params);
    }

    /**
     * Static entry point that the inner listener uses to update checkedId.
     */
    public static void applyCheckedId(BNZRadioGroup rg, int id) {
        rg.setCheckedId(id);
    }

    /**
     * <p>Returns the identifier of the selected radio button in this group.
     * Upon empty selection, the returned value is -1.</p>
     *
     * @return the unique id of the selected radio button in this group
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * <p>Unchecks the previously checked button when another button in this
     * group gets checked.</p>
     */
    public final class ButtonCheckedListener implements CompoundButton.OnCheckedChangeListener {

        public ButtonCheckedListener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // prevents from infinite recursion
            if (checkingInProgress) {
                return;
            }

            checkingInProgress = true;
            // Example: with child A recorded and child B checked by the user, A is unchecked under
            // the flag, A's nested callback returns early, and B's id is then recorded.
            if (checkedId != -1) {
                View view = findViewById(checkedId);
                if (view != null && view instanceof CheckableCompoundWidget) {
                    ((CheckableCompoundWidget) view).setChecked(false);
                }
            }
            checkingInProgress = false;

            // buttonView may be an inner button, so the id of the group child that holds it is
            // recorded.
            applyCheckedId(BNZRadioGroup.this, childIdFor(buttonView));
        }
    }

    /**
     * <p>A {@link OnHierarchyChangeListener} to deal with assigning IDs to
     * {@link CheckableCompoundWidget} when they are added as children.</p>
     */
    public final class HierarchyChangeListener implements OnHierarchyChangeListener {

        /**
         * The listener passed to setOnHierarchyChangeListener; it runs after the group's own
         * handling for every added or removed child.
         */
        public OnHierarchyChangeListener delegate;

        public HierarchyChangeListener() {
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (parent == BNZRadioGroup.this && child instanceof CheckableCompoundWidget) {
                final CheckableCompoundWidget button = CheckableCompoundWidget.class.cast(child);
                // An id is needed because checkedId and findViewById locate children only by id.
                if (child.getId() == View.NO_ID) {
                    child.setId(child.hashCode());
                }
                // This is the listener that keeps the other children unchecked when this one
                // becomes checked.
                button.setOnCheckedChangeWidgetListener(buttonCheckedListener);
            }
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == BNZRadioGroup.this && child instanceof CheckableCompoundWidget) {
                ((CheckableCompoundWidget) child).setOnCheckedChangeWidgetListener(null);
            }
            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // Stored as a delegate so the group's own hierarchy listener stays installed.
        hierarchyChangeListener.delegate = listener;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // A child that was added already checked during inflation is checked again under the flag,
        // so the listener does not treat it as a new user choice.
        if (checkedId != View.NO_ID) {
            checkingInProgress = true;
            View view = findViewById(checkedId);
            if (view != null && view instanceof CheckableCompoundWidget) {
                ((CheckableCompoundWidget) view).setChecked(true);
            }
            checkingInProgress = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this group's LayoutParams are accepted, so others are converted through the
        // generate methods.
        return p instanceof LayoutParams;
    }

    @Override
    public final LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Accessibility services are told the class is this group rather than a plain
        // LinearLayout.
        info.setClassName(BNZRadioGroup.class.getName());
    }

    @Override
    public final void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(BNZRadioGroup.class.getName());
    }

    /**
     * <p>This set of layout parameters defaults the width and the height of
     * the children to {@link #WRAP_CONTENT} when they are not specified in the
     * XML file. Otherwise, this class uses the value read from the XML file.</p>
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }


        @Override
        public final void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {
            // hasValue is checked first because getLayoutDimension called with only an attribute
            // name throws when the attribute is absent.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }
}
