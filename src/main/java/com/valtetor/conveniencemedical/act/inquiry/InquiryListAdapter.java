/*
 * Supplies the two tab pages of the inquiry screen. Both label arrays hold the same two strings,
 * used as tab text, status text and page title, and the page count follows their length. Every
 * position gets a new InquiryDoctorsFragment built from the stored context.
 */
package com.valtetor.conveniencemedical.act.inquiry;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valtetor.conveniencemedical.act.inquiry.fragment.InquiryDoctorsFragment;
import com.valtetor.conveniencemedical.widget.IconTabProvider;

/**
 * 问诊fragmentAdapter
 */
public class InquiryListAdapter extends FragmentPagerAdapter implements IconTabProvider {
    private String[] tab_strings = {"对话", "医生"};
    private String[] tab_status = {"对话", "医生"};

    private Context mContext;

    public InquiryListAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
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

    @Override
    public Fragment getItem(int arg0) {
        // The position is not used, so both tabs get the same kind of page.
        return InquiryDoctorsFragment.newInstance(this.mContext);
    }

    @Override
    public int getCount() {
        return tab_strings.length;
    }

}
