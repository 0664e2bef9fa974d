/*
 * Carries one unpaid bill as a plain serializable bean: its code, a total price in fen, type and
 * pay-type enums, department, visit time, optional doctor, and an array of payable items. Every
 * method only stores or returns one field, so nothing checks values or keeps the total in line
 * with the items. Fields stay null, or 0 for the total, until their setters run.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasBillPayType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasBillTotalType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasPrescription;

/**
 * 未支付申请单信息
 */
public class CmasNonPaymentBill implements Serializable {

    /**
     * Fixes the version of the serialized form; changing it makes bills serialized under the old
     * value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -8193881781039171504L;

    @AutoJavadoc(desc = "", name = "申请单号")
    private String billCode;

    /**
     * Amount in fen, per the annotation, so 1250 means 12.50; as an int it cannot hold more than
     * 2147483647 fen.
     */
    @AutoJavadoc(desc = "单位分", name = "总金额")
    private int billTotalPrice;

    @AutoJavadoc(desc = "", name = "申请单类型")
    private CmasBillTotalType billTotalType;

    @AutoJavadoc(desc = "", name = "申请单支付类型")
    private CmasBillPayType billPayType;

    @AutoJavadoc(desc = "", name = "科室编码")
    private String departmentCode;

    @AutoJavadoc(desc = "", name = "就诊时间")
    private String patTime;

    @AutoJavadoc(desc = "", name = "科室名称")
    private String departmentName;

    /**
     * Doctor code and name are the only fields here whose annotation sets required to false.
     */
    @AutoJavadoc(desc = "", name = "医生代码", required = false)
    private String doctorCode;

    @AutoJavadoc(desc = "", name = "医生名称", required = false)
    private String doctorName;

    /**
     * Payable items of the bill; no code here checks for null or an empty array.
     */
    @AutoJavadoc(desc = "", name = "付费项目列表")
    private CmasPrescription[] prescriptions;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public int getBillTotalPrice() {
        return billTotalPrice;
    }

    public void setBillTotalPrice(int billTotalPrice) {
        this.billTotalPrice = billTotalPrice;
    }

    public CmasBillTotalType getBillTotalType() {
        return billTotalType;
    }

    public void setBillTotalType(CmasBillTotalType billTotalType) {
        this.billTotalType = billTotalType;
    }

    public CmasBillPayType getBillPayType() {
        return billPayType;
    }

    public void setBillPayType(CmasBillPayType billPayType) {
        this.billPayType = billPayType;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getPatTime() {
        return patTime;
    }

    public void setPatTime(String patTime) {
        this.patTime = patTime;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public CmasPrescription[] getPrescriptions() {
        return prescriptions;
    }

    /**
     * Keeps the given array reference itself, and the getter returns that same array, so the bill
     * and its callers share one array.
     */
    public void setPrescriptions(CmasPrescription[] prescriptions) {
        this.prescriptions = prescriptions;
    }
}
