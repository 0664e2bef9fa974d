/*
 * Binds one CmasSurveySheet record to a history row. The sheet status picks the title colour and
 * label. The row also shows the sheet's modify date and an attempt ordinal derived from the row
 * position.
 */
package com.valtetor.conveniencemedical.act.questionnaire.adapter;

import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasSurveySheet;

class NoticeListHolder extends DTCommonHolder<CmasSurveySheet> {
	@AutoInjecter.ViewInject(R.id.txt_title)
	private TextView txtTitle;
	@AutoInjecter.ViewInject(R.id.txt_time)
	private TextView txtTime;
	@AutoInjecter.ViewInject(R.id.numberOfText)
	private TextView numberOfText;

	public NoticeListHolder(View listitem) {
		super(listitem);
	}

	@Override
	protected void onEntitySetted(int position) throws Exception {
		// Only NEW, RESPONSED and FINISH are handled. Any other status leaves txtTitle's text and
		// colour as they already were.
		switch (entity.getSheetStatus()) {
			case NEW:
				txtTitle.setTextColor(0xFF63924E);
				txtTitle.setText("未完成,可以继续答题");
				break;
			case RESPONSED:
				txtTitle.setTextColor(0xFFED5D60);
				txtTitle.setText("完成可查看结果");
				break;
			case FINISH:
				txtTitle.setTextColor(0xFF000208);
				txtTitle.setText("完成,正在评估中");
				break;
		}
		txtTime.setText(entity.getModifyFullDate());
        // The position is 0-based, so the first row reads 第1次 and position 4 reads 第5次.
        numberOfText.setText("第"+(position+1)+"次");
	}
}
