/*
 * Declares the article REST contract under /rest/ArticleService/ as a Spring MVC interface, in
 * which every operation answers GET with a CmasControlResult in JSON. Lists come back as
 * CmasGetArticleListResult and single articles as CmasGetArticleContentResult, looked up by
 * classify ID, by CmasArticleCategory, by category plus CmasArticleType, or by article ID.
 * @TerminalAccess covers the whole interface, and getArticleListWithReadStatus also carries
 * @AuthenticationAccess. The list paths overlap: GET .../articles/classify/42 matches both
 * articles/classify/{articleClassifyId} and articles/{articleCategory}/{readStatus}, and Spring
 * picks the first because it has fewer URI variables. startIndex and pageSize are optional
 * Integers left null when absent, so the 0 and 20 defaults named in their descriptions are not
 * applied by this declaration.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleClassifyResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleListResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 文章管理服务
 */
@AutoJavadoc(desc = "", name = "文章服务")
@TerminalAccess
@RequestMapping(value = "/rest/ArticleService/")
public interface CmasArticleService {

    /**
     * <p>根据模块名称获取文章分类</p>
     *
     * @param moduleCode 模块名称常量
     * @return 对应模块的分类
     */
    @RequestMapping(value = "classifies/module/{moduleCode}", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    @AutoJavadoc(desc = "", name = "根据模块编码获取文章分类")
    public CmasControlResult<CmasGetArticleClassifyResult> getArticleClassifyByModule(@AutoJavadoc(desc = "", name = "模块名称") @PathVariable("moduleCode") String moduleCode) throws Exception;

    /**
     * <p>根据分类获取文章列表</p>
     *
     * @param articleClassifyId 分类ID
     * @param startIndex        开始记录位置
     * @param pageSize          分页大小
     * @return 新闻列表
     */
    @RequestMapping(value = "articles/classify/{articleClassifyId}", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    @AutoJavadoc(desc = "", name = "获取文章列表")
    public CmasControlResult<CmasGetArticleListResult> getArticleListByClassify(@AutoJavadoc(desc = "", name = "文章分类ID") @PathVariable("articleClassifyId") String articleClassifyId,
                                                                                @AutoJavadoc(desc = "分页用，默认值：0", name = "开始记录位置") @RequestParam(value = "startIndex", required = false) Integer startIndex,
                                                                                @AutoJavadoc(desc = "分页用，默认值：20", name = "单页内记录数") @RequestParam(value = "pageSize", required = false) Integer pageSize) throws Exception;

    /**
     * <p>根据文章分类获取文章列表</p>
     *
     * @param articleCategory 文章分类
     * @return 新闻列表
     */
    @RequestMapping(value = "articles/{articleCategory}", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    @AutoJavadoc(desc = "", name = "获取文章列表")
    public CmasControlResult<CmasGetArticleListResult> getArticleList(@AutoJavadoc(desc = "", name = "文章分类") @PathVariable("articleCategory") CmasArticleCategory articleCategory,
                                                                       @AutoJavadoc(desc = "分页用，默认值：0", name = "开始记录位置") @RequestParam(value = "startIndex", required = false) Integer startIndex,
                                                                       @AutoJavadoc(desc = "分页用，默认值：20", name = "单页内记录数") @RequestParam(value = "pageSize", required = false) Integer pageSize) throws Exception;

    /**
     * <p>根据分类获取文章内容</p>
     *
     * @param articleCategory 分类
     * @return 文章内容
     */
    @RequestMapping(value = "content/{articleCategory}", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    @AutoJavadocException({
            // Category content is served at content/{articleCategory}. One more segment, as in
            // content/X/Y, routes to getArticleContentByType instead, because the two templates
            // differ in segment count. The category must name a CmasArticleCategory constant or
            // conversion fails before the method runs, and 9003001 reports that no article was
            // found.
            @AutoJavadoc(desc = "文章未找到", len = 9003001, name = "")
    })
    @AutoJavadoc(desc = "", name = "根据文章分类获取文章内容")
    public CmasControlResult<CmasGetArticleContentResult> getArticleContentByCategory(@AutoJavadoc(desc = "", name = "文章分类") @PathVariable("articleCategory") CmasArticleCategory articleCategory) throws Exception;

    /**
     * <p>根据文章ID获取文章内容</p>
     *
     * @param articleId 文章ID
     * @param widgetWidth 控件宽度
     * @param widgetHeight 控件高度
     * @return 文章内容
     */
    @RequestMapping(value = "article/{articleId}", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    @AutoJavadocException({
            // The article ID comes from the path. widgetWidth and widgetHeight are optional query
            // strings, null when omitted and not converted to numbers by binding, so any parsing
            // is left to the implementation. The single failure code is 9002001.
            @AutoJavadoc(desc = "文章未找到", len = 9002001, name = "")
    })
    @AutoJavadoc(desc = "", name = "获取文章内容")
    public CmasControlResult<CmasGetArticleContentResult> getArticleContent(@AutoJavadoc(desc = "", name = "文章ID") @PathVariable("articleId") String articleId,
                                                                            @AutoJavadoc(desc = "", name = "控件宽度") @RequestParam(value = "widgetWidth", required = false) String widgetWidth,
                                                                            @AutoJavadoc(desc = "", name = "控件宽度") @RequestParam(value = "widgetHeight", required = false) String widgetHeight) throws Exception;

    /**
     * <p>根据分类获取文章内容</p>
     *
     * @param articleCategory 分类
     * @param articleType 文章类型
     * @return 文章内容
     */
    @RequestMapping(value = "content/{articleCategory}/{articleType}", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    @AutoJavadocException({
            // Both path segments are enums, so each must match a constant name of
            // CmasArticleCategory or CmasArticleType. The operation is tagged version 1.1 and
            // reports 9005001 when no article is found. In getArticleListWithReadStatus, which
            // follows, readStatus binds to a primitive boolean, so a segment Spring cannot read as
            // a boolean fails conversion rather than defaulting to false.
            @AutoJavadoc(desc = "文章未找到", len = 9005001, name = "")
    })
    @AutoJavadoc(desc = "", name = "根据文章类型获取文章内容", version = "1.1")
    public CmasControlResult<CmasGetArticleContentResult> getArticleContentByType(@AutoJavadoc(desc = "", name = "文章分类") @PathVariable("articleCategory") CmasArticleCategory articleCategory,
                                                                                   @AutoJavadoc(desc = "", name = "文章类型") @PathVariable("articleType") CmasArticleType articleType) throws Exception;

    /**
     * 根据已读/未读状态获取文章列表
     */
    @AutoJavadoc(desc = "按已读/未读状态获取文章列表", name = "按读取状态获取文章列表")
    @RequestMapping(value = "articles/{articleCategory}/{readStatus}", method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    @AuthenticationAccess
    public CmasControlResult<CmasGetArticleListResult> getArticleListWithReadStatus(
            @AutoJavadoc(desc = "", name = "文章分类") @PathVariable("articleCategory") CmasArticleCategory articleCategory,
            @AutoJavadoc(desc = "true: 已读; false: 未读", name = "已读/未读状态") @PathVariable("readStatus") boolean readStatus,
            @AutoJavadoc(desc = "分页用，默认值：0", name = "开始记录位置") @RequestParam(value = "startIndex", required = false) Integer startIndex,
            @AutoJavadoc(desc = "分页用，默认值：20", name = "单页内记录数") @RequestParam(value = "pageSize", required = false) Integer pageSize
    )
            throws Exception;
}
