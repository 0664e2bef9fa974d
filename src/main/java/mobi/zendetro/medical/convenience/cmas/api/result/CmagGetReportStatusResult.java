/*
 * Groups an imaging-report status and an inspection-report status into one response; each part is
 * a separate result object, and either may be null if it is never set.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmagGetReportStatusResult implements Serializable {
    private static final long serialVersionUID = -3631902071865116895L;

    @AutoJavadoc(desc = "", name = "获取影像报告报告详细")
    private CmasGetReportStatusResult imaging;

    @AutoJavadoc(desc = "", name = "获取查验报告报告详细")
    private CmagGetInspectionStatusResult inspection;

    public CmagGetInspectionStatusResult getInspection() {
        return inspection;
    }

    public void setInspection(CmagGetInspectionStatusResult inspection) {
        this.inspection = inspection;
    }

    public CmasGetReportStatusResult getImaging() {
        return imaging;
    }

    public void setImaging(CmasGetReportStatusResult imaging) {
        this.imaging = imaging;
    }
}
