/*
 * Two genders, each holding its Chinese character as a public final label set by the constructor.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 性别
 * 
 */
public enum CmasGender {

    @AutoJavadoc(name = "男", desc = "")
    MALE("男"),

    @AutoJavadoc(name = "女", desc = "")
    FEMALE("女");

    public final String label;

    private CmasGender(String label) {
        this.label = label;
    }
}
