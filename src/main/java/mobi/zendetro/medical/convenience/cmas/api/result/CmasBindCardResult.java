/*
 * Wraps the medical card produced by a card-binding call in a single serializable field, read back
 * through getDetail; the field stays null until setDetail is called.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;

public class CmasBindCardResult implements Serializable {
    private static final long serialVersionUID = -1197043618371114244L;
    
    @AutoJavadoc(desc = "", name = "诊疗卡")
    private CmasMedicalCard detail;

    public CmasMedicalCard getDetail() {
        return detail;
    }

    public void setDetail(CmasMedicalCard detail) {
        this.detail = detail;
    }
}
