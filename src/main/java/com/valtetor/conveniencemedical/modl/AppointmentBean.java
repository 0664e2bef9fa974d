package com.valtetor.conveniencemedical.modl;

/**
 * Gson target of JsonUtil.fromStrToAppointmentBean; no field of it is read.
 */
public class AppointmentBean {
}
