/*
 * Holds article headers only, while the body text comes through CmasGetArticleContentResult; the
 * array is kept by reference and stays null until setArticles is called.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;

public class CmasGetArticleListResult implements Serializable {
    private static final long serialVersionUID = -836959637222426160L;
    
    @AutoJavadoc(desc = "", name = "文章列表")
    private CmasArticleHeader[] articles;

    public CmasArticleHeader[] getArticles() {
        return articles;
    }

    public void setArticles(CmasArticleHeader[] articles) {
        this.articles = articles;
    }
}
