/*
 * Serializable result of a login, holding the user id, the session, the real name and the mobile
 * number as strings. It is filled through setters and read through getters with no checks, so a
 * missing session reads as null.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 登录结果：会话和用户基本信息。session 作为之后每次调用的 Authentication 头发送。
 */
public class CmasLoginResult implements Serializable {

    /**
     * Fixed so that serialized login results remain readable across class changes.
     */
    private static final long serialVersionUID = -7669892041758631130L;

    @AutoJavadoc(name = "用户ID", desc = "")
    private String userId;

    /**
     * Returned as given; callers must keep it for the later calls that need it.
     */
    @AutoJavadoc(name = "会话", desc = "")
    private String session;

    @AutoJavadoc(name = "真实姓名", desc = "")
    private String realName;

    @AutoJavadoc(name = "手机号码", desc = "")
    private String mobile;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
