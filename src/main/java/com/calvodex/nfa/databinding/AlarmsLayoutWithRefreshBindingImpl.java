/*
 * The concrete binding for alarms_layout_with_refresh maps the inflated views into indexed slots
 * and passes them on to the abstract parent's fields. The static sViewsWithIds table assigns
 * ID-bearing views to slots 2 through 9. mapBindings fills a ten-slot array from the view tree,
 * and the private constructor picks the views out of that array. There are no variables or
 * observed fields, so the dirty-flag cycle of invalidateAll, hasPendingBindings and
 * executeBindings only sets and clears a single bit.
 */
package com.calvodex.nfa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvodex.nfa.R;
import com.calvodex.nfa_core.customviews.CustomSwipeRefreshLayout;

public class AlarmsLayoutWithRefreshBindingImpl extends AlarmsLayoutWithRefreshBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values are indices into the array that mapBindings returns. Slots 0 and 1 are not in
        // this table; the constructor reads slot 0 as the swipe-refresh layout and slot 1 as the
        // container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_searchbar, 2);
        sViewsWithIds.put(R.id.common_applied_filters, 3);
        sViewsWithIds.put(R.id.common_loader, 4);
        sViewsWithIds.put(R.id.common_error, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.recycler_view_list, 7);
        sViewsWithIds.put(R.id.in_page_loader, 8);
        sViewsWithIds.put(R.id.fab, 9);
    }

    public AlarmsLayoutWithRefreshBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten is the total slot count, indices 0 through 9, so every index the private constructor
        // reads is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AlarmsLayoutWithRefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included layout is wrapped in its own binding when its slot holds a view, and
        // passed as null otherwise. Plain views are cast directly, so a slot holding a different
        // type throws ClassCastException.
        super(bindingComponent, root, 0
            , bindings[3] != null ? CommonAppliedFiltersLayoutBinding.bind((View) bindings[3]) : null
            , bindings[5] != null ? CommonErrorInfoLayoutBinding.bind((View) bindings[5]) : null
            , bindings[4] != null ? CommonLoadingLayoutBinding.bind((View) bindings[4]) : null
            , bindings[2] != null ? CustomListviewSearchbarBinding.bind((View) bindings[2]) : null
            , (LinearLayout) bindings[1]
            , (ConstraintLayout) bindings[6]
            , (FloatingActionButton) bindings[9]
            , (ProgressBar) bindings[8]
            , (RecyclerView) bindings[7]
            , (CustomSwipeRefreshLayout) bindings[0]
            );
        // Clears the tags these two views carried from the layout, and setRootTag then associates
        // the root with this binding.
        this.container.setTag(null);
        this.swipe2Refresh.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, which leads to the first executeBindings
        // pass; that pass has nothing to apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used, and nothing else sets bits, so assigning the value
                // instead of OR-ing it in gives the same result.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true for any variableId and stores nothing, because this binding holds no variables
     * to assign.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so no observed field exists and a
        // change is never reported as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags makes hasPendingBindings return false until invalidateAll runs
            // again; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
