/*
 * Serves question pages from the static lists in QuestionnaireDate. The fragment at index i is
 * paired with the title from AllQuestion at index i, so the two lists must stay aligned and be
 * filled before the pager uses this adapter.
 */
package com.valtetor.conveniencemedical.act.questionnaire.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valtetor.conveniencemedical.act.questionnaire.answer.QuestionnaireDate;

public class QuestionViewPagerAdapter extends FragmentPagerAdapter {

	private Context mContext;

	public QuestionViewPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.mContext = context;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return QuestionnaireDate.AllQuestion.get(position).getQuestionId();
	}

	@Override
	public Fragment getItem(int position) {

		Fragment fragment;
		// A position past the end falls back to the first fragment. This still throws if fragments
		// is empty.
		if (position < QuestionnaireDate.fragments.size()) {
			fragment = QuestionnaireDate.fragments.get(position);
		} else  {
			fragment = QuestionnaireDate.fragments.get(0);
		}

		return fragment;
	}

	@Override
	public int getCount() {
		int size = QuestionnaireDate.fragments.size();
		return size;
	}
}
