/*
 * Serializable holder for a single string with a questionnaire assessment result.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * <获取问卷评估结果返回结果>
 */
public class CmasGetResultContentResult implements Serializable {
	private static final long serialVersionUID = 7098252721952166685L;

	/**
	 * According to its label the content is HTML; the setter neither checks nor escapes it.
	 */
	@AutoJavadoc(name = "问卷评估结果",desc = "HTML格式")
	private String resultContentInHtml;

	public String getResultContentInHtml() {
		return resultContentInHtml;
	}

	public void setResultContentInHtml(String resultContentInHtml) {
		this.resultContentInHtml = resultContentInHtml;
	}
	
	
}
