/*
 * Reports a medical card's balance as a String, so the text passes through unformatted and callers
 * must parse it before doing any arithmetic.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasGetCardBalanceResult implements Serializable {
    private static final long serialVersionUID = 1132802928146853761L;
    
    @AutoJavadoc(desc = "", name = "诊疗卡余额")
    private String cardBalance;

    public String getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }
}
