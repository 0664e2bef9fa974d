/*
 * Describes the outcome of a client version check: a status, plus the code, name, introduction,
 * download URL and distribution channel of the offered version. A fresh instance reports
 * LATEST_VERSION with code 0 and null strings, so a caller that sets nothing tells the client that
 * no update exists. When a newer version is offered, the status and the version fields must be set
 * together.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasNewVersionStatus;

public class CmasCheckNewVersionResult implements Serializable {
    private static final long serialVersionUID = -8835081242041641524L;
    
    @AutoJavadoc(desc = "", name = "版本状态")
    private CmasNewVersionStatus status = CmasNewVersionStatus.LATEST_VERSION;
    
    @AutoJavadoc(desc = "当状态不是“已经是最新版本”时，此值有效", name = "版本编号")
    private int code;
    
    @AutoJavadoc(desc = "当状态不是“已经是最新版本”时，此值有效", name = "版本名称")
    private String name;
    
    @AutoJavadoc(desc = "当状态不是“已经是最新版本”时，此值有效", name = "版本介绍")
    private String introduce;
    
    @AutoJavadoc(desc = "当状态不是“已经是最新版本”时，此值有效", name = "下载地址")
    private String downloadUrl;
    
    @AutoJavadoc(desc = "", name = "发布渠道")
    private String distributionChannel;

    public CmasNewVersionStatus getStatus() {
        return status;
    }

    public void setStatus(CmasNewVersionStatus status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDistributionChannel() {
        return distributionChannel;
    }

    public void setDistributionChannel(String distributionChannel) {
        this.distributionChannel = distributionChannel;
    }
}
