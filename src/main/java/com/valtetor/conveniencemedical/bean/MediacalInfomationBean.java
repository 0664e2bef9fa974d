package com.valtetor.conveniencemedical.bean;

/**
 * 健康资讯页面的数据对象；页面只创建并持有它。
 */
public class MediacalInfomationBean {
}
