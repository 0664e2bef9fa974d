/*
 * Account registration result that adds no fields to the login result it extends.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

/**
 * 注册账号结果
 */
public class CmasRegisterAccountResult extends CmasLoginResult {

    private static final long serialVersionUID = -3981390502331273264L;
}
