/*
 * Runs one answering session for the survey passed in the intent. init() fetches the answer sheet
 * and refills the static QuestionnaireDate store with seasons, earlier answers (unless the repart
 * extra is set), the flat AllQuestion list and the IDs of answered questions. When the request
 * ends, initPager() builds one QuestionnaireFragment per question in a pager that cannot be
 * swiped. The next button checks the current page's answers and uploads them. It then advances
 * past listed skip questions or, past the last question, submits the whole sheet and opens
 * QuestionnaireShowActivity. QuestionnaireDate.questionPosition is the shared cursor, kept in step
 * with the pager by onPageSelected.
 */
package com.valtetor.conveniencemedical.act.questionnaire;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtetor.conveniencemedical.act.base.ActivityManage;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.questionnaire.adapter.QuestionViewPagerAdapter;
import com.valtetor.conveniencemedical.act.questionnaire.answer.QuestionnaireDate;
import com.valtetor.conveniencemedical.util.MrCodeUtil;
import com.valtetor.conveniencemedical.views.noScrollViewPager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaSurveyService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurvey;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurveySheetValue;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetAnswerSheetResult;

@AutoInjecter.ContentLayout(R.layout.question_fragment)
public class QuestionnaireInfoActivity extends BaseActivity {
    @AutoInjecter.ViewInject(R.id.center_content_viewpager)
    private NoScrollViewPager center_content_viewpager;
    @AutoInjecter.ViewInject(R.id.next_page_button)
    private Button next_page_button;
    @AutoInjecter.ViewInject(R.id.previous_page_button)
    private Button previous_page_button;
    @AutoInjecter.ViewInject(R.id.recording_container)
    private LinearLayout recording_container;

    /**
     * init() replaces this with the "CmasSurvey" intent extra, and its survey code keys the
     * answer-sheet request, so that extra must be present.
     */
    private CmasSurvey survey = new CmasSurvey();//上一个界面传过来的问卷

