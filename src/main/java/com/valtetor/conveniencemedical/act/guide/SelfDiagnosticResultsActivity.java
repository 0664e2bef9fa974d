/*
 * Shows the result of a finished diagnosis chain, using the CmasDiagnosisAnswer passed in the
 * "value" extra. The answer's suggestion appears in a list header, and its departments appear as
 * rows through SelfDiagnosticResultsAdapter. The answer's isSupportRegistration flag controls both
 * whether rows show an arrow and whether tapping a row does anything. A tap on a department row
 * builds a one-department registration group from that department and opens
 * RegistrationStep0NoteActivity with the group and the department.
 */
package com.valtetor.conveniencemedical.act.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.ActivityManage;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep0NoteActivity;

import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDiagnosisAnswer;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDiagnosisDepartment;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;

@AutoInjecter.ContentLayout(R.layout.self_diagnostic_results_layout)
public class SelfDiagnosticResultsActivity extends BaseActivity {

    @AutoInjecter.ViewInject(R.id.list)
    ListView mListView;

    private SelfDiagnosticResultsAdapter mSelfDiagnosticResultsAdapter;
    /**
     * Null when the "value" extra is missing. In that case onCreate sets up only the title and
     * buttons, and the list stays without an adapter.
     */
    private CmasDiagnosisAnswer mCmasDiagnosisAnswer;
    TextView doctorRecommendedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast relies on the sender having put a CmasDiagnosisAnswer under "value", as
        // SelfDiagnosisActivity does.
        mCmasDiagnosisAnswer = (CmasDiagnosisAnswer) getIntent().getSerializableExtra("value");
        setPageTitle("自测结果");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns to the last question screen.
                onBackPressed();
            }
        });
        // Close records an event, then finishes the guide activities by class and this screen
        // itself.
        setRightButton(R.drawable.close, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventPlusOne("Self-Diagnosis-Close");
                ActivityManage.getInstance().finishActivity(SelfDiagnosisActivity.class);
                ActivityManage.getInstance().finishActivity(SymptomsListActivity.class);
                ActivityManage.getInstance().finishActivity(BodyPartsListActivity.class);
                ActivityManage.getInstance().finishActivity(PersonGuideActivity.class);
                SelfDiagnosticResultsActivity.this.finish();
            }
        });

        if (mCmasDiagnosisAnswer != null) {

            // The header is added before setAdapter so that it is in place before the list gets
            // its adapter.
            initTopView();

            // The registration flag is handed to the adapter so the row arrows match whether a tap
            // leads anywhere.
            mSelfDiagnosticResultsAdapter = new SelfDiagnosticResultsAdapter(mCmasDiagnosisAnswer.isSupportRegistration());
            mListView.setAdapter(mSelfDiagnosticResultsAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position 0 is the header view
                    if (position != 0) {
                        eventPlusOne("Self-Diagnosis-Continue");
                        // When registration is not supported the tap is still counted, but nothing
                        // opens.
                        if (mCmasDiagnosisAnswer.isSupportRegistration()) {
                            // The header shifts positions by one. Tapping the second department
                            // row gives position 2, which reads department index 1.
                            CmasDiagnosisDepartment mCmasDiagnosisDepartment = mCmasDiagnosisAnswer.getDepartments()[position - 1];

                            // The group is built fresh and holds just this one department, copying
                            // group code and name from the diagnosis department.
                            CmasRegistrationGroup fepRegistrationGroup = new CmasRegistrationGroup();

                            CmasRegistrationDepartment fepRegistrationDepartment = new CmasRegistrationDepartment();
                            fepRegistrationDepartment.setGroupCode(mCmasDiagnosisDepartment.getGroupCode());
                            fepRegistrationDepartment.setDepartmentCode(mCmasDiagnosisDepartment.getDepartmentCode());
                            fepRegistrationDepartment.setDepartmentName(mCmasDiagnosisDepartment.getDepartmentName());
                            fepRegistrationDepartment.setDepartmentPosition(mCmasDiagnosisDepartment.getDepartmentPosition());

                            fepRegistrationGroup.setDepartments(fepRegistrationDepartment);
                            fepRegistrationGroup.setGroupCode(mCmasDiagnosisDepartment.getGroupCode());
                            fepRegistrationGroup.setGroupName(mCmasDiagnosisDepartment.getGroupName());

                            Intent intent = new Intent(SelfDiagnosticResultsActivity.this, RegistrationStep0NoteActivity.class);
                            Bundle extras = new Bundle();
                            // Both objects go into one Bundle under the keys the registration step
                            // reads.
                            extras.putSerializable("key_choose_department_group", fepRegistrationGroup);
                            extras.putSerializable("key_choose_department", fepRegistrationDepartment);
                            intent.putExtras(extras);
                            startActivity(intent);

                        }
                    }
                }
            });

            sendRequestData();

        }
    }

    private void initTopView() {
        // The header is inflated with no parent; addHeaderView attaches it to the list.
        View top = View.inflate(this, R.layout.activity_self_diagnostic_results_layout, null);
        doctorRecommendedText = (TextView) top.findViewById(R.id.doctorRecommendedText);
        doctorRecommendedText.setText(mCmasDiagnosisAnswer.getSuggestion());
        mListView.addHeaderView(top);
    }

    /**
     * Makes no network call. It fills the adapter from the departments array already carried by
     * the answer.
     */
    private void sendRequestData() {
        mSelfDiagnosticResultsAdapter.updateListView(Arrays.asList(mCmasDiagnosisAnswer.getDepartments()));
    }
}
