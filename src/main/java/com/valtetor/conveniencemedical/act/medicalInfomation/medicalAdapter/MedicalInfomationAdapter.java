/*
 * Supplies a tabbed ViewPager with MedicalInfomationFragment pages, with page count and tab titles
 * taken from ten fixed titles added in the constructor rather than from the fragment list. Titles
 * and fragments share one index, so fragments must be passed in tab order for each title to match
 * its page.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valtetor.conveniencemedical.act.medicalInfomation.MedicalInfomationFragment;

import java.util.ArrayList;

public class MedicalInfomationAdapter extends FragmentPagerAdapter {

    private ArrayList<String> tab_status = new ArrayList<String>();
    private Context mContext;
    private ArrayList<MedicalInfomationFragment> fragments = null;

    public MedicalInfomationAdapter(FragmentManager fm, Context mContext,
            ArrayList<MedicalInfomationFragment> fragments) {
        super(fm);
        this.mContext = mContext;
        this.fragments = fragments;
        tab_status.add("聚焦");
        tab_status.add("饮食");
        tab_status.add("减肥");
        tab_status.add("母婴");
        tab_status.add("心里");
        tab_status.add("美容");
        tab_status.add("老人");
        tab_status.add("药品");
        tab_status.add("男性");
        tab_status.add("女性");
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        return tab_status.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Positions beyond the fragment list fall back to the first fragment. For example, with
        // three fragments, positions 3 through 9 all return fragment 0, and an empty list throws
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
