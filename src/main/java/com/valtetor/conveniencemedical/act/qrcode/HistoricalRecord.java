package com.valtetor.conveniencemedical.act.qrcode;

import org.litepal.crud.DataSupport;

/**
 * LitePal-stored scan history entry: the scanned code and when it was scanned.
 */
public class HistoricalRecord extends DataSupport {
    /**
     * The scanned code. saveHistoricalRecord updates an existing record with this title instead of
     * adding another.
     */
    private String title;
    /**
     * The history list orders by this text, newest first, so it must be written in a form that
     * sorts as text (such as yyyy-MM-dd HH:mm:ss).
     */
    private String datetime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
