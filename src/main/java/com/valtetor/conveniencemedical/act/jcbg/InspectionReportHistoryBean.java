/*
 * Stores a history string with a datetime string as a row through LitePal. The two static helpers
 * read back only the history column, newest first, by sorting on datetime as text, so the order is
 * only by time if the stored format sorts that way.
 */
package com.valtetor.conveniencemedical.act.jcbg;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 检查报告的历史记录
 */
public class InspectionReportHistoryBean extends DataSupport {
    private String datetime;
    private String history;
    
    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }
    
    public static boolean alreadyExists(String data) {
		boolean is = false;
		// Only the 30 newest rows are compared, so an older matching entry counts as absent; a
		// null data throws when equals is called.
		List<InspectionReportHistoryBean> allNews = DataSupport.select("history").order("datetime desc").limit(30).find(InspectionReportHistoryBean.class);
		for (InspectionReportHistoryBean info : allNews) {
			if (data.equals(info.getHistory()))
				return true;
		}
		return is;
	}
    
    public static List<InspectionReportHistoryBean> getData() {
		// No limit is set, and only history is loaded, so datetime is null on the returned
		// objects.
		List<InspectionReportHistoryBean> allNews = DataSupport.select("history").order("datetime desc").find(InspectionReportHistoryBean.class);

		return allNews;
	}
    
}
