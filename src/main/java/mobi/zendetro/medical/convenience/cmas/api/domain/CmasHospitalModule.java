/*
 * Carries one hospital module's display settings as a plain serializable bean: a code, name and
 * type, two position fields, a group and an in-group index, plus an array of advanced
 * configuration entries. Each accessor reads or writes exactly one field, with no validation,
 * defaulting or cross-field updates, so callers keep related values consistent.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasModulePosition;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasModuleType;

public class CmasHospitalModule implements Serializable {

    /**
     * Fixed stream version id; changing it makes instances serialized earlier fail to deserialize
     * with an InvalidClassException.
     */
    private static final long serialVersionUID = -3602331519281379220L;
    /**
     * 模块编码
     */
    @AutoJavadoc(desc = "", name = "模块编码")
    private String moduleCode;
    /**
     * 模块名称
     */
    @AutoJavadoc(desc = "", name = "模块名称")
    private String moduleName;
    /**
     * 模块类型
     */
    @AutoJavadoc(desc = "", name = "模块类型")
    private CmasModuleType moduleType;
    /**
     * 模块位置
     */
    @AutoJavadoc(desc = "旧版本(1.3开始不再使用", name = "模块位置")
    private CmasModulePosition modulePosition;
    /**
     * 模块位置
     */
    @AutoJavadoc(desc = "1.3开始使用", name = "模块位置")
    private CmasModulePosition position;
    /**
     * 位置分组
     */
    @AutoJavadoc(desc = "", name = "位置分组")
    private int positionGroup;
    /**
     * 位置排序
     */
    @AutoJavadoc(desc = "", name = "位置排序")
    private int positionIndex;
    /**
     * 模块高级配置
     */
    @AutoJavadoc(desc = "", name = "模块高级配置")
    private CmasModuleAdvanceConfig[] advanceConfigs;

    /**
     * Leaves every field at its Java default, so reference fields start null and positionGroup and
     * positionIndex start at 0, which reads the same as an explicit 0.
     */
    public CmasHospitalModule() {

    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public CmasModuleType getModuleType() {
        return moduleType;
    }

    public void setModuleType(CmasModuleType moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * 获取模块显示位置信息
     *
     * @return 显示位置
     */
    public CmasModulePosition getModulePosition() {
        // Returns only the modulePosition field; it is separate from position, and writing either
        // one never updates the other.
        return modulePosition;
    }

    /**
     * 设置模块显示位置信息(1.3以上已弃用，请勿使用)
     *
     * @param modulePosition 显示位置
     */
    public void setModulePosition(CmasModulePosition modulePosition) {
        this.modulePosition = modulePosition;
    }

    /**
     * 获取模块显示位置
     *
     * @return 显示位置
     */
    public CmasModulePosition getPosition() {
        return position;
    }

    /**
     * 设置模块显示位置
     *
     * @param position 显示位置
     */
    public void setPosition(CmasModulePosition position) {
        // Stores into position alone; a value set through setModulePosition is not visible here,
        // so readers must agree on which field they consult.
        this.position = position;
    }

    /**
     * 获取位置组标记
     *
     * @return 分组标记
     */
    public int getPositionGroup() {
        return positionGroup;
    }

    /**
     * 设置位置组标记
     *
     * @param positionGroup 分组标记
     */
    public void setPositionGroup(int positionGroup) {
        // Any int is accepted, including negatives; nothing here checks that modules in one group
        // have distinct indexes.
        this.positionGroup = positionGroup;
    }

    /**
     * 获取组内位置
     *
     * @return 位置
     */
    public int getPositionIndex() {
        return positionIndex;
    }

    /**
     * 设置组内位置
     *
     * @param positionIndex 位置
     */
    public void setPositionIndex(int positionIndex) {
        this.positionIndex = positionIndex;
    }

    /**
     * 获取模块的高级配置
     *
     * @return 高级配置
     */
    public CmasModuleAdvanceConfig[] getAdvanceConfigs() {
        // Returns the stored array itself, so element changes a caller makes are seen by this
        // object; null is returned when nothing was set.
        return advanceConfigs;
    }

    /**
     * 设置模块的高级配置
     *
     * @param advanceConfigs 高级配置
     */
    public void setAdvanceConfigs(CmasModuleAdvanceConfig[] advanceConfigs) {
        // Keeps the caller's array reference rather than a copy; a null or empty array is stored
        // as given.
        this.advanceConfigs = advanceConfigs;
    }

}
