/*
 * Adds imaging-specific fields to the report data inherited from CmasBaseReport: examination
 * category, subclass and image serial number, each plain text with a matching getter and setter.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasImagingReport extends CmasBaseReport {

    /**
     * Fixed stream version id for this subclass; changing it breaks reading instances serialized
     * earlier.
     */
    private static final long serialVersionUID = 5598769403099085238L;
    /**
     * 检查类别
     */
    @AutoJavadoc(desc = "CT/MRI…", len = 10, name = "检查类别")
    private String inspectionCategory;
    /**
     * 检查子类
     */
    @AutoJavadoc(desc = "头部/胸部", len = 10, name = "检查子类")
    private String inspectionClass;
    /**
     * 图片编号
     */
    @AutoJavadoc(desc = "", len = 10, name = "图片编号")
    private String imageSerialNo;

    public CmasImagingReport() {

    }

    public String getInspectionCategory() {
        return inspectionCategory;
    }

    public void setInspectionCategory(String inspectionCategory) {
        // Stored verbatim with no length check or trimming, so values of any length, or null, are
        // kept as given.
        this.inspectionCategory = inspectionCategory;
    }

    public String getInspectionClass() {
        return inspectionClass;
    }

    public void setInspectionClass(String inspectionClass) {
        this.inspectionClass = inspectionClass;
    }

    public String getImageSerialNo() {
        return imageSerialNo;
    }

    public void setImageSerialNo(String imageSerialNo) {
        this.imageSerialNo = imageSerialNo;
    }
}
