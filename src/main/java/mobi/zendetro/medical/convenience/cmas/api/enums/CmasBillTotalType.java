/*
 * Names the two fee categories of a bill with their Chinese labels and looks up a constant by its
 * label.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 费用类型
 * 
 */
public enum CmasBillTotalType {
    @AutoJavadoc(name = "检查费用", desc = "")
    CHECKUP_FEE("检查费用"),

    @AutoJavadoc(name = "药品费用", desc = "")
    MEDICINE_FEE("药品费用");

    public final String label;

    private CmasBillTotalType(String label) {
        this.label = label;
    }

    /**
     * Does a linear scan of both constants by exact label match; returns null for an unmatched or
     * null argument, because equals on null is false.
     */
    public static CmasBillTotalType valueOfChineseName(String chineseName) {
        for (CmasBillTotalType item : values()) {
            if (item.label.equals(chineseName)) {
                return item;
            }
        }

        return null;
    }
}
