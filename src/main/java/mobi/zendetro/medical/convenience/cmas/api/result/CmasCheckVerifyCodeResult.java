/*
 * Returns the session token issued after a verification code is checked; the annotation gives it a
 * ten-minute validity, but this class neither tracks nor enforces any expiry.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasCheckVerifyCodeResult implements Serializable {
    private static final long serialVersionUID = 4120046953100015438L;
    
    @AutoJavadoc(desc = "有效期10分，在有效期内可以校验验证码", name = "验证会话")
    private String validatedSession;

    public String getValidatedSession() {
        return validatedSession;
    }

    public void setValidatedSession(String validatedSession) {
        this.validatedSession = validatedSession;
    }
}
