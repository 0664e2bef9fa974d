/*
 * Converts between JSON text and string maps, lists of string maps and several screen beans using
 * Gson. The map and list methods build a Gson that skips fields lacking @Expose, which affects
 * reflective bean fields but not the entries of a Map or List. The bean methods use a default Gson
 * that reads every field. A new Gson is built on each call, and each TypeToken is an anonymous
 * subclass so the generic type survives erasure.
 */
package com.valtetor.conveniencemedical.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.valtetor.conveniencemedical.modl.AppointmentBean;
import com.valtetor.conveniencemedical.modl.DiagnosisMngBean;
import com.valtetor.conveniencemedical.modl.JsonBean;
import com.valtetor.conveniencemedical.modl.MyAppointmentBean;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * json格式化和Map之间的转换
 */
public class JsonUtil {

	/**
	 * json格式转Map(Map的键值类型都为String)
	 * 
	 * @return Map<String,String> map
	 */
	public static Map<String, String> fromStrToMap(String mapToJson) {
		GsonBuilder gsonB = new GsonBuilder();
		gsonB.excludeFieldsWithoutExposeAnnotation();
		Gson gson = gsonB.create();
		// A null input yields null from Gson.
		Map<String, String> userMap2 = gson.fromJson(mapToJson,
				new TypeToken<Map<String, String>>() {
				}.getType());
		return userMap2;
	}

	/**
	 * json格式转Map(键为String，值为Object)
	 * 
	 * @return Map<String,Object> map
	 */
	public static Map<String, Object> fromStrToObjMap(String mapToJson) {
		GsonBuilder gsonB = new GsonBuilder();
		gsonB.excludeFieldsWithoutExposeAnnotation();
		Gson gson = gsonB.create();
		// Values keep Gson's default types: numbers arrive as Double, nested objects as maps and
		// arrays as lists, so {"n":1} maps n to 1.0.
		Map<String, Object> userMap2 = gson.fromJson(mapToJson,
				new TypeToken<Map<String, Object>>() {
				}.getType());
		return userMap2;
	}

	/**
	 * json格式转JsonBean
	 * 
	 * @return JsonBean
	 */
	public static JsonBean fromStrToMapInner(String mapToJson) {
		Gson gson =new Gson();
		// Unlike the map methods, no @Expose filter is applied here, so every field of JsonBean is
		// filled from matching keys.
		JsonBean jsonBean = gson.fromJson(mapToJson,
				new TypeToken<JsonBean>() {
				}.getType());
		return jsonBean;
	}
	/**
	 * json格式转DiagnosisMngBean
	 * 
	 * @return DiagnosisMngBean 
	 */
	public static DiagnosisMngBean fromStrToDiagnosisMngBean(String str) {
		Gson gson =new Gson();
		DiagnosisMngBean jsonBean = gson.fromJson(str,
				new TypeToken<DiagnosisMngBean>() {
				}.getType());
		return jsonBean;
	}


	/**
	 * json格式转List
	 * 
	 * @return List<Map<String,String>> list
	 */
	public static List<Map<String, String>> fromStrToList(String listToJson) {
		GsonBuilder gsonB = new GsonBuilder();
		gsonB.excludeFieldsWithoutExposeAnnotation();
		Gson gson = gsonB.create();
		List<Map<String, String>> list2 = gson.fromJson(listToJson,
				new TypeToken<List<Map<String, String>>>() {
				}.getType());
		return list2;
	}

	/**
	 * Map转为json格式的字符串
	 */
	public static String mapToJson(Map<String, String> map) {
		GsonBuilder gsonB = new GsonBuilder();
		gsonB.excludeFieldsWithoutExposeAnnotation();
		Gson gson = gsonB.create();
		String mapToJson = gson.toJson(map);
		return mapToJson;
	}

	/**
	 * List转为json格式的字符串
	 */
	public static String listToJson(List<Map<String, String>> list) {
		GsonBuilder gsonB = new GsonBuilder();
		gsonB.excludeFieldsWithoutExposeAnnotation();
		Gson gson = gsonB.create();
		Type type = new TypeToken<List<Map<String, String>>>() {
		}.getType();
		// Passing the type explicitly makes Gson serialize with the List<Map<String,String>>
		// adapter instead of the runtime class.
		String listToJson = gson.toJson(list, type);
		return listToJson;
	}

	public static AppointmentBean fromStrToAppointmentBean(String str){
		 Gson gson =new Gson();
		 AppointmentBean jsonBean = gson.fromJson(str, 
		    new TypeToken<AppointmentBean>(){}.getType());    
		 return jsonBean;
	}
	public static MyAppointmentBean fromStrToMyAppointmentBean(String str){
		 Gson gson =new Gson();
		 MyAppointmentBean jsonBean = gson.fromJson(str, 
		    new TypeToken<MyAppointmentBean>(){}.getType());    
		 return jsonBean;
	}
}
