/*
 * Holds a patient's medical card binding: the hospital it belongs to, when it was bound, the
 * card's id, type and number, and the patient's identity, gender and age. Each accessor reads or
 * writes one field with no checks, so related values such as the two binding times, or the ID
 * number and age, agree only if whoever fills the object keeps them so.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasCardType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasGender;

public class CmasMedicalCard implements Serializable {

    /**
     * Fixed stream version id; changing it breaks deserialization of instances serialized earlier.
     */
    private static final long serialVersionUID = 2419115491465939905L;
    /**
     * 医院编码
     */
    @AutoJavadoc(desc = "", name = "医院编号")
    private String hospitalCode;
    /**
     * 医院名称
     */
    @AutoJavadoc(desc = "", name = "医院名称")
    private String hospitalName;
    /**
     * 医院名称缩写
     */
    @AutoJavadoc(desc = "", name = "医院名称缩写")
    private String hospitalAbbreviation;
    /**
     * 绑定时间
     */
    @AutoJavadoc(desc = "", name = "绑定时间")
    private String bindFullDate;
    /**
     * 绑定时间
     */
    @AutoJavadoc(desc = "", name = "绑定时间")
    private String bindFullDateTime;
    /**
     * 诊疗卡ID
     */
    @AutoJavadoc(desc = "", name = "诊疗卡ID")
    private String cardId;
    /**
     * 诊疗卡类型
     */
    @AutoJavadoc(desc = "", name = "诊疗卡类型")
    private CmasCardType cardType;
    /**
     * 诊疗卡号
     */
    @AutoJavadoc(desc = "", name = "诊疗卡号")
    private String cardNo;
    /**
     * 身份证号
     */
    @AutoJavadoc(desc = "", name = "身份证号")
    private String idCardNo;
    /**
     * 患者ID
     */
    @AutoJavadoc(desc = "", name = "患者ID")
    private String patientId;
    /**
     * 患者姓名
     */
    @AutoJavadoc(desc = "", name = "患者姓名")
    private String patientName;
    /**
     * 患者性别
     */
    @AutoJavadoc(desc = "", name = "患者性别")
    private CmasGender patientGender;
    /**
     * 患者年龄
     */
    @AutoJavadoc(desc = "从身份号码中获取", name = "患者年龄")
    private int patientAge;

    /**
     * Leaves strings and enums null and patientAge at 0, so an unset age reads as 0.
     */
    public CmasMedicalCard() {

    }

    public String getHospitalCode() {
        return hospitalCode;
    }

    public void setHospitalCode(String hospitalCode) {
        this.hospitalCode = hospitalCode;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getHospitalAbbreviation() {
        return hospitalAbbreviation;
    }

    public void setHospitalAbbreviation(String hospitalAbbreviation) {
        this.hospitalAbbreviation = hospitalAbbreviation;
    }

    public String getBindFullDate() {
        return bindFullDate;
    }

    public void setBindFullDate(String bindFullDate) {
        // bindFullDate and bindFullDateTime are independent text fields; setting one does not fill
        // or reformat the other.
        this.bindFullDate = bindFullDate;
    }

    public String getBindFullDateTime() {
        return bindFullDateTime;
    }

    public void setBindFullDateTime(String bindFullDateTime) {
        this.bindFullDateTime = bindFullDateTime;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        // cardId and cardNo are separate fields with no link enforced between them.
        this.cardId = cardId;
    }

    public CmasCardType getCardType() {
        return cardType;
    }

    public void setCardType(CmasCardType cardType) {
        this.cardType = cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        // Stored as given with no format or checksum validation; patientAge is not recomputed when
        // this changes.
        this.idCardNo = idCardNo;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public CmasGender getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(CmasGender patientGender) {
        this.patientGender = patientGender;
    }

    public int getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(int patientAge) {
        // Any int is accepted, including negatives or values that disagree with idCardNo; the
        // class never derives the age itself.
        this.patientAge = patientAge;
    }

}
