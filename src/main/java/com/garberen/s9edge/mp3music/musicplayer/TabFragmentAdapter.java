/*
 * Pager adapter that serves fragments and tab titles from two lists kept in step. Pages are added
 * in order with addFragment before the pager uses the adapter, and the index in both lists is the
 * page position.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class TabFragmentAdapter extends FragmentPagerAdapter {
    final MainActivity activity;
    private final List<Fragment> fragments;
    /**
     * Same length as the fragments list, because addFragment is the only method that adds to
     * either list.
     */
    private final List<String> titles;

    public TabFragmentAdapter(MainActivity mainActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
        this.activity = mainActivity;
    }

    @Override // android.support.v4.app.FragmentPagerAdapter
    public Fragment getItem(int i) {
        // An index outside 0 to getCount()-1 throws IndexOutOfBoundsException from the list.
        return this.fragments.get(i);
    }

    @Override // android.support.v4.view.PagerAdapter
    public int getCount() {
        return this.fragments.size();
    }

    /**
     * Adding after the pager is bound also needs notifyDataSetChanged. The adapter does not call
     * it.
     */
    public void addFragment(Fragment fragment, String str) {
        this.fragments.add(fragment);
        this.titles.add(str);
    }

    @Override // android.support.v4.view.PagerAdapter
    public CharSequence getPageTitle(int i) {
        return this.titles.get(i);
    }
}
