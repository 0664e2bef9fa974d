package com.valtetor.conveniencemedical.modl;

/**
 * Gson target of JsonUtil.fromStrToDiagnosisMngBean; no field of it is read.
 */
public class DiagnosisMngBean {
}
