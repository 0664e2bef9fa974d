/*
 * Shows the introduction screen for one survey passed in through the intent. It fills the status
 * labels, then picks a layout from the user's status: a single start button, or a restart/continue
 * pair. All three buttons open QuestionnaireInfoActivity with the same survey object, and only
 * restart adds the "repart" flag. It then fetches the survey detail by survey code in the
 * background and fills the part and question counts and the description. It also copies the
 * question count into the static QuestionnaireDate.QuestionNum, so the value stays set after this
 * screen closes.
 */
package com.valtetor.conveniencemedical.act.questionnaire;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.questionnaire.answer.QuestionnaireDate;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaSurveyService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurvey;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetSurveyDetailtResult;

@AutoInjecter.ContentLayout(R.layout.activity_questionnaire_introduction)
public class QuestionnaireIntroduction extends BaseActivity {

    @AutoInjecter.ViewInject(R.id.titleText)
    private TextView titleText;
    @AutoInjecter.ViewInject(R.id.statusText)
    private TextView statusText;
    @AutoInjecter.ViewInject(R.id.statusText2)
    private TextView statusText2;
    @AutoInjecter.ViewInject(R.id.question_introduction_textview)
    private TextView question_introduction_textview;
    @AutoInjecter.ViewInject(R.id.startButton)
    private Button startButton;
    @AutoInjecter.ViewInject(R.id.infoText)
    private TextView infoText;
    @AutoInjecter.ViewInject(R.id.startAgainLayout)
    private View startAgainLayout;
    @AutoInjecter.ViewInject(R.id.repartButton)
    private Button repartButton;
    @AutoInjecter.ViewInject(R.id.continueButton)
    private Button continueButton;
    /**
     * Only a placeholder: init replaces it with the survey from the intent before any field of it
     * is read.
     */
    private CmasSurvey survey = new CmasSurvey();
    /**
     * Written only in the detail callback, and it keeps just the three fields the screen displays.
     */
    private CmasGetSurveyDetailtResult SurveyDetailt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("评测介绍");
        init();
    }

    private void init() {
        // 顶部标题
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Precondition: the starting intent must carry a CmasSurvey under the key "CmasSurvey",
        // because every later step reads from it without a null check.
        survey = (CmasSurvey) this.getIntent().getSerializableExtra("CmasSurvey");
        if (!MrCodeUtil.isEmpty(survey.getStatusName())) {
            statusText2.setText(survey.getStatusName());
        }
        if (!MrCodeUtil.isEmpty(survey.getCurrentUserStatusName())) {
            statusText.setText(survey.getCurrentUserStatusName());
            // The match is on the exact display text. "未参与" (not joined) and "已参与" (joined) show
            // only the start button, while "答题中" (answering) hides it and shows the
            // restart/continue layout instead. Any other text leaves both views as the layout file
            // defines them.
            switch (survey.getCurrentUserStatusName()) {
                case "未参与":
                    statusText.setTextColor(getResources().getColor(R.color.color_light_gray));
                    startAgainLayout.setVisibility(View.GONE);
                    startButton.setVisibility(View.VISIBLE);
                    break;
                case "已参与":
                    statusText.setTextColor(getResources().getColor(R.color.color_green_text_normal));
                    startAgainLayout.setVisibility(View.GONE);
                    startButton.setVisibility(View.VISIBLE);
                    break;
                case "答题中":
                    statusText.setTextColor(getResources().getColor(R.color.text_color_red));
                    startAgainLayout.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the hidden button's space, so the rest of
                    // the layout does not shift.
                    startButton.setVisibility(View.INVISIBLE);
                    break;
            }
        }
        // Restart is the only path that sets "repart" to true; continue and start send the survey
        // alone, so the next screen can tell a restart apart from the other two.
        repartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button records its own event name through eventPlusOne before it navigates.
                eventPlusOne("Repeat-Answer-Assessment");
                Intent intent = new Intent(QuestionnaireIntroduction.this, QuestionnaireInfoActivity.class);
                intent.putExtra("CmasSurvey", survey);
                intent.putExtra("repart", true);
                startActivity(intent);
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventPlusOne("Continue-Answer-Assessment");
                Intent intent = new Intent(QuestionnaireIntroduction.this, QuestionnaireInfoActivity.class);
                intent.putExtra("CmasSurvey", survey);
                startActivity(intent);
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventPlusOne("Answer-Assessment");
                Intent intent = new Intent(QuestionnaireIntroduction.this, QuestionnaireInfoActivity.class);
                intent.putExtra("CmasSurvey", survey);
                startActivity(intent);
            }
        });
        //测评介绍
        CmaSurveyService cma = CmaServiceHandler.serviceOf(CmaSurveyService.class);
        // The request is keyed by the survey's code. onError and onAfter do nothing, so a failed
        // request leaves the count and description views with their layout defaults.
        cma.getSurveyDetail(new CmaResult<CmasControlResult<CmasGetSurveyDetailtResult>>() {
            @Override
            public boolean onBefore() {
                return true;
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onResult(CmasControlResult<CmasGetSurveyDetailtResult> result) throws Throwable {
                if (result.isSuccessful()) {
                    SurveyDetailt = new CmasGetSurveyDetailtResult();
                    SurveyDetailt.setQuestionCount(result.getResult().getQuestionCount());
                    SurveyDetailt.setSeasonCount(result.getResult().getSeasonCount());
                    SurveyDetailt.setSurveyDescription(result.getResult().getSurveyDescription());
                    // An empty part count clears the summary and also skips updating QuestionNum,
                    // which then keeps whatever value it held before.
                    if (MrCodeUtil.isEmpty(SurveyDetailt.getSeasonCount())) {
                        infoText.setText("");
                    } else {
                        // For 3 parts and 25 questions the summary reads "共3部分，25题" (3 parts, 25
                        // questions), and QuestionNum becomes 25.
                        infoText.setText("共" + SurveyDetailt.getSeasonCount() + "部分，" + SurveyDetailt.getQuestionCount() + "题");
                        //设置目前几题
                        QuestionnaireDate.QuestionNum = SurveyDetailt.getQuestionCount();
                    }
                    // An empty description clears the text view rather than leaving the layout's
                    // placeholder text.
                    if (MrCodeUtil.isEmpty(SurveyDetailt.getSurveyDescription())) {
                        question_introduction_textview.setText("");
                    } else {
                        question_introduction_textview.setText(SurveyDetailt.getSurveyDescription());
                    }
                }
            }
        }, survey.getSurveyCode());


    }
}
