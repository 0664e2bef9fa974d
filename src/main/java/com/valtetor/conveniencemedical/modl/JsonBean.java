package com.valtetor.conveniencemedical.modl;

/**
 * Gson target of JsonUtil.fromStrToMapInner; no field of it is read.
 */
public class JsonBean {
}
