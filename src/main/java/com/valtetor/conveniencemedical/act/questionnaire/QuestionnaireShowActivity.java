/*
 * Shows the completion screen reached after a questionnaire is answered. init reads
 * "answerSheetId" from the launching intent and wires the screen's two exits. The result button
 * passes that id on to QuestionnaireResultActivity and closes this screen. A 48dp close icon in
 * the title bar asks ActivityManage to finish the introduction and both list screens, then
 * finishes itself.
 */
package com.valtetor.conveniencemedical.act.questionnaire;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtetor.conveniencemedical.act.base.ActivityManage;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

/**
 * 完成页面
 */
@AutoInjecter.ContentLayout(R.layout.questionnaire_show_activity)
public class QuestionnaireShowActivity extends BaseActivity {

    /**
     * Set from the launching intent in init. It is null when the extra is absent, and it is passed
     * on unchanged in that case.
     */
    private String answerSheetId;

    @AutoInjecter.ViewInject(R.id.result_button)
    private Button result_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because result_button is dereferenced inside init, so the
        // injected view must already be in place.
        init();
    }

    private void init() {
        this.setPageTitle("评测完成");
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.colse_bitmap);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks ActivityManage to close the intro, survey list and my-list screens, so that
                // closing this screen does not land back inside the questionnaire flow.
                ActivityManage.getInstance().finishActivity(QuestionnaireIntroduction.class);
                ActivityManage.getInstance().finishActivity(QuestionnaireListActivity.class);
                ActivityManage.getInstance().finishActivity(QuestionnaireMyListActivity.class);
                finish();

            }
        });
        // dip2px turns 48dp into pixels for both sides, giving a square tap area for the close
        // icon.
        this.setTitleBarRightView(imageView, new
                LinearLayout.LayoutParams(MrCodeUtil.dip2px(this, 48),
                MrCodeUtil.dip2px(this, 48)));
        hideLeftButton();

        answerSheetId = getIntent().getStringExtra("answerSheetId");
        //查看结果
        result_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionnaireShowActivity.this, QuestionnaireResultActivity.class);
                intent.putExtra("answerSheetId", answerSheetId);
                startActivity(intent);
                // Finishing here takes the completion page off the back stack, so going back from
                // the result screen skips it.
                finish();
            }
        });
    }


}
