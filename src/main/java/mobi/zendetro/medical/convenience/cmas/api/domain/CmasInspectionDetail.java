/*
 * Holds one result line of a laboratory test: receive date, sample number, item and sub-item
 * names, English abbreviation, result value with unit and reference range, a high/low status and a
 * display order. Values are copied in and out unchanged, so no parsing, range comparison or
 * sorting happens here.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasResultStatus;

public class CmasInspectionDetail implements Serializable {

    /**
     * Fixed stream version id; changing it breaks deserialization of instances serialized earlier.
     */
    private static final long serialVersionUID = -8993513532243036591L;
    /**
     * 核收日期
     */
    @AutoJavadoc(desc = "", len = 30, name = "核收日期")
    private String auditReceiveFullDate;
    /**
     * 化验项目名称
     */
    @AutoJavadoc(desc = "", name = "子项名称")
    private String itemName;
    /**
     * 化验样本编号
     */
    @AutoJavadoc(desc = "", name = "样本编号")
    private String sampleNo;
    /**
     * 子项
     */
    @AutoJavadoc(desc = "白血球… ", name = "子项中文名")
    private String subItemName;
    /**
     * 子项英文缩写
     */
    @AutoJavadoc(desc = "", name = "子项英文缩写")
    private String itemAbbreviationEn;
    /**
     * 化验结果
     */
    @AutoJavadoc(desc = "", name = "项目结果值")
    private String itemResultValue;
    /**
     * 结果单位
     */
    @AutoJavadoc(desc = "", name = "项目单位")
    private String unit;
    /**
     * 结果参考值
     */
    @AutoJavadoc(desc = "", name = "考范围")
    private String referenceRange;
    /**
     * 结果异常标志
     */
    @AutoJavadoc(desc = "H为高于参考值，L为低于参考值", name = "结果高低标识")
    private CmasResultStatus resultStatus;

    /**
     * 结果排序编号
     */
    @AutoJavadoc(desc = "在显示一组查询结果时，排序的标识。", name = "结果排序")
    private int itemOrder;

    /**
     * Starts with null strings and status and with itemOrder at 0.
     */
    public CmasInspectionDetail() {

    }

    public String getAuditReceiveFullDate() {
        return auditReceiveFullDate;
    }

    public void setAuditReceiveFullDate(String auditReceiveFullDate) {
        // The date is kept as text and never parsed, so its format is whatever the producer
        // supplies.
        this.auditReceiveFullDate = auditReceiveFullDate;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        // itemName and subItemName are separate fields; setting one leaves the other unchanged.
        this.itemName = itemName;
    }

    public String getSampleNo() {
        return sampleNo;
    }

    public void setSampleNo(String sampleNo) {
        this.sampleNo = sampleNo;
    }

    public String getSubItemName() {
        return subItemName;
    }

    public void setSubItemName(String subItemName) {
        this.subItemName = subItemName;
    }

    public String getItemAbbreviationEn() {
        return itemAbbreviationEn;
    }

    public void setItemAbbreviationEn(String itemAbbreviationEn) {
        this.itemAbbreviationEn = itemAbbreviationEn;
    }

    public String getItemResultValue() {
        return itemResultValue;
    }

    public void setItemResultValue(String itemResultValue) {
        // The result stays a string, so non-numeric results are kept; resultStatus is not derived
        // from it and must be set separately.
        this.itemResultValue = itemResultValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getReferenceRange() {
        return referenceRange;
    }

    public void setReferenceRange(String referenceRange) {
        this.referenceRange = referenceRange;
    }

    public CmasResultStatus getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(CmasResultStatus resultStatus) {
        // Set independently of itemResultValue and referenceRange; a null status is stored as
        // given.
        this.resultStatus = resultStatus;
    }

    public int getItemOrder() {
        return itemOrder;
    }

    public void setItemOrder(int itemOrder) {
        // The class only stores this number and leaves ordering to callers; entries never set all
        // share 0, so their relative order depends on the caller's sort.
        this.itemOrder = itemOrder;
    }
}
