package com.jaltevik.quanya.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * ViewPager pages from a list of fragments, as ViewPagerFragmentAdapter, with the page titles set
 * apart with setTitles.
 */
public class VpAdapter extends ViewPagerFragmentAdapter {

    public VpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, null, fragments);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }
}
