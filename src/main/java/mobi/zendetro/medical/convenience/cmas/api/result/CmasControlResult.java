package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 控制信息：每个接口的返回外层，错误码、错误信息和结果。错误码为 0 时调用成功。
 */
public class CmasControlResult<T> implements Serializable {

    private static final long serialVersionUID = 5087913392742017311L;

    @AutoJavadoc(name = "错误码", desc = "0 表示成功")
    private int errorCode;

    @AutoJavadoc(name = "错误信息", desc = "")
    private String errorMessage;

    /**
     * Stays null unless set; a failure built with the two-argument constructor carries none.
     */
    @AutoJavadoc(name = "结果", desc = "")
    private T result;

    @AutoJavadoc(name = "是否成功", desc = "")
    private boolean successful;

    /**
     * A result with code 0, so successful starts as true.
     */
    public CmasControlResult() {
        this.successful = true;
    }

    /**
     * successful follows the code here too, so (0, message) still counts as success.
     */
    public CmasControlResult(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.successful = errorCode == 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Also sets successful, so the wire flag always agrees with the code.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        this.successful = errorCode == 0;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    /**
     * Decided by the error code alone: the envelope that the client builds for a non-200 reply
     * carries only a code.
     */
    public boolean isSuccessful() {
        return errorCode == 0;
    }

    /**
     * Stores the wire flag only; isSuccessful answers from the error code, so a flag that
     * disagrees changes nothing there.
     */
    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

}
