/*
 * Lists the 20 newest saved barcode lookups from a local LitePal table and re-runs the
 * report-status query when a row is tapped. onCreate binds the adapter, then getHistoricalList
 * fills it from the database. A tapped row's title goes to onScanSuccessful, which calls the
 * report service. A successful, non-null result opens ScanCodeResultsActivity with the inspection
 * and imaging parts as extras; other outcomes show a short toast. The progress dialog opened in
 * onBefore is closed in onAfter.
 */
package com.valtetor.conveniencemedical.act.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.qrcode.adapter.HistoricalQueryAdapter;

import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaReportService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmagGetReportStatusResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

import org.litepal.crud.DataSupport;

/*   
 * @ClassName:HistoricalQueryActivity.java   
 * @Description:历史查询Activity   
 *      
 */
@AutoInjecter.ContentLayout(R.layout.activity_historical_query)
public class HistoricalQueryActivity extends BaseActivity {

    @AutoInjecter.ViewInject(R.id.historicalList)
    private ListView historicalList;

    private HistoricalQueryAdapter mHistoricalQueryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPageTitle("历史查询");
        // The adapter must be assigned before getHistoricalList runs, because that method writes
        // its rows into mHistoricalQueryAdapter.
        historicalList.setAdapter(mHistoricalQueryAdapter = new HistoricalQueryAdapter(this));
        getHistoricalList();

        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setRightBtnVisible(View.GONE); // 隐藏 setRightButton

        historicalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are the HistoricalRecord rows loaded from the database, and the record's
                // title is sent as the code to query.
                HistoricalRecord entity = (HistoricalRecord) mHistoricalQueryAdapter.getItem(position);
                onScanSuccessful(entity.getTitle());
            }
        });
    }

    /**
    * 读取最近20条历史记录并刷新列表
    */
    public List<HistoricalRecord> getHistoricalList() {

        List<HistoricalRecord> list = null;
        try {
            // Reads only the title and datetime columns, newest datetime first, and caps the
            // result at 20 rows.
            List<HistoricalRecord> allNews = DataSupport.select("title", "datetime").order("datetime desc").limit(20)
                    .find(HistoricalRecord.class);
            // An empty or null result leaves whatever the adapter already shows, but the empty
            // list is still returned.
            if (allNews != null && allNews.size() > 0) {
                mHistoricalQueryAdapter.updateListView(allNews);
            }
            // Any exception from the query is swallowed, so the caller gets null instead of an
            // error.
            list = allNews;
        } catch (Exception e) {

        }
        return list;
    }

    /**
     * 根据条码查询报告状态   
     */
    public void onScanSuccessful(final String code) {
        // A code that CommonUtils.isEmpty rejects is dropped with no request and no message.
        if (!CommonUtils.isEmpty(code)) {

            final CmaReportService mCmaReportService = CmaServiceHandler.serviceOf(CmaReportService.class);
            mCmaReportService.getReportsStatus(new CmaResult<CmasControlResult<CmagGetReportStatusResult>>() {

                @Override
                public boolean onBefore() {
                    showProgressDialog("正在查询" + code, false);
                    return true;
                }

                @Override
                public void onResult(CmasControlResult<CmagGetReportStatusResult> result) throws Throwable {
                    // A successful flag with no result payload is handled the same as a failure.
                    if (result.isSuccessful() && result.getResult() != null) {
                        Intent intent = new Intent(HistoricalQueryActivity.this, ScanCodeResultsActivity.class);
                        // These extra keys must match the ones read in
                        // ScanCodeResultsActivity.onCreate.
                        intent.putExtra("Inspection", result.getResult().getInspection());
                        intent.putExtra("Imaging", result.getResult().getImaging());
                        startActivity(intent);
                    } else {
                        ToastUtil.showShort(HistoricalQueryActivity.this, "条码查询错误");
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    ToastUtil.showShort(HistoricalQueryActivity.this, "条码查询错误");
                }

                @Override
                public void onAfter() {
                    dismisProgressDialog();
                }
            }, code);
        }
    }

}
