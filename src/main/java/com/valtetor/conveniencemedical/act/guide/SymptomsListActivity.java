/*
 * Lists the diseases for one body part and starts a self-diagnosis chain for the disease the user
 * taps. The "bodyKay" and "bodyName" extras are read first; bodyName titles the page and bodyKay
 * is the argument of getDiseaseList. A non-empty reply fills SymptomsListAdapter and shows
 * dataLayout, while a null or empty reply shows nodata_container instead. Tapping a row opens
 * SelfDiagnosisActivity with that disease's name and issue code.
 */
package com.valtetor.conveniencemedical.act.guide;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaDiagnosisService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.cma.util.StringUtils;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDiagnosisDisease;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDiseaseListResult;

@AutoInjecter.ContentLayout(R.layout.symptoms_list_layout)
public class SymptomsListActivity extends BaseActivity {

    @AutoInjecter.ViewInject(R.id.mListView)
    private PullRefreshAndSlideListView mList;

    private SymptomsListAdapter mSymptomsListAdapter;

    @AutoInjecter.ViewInject(R.id.dataLayout)
    private View dataLayout;

    @AutoInjecter.ViewInject(R.id.nodata_container)
    private View nodata_container;

    /**
     * Request key from the "bodyKay" extra; when it is empty, onBefore returns false and no dialog
     * is shown.
     */
    private String bodyKay;
    private String bodyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before init because init uses bodyName as the page title.
        bodyKay = getIntent().getStringExtra("bodyKay");
        bodyName = getIntent().getStringExtra("bodyName");

        init();
        sendRequestData();
    }


    private void init() {
        setPageTitle(bodyName);

        setleftButton(R.drawable.back, "", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSymptomsListAdapter = new SymptomsListAdapter();
        mList.setAdapter(mSymptomsListAdapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // The list's positions are one ahead of the adapter's items. Tapping the first
                // disease gives arg2 1, which reads item 0.
                CmasDiagnosisDisease mCmasDiagnosisDisease = (CmasDiagnosisDisease) mSymptomsListAdapter.getItem(arg2 - 1);

                Intent intent = new Intent(SymptomsListActivity.this, SelfDiagnosisActivity.class);
                intent.putExtra("diseaseName", mCmasDiagnosisDisease.getDiseaseName());
                intent.putExtra("IssueCode", mCmasDiagnosisDisease.getIssueCode());
                startActivity(intent);

            }
        });

    }


    private void sendRequestData() {
        final CmaDiagnosisService mCmaDiagnosisService = CmaServiceHandler.serviceOf(CmaDiagnosisService.class);

        mCmaDiagnosisService.getDiseaseList(new CmaResult<CmasControlResult<CmasGetDiseaseListResult>>() {

            @Override
            public void onResult(CmasControlResult<CmasGetDiseaseListResult> result) throws Throwable {
                if (result.isSuccessful()) {

                    CmasGetDiseaseListResult mCmasGetDiseaseListResult = result.getResult();

                    // A null result or a zero-length disease array both lead to the no-data view.
                    if (mCmasGetDiseaseListResult != null && mCmasGetDiseaseListResult.getDiseases().length > 0) {
                        mSymptomsListAdapter.updateListView(Arrays.asList(mCmasGetDiseaseListResult.getDiseases()));
                        dataLayout.setVisibility(View.VISIBLE);
                        nodata_container.setVisibility(View.GONE);
                    } else {
                        dataLayout.setVisibility(View.GONE);
                        nodata_container.setVisibility(View.VISIBLE);
                    }


                } else {
                    // On an unsuccessful result neither view's visibility is changed; only a toast
                    // is shown.
                    ToastUtil.showShort(SymptomsListActivity.this, "数据加载失败");
                }
            }

            @Override
            public void onError(Throwable t) {
                // The dialog is dismissed here as well as in onAfter.
                dismisProgressDialog();

                final String msg = getString(R.string.net_error_hint) + "，加载失败";
                Log.e("影响报告详情:", msg, t);
                ToastUtil.showShort(SymptomsListActivity.this, msg);
            }

            @Override
            public boolean onBefore() {
                if (!StringUtils.isEmpty(bodyKay)) {
                    showProgressDialog("加载中...", false);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onAfter() {
                dismisProgressDialog();
            }
        }, bodyKay);
    }
}
