/*
 * Holds the unprinted-report count and two display texts returned for an inspection-report status
 * query, as plain getters and setters with no validation.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmagGetInspectionStatusResult implements Serializable {
    private static final long serialVersionUID = -4724411651877006448L;
    
    @AutoJavadoc(desc = "", name = "未打印报告的数目")
    private int unprintedReportCount;
    
    @AutoJavadoc(desc = "", name = "未打印报告的提示")
    private String unprintedReportMessage;
    
    @AutoJavadoc(desc = "", name = "打印报告提示")
    private String printReportNote;

    public int getUnprintedReportCount() {
        return unprintedReportCount;
    }

    public void setUnprintedReportCount(int unprintedReportCount) {
        this.unprintedReportCount = unprintedReportCount;
    }

    public String getUnprintedReportMessage() {
        return unprintedReportMessage;
    }

    public void setUnprintedReportMessage(String unprintedReportMessage) {
        this.unprintedReportMessage = unprintedReportMessage;
    }

    public String getPrintReportNote() {
        return printReportNote;
    }

    public void setPrintReportNote(String printReportNote) {
        this.printReportNote = printReportNote;
    }
}
