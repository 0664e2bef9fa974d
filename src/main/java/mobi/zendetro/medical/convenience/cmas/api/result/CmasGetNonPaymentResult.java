/*
 * Holds the unpaid bills as an array of CmasNonPaymentBill, a type from this same package; the
 * field is null until set.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasGetNonPaymentResult {

	@AutoJavadoc(desc = "", name = "为支付申请单号集合")
	private CmasNonPaymentBill[] nonpaymentBills;

	public CmasNonPaymentBill[] getNonpaymentBills() {
		return nonpaymentBills;
	}

	public void setNonpaymentBills(CmasNonPaymentBill[] nonpaymentBills) {
		this.nonpaymentBills = nonpaymentBills;
	}


}
