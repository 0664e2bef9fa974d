/*
 * Holds one payment record: department, payment date and time, total fee, status with its display
 * name, and an array of line items. Values pass through getters and setters unchanged, with no
 * arithmetic, parsing or cross-checks between fields.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasPaymentStatus;

public class CmasPaymentInventory implements Serializable {

    /**
     * Fixed stream version id; changing it breaks deserialization of instances serialized earlier.
     */
    private static final long serialVersionUID = -2782270208673101317L;
    /**
     * 缴费科室
     */
    @AutoJavadoc(desc = "", name = "科室")
    private String departmentName;
    /**
     * 缴费日期
     */
    @AutoJavadoc(desc = "", name = "缴费日期")
    private String paymentFullDate;
    /**
     * 缴费时间
     */
    @AutoJavadoc(desc = "", name = "缴费时间")
    private String paymentFullTime;
    /**
     * 消费总额
     */
    @AutoJavadoc(desc = "", name = "总费用")
    private String totalFee;
    /**
     * 缴费状态
     */
    @AutoJavadoc(desc = "", name = "缴费状态")
    private CmasPaymentStatus paymentStatus;
    /**
     * 缴费状态名称
     */
    @AutoJavadoc(desc = "", name = "缴费状态名称")
    private String paymentStatusName;
    /**
     * 缴费明细
     */
    @AutoJavadoc(desc = "", name = "缴费明细数据")
    private CmasPaymentItem[] items;

    /**
     * All fields start null, including items, so code reading items before it is set must handle
     * null.
     */
    public CmasPaymentInventory() {

    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getPaymentFullDate() {
        return paymentFullDate;
    }

    public void setPaymentFullDate(String paymentFullDate) {
        this.paymentFullDate = paymentFullDate;
    }

    public String getPaymentFullTime() {
        return paymentFullTime;
    }

    public void setPaymentFullTime(String paymentFullTime) {
        this.paymentFullTime = paymentFullTime;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        // The total is kept as text, never parsed or summed from the line items, so it matches
        // them only if the producer keeps them in step.
        this.totalFee = totalFee;
    }

    public CmasPaymentStatus getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(CmasPaymentStatus paymentStatus) {
        // paymentStatusName is not derived from this enum; both must be set separately to stay in
        // agreement.
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentStatusName() {
        return paymentStatusName;
    }

    public void setPaymentStatusName(String paymentStatusName) {
        this.paymentStatusName = paymentStatusName;
    }

    public CmasPaymentItem[] getItems() {
        // Returns the stored array itself, not a copy, so element changes by a caller are shared
        // with this object.
        return items;
    }

    public void setItems(CmasPaymentItem[] items) {
        this.items = items;
    }

}
