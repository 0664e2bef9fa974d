/*
 * Holds the prepayment details returned for a registration booking as a serializable bean: the
 * reservation key, its order number and outpatient number, the clinic period, three fee amounts,
 * and the place and serial number of the visit. Each method only reads or writes one field, with
 * no validation or derived values.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasClinicPeriod;

/**
 * 挂号预付款信息
 */
public class CmasRegisterRegistrationResult implements Serializable {

    /**
     * Pins the serialized version; altering it breaks deserialization of instances written with
     * the old value.
     */
    private static final long serialVersionUID = -253970036967555252L;

    @AutoJavadoc(desc = "预约主键", name = "预约主键")
    private String reservationRegistrationId;

    @AutoJavadoc(desc = "此编码为预约唯一标识", name = "预约单号")
    private String orderNo;

    /**
     * Per its annotation, generated directly when the booking is already paid.
     */
    @AutoJavadoc(desc = "如已支付直接生成门诊号", name = "门诊号")
    private String outpatientNo;

    @AutoJavadoc(desc = "", name = "就诊时段")
    private CmasClinicPeriod clinicPeriod;

    /**
     * Fees are held as strings with no unit stated, unlike the int fen total of
     * CmasNonPaymentBill, so callers must parse them before any arithmetic.
     */
    @AutoJavadoc(desc = "", name = "挂号费")
    private String registrationFee;

    /**
     * Nothing here computes or checks the total against the registration and checkup fees; it
     * holds whatever the setter received.
     */
    @AutoJavadoc(desc = "", name = "总费用")
    private String totalFee;

    @AutoJavadoc(desc = "", name = "检测费")
    private String checkupFee;

    @AutoJavadoc(desc = "", name = "就诊地点")
    private String clinicAddress;

    @AutoJavadoc(desc = "", name = "就诊序号")
    private String clinicSerialNo;

    public String getReservationRegistrationId() {
        return reservationRegistrationId;
    }

    public void setReservationRegistrationId(String reservationRegistrationId) {
        this.reservationRegistrationId = reservationRegistrationId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOutpatientNo() {
        return outpatientNo;
    }

    public void setOutpatientNo(String outpatientNo) {
        this.outpatientNo = outpatientNo;
    }

    public CmasClinicPeriod getClinicPeriod() {
        return clinicPeriod;
    }

    public void setClinicPeriod(CmasClinicPeriod clinicPeriod) {
        this.clinicPeriod = clinicPeriod;
    }

    public String getRegistrationFee() {
        return registrationFee;
    }

    public void setRegistrationFee(String registrationFee) {
        this.registrationFee = registrationFee;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getCheckupFee() {
        return checkupFee;
    }

    public void setCheckupFee(String checkupFee) {
        this.checkupFee = checkupFee;
    }

    public String getClinicAddress() {
        return clinicAddress;
    }

    public void setClinicAddress(String clinicAddress) {
        this.clinicAddress = clinicAddress;
    }

    public String getClinicSerialNo() {
        return clinicSerialNo;
    }

    public void setClinicSerialNo(String clinicSerialNo) {
        this.clinicSerialNo = clinicSerialNo;
    }
}
