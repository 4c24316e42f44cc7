/*
 * Builds the map from view ids to array slots once, in a static block. It passes the map to
 * mapBindings, which walks the inflated tree and fills the 29-entry array that the base
 * constructor reads. The binding lifecycle overrides do nothing.
 */
package com.calvodex.nfa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calvodex.nfa.R;

/**
 * fragment_alarm_details_new declares no variables, so there is nothing to bind: it only maps the
 * views. Slot 0 is the root, found through its layout tag.
 */
public class FragmentAlarmDetailsNewBindingImpl extends FragmentAlarmDetailsNewBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        int[] ids = {R.id.swipe_2_refresh, R.id.common_loader, R.id.common_error, R.id.content,
            R.id.status_color, R.id.message, R.id.source, R.id.alarm_time, R.id.alarm_technician,
            R.id.btn_acknowledge_image, R.id.ack_progress, R.id.btn_group, R.id.btn_clear, R.id.btn_ping,
            R.id.btn_traceroute, R.id.btn_more, R.id.btn_more_image, R.id.btn_more_text, R.id.btn_add_note,
            R.id.btn_delete, R.id.events_title, R.id.events_list, R.id.notes_title, R.id.notes_loading,
            R.id.notes_list, R.id.notes_list_empty_view, R.id.add_notes, R.id.fab};
        // Index 0 is kept for the root, so the first id gets slot 1. This puts swipe_2_refresh at
        // 1 and fab at 28, the numbers the base constructor reads.
        for (int i = 0; i < ids.length; i++) sViewsWithIds.put(ids[i], i + 1);
    }

    public FragmentAlarmDetailsNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array size: 28 ids plus the root slot, so adding an id to the list needs this
        // count raised too.
        super(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
        // Clears the layout tag that mapBindings read, then setRootTag stores this binding on the
        // root view.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells callers that the id names no variable of this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
