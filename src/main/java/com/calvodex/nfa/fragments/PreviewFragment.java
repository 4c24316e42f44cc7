/*
 * Shows one page of a preview slider. It reads the header, the optional subtext and the page
 * position from its arguments. The image is chosen by position, and the first page's image gets a
 * zoom animation once per fragment instance.
 */
package com.calvodex.nfa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.calvodex.nfa.R;
import com.calvodex.nfa.customviews.RobotoTextView;

public class PreviewFragment extends BaseFragment {

	String header = null;
	String subText = null;
	int imageRes;

	int pagePosition;

	boolean isLogoAnimated = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (null != args) {
			header = args.getString("preview_text");
			subText = args.getString("preview_subtext");
			imageRes = args.getInt("preview_image");
			// The "page_count" value is used as this page's position; it selects the image and
			// whether the animation runs.
			pagePosition = args.getInt("page_count");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.preview_fragment, null);
		ImageView slideImage = (ImageView) view
				.findViewById(R.id.slide_image);

		slideImage.setImageResource(getImageRes(pagePosition));
		RobotoTextView headerView = (RobotoTextView) view
				.findViewById(R.id.preview_header);
		RobotoTextView subView = (RobotoTextView) view
				.findViewById(R.id.preview_subtext);
		headerView.setText(header);

		// The subtext view is made visible only when a subtext argument exists; otherwise it keeps
		// its layout visibility.
		if (null != subText) {
			subView.setText(subText);
			subView.setVisibility(View.VISIBLE);

		}

		// isLogoAnimated belongs to the instance, so recreating this fragment's view does not
		// replay the zoom. Other pages clear any animation.
		if (pagePosition == 0 && !isLogoAnimated) {
			Animation animation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.preview_zoom);

			slideImage.startAnimation(animation);
			isLogoAnimated = true;
		} else {
			slideImage.setAnimation(null);
		}
		return view;
	}

	/**
	 * Maps positions 0 to 5 to six images; any other position, such as 7 or -1, falls back to the
	 * first.
	 */
	private int getImageRes(int pagePosition2) {
		switch (pagePosition2) {
		case 0:
			return R.drawable.ic_preview_1;
		case 1:
			return R.drawable.ic_preview_2;
		case 2:
			return R.drawable.ic_preview_3;
		case 3:
			return R.drawable.ic_preview_4;
		case 4:
			return R.drawable.ic_preview_5;
		case 5:
			return R.drawable.ic_preview_6;
		default:
			return R.drawable.ic_preview_1;
		}
	}

}
