/*
 * Shows the user's evaluations as two swipeable pages, unevaluated and evaluated, with a back
 * button that closes the screen. init builds MyEvaluationAdapter on the support fragment manager,
 * gives it to the ViewPager and then links the TabBarView to that pager, so that tabs and pages
 * stay in step.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.widget.TabBarView;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

/**
 * 我的评价
 */
@AutoInjecter.ContentLayout(R.layout.my_evaluation)
public class MyEvaluation extends BaseActivity {
	@AutoInjecter.ViewInject(R.id.pager)
	private ViewPager pager;
	@AutoInjecter.ViewInject(R.id.tab_bar)
	private TabBarView tab_bar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		init();
	}

	private void init() {
		setPageTitle("我的评价");

		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		MyEvaluationAdapter mMyEvaluationAdapter = new MyEvaluationAdapter(
				getSupportFragmentManager(), this);
		pager.setAdapter(mMyEvaluationAdapter);
		tab_bar.setViewPager(pager);
	}
}
