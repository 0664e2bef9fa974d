/*
 * Holds the server base address; reservation is joined to IP once, when the class loads.
 */
package com.valtetor.conveniencemedical.act.base.util;

public class AllUrl {

	/**
	 * IP
	 */
	public static String IP = "http://203.0.113.10:8080";
	/**
	 * 预约
	 */
	public static String reservation = IP+"/fep/RegistrationService/reservation/";
	
}
