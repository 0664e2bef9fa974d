/*
 * Personal-center tab that shows the logged-in user's name and phone, or a login button, and opens
 * the account, card, appointment, evaluation, assessment, reminder and settings screens.
 * onActivityCreated wires the clicks and draws the header. The done* login hooks redraw the header
 * whenever the login state or the user info changes. A badge shows the number of evaluations still
 * pending. That count is fetched from the estimate service only for a logged-in user, and only
 * when the fragment has arguments.
 */
package com.valtetor.conveniencemedical.act.tab;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.cfyz.MedicationRemindersActivity;
import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;
import com.valtetor.conveniencemedical.act.personcenter.MyEvaluation;
import com.valtetor.conveniencemedical.act.personcenter.SettingActivity;
import com.valtetor.conveniencemedical.act.personcenter.UserInfoActivity;
import com.valtetor.conveniencemedical.act.questionnaire.QuestionnaireMyListActivity;
import com.valtetor.conveniencemedical.bean.UserBean;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaEstimateService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasUserNoEstimateNumResult;

/**
 * 个人中心：登录状态、账户、诊疗卡、预约、评价、评估、用药提醒和设置
 */
@AutoInjecter.ContentLayout(R.layout.fragment_person_center)
public class PersonCenterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The calling method's name is appended to this prefix to form each log tag.
     */
    private static final String TAG = "ConvenienceMedical.PersonCenterFragment.";

    @AutoInjecter.ViewInject(R.id.person_name)
    private TextView txtName;
    @AutoInjecter.ViewInject(R.id.person_mobile)
    private TextView txtMobile;
    @AutoInjecter.ViewInject(R.id.person_login)
    private Button btnLogin;
    /**
     * Hidden when logged out, when the request fails, or when the count is zero.
     */
    @AutoInjecter.ViewInject(R.id.person_evaluation_badge)
    private TextView txtEvaluationBadge;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        showLoginUser();
    }

    /**
     * TabFragment asks for the count on each switch to this tab, but on the first switch before
     * this fragment is attached; so it is also asked for whenever the page resumes while shown.
     * Without arguments (TabFragment adds none for some hospitals) no count is asked for.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null && !isHidden()) {
            getEvaluationPeople();
        }
    }

    private void init() {
        setPageTitle("个人中心");
        setMenuButton();
        setRightBtnVisible(View.GONE);

        btnLogin.setOnClickListener(this);
        findViewById(R.id.person_row_account).setOnClickListener(this);
        findViewById(R.id.person_row_card).setOnClickListener(this);
        findViewById(R.id.person_row_appointment).setOnClickListener(this);
        findViewById(R.id.person_row_evaluation).setOnClickListener(this);
        findViewById(R.id.person_row_assessment).setOnClickListener(this);
        findViewById(R.id.person_row_reminder).setOnClickListener(this);
        findViewById(R.id.person_row_setting).setOnClickListener(this);
    }

    /**
     * 显示登录用户的姓名和手机号，未登录时显示登录按钮
     */
    private void showLoginUser() {
        // The stored user id is used to look up the login user, and a null user means not logged
        // in.
        String strUserId = BusinessUtils.getShareUserId(getActivity());
        UserBean loginUser = BusinessUtils.getLoginUser(getActivity(), strUserId);
        if (loginUser != null) {
            txtName.setText(loginUser.getNAME());
            txtMobile.setText(loginUser.getTEL());
            txtMobile.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.GONE);
        } else {
            txtName.setText("未登录");
            txtMobile.setVisibility(View.GONE);
            btnLogin.setVisibility(View.VISIBLE);
            // The badge is hidden on logout too, so a previous user's count does not stay on
            // screen.
            txtEvaluationBadge.setVisibility(View.GONE);
        }
    }

    /**
     * 获取待评价的数量，显示在“我的评价”上
     */
    public void getEvaluationPeople() {
        // The method can be called before the fragment is attached or its views are injected, and
        // in that case it does nothing.
        if (getActivity() == null || txtEvaluationBadge == null) {
            return;
        }
        // Without a login no request is sent, and the badge is hidden.
        if (!BusinessUtils.isLogined(getActivity())) {
            txtEvaluationBadge.setVisibility(View.GONE);
            return;
        }
        CmaEstimateService mCmaEstimateService = CmaServiceHandler.serviceOf(CmaEstimateService.class);
        mCmaEstimateService.getUserNoEstimateNum(new CmaResult<CmasControlResult<CmasUserNoEstimateNumResult>>() {
            @Override
            public void onResult(CmasControlResult<CmasUserNoEstimateNumResult> result) throws Throwable {
                // The badge shows only a positive count. A zero count, a failure or a missing
                // payload hides it.
                if (result.isSuccessful() && result.getResult() != null && result.getResult().getNoEstimateNum() > 0) {
                    txtEvaluationBadge.setText(String.valueOf(result.getResult().getNoEstimateNum()));
                    txtEvaluationBadge.setVisibility(View.VISIBLE);
                } else {
                    txtEvaluationBadge.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable t) {
                // Errors are only logged, so the badge keeps whatever state it had.
                Log.e(TAG + "getEvaluationPeople", "获取待评价数量失败", t);
            }

            @Override
            public boolean onBefore() {
                return true;
            }

            // Nothing to undo here, because no progress dialog was opened.
            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.person_login:
                BusinessUtils.showLogin(getActivity());
                break;
            case R.id.person_row_account:
                // Every row except the reminder and settings rows opens its screen through
                // startWithLogin.
                startWithLogin(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.person_row_card:
                // Without key_clinic_manage_use the screen manages the cards (Card-Management).
                startWithLogin(new Intent(getActivity(), ClinicCardManageActivity.class));
                break;
            case R.id.person_row_appointment: {
                Intent intent = new Intent(getActivity(), ClinicCardManageActivity.class);
                // This opens the same screen as the card row, but the extra value selects
                // reservation management.
                intent.putExtra("key_clinic_manage_use", "Reservation-Management");
                startWithLogin(intent);
                break;
            }
            case R.id.person_row_evaluation:
                startWithLogin(new Intent(getActivity(), MyEvaluation.class));
                break;
            case R.id.person_row_assessment: {
                // Entered from here, a row opens the survey's answer sheets instead of the home
                // page's shortcuts.
                Intent intent = new Intent(getActivity(), QuestionnaireMyListActivity.class);
                intent.putExtra("ENTER_ENTRANCE", "person_center");
                startWithLogin(intent);
                break;
            }
            case R.id.person_row_reminder:
                // The reminder and settings screens are started directly, without startWithLogin.
                startActivity(new Intent(getActivity(), MedicationRemindersActivity.class));
                break;
            case R.id.person_row_setting: {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                // The "tel" extra carries the stored user id.
                intent.putExtra("tel", BusinessUtils.getShareUserId(getActivity()));
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void doneLoginSuccess() {
        // This uses the same arguments condition as onResume but skips the isHidden check, so the
        // badge is refreshed even if the tab is hidden.
        showLoginUser();
        if (getArguments() != null) {
            getEvaluationPeople();
        }
    }

    @Override
    protected void doneQuitLogin() {
        // After logout, showLoginUser takes its logged-out branch, which also hides the badge.
        showLoginUser();
    }

    @Override
    protected void doneUpdateUserInfo() {
        showLoginUser();
    }
}
