/*
 * Builds the About screen: onCreateView inflates the layout once into parentView, then initDrawer,
 * setVersion and initActionBar fill it in, so all three depend on that inflation having happened
 * first. The drawer's open and close listeners flip the arrow on its title, and the fragment
 * itself handles the feedback click. The action bar title is set on creation and set again on
 * resume. hideAcknowledge lets a caller close an open drawer and learn whether it did.
 */
package com.calvodex.nfa.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.calvodex.nfa.R;
import com.calvodex.nfa.activities.NFADelegate;
import com.calvodex.nfa.activities.SliderBaseActivity;
import com.calvodex.nfa.activities.SliderBaseActivityV12;
import com.calvodex.nfa.utils.Constants;

public class AboutFragment extends BaseFragment
		implements
			View.OnClickListener {

	/**
	 * Stays null until onCreateView runs, so every find-by-id helper must run after inflation.
	 */
	View parentView = null;
	SlidingDrawer slidingDrawer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.about_fragment, null, false);
		initDrawer();
		setVersion();
		initActionBar();
		return parentView;
	}

	private void initDrawer() {
		slidingDrawer = (SlidingDrawer) parentView
				.findViewById(R.id.SlidingDrawer);
		TextView sendFeedBack = (TextView) parentView
				.findViewById(R.id.send_feedback);
		sendFeedBack.setOnClickListener(this);
		final TextView ackTitle = (TextView) parentView
				.findViewById(R.id.ack_title);
		// The arrow points down while the drawer is open and up while it is closed, so the title
		// shows which way a tap will move it.
		slidingDrawer
				.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {

					@Override
					public void onDrawerOpened() {
						ackTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.arrow_down_float, 0);

					}
				});
		slidingDrawer
				.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {

					@Override
					public void onDrawerClosed() {
						ackTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.arrow_up_float, 0);

					}
				});

		TextView privacyPolicy = (TextView) parentView
				.findViewById(R.id.PrivacyPolicy);
		TextView licenseTextView = (TextView) parentView
				.findViewById(R.id.Thirdparty_License);

		privacyPolicy
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Hands the privacy page to whatever app handles ACTION_VIEW for that URI.
						Uri uri = Uri
								.parse("https://www.vendor.example/privacy.html");
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}
				});

		licenseTextView
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Shows the third-party licence list by replacing this fragment's content
						// with a Libraries fragment.
						Libraries libraries = new Libraries();
						switchContentFragment(libraries);
					}
				});

	}

	private void setVersion() {
		TextView versionText = (TextView) parentView
				.findViewById(R.id.version);
		String version = NFADelegate.delegate.getVersion();
		// The label is the version_text string, a space, and the delegate's version string.
		versionText.setText(getString(R.string.version_text) + " " + version);
	}

	@Override
	public void onClick(View v) {
		// Used only by the feedback text view; the message/rfc822 type narrows the chooser to mail
		// apps.
		Intent mailIntent = new Intent(Intent.ACTION_SEND);
		mailIntent.setType("message/rfc822");
		mailIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[]{"support@vendor.example"});
		// If no activity can take the chooser, the exception is caught and the tap has no effect.
		try {
			startActivity(Intent.createChooser(mailIntent,
					"Complete action using"));
		} catch (ActivityNotFoundException anfe) {
		}
	}

	private void initActionBar() {
		// Below 12000 the host must be a SliderBaseActivity; otherwise it must be a
		// SliderBaseActivityV12, which also gets standard navigation mode and a custom view. A
		// host of the other type fails the cast.
		if (Constants.b_NUMBER < 12000) {
			SliderBaseActivity base = (SliderBaseActivity) getActivity();
			base.getSupportActionBar()
					.setTitle(getString(R.string.abt_text));
		} else {
			SliderBaseActivityV12 base = (SliderBaseActivityV12) getActivity();
			ActionBar bar = base.getSupportActionBar();
			bar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			bar.setCustomView(android.R.layout.simple_list_item_1);
			bar.setTitle(getString(R.string.abt_text));
		}
	}

	/**
	 * Returns true only when the drawer was open and has just been closed. It returns false when
	 * the drawer is already closed or was never created.
	 */
	public boolean hideAcknowledge() {
		if (slidingDrawer == null)
			return false;
		boolean isOpen = slidingDrawer.isOpened();
		if (isOpen) {
			slidingDrawer.close();
			return isOpen;
		}
		return isOpen;
	}

	/**
	 * The action bar belongs to the activity, so the title is reapplied each time this fragment
	 * resumes.
	 */
	@Override
	public void onResume() {
		super.onResume();
		initActionBar();
	}
}
