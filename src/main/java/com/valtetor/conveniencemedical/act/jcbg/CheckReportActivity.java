/*
 * Looks up inpatient inspection reports by a number, typed into the search field or picked from a
 * saved history list. A search action saves a new non-empty number through
 * InspectionReportHistoryBean and requests the report list from CmaReportService. Tapping a
 * history row requests the list for that row's saved number. Either way a successful result is
 * passed whole to CheckInspectionReportsActivity as the "result" extra, and nothing is shown for
 * unsuccessful results or errors. The history list is reloaded on each resume.
 */
package com.valtetor.conveniencemedical.act.jcbg;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.Mytools;

import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaReportService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetInspectionListResult;

/**
 * 检验报告页面(住院病人)
 */
public class CheckReportActivity extends BaseActivity {
    private ImageView searchImage;
    /**
     * Created once in init and given popupLayout as its content each time the title bar icon is
     * tapped.
     */
    private Dialog dialog;
    private ListView listView;
    /**
     * History adapter, filled from InspectionReportHistoryBean.getData() in onCreate and refilled
     * on each resume.
     */
    private InspectionreportAdapter report;
    private Button knowButton;
    private List<String> numlist;
    private RelativeLayout popupLayout;
    public EditText numEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_inspectionreport);

        numEditText = (EditText) findViewById(R.id.numEditText);
        // The keyboard offers a search action, which the listener below treats the same as Enter.
        numEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        numEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Soft-keyboard actions arrive with a null event, hence the null check before
                // reading the key code of a hardware Enter press.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) ||
                        ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    // Only non-empty text not already saved is stored, so repeating a search does
                    // not duplicate history; the timestamp is epoch milliseconds as a string.
                    if (numEditText.getText().length() > 0 && !InspectionReportHistoryBean.alreadyExists(numEditText.getText().toString())) {
                        InspectionReportHistoryBean mInspectionReportHistoryBean = new InspectionReportHistoryBean();
                        mInspectionReportHistoryBean.setHistory(numEditText.getText().toString());
                        mInspectionReportHistoryBean.setDatetime(System.currentTimeMillis() + "");
                        mInspectionReportHistoryBean.save();
                    }
                    //获取住院病人检验报告
                    CmaReportService service = CmaServiceHandler.serviceOf(CmaReportService.class);
                    // The number sent is the trimmed text, while the saved history keeps the text
                    // as typed, so " 123" is saved as " 123" but requested as "123".
                    service.getPatientInspectionList(new CmaResult<CmasControlResult<CmasGetInspectionListResult>>() {

                        @Override
                        public boolean onBefore() {
                            // Empty input cancels the request.
                            if (numEditText.getText().length() > 0) {
                                return true;
                            }
                            return false;
                        }

                        @Override
                        public void onResult(CmasControlResult<CmasGetInspectionListResult> result) throws Throwable {
                            // The whole CmasControlResult goes into the intent as a Serializable
                            // extra, which the list screen reads back under the same "result" key.
                            if (result.isSuccessful()) {
                                Intent intent = new Intent(CheckReportActivity.this, CheckInspectionReportsActivity.class);
                                intent.putExtra("result", result);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {

                        }

                        @Override
                        public void onAfter() {

                        }
                    }, numEditText.getText().toString().trim());
                    // True marks the action as handled; other keys and actions return false and
                    // get default handling.
                    return true;
                }
                return false;
            }
        });
        report = new InspectionreportAdapter();
        // Loaded before init so the list view is given an adapter that already holds the saved
        // history.
        report.addAll(InspectionReportHistoryBean.getData());
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (report != null) {
            // Clearing before reloading shows entries saved by a search; without it each resume
            // would append the whole history again.
            report.clear();
            report.addAll(InspectionReportHistoryBean.getData());
        }
    }

    private void init() {
        setPageTitle("检查报告");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //search图片
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.search);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Only this scan_about icon is placed in the title bar; tapping it opens the popupwindow
        // layout in the dialog.
        ImageView imageView1 = new ImageView(this);
        imageView1.setImageResource(R.drawable.scan_about);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        params.setMargins(Mytools.dip2px(this, 10), Mytools.dip2px(this, 10), Mytools.dip2px(this, 10),
                Mytools.dip2px(this, 10));
        imageView1.setScaleType(ImageView.ScaleType.FIT_END);

        // Inflated once with no parent and reused every time the dialog opens.
        popupLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popupwindow, null);
        dialog = new AlertDialog.Builder(this).create();
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
                // The content is set after show(), since an AlertDialog installs its own layout
                // when first shown and would replace content set earlier.
                dialog.getWindow().setContentView(popupLayout);
            }
        });
        knowButton = (Button) popupLayout.findViewById(R.id.knowButton);
        knowButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Places the icon on the right of the title bar, vertically centred, with the margins set
        // above.
        setTitleBarRightView(imageView1, params);


        listView = (ListView) findViewById(R.id.inspectionListview);
        listView.setAdapter(report);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                //获取住院病人检查报告
                CmaReportService service = CmaServiceHandler.serviceOf(CmaReportService.class);
                // Unlike the search path, onBefore always lets this request run, and the saved
                // history text is sent as stored, untrimmed; position maps directly to the adapter
                // item because this plain ListView has no header row.
                service.getPatientInspectionList(new CmaResult<CmasControlResult<CmasGetInspectionListResult>>() {

                    @Override
                    public boolean onBefore() {
                        return true;
                    }

                    @Override
                    public void onResult(CmasControlResult<CmasGetInspectionListResult> result) throws Throwable {
                        if (result.isSuccessful()) {
                            Intent intent = new Intent(CheckReportActivity.this, CheckInspectionReportsActivity.class);
                            intent.putExtra("result", result);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onAfter() {
                    }
                }, ((InspectionReportHistoryBean) report.getItem(position)).getHistory());
            }
        });
    }
}
