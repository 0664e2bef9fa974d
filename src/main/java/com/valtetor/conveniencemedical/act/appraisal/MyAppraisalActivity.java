/*
 * Appraisal screen built on the plain framework Activity rather than BaseActivity, so it gets no
 * title-bar frame or receivers; it sets activity_my_appraisal directly in onCreate.
 */
package com.valtetor.conveniencemedical.act.appraisal;

import android.app.Activity;
import android.os.Bundle;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

@AutoInjecter.ContentLayout(R.layout.activity_my_appraisal)
public class MyAppraisalActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_appraisal);
    }

}
