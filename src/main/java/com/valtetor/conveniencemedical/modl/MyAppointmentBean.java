package com.valtetor.conveniencemedical.modl;

/**
 * Gson target of JsonUtil.fromStrToMyAppointmentBean; no field of it is read.
 */
public class MyAppointmentBean {
}
