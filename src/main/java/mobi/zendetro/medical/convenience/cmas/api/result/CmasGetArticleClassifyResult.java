/*
 * Carries the list of article categories as an array that the setter stores by reference; it is
 * null, not empty, until set, so callers need to check it before iterating.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleClassify;

public class CmasGetArticleClassifyResult implements Serializable {
    private static final long serialVersionUID = -303627629767250448L;
    
    @AutoJavadoc(desc = "", name = "文章分类")
    private CmasArticleClassify[] classifies;

    public CmasArticleClassify[] getClassifies() {
        return classifies;
    }

    public void setClassifies(CmasArticleClassify[] classifies) {
        this.classifies = classifies;
    }
}
