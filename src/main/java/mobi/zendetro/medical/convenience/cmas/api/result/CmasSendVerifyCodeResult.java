/*
 * Returns the session token from sending a verification code; its annotation gives it a ten-minute
 * window for checking the code, which nothing in this class enforces.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 验证码发送结果
 */
public class CmasSendVerifyCodeResult implements Serializable {

    private static final long serialVersionUID = 6929634136627582427L;

    @AutoJavadoc(desc = "有效期10分，在有效期内可以校验验证码", name = "验证会话")
    private String verifySession;

    public String getVerifySession() {
        return verifySession;
    }

    public void setVerifySession(String verifySession) {
        this.verifySession = verifySession;
    }
}
