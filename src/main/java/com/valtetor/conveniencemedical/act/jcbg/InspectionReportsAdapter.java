/*
 * Supplies the two report pages and their tab labels. Position 0 creates the inspection list
 * fragment, and every other position creates the imaging report fragment; both get the stored
 * context and medical card. Tab text, status text and page title all index two-entry arrays, so
 * getCount returns 2 and limits every position to 0 or 1.
 */
package com.valtetor.conveniencemedical.act.jcbg;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.widget.IconTabProvider;

import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;

public class InspectionReportsAdapter extends FragmentPagerAdapter
        implements IconTabProvider {

    private Context mContext = null;
    private CmasMedicalCard bean = null;
    /**
     * 检验报告，影像报告
     */
    private String[] tab_strings = new String[]{"检验报告", "影像报告"};
    /**
     * Holds the same labels as tab_strings; only getPageStatusText reads it.
     */
    private String[] tab_status = new String[]{"检验报告", "影像报告"};

    public InspectionReportsAdapter(FragmentManager fm, Context mContext,
            CmasMedicalCard bean) {
        super(fm);
        this.mContext = mContext;
        this.bean = bean;
    }

    @Override
    public String getPageTabText(int position) {
        return tab_strings[position];
    }

    @Override
    public String getPageStatusText(int position) {
        return tab_status[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tab_strings[position];
    }

    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for that
     * position, so a page it keeps is not rebuilt and keeps the card it was given.
     */
    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = InspectionReportsFragment.newInstance(mContext,bean);
                break;
            default:
                fragment = ImagingReportingFragment.newInstance(mContext,bean);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tab_strings.length;
    }

}
