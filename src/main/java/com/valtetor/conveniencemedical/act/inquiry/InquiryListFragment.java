/*
 * Hosts the inquiry screen, a tab bar over a ViewPager whose pages come from InquiryListAdapter.
 * onCreateView only builds the layout. The title, the menu button and the pager wiring wait for
 * onActivityCreated, when the host activity is attached and getActivity can be passed to the
 * adapter.
 */
package com.valtetor.conveniencemedical.act.inquiry;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.widget.TabBarView;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

public class InquiryListFragment extends BaseFragment {

    @AutoInjecter.ViewInject(R.id.tab_bar)
    private TabBarView tab_bar;
    @AutoInjecter.ViewInject(R.id.pager)
    private ViewPager pager;

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // view is the base fragment's root, created by its onCreateView; setContentView then loads
        // the inquiry layout before that root is returned.
        view = super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.fragment_inquiry_layout);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setPageTitle("问诊");
        setleftButton(R.drawable.btn_left_menu_normal, "", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button calls toggle only when the host is a HomeActivity; with any other
                // host, or once detached, the tap does nothing.
                if (getActivity() != null && getActivity() instanceof HomeActivity) {
                    HomeActivity homeActivity = (HomeActivity) getActivity();
                    homeActivity.toggle();
                }

            }
        });
        // This uses the child fragment manager, so the pages belong to this fragment.
        InquiryListAdapter mInquiryListAdapter = new InquiryListAdapter(getChildFragmentManager(), getActivity());
        pager.setAdapter(mInquiryListAdapter);

        // Linked after the adapter is set, so the pager already has its two pages when the tab bar
        // attaches.
        tab_bar.setViewPager(pager);
    }
}
