/*
 * Shows the activity_user_info_list layout and adds no behaviour beyond what BaseActivity
 * provides.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.os.Bundle;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

import mobi.zendetro.cma.R;

public class UserInfoListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_list);

    }


}
