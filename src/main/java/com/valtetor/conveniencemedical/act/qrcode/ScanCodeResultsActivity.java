/*
 * Shows the outcome of one report-status query in two sections, inspection and imaging. Each
 * section is filled from a Serializable extra stored by the launching screen under "Inspection" or
 * "Imaging". Each section switches between a placeholder text and its real content. A missing
 * extra shows the placeholder with its layout text, and a present but empty result shows the
 * server's message there. The close button ends the history, result and scanner screens through
 * ActivityManage, as well as this one.
 */
package com.valtetor.conveniencemedical.act.qrcode;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.ActivityManage;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.qrcode.adapter.PhotoRecordAdapter;

import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmagGetInspectionStatusResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetReportStatusResult;

/*   
 * @ClassName:ScanCodeResultsActivity.java   
 * @Description:扫描结果Activity   
 *      
 */
@AutoInjecter.ContentLayout(R.layout.activity_scan_code_results)
public class ScanCodeResultsActivity extends BaseActivity {

    /**
     * Set from the intent in onCreate. Either may be null when the extra was not supplied.
     */
    private CmagGetInspectionStatusResult inspection;
    private CmasGetReportStatusResult imaging;

    @AutoInjecter.ViewInject(R.id.yesInspectionRecordsText)
    private View yesInspectionRecordsText;

    @AutoInjecter.ViewInject(R.id.noInspectionRecordsText)
    private TextView noInspectionRecordsText;

    @AutoInjecter.ViewInject(R.id.noPhotoRecordsText)
    private TextView noPhotoRecordsText;

    @AutoInjecter.ViewInject(R.id.inspectionText)
    private TextView inspectionText;

    @AutoInjecter.ViewInject(R.id.noteText)
    private TextView noteText;

    @AutoInjecter.ViewInject(R.id.photoRecordList)
    private ListView photoRecordList;

    private PhotoRecordAdapter mPhotoRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inspection = (CmagGetInspectionStatusResult) getIntent().getSerializableExtra("Inspection");
        imaging = (CmasGetReportStatusResult) getIntent().getSerializableExtra("Imaging");

        setPageTitle("扫码查询结果");

        setRightButton(R.drawable.close, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing unwinds the whole lookup flow: the history, result and scanner screens,
                // then this instance through finish.
                ActivityManage.getInstance().finishActivity(HistoricalQueryActivity.class);
                ActivityManage.getInstance().finishActivity(ScanCodeResultsActivity.class);
                ActivityManage.getInstance().finishActivity(BarcodeScannActivity.class);
                finish();
            }
        });

        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initDateInspection(inspection);
        initDateImaging(imaging);

    }

    private void initDateImaging(CmasGetReportStatusResult imaging) {
        // With no imaging data no message is set, so the placeholder keeps the text from the
        // layout.
        if (imaging == null) {
            noPhotoRecordsText.setVisibility(View.VISIBLE);
            photoRecordList.setVisibility(View.GONE);
        } else if (imaging.getReports() == null || imaging.getReports().length == 0) {
            noPhotoRecordsText.setVisibility(View.VISIBLE);
            photoRecordList.setVisibility(View.GONE);
            noPhotoRecordsText.setText(imaging.getNoImagingReportMessage());
        } else {
            noPhotoRecordsText.setVisibility(View.GONE);
            photoRecordList.setVisibility(View.VISIBLE);
            // The adapter is created only on this branch, so mPhotoRecordAdapter stays null when
            // there are no reports.
            photoRecordList.setAdapter(mPhotoRecordAdapter = new PhotoRecordAdapter(this));
            // Arrays.asList wraps the reports array as a fixed-size list instead of copying it.
            mPhotoRecordAdapter.updateListView(Arrays.asList(imaging.getReports()));
        }
    }

    private void initDateInspection(CmagGetInspectionStatusResult inspection) {
        // With no inspection data the placeholder keeps its layout text, as on the imaging side.
        if (inspection == null) {
            noInspectionRecordsText.setVisibility(View.VISIBLE);
            yesInspectionRecordsText.setVisibility(View.GONE);
        } else if (inspection.getUnprintedReportCount() == 0) {

            // A count of zero means nothing is waiting to print, and the unprinted-report message
            // then fills the placeholder.
            yesInspectionRecordsText.setVisibility(View.GONE);
            noInspectionRecordsText.setVisibility(View.VISIBLE);
            noInspectionRecordsText.setText(inspection.getUnprintedReportMessage());
        } else {

            // Any other count, for example 3, shows the detail block. The same message goes into
            // inspectionText, and the print note goes beside it.
            noInspectionRecordsText.setVisibility(View.GONE);

            yesInspectionRecordsText.setVisibility(View.VISIBLE);
            inspectionText.setText(inspection.getUnprintedReportMessage());
            noteText.setText(inspection.getPrintReportNote());
        }
    }
}
