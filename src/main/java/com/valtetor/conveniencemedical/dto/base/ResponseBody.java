package com.valtetor.conveniencemedical.dto.base;

/**
 * 响应信封，Gson 解析的目标；没有字段被读取。
 */
public class ResponseBody {
}
