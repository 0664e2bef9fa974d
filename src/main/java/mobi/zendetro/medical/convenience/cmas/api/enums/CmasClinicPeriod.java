/*
 * Names the time slot of an appointment source (morning, afternoon or whole day), each with its
 * Chinese label.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 号源上下午
 */
public enum CmasClinicPeriod {

    @AutoJavadoc(name = "上午", desc = "")
    AM("上午"),

    @AutoJavadoc(name = "下午", desc = "")
    PM("下午"),

    @AutoJavadoc(name = "全天", desc = "")
    DAY("全天"),

    /**
     * ALL stands for every period above rather than a slot of its own.
     */
    @AutoJavadoc(name = "全部", desc = "包括以上全部类型")
    ALL("全部");

    public final String label;

    private CmasClinicPeriod(String label) {
        this.label = label;
    }

}
