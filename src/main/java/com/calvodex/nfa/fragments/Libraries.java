/*
 * Shows the libraries screen: its layout is inflated once and reused, being detached from any old
 * parent, and the action bar title is set on first creation.
 */
package com.calvodex.nfa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.calvodex.nfa.R;
import com.calvodex.nfa_core.fragments.BaseFragment;

public class Libraries extends BaseFragment {

	View parentView = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Setting the title only on first inflation means a reused view keeps whatever title the
		// action bar has at that time.
		if (parentView == null) {
			parentView = inflater.inflate(R.layout.fragment_libraries,
					container, false);
			initActionbar();
		} else if ((ViewGroup) parentView.getParent() != null)
			((ViewGroup) parentView.getParent()).removeView(parentView);
		return parentView;
	}


	private void initActionbar() {
		// Assumes the host is an AppCompatActivity.
		ActionBar ab = ((AppCompatActivity) getActivity())
				.getSupportActionBar();
		ab.setTitle(getString(R.string.libraries));
	}

}
