/*
 * Shows the inquiry doctor list page, which sends no requests and displays the "暂无医生" state from
 * its layout, under a parent that supplies the title bar.
 */
package com.valtetor.conveniencemedical.act.inquiry.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtetor.conveniencemedical.act.base.BaseFragment;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

/**
 * 问诊医生列表；在线问诊没有服务端接口，只显示“暂无医生”
 */
@AutoInjecter.ContentLayout(R.layout.fragment_inquiry_doctors)
public class InquiryDoctorsFragment extends BaseFragment {

    /**
     * The context is not used, and the fragment gets no arguments.
     */
    public static InquiryDoctorsFragment newInstance(Context context) {
        return new InquiryDoctorsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view first, and the base title is hidden afterwards.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The page sits under InquiryListFragment's own title bar.
        hideBaseTitle();
        return view;
    }
}
