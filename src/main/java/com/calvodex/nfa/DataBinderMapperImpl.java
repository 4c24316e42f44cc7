/*
 * Turns inflated views into generated binding objects for three alarm layouts. A static
 * SparseIntArray maps each layout resource id to a private code from 1 to 3. getDataBinder looks
 * up that code, checks the root view's tag string and only then builds the matching binding.
 * getLayoutId goes the other way, from tag string to resource id, and convertBrIdToString turns BR
 * indexes into variable names. collectDependencies returns the mappers of the other modules whose
 * bindings this app also uses.
 */
package com.calvodex.nfa;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvodex.nfa.databinding.AlarmsLayoutWithRefreshBindingImpl;
import com.calvodex.nfa.databinding.FragmentAlarmDetailsNewBindingImpl;
import com.calvodex.nfa.databinding.ListItemAlarmsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ALARMSLAYOUTWITHREFRESH = 1;
    private static final int LAYOUT_FRAGMENTALARMDETAILSNEW = 2;
    private static final int LAYOUT_LISTITEMALARMS = 3;
    /**
     * Filled by the static block below. A lookup of an id that is not there returns 0, which the
     * getDataBinder methods read as "not a layout of this mapper".
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    private static class InnerLayoutIdLookup {
        /**
         * Keyed by the exact tag strings that getDataBinder compares against, each paired with its
         * layout resource id.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(3);

        static {
            sKeys.put("layout/alarms_layout_with_refresh_0", Integer.valueOf(R.layout.alarms_layout_with_refresh));
            sKeys.put("layout/fragment_alarm_details_new_0", Integer.valueOf(R.layout.fragment_alarm_details_new));
            sKeys.put("layout/list_item_alarms_0", Integer.valueOf(R.layout.list_item_alarms));
        }
    }

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarms_layout_with_refresh, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alarm_details_new, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_alarms, 3);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // For a layout id from another module, i2 is 0, so the method skips every branch and
        // returns null.
        int i2 = INTERNAL_LAYOUT_ID_LOOKUP.get(i);
        if (i2 > 0) {
            Object tag = view.getTag();
            // A layout that is known here but whose root view has no tag throws instead of
            // returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (i2 == 1) {
                if ("layout/alarms_layout_with_refresh_0".equals(tag)) {
                    return new AlarmsLayoutWithRefreshBindingImpl(dataBindingComponent, view);
                }
                // A tag from some other layout, such as "layout/list_item_alarms_0" passed with
                // the refresh layout's id, ends here with the received tag in the message.
                throw new IllegalArgumentException("The tag for alarms_layout_with_refresh is invalid. Received: " + tag);
            } else if (i2 == 2) {
                if ("layout/fragment_alarm_details_new_0".equals(tag)) {
                    return new FragmentAlarmDetailsNewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_alarm_details_new is invalid. Received: " + tag);
            } else if (i2 == 3) {
                if ("layout/list_item_alarms_0".equals(tag)) {
                    return new ListItemAlarmsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_alarms is invalid. Received: " + tag);
            }
        }
        // Null tells the caller that this mapper has no binding for the given id.
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // This multi-root variant never builds a binding. It throws only when the array is
        // non-empty, the layout is known here and the first view has no tag. Every other case,
        // including a null or empty array, returns null.
        if (viewArr != null) {
            if (viewArr.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(i) > 0 && viewArr[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String str) {
        Integer num;
        // A null or unknown tag string gives 0 rather than throwing.
        if (str == null || (num = InnerLayoutIdLookup.sKeys.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int i) {
        // For an index outside 0 to 15, SparseArray.get returns null.
        return InnerBrLookup.sKeys.get(i);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 6 matches the six mappers added below.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(6);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.pelvivo.DataBinderMapperImpl());
        arrayList.add(new com.calvodex.commonsetting.DataBinderMapperImpl());
        arrayList.add(new com.calvodex.nfa_core.DataBinderMapperImpl());
        arrayList.add(new com.calvodex.tools.DataBinderMapperImpl());
        arrayList.add(new module.login.DataBinderMapperImpl());
        return arrayList;
    }

    private static class InnerBrLookup {
        /**
         * The capacity of 16 matches the sixteen BR constants, indexes 0 through 15.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(16);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "clickHandler");
            sKeys.put(2, "clickListener");
            sKeys.put(3, "domainString");
            sKeys.put(4, "item_click_listener");
            sKeys.put(5, "model");
            sKeys.put(6, "myAdapter");
            sKeys.put(7, "oputil");
            sKeys.put(8, "passWord");
            sKeys.put(9, "portNo");
            sKeys.put(10, "serverName");
            sKeys.put(11, "state");
            sKeys.put(12, "userName");
            sKeys.put(13, "viewmodel");
            sKeys.put(14, "widgetModel");
            sKeys.put(15, "widgetviewmodel");
        }
    }
}
