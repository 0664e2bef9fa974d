package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetOrderListResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 订单服务
 *
 */
@AutoJavadoc(desc = "", name = "订单服务")
@AuthenticationAccess
@RequestMapping("/rest/OrderService/")
public interface CmasOrderService {
    /**
     * @param startIndex 默认值：0
     * @param pageSize   默认值：20
     */
    @AutoJavadoc(name = "查询订单列表", desc = "")
    @RequestMapping(value = "orders/{userId}",
            method = RequestMethod.GET, produces = "application/json")
    @ResponseBody
    CmasControlResult<CmasGetOrderListResult> getOrderList(@AutoJavadoc(name = "用户id", desc = "")
                                                           @PathVariable("userId") String userId,
                                                           @AutoJavadoc(name = "开始记录位置", desc = "分页用，默认值：0")
                                                           @RequestParam(value = "startIndex", required = false) Integer startIndex,
                                                           @AutoJavadoc(name = "单页内记录数", desc = "分页用，默认值：20")
                                                           @RequestParam(value = "pageSize", required = false) Integer pageSize) throws Exception
            ;
}
