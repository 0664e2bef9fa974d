package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasOrderService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetOrderListResult;

/**
 * <pre>
 *     desc : 订单服务接口声明
 * </pre>
 */
@TargetCmasApi(CmasOrderService.class)
public interface CmaOrderService {

    /**
     * 获取订单列表
     * @param callback              返回参数 data属性为{@link CmasGetOrderListResult}
     * @param userId                用户Id
     * @param pageIndex             页索引
     * @param pageSize              页大小
     */
    void getOrderList(CmaResult<CmasControlResult<CmasGetOrderListResult>> callback,
                      String userId,
                      Integer pageIndex,
                      Integer pageSize);
}
