/*
 * Pairs an article's header with its body text, so one response carries both the metadata and the
 * content; the two are set independently, and nothing checks that they describe the same article.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;

public class CmasGetArticleContentResult implements Serializable {
    private static final long serialVersionUID = 1165784023689562730L;
    
    @AutoJavadoc(desc = "", name = "文章属性")
    private CmasArticleHeader articleHeader;
    
    @AutoJavadoc(desc = "", name = "文章内容")
    private String articleContent;

    public CmasArticleHeader getArticleHeader() {
        return articleHeader;
    }

    public void setArticleHeader(CmasArticleHeader articleHeader) {
        this.articleHeader = articleHeader;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }
}
