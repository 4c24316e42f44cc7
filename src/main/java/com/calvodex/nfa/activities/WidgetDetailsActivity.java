/*
 * Shows one dashboard widget full screen: onCreate reads the widget_name extra, then places a
 * single fragment in the container. The Recent Alerts name gets the alarm list; any other name
 * gets the widget detail fragment, which receives all intent extras as its arguments.
 */
package com.calvodex.nfa.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.calvodex.nfa.R;
import com.calvodex.nfa.fragments.AlarmFragment;
import com.calvodex.nfa.fragments.BaseFragment;
import com.calvodex.nfa.fragments.WidgetDetails;

public class WidgetDetailsActivity extends AppCompatActivity implements BaseFragment.ActionBarListener{

	private String widgetName =null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widgets_detail_acticity);
		readIntent();
		getFragment();
	}

	private void readIntent() {
		widgetName =getIntent().getStringExtra("widget_name");
	}

	private void getFragment() {


		BaseFragment baseFragment=null;
		// Compared with equals, so case and spacing must match the sender's text exactly.
		if(widgetName.equals("Recent Alerts")){
			baseFragment=new AlarmFragment();
		}else{
			baseFragment=new WidgetDetails();
			baseFragment.setArguments(getIntent().getExtras());
		}
		addFragment(baseFragment);

	}

	private void addFragment(BaseFragment fragment) {
		fragment.setActionBarListener(this);
		FragmentTransaction transaction =getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.container, fragment);
		transaction.commit();
	}

	/**
	 * Left empty, so fragment requests to change the title or drawer icon have no effect.
	 */
	@Override
	public void setActionBarTitle(String title, boolean b, boolean b1) {

	}


}
