/*
 * Extends the report data inherited from CmasBaseReport with a sample number, sample type name and
 * doctor name, each a plain string with its own getter and setter.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasInspectionReport extends CmasBaseReport {

    /**
     * Fixed stream version id; changing it breaks reading earlier serialized instances.
     */
    private static final long serialVersionUID = -5141357976846352390L;
    /**
     * 样本编号
     */
    @AutoJavadoc(desc = "", name = "样本编号")
    private String sampleNo;
    /**
     * 样本类型
     */
    @AutoJavadoc(desc = "", name = "样本类型")
    private String sampleTypeName;
    /**
     * 医生姓名
     */
    @AutoJavadoc(desc = "", name = "医生姓名")
    private String doctorName;

    public CmasInspectionReport() {

    }

    public String getSampleNo() {
        return sampleNo;
    }

    public void setSampleNo(String sampleNo) {
        // Stored as given; nothing in this class ties it to the sampleNo of any
        // CmasInspectionDetail.
        this.sampleNo = sampleNo;
    }

    public String getSampleTypeName() {
        return sampleTypeName;
    }

    public void setSampleTypeName(String sampleTypeName) {
        this.sampleTypeName = sampleTypeName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }
}
