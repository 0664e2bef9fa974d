/*
 * Holds one advanced configuration entry for a module as three strings, a sub-module code, a
 * configuration code and its value, stored and returned unchanged; CmasHospitalModule keeps an
 * array of these.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasModuleAdvanceConfig implements Serializable {

    /**
     * Fixed stream version id; changing it breaks reading earlier serialized instances.
     */
    private static final long serialVersionUID = -4839133519870241273L;
    /**
     * 子模块编码
     */
    @AutoJavadoc(desc = "", name = "子模块编码")
    private String subModuleCode;
    /**
     * 配置编码
     */
    @AutoJavadoc(desc = "", name = "配置编码")
    private String configCode;
    /**
     * 配置值
     */
    @AutoJavadoc(desc = "", name = "配置值")
    private String configValue;

    public CmasModuleAdvanceConfig() {

    }

    public String getSubModuleCode() {
        return subModuleCode;
    }

    public void setSubModuleCode(String subModuleCode) {
        this.subModuleCode = subModuleCode;
    }

    public String getConfigCode() {
        return configCode;
    }

    public void setConfigCode(String configCode) {
        // No uniqueness is checked, so a module's array may hold several entries with the same
        // configCode.
        this.configCode = configCode;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
