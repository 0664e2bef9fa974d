/*
 * Lists medication reminders stored in the local LitePal database. onCreate sets the title and
 * back button, initDate wires the adapter, long-press delete and pull-to-refresh, and then
 * sendRequestData loads every PrescriptionAlarm with its associations, shows either the list or
 * the empty-state view, and ends the list's refresh and load-more states. Deleting or refreshing
 * reruns the same load, so after either action the screen is rebuilt from the database.
 */
package com.valtetor.conveniencemedical.act.cfyz;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.cfyz.object.PrescriptionAlarm;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

import org.litepal.crud.DataSupport;

/**
 * Introduction: 用药提醒
 */
@AutoInjecter.ContentLayout(R.layout.activity_medication_reminders)
public class MedicationRemindersActivity extends BaseActivity {
    @AutoInjecter.ViewInject(R.id.mListView)
    private PullRefreshAndSlideListView mListView;
    private MedicationReminderAdapter medicationReminderAdapter;
    @AutoInjecter.ViewInject(R.id.nodata_container)
    private View nodata_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPageTitle("用药提醒");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Must run before sendRequestData, which hands its rows to the adapter created here.
        initDate();

        sendRequestData();
    }

    private void sendRequestData(){
        // The true flag asks LitePal to load associated records eagerly, which the rows read
        // through getTimeObjects().
        List<PrescriptionAlarm> prescriptionAlarms = DataSupport.findAll(PrescriptionAlarm.class, true);

        if (prescriptionAlarms.size() > 0) {
            nodata_container.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            medicationReminderAdapter.updateListView(prescriptionAlarms);
        }else {
            // With no rows the adapter is left as it is and only the list is hidden behind the
            // empty view.
            nodata_container.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }

        // Called after every load, including ones not started by a pull, so the list leaves its
        // refreshing and loading states either way.
        mListView.onRefreshComplete();
        mListView.onLoadMoreComplete();
    }

    private void initDate(){
        medicationReminderAdapter = new MedicationReminderAdapter();
        mListView.setAdapter(medicationReminderAdapter);
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent,
                                           View view, final int position, long id) {

                showAlertDialog(0, "", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // delete() removes the record from the database, and sendRequestData then
                        // rebuilds the list from what remains.
                        medicationReminderAdapter.getItem(position-1).delete();
                        sendRequestData();
                        dialog.cancel();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                }, "是否删除当前提醒?");

                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });

        // All reminders come from one local query, so paging is turned off and only
        // pull-to-refresh reloads.
        mListView.setCanLoadMore(false);
        mListView.setAutoLoadMore(false);
        mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first matters because sendRequestData does not touch the adapter when
                // the query comes back empty.
                medicationReminderAdapter.clear();
                sendRequestData();
            }
        });
    }
}
