/*
 * Names the two bill payment types, each holding its Chinese label, and maps a label string back
 * to its constant.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 账单付款类型
 * 
 */
public enum CmasBillPayType {

    @AutoJavadoc(name = "自费", desc = "")
    OWN_EXPENSE("自费"),

    @AutoJavadoc(name = "非自费", desc = "")
    NOT_OWN_EXPENSE("非自费");

    public final String label;

    private CmasBillPayType(String label) {
        this.label = label;
    }

    /**
     * Scans values() in declaration order and compares each label with equals; unknown text or
     * null returns null instead of throwing, so callers must check the result.
     */
    public static CmasBillPayType valueOfChineseName(String chineseName) {
        for (CmasBillPayType item : values()) {
            if (item.label.equals(chineseName)) {
                return item;
            }
        }

        return null;
    }
}
