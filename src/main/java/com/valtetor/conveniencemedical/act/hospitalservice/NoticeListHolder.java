/*
 * Binds one CmasArticleClassify entity to a list row holder, showing only its classify name in the
 * title view.
 */
package com.valtetor.conveniencemedical.act.hospitalservice;

import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleClassify;

class NoticeListHolder extends DTCommonHolder<CmasArticleClassify> {
	@AutoInjecter.ViewInject(R.id.txt_title)
	private TextView  txtTitle;

	public NoticeListHolder(View listitem) {
		super(listitem);
	}

	@Override
	protected void onEntitySetted(int position) throws Exception {
		// Runs once the entity is set for the row; the row position plays no part in the text
		// shown.
		this.txtTitle.setText(entity.getArticleClassifyName());

	}

}
