/*
 * Supplies the intro slides to a ViewPager, one page per layout id in the welcome activity's
 * slideLayouts array. Each page is inflated on demand and removed when the pager discards it.
 */
package com.garberen.s9edge.mp3music.musicplayer.activities;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class IntroPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    final WelcomeActivity activity;

    public IntroPagerAdapter(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        // position runs from 0 to getCount()-1, so it indexes slideLayouts directly. attachToRoot
        // is false because the view is added to the container on the next line.
        View v = inflater.inflate(activity.slideLayouts[position], container, false);
        container.addView(v);
        return v;
    }

    @Override
    public int getCount() {
        return activity.slideLayouts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
