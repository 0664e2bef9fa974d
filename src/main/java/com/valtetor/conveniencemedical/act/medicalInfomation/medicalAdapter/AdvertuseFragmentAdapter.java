/*
 * Supplies a ViewPager with AdvertuseInfoFragment pages from a caller-owned list, but takes the
 * page count and title from tab_status instead of that list. tab_status gets exactly one entry in
 * the constructor, so getCount returns 1 and only position 0 is requested, whatever the size of
 * the fragment list.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valtetor.conveniencemedical.act.medicalInfomation.AdvertuseInfoFragment;

import java.util.ArrayList;

public class AdvertuseFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<String> tab_status = new ArrayList<String>();
    private Context mContext;
    private ArrayList<AdvertuseInfoFragment> fragments = null;

    public AdvertuseFragmentAdapter(FragmentManager fm, Context mContext,
            ArrayList<AdvertuseInfoFragment> fragments) {
        super(fm);
        this.mContext = mContext;
        this.fragments = fragments;
        tab_status.add("http://hao22.54114.com/uploads/allimg/120328/12-12032Q32244-50.jpg");

    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        return tab_status.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // A position past the end of fragments falls back to the first fragment. This means the
        // list must hold at least one entry: with an empty list, get(0) throws
        // IndexOutOfBoundsException.
        if (position < fragments.size()) {
            fragment = fragments.get(position);
        } else {
            fragment = fragments.get(0);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tab_status.size();
    }
}
