/*
 * Doctor detail screen that names its layout through the ContentLayout annotation and otherwise
 * runs BaseActivity's setup unchanged: registration, receivers, portrait lock and view injection.
 */
package com.valtetor.conveniencemedical.act.appraisal;

import android.os.Bundle;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

@AutoInjecter.ContentLayout(R.layout.activity_doctor_detail)
public class DoctorDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
