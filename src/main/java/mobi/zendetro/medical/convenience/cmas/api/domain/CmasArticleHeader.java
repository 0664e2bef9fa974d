/*
 * Serializable header record for an article: ID, category and type enums, title and subtitle,
 * author ID and name, and creation and modification timestamps. Every field is a plain value
 * passed in and out through a getter and setter pair that stores whatever it is given, with no
 * checks, defaults or rules across fields.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;

/**
 * 文章头信息
 * */
public class CmasArticleHeader implements Serializable {
	
	
	/**
	 * Pinned serialization version; it must stay unchanged while serialized headers are exchanged,
	 * or reading older streams throws InvalidClassException.
	 */
	private static final long serialVersionUID = 7005535866196271511L;


	/**
	 * 文章ID
	 */
	@AutoJavadoc(name = "文章ID", desc = "")
	private String articleId;
	
	/**
	 * 文章分类
	 */
	@AutoJavadoc(name = "文章分类", desc = "")
	private CmasArticleCategory articleCategory;
	
	/**
	 * 文章类型
	 */
	@AutoJavadoc(name = "文章类型", desc = "")
	private CmasArticleType articleType;
	
	/**
	 * 文章创建时间
	 */
	@AutoJavadoc(name = "文章创建时间", desc = "")
	private String createFullDateTime;
	
	/**
	 * 文章标题
	 */
	@AutoJavadoc(name = "文章标题", desc = "")
	private String articleTitle;
	
	/**
	 * 文章副标题
	 */
	@AutoJavadoc(name = "文章副标题", desc = "")
	private String subTitle;
	
	
	/**
	 * 作者ID
	 */
	@AutoJavadoc(name = "作者ID", desc = "")
	private String authorId;
	
	/**
	 * 作者名称
	 */
	@AutoJavadoc(name = "作者名称", desc = "")
	private String authorName;
	
	/**
	 * 文章修改时间
	 */
	@AutoJavadoc(name = "文章修改时间", desc = "")
	private String modifyFullDateTime;

	/**
	 * Timestamps are kept as raw strings; no format is parsed or enforced here, so callers must
	 * agree on the text layout themselves.
	 */
	public String getCreateFullDateTime() {
		return createFullDateTime;
	}

	public void setCreateFullDateTime(String createFullDateTime) {
		this.createFullDateTime = createFullDateTime;
	}

	public String getModifyFullDateTime() {
		return modifyFullDateTime;
	}

	public void setModifyFullDateTime(String modifyFullDateTime) {
		this.modifyFullDateTime = modifyFullDateTime;
	}

	public String getArticleId() {
		return articleId;
	}
	
	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}
	
	/**
	 * Returns null until set, since enum fields start out null; a switch on a null enum throws
	 * NullPointerException, so callers should guard it.
	 */
	public CmasArticleCategory getArticleCategory() {
		return articleCategory;
	}
	
	public void setArticleCategory(CmasArticleCategory articleCategory) {
		this.articleCategory = articleCategory;
	}
	
	public CmasArticleType getArticleType() {
		return articleType;
	}
	
	public void setArticleType(CmasArticleType articleType) {
		this.articleType = articleType;
	}
	
	public String getArticleTitle() {
		return articleTitle;
	}
	
	public void setArticleTitle(String articleTitle) {
		this.articleTitle = articleTitle;
	}
	
	public String getSubTitle() {
		return subTitle;
	}
	
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	
	public String getAuthorId() {
		return authorId;
	}
	
	/**
	 * Author ID and author name are set independently; nothing here keeps the two consistent.
	 */
	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}
	
	public String getAuthorName() {
		return authorName;
	}
	
	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	
}
