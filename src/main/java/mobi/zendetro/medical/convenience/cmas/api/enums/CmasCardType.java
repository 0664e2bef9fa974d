/*
 * Lists the two card kinds, outpatient card and social insurance card, each carrying its Chinese
 * label as a public final field.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 卡片类型
 * 
 */
public enum CmasCardType {

    @AutoJavadoc(name = "诊疗卡", desc = "在医院办理的就诊卡")
    OUTPATIENT_CARD("诊疗卡"),

    @AutoJavadoc(name = "社保卡", desc = "")
    SOCIAL_INSURANCE_CARD("社保卡");

    public final String label;

    private CmasCardType(String label) {
        this.label = label;
    }
}
