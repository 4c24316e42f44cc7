/*
 * Follows the same flow as WidgetDetailsActivity with its own layout and the V12 fragment classes:
 * onCreate reads the widget_name extra and puts one fragment in the container. A name of
 * NFADB.recentalarms selects the alarm fragment; anything else selects the widget detail fragment
 * with every intent extra passed as its arguments.
 */
package com.calvodex.nfa.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.calvodex.nfa.R;
import com.calvodex.nfa.fragments.AlarmFragmentV12;
import com.calvodex.nfa.fragments.BaseFragment;
import com.calvodex.nfa.fragments.WidgetDetailsV12;

public class WidgetDetailsActivityV12 extends AppCompatActivity implements BaseFragment.ActionBarListener {

    private String widgetName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.widgets_detail_activity_v12);
        readIntent();
        getFragment();
    }

    private void readIntent() {
        widgetName = getIntent().getStringExtra("widget_name");
    }

    private void getFragment() {

        BaseFragment baseFragment = null;
        // Here the extra is matched as a key-style identifier, not as display text.
        if (widgetName.equals("NFADB.recentalarms")) {
            baseFragment = new AlarmFragmentV12();
        } else {
            baseFragment = new WidgetDetailsV12();
            baseFragment.setArguments(getIntent().getExtras());
        }
        addFragment(baseFragment);


    }

    private void addFragment(BaseFragment fragment) {

            fragment.setActionBarListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    /**
     * Left empty, so fragment title and drawer-icon requests are ignored.
     */
    @Override
    public void setActionBarTitle(String title, boolean b, boolean b1) {

    }


}
