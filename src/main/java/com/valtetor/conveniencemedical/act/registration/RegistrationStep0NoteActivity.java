/*
 * Shows a registration notice fetched from the article service and lets the user go on to
 * registration, with an option to skip the notice next time. The article type comes from the
 * intent, defaults to REGISTRATION_NOTE, and its enum name is the preference key, so each type
 * keeps its own show flag. onCreate starts the notice request, then reads the flag; when the flag
 * is false it forwards at once and finishes. Forwarding goes to date selection when both a
 * department group and a department were passed in, otherwise to department selection.
 */
package com.valtetor.conveniencemedical.act.registration;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter.ViewInject;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;

public class RegistrationStep0NoteActivity extends BaseActivity implements OnClickListener {

    private static final String TAG = "ConvenienceMedical.RegistrationNoteActivity";

    @ViewInject(R.id.favorButton)
    private Button favorButton;

    @ViewInject(R.id.goCheckBox)
    private CheckBox goCheckBox;

    /**
     * These are set only in initPreferences. nextTimeNot writes through editor, so initPreferences
     * must have run first.
     */
    private SharedPreferences settings;
    private Editor editor;

    /**
     * 挂号须知sharedpreferences文件名称
     */
    private static final String SHAREDPREFERENCES_REGISTRATION_NOTICE = "RegistrationNoticeSharedPreferences";

    private CmasArticleType mCmasArticleType;
    /**
     * 页面处理器消息编号，获取自助挂号网上业务须知
     */
    public static final int HANDLER_MSG_ID_GET_REGISTRATION_NOTE = 1001;

    private TextView txt_content;

    /**
     * 科室组
     */
    private CmasRegistrationGroup fepRegistrationGroup;

    /**
     * 科室
     */
    private CmasRegistrationDepartment fepRegistrationDepartment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // With no "CmasArticleType" extra, the type falls back to REGISTRATION_NOTE for both the
        // request and the preference key.
        mCmasArticleType = (CmasArticleType) getIntent().getSerializableExtra("CmasArticleType");
        if (mCmasArticleType == null) {
            mCmasArticleType = CmasArticleType.REGISTRATION_NOTE;
        }

        setContentView(R.layout.act_registration_note);
        // Any throwable from init, the request or the preference read is caught and ignored,
        // leaving the screen in whatever state was reached.
        try {
            init();
            // 获取自助挂号网上业务须知
            doGetRegistrationNote();

            // The preferences are read after the notice request has started. When the notice is
            // set to skip, this activity forwards and finishes while that request is already under
            // way.
            initPreferences();

        } catch (Throwable ex) {

        }


    }

    /**
     * Checked stores false, meaning skip next time; unchecked stores true. For example, with the
     * default type, a checked box writes REGISTRATION_NOTE=false, and the next visit forwards
     * straight away.
     */
    private void nextTimeNot() {
        //勾选了下次不再询问时，保存为下次不再显示须知
        if (goCheckBox.isChecked()) {
            editor.putBoolean(mCmasArticleType.name(), false);

        } else {
            editor.putBoolean(mCmasArticleType.name(), true);
        }
        editor.commit();
    }

    /**
     * 初始化preferences
     */
    private void initPreferences() {
        // Mode 0 is Context.MODE_PRIVATE.
        settings = getSharedPreferences(SHAREDPREFERENCES_REGISTRATION_NOTICE, 0);
        editor = settings.edit();

        // The default is true, so the notice shows on the first visit for each article type.
        Boolean showNote = settings.getBoolean(mCmasArticleType.name(), true);
        if (!showNote) {
            eventToRegister();
            finish();
        }

    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, both fields stay null and eventToRegister takes the department-selection
        // path.
        if (bundle != null) {
            // 获取传递过来的科室组
            fepRegistrationGroup = (CmasRegistrationGroup) bundle.getSerializable("key_choose_department_group");
            //获取传递过来的科室
            fepRegistrationDepartment = (CmasRegistrationDepartment) bundle.get("key_choose_department");
        }


        setPageTitle("挂号须知");
        setleftButton(R.drawable.back, "", new OnClickListener() {
            @Override
            public void onClick(View v) {
                RegistrationStep0NoteActivity.this.finish();
            }
        });
        setRightBtnVisible(View.GONE);

        txt_content = (TextView) findViewById(R.id.txt_content);
        favorButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Navigation happens first and the skip flag is saved afterwards. This activity is not
            // finished here, so it stays behind the next screen.
            case R.id.favorButton://立即挂号
                eventToRegister();
                nextTimeNot();
                break;
        }
    }

    /**
     * 立即挂号.
     */
    private void eventToRegister() {
        //自动将之前已选择的科室传递至下一个activity
        if (fepRegistrationGroup != null && fepRegistrationDepartment != null) {
            // Both selections are forwarded so the department step can be skipped.
            Intent intent = new Intent(this, RegistrationStep2ChooseDateActivity.class);
            Bundle extras = new Bundle();
            // 传递科室组和科室
            extras.putSerializable("key_choose_department_group", fepRegistrationGroup);
            extras.putSerializable("key_choose_department", fepRegistrationDepartment);
            intent.putExtras(extras);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, RegistrationStep1ChooseDepartmentActivity.class);
            // The article type and queuingStatus are passed on, and queuingStatus defaults to true
            // when the incoming intent lacks it.
            intent.putExtra("CmasArticleType", mCmasArticleType);
            intent.putExtra("queuingStatus", this.getIntent().getBooleanExtra("queuingStatus", true));
            startActivity(intent);
        }
    }


    private void doGetRegistrationNote() {

        CmaArticleService mCmaArticleService = CmaServiceHandler.serviceOf(CmaArticleService.class);
        mCmaArticleService.getArticleContentByType(new CmaResult<CmasControlResult<CmasGetArticleContentResult>>() {
            @Override
            public boolean onBefore() {
                showProgressDialog("获取挂号须知...", false);
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasGetArticleContentResult> result) throws Throwable {
                dismisProgressDialog();
                // On success, non-null content is rendered as HTML, null content leaves the text
                // as it was, and a null result object shows a toast saying the notice is lost.
                if (result.isSuccessful()) {

                    if (result.getResult() != null) {
                        String retMsg = result.getResult().getArticleContent();
                        if (retMsg != null) {
                            txt_content.setText(Html.fromHtml(retMsg));
                        }
                    } else {
                        CommonUtils.showToastShort(RegistrationStep0NoteActivity.this, "挂号须知已丢失,请联系客服!");
                    }
                } else {
                    // A failure with a null error message shows nothing.
                    String strError = result.getErrorMessage();
                    if (strError != null) {
                        CommonUtils.showToastShort(RegistrationStep0NoteActivity.this, strError);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                dismisProgressDialog();
                String msg = getString(R.string.net_error_hint) + "，加载失败";
                Log.e("挂号须知:", msg, t);
                CommonUtils.showToastShort(RegistrationStep0NoteActivity.this, msg);
            }

            @Override
            public void onAfter() {
                dismisProgressDialog();
            }
        }, CmasArticleCategory.REGISTRATION_NOTE, mCmasArticleType);


    }


}
