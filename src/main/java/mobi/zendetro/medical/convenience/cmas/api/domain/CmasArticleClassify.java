/*
 * Serializable holder pairing an article classification's ID with its display name. Both are plain
 * strings set and read through bean accessors with no validation, so either may be null or empty.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasArticleClassify implements Serializable{
	
	/**
	 * Fixed stream version; changing it makes previously serialized instances fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 5857738035176122082L;
	
	/**
	 * 文章分类ID
	 */
	@AutoJavadoc(name = "文章分类ID", desc = "")
	private String articleClassifyId;
	
	/**
	 * 文章分类名称
	 */
	@AutoJavadoc(name = "文章分类名称", desc = "")
	private String articleClassifyName;
	public String getArticleClassifyId() {
		return articleClassifyId;
	}
	public void setArticleClassifyId(String articleClassifyId) {
		this.articleClassifyId = articleClassifyId;
	}
	public String getArticleClassifyName() {
		return articleClassifyName;
	}
	public void setArticleClassifyName(String articleClassifyName) {
		this.articleClassifyName = articleClassifyName;
	}
	
	
}
