package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasArticleService;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleClassifyResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleListResult;

/**
 * <pre>
 *     desc : 文章服务接口声明
 * </pre>
 */
@TargetCmasApi(CmasArticleService.class)
public interface CmaArticleService {

    /**
     * 获取文章分类集合
     * @param callback              返回参数 data属性为{@link CmasGetArticleClassifyResult}
     * @param module                模块类型
     */
    void getArticleClassifyByModule(CmaResult<CmasControlResult<CmasGetArticleClassifyResult>> callback,
                                    String module);

    /**
     * 获取指定文章内容
     * @param callback              返回参数 data属性为{@link CmasGetArticleContentResult}
     * @param userId                用户Id
     * @param articleId             文章Id
     * @param module                模块类型
     */
    void getArticleContent(CmaResult<CmasControlResult<CmasGetArticleContentResult>> callback,
                           String userId,
                           String articleId,
                           String module);

    /**
     * 获取文章分类内容
     * @param callback              返回参数 data属性为{@link CmasGetArticleContentResult}
     * @param category              文章分类
     */
    void getArticleContentByCategory(CmaResult<CmasControlResult<CmasGetArticleContentResult>> callback,
                                     CmasArticleCategory category);

    /**
     * 获取文章分类内容
     * @param callback               返回参数 data属性为{@link CmasGetArticleContentResult}
     * @param articleClassifyId      文章分类
     * @param articleContentType     文章类型
     */
    void getArticleContentByType(CmaResult<CmasControlResult<CmasGetArticleContentResult>> callback,
                                 CmasArticleCategory articleClassifyId,
                                 CmasArticleType articleContentType);

    /**
     * 获取模块文章列表
     * @param callback              返回参数 data属性为{@link CmasGetArticleListResult}
     * @param category              模块分类
     */
    void getArticleList(CmaResult<CmasControlResult<CmasGetArticleListResult>> callback,
                        CmasArticleCategory category,
                        Integer pageIndex,
                        Integer pageSize);

    /**
     * 获取分类文章列表
     * @param callback              返回参数 data属性为{@link CmasGetArticleListResult}
     * @param classify              分类
     */
    void getArticleListByClassify(CmaResult<CmasControlResult<CmasGetArticleListResult>> callback,
                                  String classify,
                                  Integer pageIndex,
                                  Integer pageSize);

    /**
     * 获取模块文章列表
     * @param callback              返回参数，数据org.data参考：{@link CmasGetArticleListResult}
     * @param category              模块分类
     * @param isRead                是否已读
     * @param pageSize              页大小
     * @param pageIndex             页索引
     */
    void getArticleListWithReadStatus(CmaResult<CmasControlResult<CmasGetArticleListResult>> callback,
                                      CmasArticleCategory category,
                                      boolean isRead,
                                      Integer pageSize,
                                      Integer pageIndex);
}