    private QuestionViewPagerAdapter adapter;
    private int LastSeasonSortOrder;//上次答案的序号
    private int LastQuestionSortOrder;//上次答案的序号


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is read before init() because the answer-sheet callback consults it to decide
        // whether earlier answers are loaded.
        repart = getIntent().getBooleanExtra("repart", false);
        init();
    }

    private boolean repart = false;

    /**
     * Every flag from the current page's isCanUp() must be true and at least one flag must exist.
     * The first false flag shows a toast and returns, and an empty list leaves move false and
     * shows the same toast.
     */
    private void tonext_page_button() {
        boolean move = false;
        for (int i = 0; i < QuestionnaireDate.fragments.get(QuestionnaireDate.questionPosition).isCanUp().size(); i++) {
            if (QuestionnaireDate.fragments.get(QuestionnaireDate.questionPosition).isCanUp().get(i)) {
                move = true;
            } else {
                MrCodeUtil.showToastShort(this, "您没有答本题");
                return;//有一题没有答次方法不走
            }
        }
        if (move) {
            //上传答案
            UpAnswer();
        } else {
            MrCodeUtil.showToastShort(this, "您没有答本题");
        }
    }

    /**
     * On the first page nothing is uploaded or recalculated; the pager is just set back to page 0.
     */
    private void toprevious_page_button() {
        if (QuestionnaireDate.questionPosition > 0) {
            jian();

        } else {
            center_content_viewpager.setCurrentItem(0, false);
        }

    }

    /**
     * Steps back one position at a time, recursing until it reaches a question with a saved value
     * in myAnswer_list, and shows that page, passing over unanswered pages in between. If it
     * reaches position 0 without a match, it returns without moving the pager while
     * questionPosition stays at 0. Example: at position 5 with values only for the question at 3,
     * it tries 4, then 3, and shows page 3.
     */
    private void jian() {
        if (QuestionnaireDate.questionPosition > 0) {
            QuestionnaireDate.questionPosition--;
            for (int i = 0; i < QuestionnaireDate.myAnswer_list.size(); i++) {

                if (QuestionnaireDate.AllQuestion.get(QuestionnaireDate.questionPosition).getQuestionId().equals(QuestionnaireDate.myAnswer_list.get(i).getQuestionId())) {
                    center_content_viewpager.setCurrentItem(QuestionnaireDate.questionPosition, false);
                    return;

                }
            }
            jian();
        } else {
            return;
        }

    }

    private void init() {
        setPageTitle("评测中");
        ImageView view = new ImageView(this);
        view.setImageResource(R.drawable.colse_bitmap);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // This is the close icon. The dialog's positive button ends the session without uploading
        // anything: it records an event, closes the introduction and both list activities through
        // ActivityManage, then finishes this one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog(0, "", "取消",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }, "保存",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                eventPlusOne("Quite-Answer-Assessment");
                                ActivityManage.getInstance().finishActivity(QuestionnaireIntroduction.class);
                                ActivityManage.getInstance().finishActivity(QuestionnaireListActivity.class);
                                ActivityManage.getInstance().finishActivity(QuestionnaireMyListActivity.class);
                                finish();
                                dialog.dismiss();
                            }
                        }, "确定终止当前评测吗?");
            }
        });
        // The icon is 48dp square, converted to pixels for the layout params.
        setTitleBarRightView(view, new LinearLayout.LayoutParams(
                MrCodeUtil.dip2px(this, 48), MrCodeUtil.dip2px(this, 48)));
        hideLeftButton();
        //收到问卷
        survey = (CmasSurvey) this.getIntent().getSerializableExtra("CmasSurvey");
        //使viewpager不能滑动
        center_content_viewpager.setNoScroll(true);
        CmaSurveyService cma = CmaServiceHandler.serviceOf(CmaSurveyService.class);
        cma.getAnswerSheet(new CmaResult<CmasControlResult<CmasGetAnswerSheetResult>>() {
            @Override
            public boolean onBefore() {
                // This runs before the request starts, and the result handler below only appends
                // to the QuestionnaireDate lists, so any reset has to happen here.
                QuestionnaireDate.ClearnDate();
                recording_container.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasGetAnswerSheetResult> result) throws Throwable {
                if (result.isSuccessful()) {
                    QuestionnaireDate.list.addAll(Arrays.asList(result.getResult().getSeasons()));
                    if (!repart) {
                        //如果不是重新开始而把上次答案加入集合
                        QuestionnaireDate.myAnswer_list.addAll(Arrays.asList(result.getResult().getValues()));
                    }
                    QuestionnaireDate.setSheetId(result.getResult().getSheetId());
                    LastQuestionSortOrder = result.getResult().getLastQuestionSortOrder();
                    LastSeasonSortOrder = result.getResult().getLastSeasonSortOrder();
                    // Questions are flattened in season order, then question order within each
                    // season, so a pager position is an index into this flattened order.
                    for (int z = 0; z < QuestionnaireDate.list.size(); z++) {//得到所有的问题
                        for (int i = 0; i < QuestionnaireDate.list.get(z).getQuestions().length; i++) {
                            QuestionnaireDate.AllQuestion.add(QuestionnaireDate.list.get(z).getQuestions()[i]);
                        }
                    }
                    for (int i = 0; i < QuestionnaireDate.myAnswer_list.size(); i++) {//得到所有已答问题的id
                        QuestionnaireDate.DoneQuestionPage.add(QuestionnaireDate.myAnswer_list.get(i).getQuestionId());
                    }
                    // One question can have several saved values, so the IDs are deduplicated.
                    // myAnswer_list itself is not deduplicated, so its size counts values rather
                    // than questions.
                    MrCodeUtil.removeDuplicate(QuestionnaireDate.DoneQuestionPage);
                    for (int i = 0; i < QuestionnaireDate.DoneQuestionPage.size(); i++) {//打印已答问题的id
                        Log.i("已答题页码", "" + QuestionnaireDate.DoneQuestionPage.get(i));
                    }
                    Log.i("跳转的位置", "" + QuestionnaireDate.AllQuestion.size());
                    Log.i("返回已答题的个数", "" + QuestionnaireDate.myAnswer_list.size());
                    Log.i("总问题数", "" + QuestionnaireDate.AllQuestion.size());
                    // The title shows saved values plus one over the question total; for example,
                    // 4 values among 10 questions gives "(5/10)". When that count plus one equals
                    // the total, the next button is labelled 完成 up front.
                    setPageTitle("评测中 (" + (QuestionnaireDate.myAnswer_list.size() + 1) + "/" + QuestionnaireDate.AllQuestion.size() + ")");
                    if (QuestionnaireDate.myAnswer_list.size() + 1 == QuestionnaireDate.AllQuestion.size()) {
                        next_page_button.setText("完成");
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                MrCodeUtil.showToastShort(QuestionnaireInfoActivity.this, "问卷加载失败");
            }

            @Override
            public void onAfter() {
                recording_container.setVisibility(View.GONE);
                initPager();
            }
        }, survey.getSurveyCode());
    }


    /**
     * Gathers every saved value for the question at questionPosition and sends each one with
     * setAnswerValue under the sheet ID. Navigation happens only in the callback of the last
     * request. If the question has no saved values, nothing is sent and the page does not change.
     */
    private void UpAnswer() {
        ArrayList<CmasSurveySheetValue> csvlist = new ArrayList<>();
        for (int i = 0; i < QuestionnaireDate.myAnswer_list.size(); i++) {
            if (QuestionnaireDate.myAnswer_list.get(i).getQuestionId().equals(QuestionnaireDate.AllQuestion.get(QuestionnaireDate.questionPosition).getQuestionId())) {
                csvlist.add(QuestionnaireDate.myAnswer_list.get(i));
            }
        }
        for (int i = 0; i < csvlist.size(); i++) {
            CmaSurveyService cma = CmaServiceHandler.serviceOf(CmaSurveyService.class);
            final int finalI = i;
            cma.setAnswerValue(new CmaResult<CmasControlResult<?>>() {
                @Override
                public boolean onBefore() {
                    return true;
                }

                @Override
                public void onResult(CmasControlResult<?> result) throws Throwable {
                    if (result.isSuccessful()) {
                        Log.i("答案提交成功", "答案提交成功");
                    } else {
                        Log.i("答案提交错误", "答案提交错误" + result.getErrorMessage());
                    }
                }

                @Override
                public void onError(Throwable t) {

                }

                @Override
                public void onAfter() {
                    // Only the request whose index is the last in csvlist moves on, so a question
                    // with several values advances once.
                    if (finalI == csvlist.size() - 1) {
                        if (QuestionnaireDate.questionPosition < QuestionnaireDate.AllQuestion.size()) {
                            QuestionnaireDate.questionPosition++;//每一页面跳转量
                            // Questions listed in removerQuestionId_list are skipped when they
                            // land on the next position; they stay listed, so they are skipped
                            // again after going back.
                            if (QuestionnaireDate.questionPosition < QuestionnaireDate.AllQuestion.size() - 1) {
                                // The loop keeps going with the new position, so a later entry can
                                // match the question just advanced to. Example: moving from 3 to 4
                                // where the question at 4 is listed advances to 5, and any
                                // remaining entry equal to the question at 5 advances to 6. The
                                // check only runs when the new position is below the last index,
                                // so the final question is never skipped.
                                for (int i = 0; i < QuestionnaireDate.removerQuestionId_list.size(); i++) {
                                    Log.i("下一页的问题ID", "" + QuestionnaireDate.AllQuestion.get(QuestionnaireDate.questionPosition).getQuestionId());
                                    Log.i("限制问题ID", "" + QuestionnaireDate.removerQuestionId_list.get(i));
                                    if (QuestionnaireDate.AllQuestion.get(QuestionnaireDate.questionPosition).getQuestionId().equals(QuestionnaireDate.removerQuestionId_list.get(i))) {
                                        QuestionnaireDate.questionPosition++;
                                    }
                                }
                            }
                            // Once the cursor passes the last index, for example from 9 to 10 with
                            // 10 questions, the whole sheet is submitted instead of a page being
                            // shown.
                            if (QuestionnaireDate.questionPosition < QuestionnaireDate.AllQuestion.size()) {
                                center_content_viewpager.setCurrentItem(QuestionnaireDate.questionPosition, false);
                                QuestionnaireDate.DoneQuestionPage.add(QuestionnaireDate.AllQuestion.get(QuestionnaireDate.questionPosition).getQuestionId());//每跳一页就把当前问题的id加入到已答题的集合中
                            } else {
                                UpAllAnswer();
                            }
                        } else {
                            UpAllAnswer();
                        }
                    }
                }
            }, QuestionnaireDate.getSheetId(), csvlist.get(i));
        }
    }

    /**
     * Sends every saved value in one finishAnswerValue call with the sheet ID. Only on success
     * does it open QuestionnaireShowActivity with the sheet ID under "answerSheetId" and finish.
     * An unsuccessful result is only logged and an error only shows a toast, which leaves the user
     * on the current page.
     */
    private void UpAllAnswer() {
        CmasSurveySheetValue cc[] = QuestionnaireDate.myAnswer_list.toArray(new CmasSurveySheetValue[QuestionnaireDate.myAnswer_list.size()]);
        for (int i = 0; i < cc.length; i++) {
            Log.i("我的提交的答案值", cc[i].getValue() + "");
        }
        CmaSurveyService cma = CmaServiceHandler.serviceOf(CmaSurveyService.class);
        cma.finishAnswerValue(new CmaResult<CmasControlResult<?>>() {
            @Override
            public boolean onBefore() {
                recording_container.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public void onResult(CmasControlResult<?> result) throws Throwable {
                if (result.isSuccessful()) {
                    Log.i("答案提交全部成功", "答案提交全部成功");
                    Intent intent = new Intent(QuestionnaireInfoActivity.this, QuestionnaireShowActivity.class);
                    intent.putExtra("answerSheetId", QuestionnaireDate.getSheetId());
                    startActivity(intent);
                    QuestionnaireInfoActivity.this.finish();
                } else {
                    Log.i("答案提交全部错误", "答案提交全部错误" + result.getErrorMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                MrCodeUtil.showToastShort(QuestionnaireInfoActivity.this, "答案提交失败");
            }

            @Override
            public void onAfter() {
                recording_container.setVisibility(View.GONE);
            }
        }, QuestionnaireDate.getSheetId(), cc);
    }

    private void initPager() {
        // Fragments are added in AllQuestion order, so each fragment's index equals its question's
        // index there.
        for (int i = 0; i < QuestionnaireDate.AllQuestion.size(); i++) {//为每个问题创建页面
            QuestionnaireDate.fragments.add(QuestionnaireFragment.create(QuestionnaireDate.AllQuestion.get(i)));
        }
        adapter = new QuestionViewPagerAdapter(getSupportFragmentManager(), this);
        // The offscreen limit equals the page count, so every question page stays created while
        // moving around and keeps its adapter and answer state. ViewPager does not allow a limit
        // below 1, hence Math.max.
        center_content_viewpager.setOffscreenPageLimit(Math.max(1, QuestionnaireDate.fragments.size()));
        center_content_viewpager.setAdapter(adapter);
        Log.i("总问题界面个数", "" + QuestionnaireDate.fragments.size());
        center_content_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the shared cursor equal to the page shown, so jumps made by jian, UpAnswer
                // and the resume step are reflected in questionPosition, the title and the button
                // label.
                QuestionnaireDate.questionPosition = position;
                setPageTitle("评测中 (" + (position + 1) + "/" + QuestionnaireDate.AllQuestion.size() + ")");
                Log.i("选中的界面位置", "" + QuestionnaireDate.questionPosition);
                if (position + 1 == QuestionnaireDate.AllQuestion.size()) {
                    next_page_button.setText("完成");
                } else {
                    next_page_button.setText("下一页");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Posted so the resume jump runs on a later pass of the main loop, after the adapter has
        // been set.
        center_content_viewpager.post(new Runnable() {
            @Override
            public void run() {
                // Zero for both sort orders means nothing was answered yet, so the test starts at
                // the first page; so does a restart, whose earlier answers were dropped.
                QuestionnaireDate.questionPosition = 0;
                if (LastSeasonSortOrder == 0 && LastQuestionSortOrder == 0) {
                    QuestionnaireDate.questionPosition = 0;
                } else {
                    for (int z = 0; z < QuestionnaireDate.list.size(); z++) {
                        // The last saved question is found by season sort order, then by question
                        // sort order, and is used only if myAnswer_list holds a value for it.
                        // Example: with 5 questions in season 1, LastSeasonSortOrder 2 and
                        // LastQuestionSortOrder 3, where that question is third in season 2, the
                        // index is 7.
                        if (QuestionnaireDate.list.get(z).getSortOrder() == LastSeasonSortOrder) {
                            for (int j = 0; j < QuestionnaireDate.list.get(z).getQuestions().length; j++) {
                                if (LastQuestionSortOrder == QuestionnaireDate.list.get(z).getQuestions()[j].getSortOrder()) {
                                    for (int i = 0; i < QuestionnaireDate.myAnswer_list.size(); i++) {
                                        if (QuestionnaireDate.list.get(z).getQuestions()[j].getQuestionId().equals(QuestionnaireDate.myAnswer_list.get(i).getQuestionId())) {
                                            // The position used is the index in AllQuestion of the
                                            // last answered question.
                                            QuestionnaireDate.questionPosition = QuestionnaireDate.AllQuestion.indexOf(QuestionnaireDate.list.get(z).getQuestions()[j]);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Resumes on the last answered question itself, not the one after it, so that
                // question's page is shown first.
                center_content_viewpager.setCurrentItem(Math.max(0, QuestionnaireDate.questionPosition), false);
            }
        });
        Log.i("初始化页面", "" + Math.max(0, QuestionnaireDate.questionPosition));
        next_page_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tonext_page_button();
                // This check runs after tonext_page_button returns. So the event is recorded
                // whenever the label reads 完成, even when the answer check showed a toast and
                // uploaded nothing.
                if (((Button) v).getText().equals("完成")) {
                    eventPlusOne("Complete-Answer-Assessment");
                }
            }
        });
        previous_page_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toprevious_page_button();
            }
        });

    }
}
