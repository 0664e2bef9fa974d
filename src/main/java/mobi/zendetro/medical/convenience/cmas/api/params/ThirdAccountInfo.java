/*
 * Carries a user's profile from an external account, together with the device's OS version and
 * model, as a mutable bean that callers fill through setters and read through getters. It adds no
 * checks or conversions, so each field holds exactly what was last set, and holds null until then.
 * It is Serializable so it can cross a process or cache boundary in serialized form.
 */
package mobi.zendetro.medical.convenience.cmas.api.params;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasGender;

public class ThirdAccountInfo implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized under
     * the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 8302110459247834918L;
    
    @AutoJavadoc(desc = "", name = "操作系统版本")
    private String terminalOsVersion;
    
    @AutoJavadoc(desc = "", name = "手机型号")
    private String terminalModel;
    
    @AutoJavadoc(desc = "", name = "普通用户昵称")
    private String nickname;
    
    /**
     * Held as the CmasGender type rather than as a raw string, so only values of that type, or
     * null, can be stored.
     */
    @AutoJavadoc(desc = "", name = "普通用户性别")
    private CmasGender gender;
    
    @AutoJavadoc(desc = "", name = "普通用户个人资料填写的省份")
    private String province;
    
    @AutoJavadoc(desc = "", name = "普通用户个人资料填写的城市")
    private String city;
    
    @AutoJavadoc(desc = "如中国为CN", name = "国家")
    private String country;
    
    /**
     * Stored as the URL string as given; no size suffix is parsed or checked here, and per the
     * annotation the field is empty when the user has no avatar.
     */
    @AutoJavadoc(desc = "最后一个数值代表正方形头像大小（有0、46、64、96、132数值可选，0代表640*640正方形头像），"
            + "用户没有头像时该项为空", name = "用户头像")
    private String avatarUrl;
    
    /**
     * Kept as raw JSON text that this class never parses, so readers must decode the array
     * themselves.
     */
    @AutoJavadoc(desc = "json数组，如微信沃卡用户为（chinaunicom）", name = "用户特权信息")
    private String privilege;
    
    @AutoJavadoc(desc = "针对一个微信开放平台帐号下的应用，同一用户的unionid是唯一的", name = "用户统一标识")
    private String unionId;

    public String getTerminalOsVersion() {
        return terminalOsVersion;
    }

    public void setTerminalOsVersion(String terminalOsVersion) {
        this.terminalOsVersion = terminalOsVersion;
    }

    public String getTerminalModel() {
        return terminalModel;
    }

    public void setTerminalModel(String terminalModel) {
        this.terminalModel = terminalModel;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public CmasGender getGender() {
        return gender;
    }

    public void setGender(CmasGender gender) {
        this.gender = gender;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
