/*
 * Concrete binding for the alarm list item: it finds the root and ten child views in one pass and
 * hands them to the base class. The layout has no variables or observable fields, so data binding
 * here only tracks a dirty flag, which the constructor sets through invalidateAll and
 * executeBindings clears.
 */
package com.calvodex.nfa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvodex.nfa.R;

public class ListItemAlarmsBindingImpl extends ListItemAlarmsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings; slot 0 is taken by the
        // root, so the ids use slots 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_color, 1);
        sViewsWithIds.put(R.id.device, 2);
        sViewsWithIds.put(R.id.ic_acknowledgement, 3);
        sViewsWithIds.put(R.id.ack_progress, 4);
        sViewsWithIds.put(R.id.more_options, 5);
        sViewsWithIds.put(R.id.category, 6);
        sViewsWithIds.put(R.id.tv_dot, 7);
        sViewsWithIds.put(R.id.technician, 8);
        sViewsWithIds.put(R.id.time_elapsed, 9);
        sViewsWithIds.put(R.id.alarm_message, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemAlarmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root at slot 0 plus the ten ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemAlarmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; ackProgress
        // comes first but reads bindings[4], because ack_progress was mapped to slot 4. A local
        // field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 holds the root view, which is a LinearLayout in this layout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that no tag left on the view stays on it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the library can find it again from that view.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for every binding, since there are no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        // Done outside the lock; requestRebind schedules executeBindings and does not run it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending; the flag is read under the same lock used by
            // invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables, the id and value are ignored and nothing is stored; the result is
        // true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing needs evaluating, so executing the bindings only clears the dirty flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
