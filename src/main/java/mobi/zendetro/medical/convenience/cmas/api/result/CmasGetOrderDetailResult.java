/*
 * Serializable detail of one payment order. It holds the patient and hospital names, the order
 * type, the amount, the status code with its description, and the creation time. The bean only
 * carries these values: every field is set and read through plain getters and setters without
 * checks.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;
import java.util.Date;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 支付订单详情
 */
public class CmasGetOrderDetailResult implements Serializable {

	/**
	 * Fixed so that serialized details still deserialize after the class changes.
	 */
	private static final long serialVersionUID = 7253668397943138963L;

	@AutoJavadoc(name = "患者姓名", desc = "")
	private String patientName;

	@AutoJavadoc(name = "医院名称", desc = "")
	private String hospitalLabel;

	@AutoJavadoc(name = "订单类型描述", desc = "")
	private String orderTypeDesc;

	/**
	 * The label gives the amount in fen, so 1250 means 12.50 yuan. As an Integer it may be null
	 * when no amount was set, unlike an int that would read as 0.
	 */
	@AutoJavadoc(name = "订单金额（分）", desc = "")
	private Integer orderAmount;

	/**
	 * The raw status code, paired with a separate human-readable description; the two are set
	 * independently, so nothing here keeps them consistent.
	 */
	@AutoJavadoc(name = "订单状态", desc = "")
	private String orderStatus;

	@AutoJavadoc(name = "订单状态描述", desc = "")
	private String orderStatusDesc;

	@AutoJavadoc(name = "创建时间", desc = "")
	private Date createDateTime;

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getHospitalLabel() {
		return hospitalLabel;
	}

	public void setHospitalLabel(String hospitalLabel) {
		this.hospitalLabel = hospitalLabel;
	}

	public String getOrderTypeDesc() {
		return orderTypeDesc;
	}

	public void setOrderTypeDesc(String orderTypeDesc) {
		this.orderTypeDesc = orderTypeDesc;
	}

	public Integer getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(Integer orderAmount) {
		this.orderAmount = orderAmount;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderStatusDesc() {
		return orderStatusDesc;
	}

	public void setOrderStatusDesc(String orderStatusDesc) {
		this.orderStatusDesc = orderStatusDesc;
	}

	public Date getCreateDateTime() {
		return createDateTime;
	}

	public void setCreateDateTime(Date createDateTime) {
		this.createDateTime = createDateTime;
	}

}
