/*
 * Shows one yes/no question of a self-diagnosis chain and sends each answer either to the next
 * question or to the result screen. init reads the "diseaseName" and "IssueCode" extras from the
 * launching intent, which comes from SymptomsListActivity or an earlier instance of this activity.
 * sendRequestData then calls getIssueDetail with that issue code. When the reply arrives, the
 * question text is shown and the answers with codes "Y" and "N" are bound to the yes and no
 * buttons. An answer carrying a next issue code starts a new instance of this same activity, so
 * each question adds one screen to the stack; an answer without one opens
 * SelfDiagnosticResultsActivity.
 */
package com.valtetor.conveniencemedical.act.guide;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.ActivityManage;
import com.valtetor.conveniencemedical.act.base.BaseActivity;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaDiagnosisService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.cma.util.StringUtils;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDiagnosisAnswer;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetIssueDetailResult;

@AutoInjecter.ContentLayout(R.layout.self_diagnosis_layout)
public class SelfDiagnosisActivity extends BaseActivity {

    @AutoInjecter.ViewInject(R.id.topText)
    private TextView topText;

    @AutoInjecter.ViewInject(R.id.diagnosisText)
    private TextView diagnosisText;

    @AutoInjecter.ViewInject(R.id.yesBtton)
    private Button yesBtton;

    @AutoInjecter.ViewInject(R.id.noBtton)
    private Button noBtton;

    /**
     * Issue code read from the "IssueCode" extra; it is the only request argument and the
     * condition checked in onBefore.
     */
    private String mIssueCode;

    private CmasGetIssueDetailResult mCmasGetIssueDetailResult;

    /**
     * Kept so that every follow-up question screen is launched with the same title text.
     */
    private String diseaseName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
        sendRequestData();

    }

    private void init() {
        setPageTitle("自测诊断");
        // Back finishes only this instance, which returns to the previous question or to the
        // symptom list.
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelfDiagnosisActivity.this.finish();
            }
        });

        // Close asks ActivityManage to finish each activity class of the guide flow by class, then
        // finishes this instance directly.
        setRightButton(R.drawable.close, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManage.getInstance().finishActivity(SelfDiagnosisActivity.class);
                ActivityManage.getInstance().finishActivity(SymptomsListActivity.class);
                ActivityManage.getInstance().finishActivity(BodyPartsListActivity.class);
                ActivityManage.getInstance().finishActivity(PersonGuideActivity.class);
                SelfDiagnosisActivity.this.finish();
            }
        });

        // Both extras are null when the launching intent did not set them; a null issue code makes
        // onBefore return false.
        diseaseName = getIntent().getStringExtra("diseaseName");
        mIssueCode = getIntent().getStringExtra("IssueCode");

        topText.setText(diseaseName);
    }

    private void sendRequestData() {

        final CmaDiagnosisService mCmaDiagnosisService = CmaServiceHandler.serviceOf(CmaDiagnosisService.class);

        mCmaDiagnosisService.getIssueDetail(new CmaResult<CmasControlResult<CmasGetIssueDetailResult>>() {

            @Override
            public void onResult(CmasControlResult<CmasGetIssueDetailResult> result) throws Throwable {
                // On success with a null result nothing on the screen changes; only an
                // unsuccessful result shows the failure toast.
                if (result.isSuccessful()) {

                    mCmasGetIssueDetailResult = result.getResult();

                    if(mCmasGetIssueDetailResult != null){

                        diagnosisText.setText(mCmasGetIssueDetailResult.getIssueDescription());

                        // Only answers whose code is exactly "Y" or "N" get a button, and all
                        // other codes are ignored. If two answers share a code, the later one
                        // wins, because setOnClickListener keeps a single listener.
                        CmasDiagnosisAnswer[] mCmasDiagnosisAnswers = mCmasGetIssueDetailResult.getAnswers();

                        // The loop variable is final so each click listener captures its own
                        // answer.
                        for (final CmasDiagnosisAnswer cmasDiagnosisAnswer : mCmasDiagnosisAnswers) {

                            if (cmasDiagnosisAnswer.getAnswerCode().equals("Y")) {

                                yesBtton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // An empty next issue code ends the chain. The answer
                                        // itself is passed as "value", where the results screen
                                        // reads it back as a Serializable.
                                        if (StringUtils.isEmpty(cmasDiagnosisAnswer.getNextIssueCode())) {
                                            Intent intent = new Intent(SelfDiagnosisActivity.this, SelfDiagnosticResultsActivity.class);
                                            intent.putExtra("value", cmasDiagnosisAnswer);
                                            startActivity(intent);
                                        } else {
                                            // A non-empty next issue code opens another question
                                            // screen on top of this one with the same disease
                                            // name. Going back from it returns here.
                                            Intent intent = new Intent(SelfDiagnosisActivity.this, SelfDiagnosisActivity.class);
                                            intent.putExtra("diseaseName", diseaseName);
                                            intent.putExtra("IssueCode", cmasDiagnosisAnswer.getNextIssueCode());
                                            SelfDiagnosisActivity.this.startActivity(intent);
                                        }
                                    }
                                });
                            }

                            // Mirrors the "Y" branch for the no button, with the same end-of-chain
                            // rule.
                            if (cmasDiagnosisAnswer.getAnswerCode().equals("N")) {

                                noBtton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (StringUtils.isEmpty(cmasDiagnosisAnswer.getNextIssueCode())) {
                                            Intent intent = new Intent(SelfDiagnosisActivity.this, SelfDiagnosticResultsActivity.class);
                                            intent.putExtra("value", cmasDiagnosisAnswer);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(SelfDiagnosisActivity.this, SelfDiagnosisActivity.class);
                                            intent.putExtra("diseaseName", diseaseName);
                                            intent.putExtra("IssueCode", cmasDiagnosisAnswer.getNextIssueCode());
                                            SelfDiagnosisActivity.this.startActivity(intent);
                                        }
                                    }
                                });
                            }

                        }
                    }

                } else {
                    ToastUtil.showShort(SelfDiagnosisActivity.this, "数据加载失败");
                }
            }

            @Override
            public void onError(Throwable t) {


                // The error toast is the shared network hint string followed by a load-failure
                // suffix. The same text is also logged with the throwable.
                final String msg = getString(R.string.net_error_hint) + "，加载失败";
                Log.e("自测诊断:", msg, t);
                ToastUtil.showShort(SelfDiagnosisActivity.this, msg);
            }


            @Override
            public boolean onBefore() {
                // The progress dialog is shown only when there is an issue code to send; otherwise
                // onBefore returns false.
                if (!StringUtils.isEmpty(mIssueCode)) {
                    showProgressDialog("加载中...", false);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onAfter() {
                // Closes the dialog opened in onBefore.
                dismisProgressDialog();
            }
        }, mIssueCode);
    }
}
