/*
 * Hosts the two report tabs. It reads the chosen medical card from the intent under
 * key_choose_clinic, passes it to an InspectionReportsAdapter backed by the support fragment
 * manager, and links the tab bar to the pager.
 */
package com.valtetor.conveniencemedical.act.jcbg;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.widget.TabBarView;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;

@AutoInjecter.ContentLayout(R.layout.activity_inspection_reports)
public class InspectionReportsActivity extends BaseActivity {

    @AutoInjecter.ViewInject(R.id.pager)
    private ViewPager pager;
    @AutoInjecter.ViewInject(R.id.tab_bar)
    private TabBarView tab_bar;

    private CmasMedicalCard bean = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The card is read before initView runs, because the adapter built there captures it. It
        // is null when the intent carries no card, and in that case the list fragment declines to
        // send its request.
        bean = (CmasMedicalCard) getIntent()
                .getSerializableExtra("key_choose_clinic");
        initView();
        setleftButton(R.drawable.back, "", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        setPageTitle("检查报告");
        InspectionReportsAdapter mOrderPagerAdapter = new InspectionReportsAdapter(
                getSupportFragmentManager(),this,bean);
        pager.setAdapter(mOrderPagerAdapter);
        tab_bar.setViewPager(pager);
    }

}
