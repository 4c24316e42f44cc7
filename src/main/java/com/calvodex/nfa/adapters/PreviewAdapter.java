/*
 * Supplies two pager pages, each a new PreviewFragment. Its arguments hold the header at that
 * index, the subtext when the subtext array is long enough, and the page index. Both string arrays
 * are read once in the constructor.
 */
package com.calvodex.nfa.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calvodex.nfa.R;
import com.calvodex.nfa.fragments.PreviewFragment;

public class PreviewAdapter extends FragmentPagerAdapter {
    String[] previewHeaders = null;
    String[] previewSubTexts = null;
    int currentPage;

    public PreviewAdapter(FragmentManager fm, Context context) {
        super(fm);
        previewHeaders = context.getResources().getStringArray(R.array.preview_details_header);
        previewSubTexts = context.getResources().getStringArray(R.array.preview_details_subtext);
    }

    @Override
    public Fragment getItem(int position) {
        // Records the last position whose fragment was created. FragmentPagerAdapter builds
        // neighbouring pages ahead of time and caches them, so this need not be the visible page.
        currentPage = position;
        PreviewFragment previewFragment = new PreviewFragment();
        Bundle bundle = new Bundle();
        // preview_details_header needs at least as many entries as getCount, or this index throws.
        bundle.putString("preview_text", previewHeaders[position]);
        if (previewSubTexts.length > position) {
            bundle.putString("preview_subtext", previewSubTexts[position]);
        }
        bundle.putInt("page_count", position);
        previewFragment.setArguments(bundle);

        return previewFragment;
    }

    @Override
    public int getCount() {
        // Fixed at two pages, whatever the lengths of the arrays.
        return 2;
    }


}
