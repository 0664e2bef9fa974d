/*
 * Two kinds of entry added during an inquiry: a next question or a visit suggestion.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 问诊中添加建议或问题的类型
 */
public enum CmasDiagnosisAndserType {

    @AutoJavadoc(name = "下一问题", desc = "")
    NEXT_ISSUE,

    @AutoJavadoc(name = "就诊建议", desc = "")
    SUGGESTION
}
