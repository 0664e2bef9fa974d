/*
 * Classifies a module, per the annotation names, as a hospital front-end machine, an article list,
 * a single article or a function module.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

@SuppressWarnings("javadoc")
public enum CmasModuleType {
	@AutoJavadoc(name = "医院前置机", desc = "")
	FEP_HOSPITAL,

	@AutoJavadoc(name = "文章列表", desc = "")
	ARTICLE_LIST,

	@AutoJavadoc(name = "单独文章", desc = "")
	SINGLE_ARTICLE,

	@AutoJavadoc(name = "功能模块", desc = "")
	FUNCTION_MODULE,

}
