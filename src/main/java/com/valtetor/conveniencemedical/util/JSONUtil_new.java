package com.valtetor.conveniencemedical.util;

import android.content.Context;

import com.google.gson.Gson;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.dto.base.RequestBody;
import com.valtetor.conveniencemedical.dto.base.ResponseBody;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Convert java bean to json message, or convert json to java bean with gson library.
 */
public class JSONUtil_new {
	
	private static final Gson gson = new Gson();
	
	/**
	 * convert Java object to json string.  
	 * @return json string
	 */
	public static <T> String toJson(T object){
		try{
			return gson.toJson(object);
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * convert json string to Java object.
	 */
	public static <T> T fromJson(Class<T> klass, String json){
		try{
			return gson.fromJson(json, klass);
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}

	/**
	 * convert json string to Java object.
	 */
	public static <T> T fromJson(Type klass, String json){
		try{
			return gson.fromJson(json, klass);
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Convert Java object to request body based on the given request body.
	 */
	public static <T> String toRequestBody(Context context, T object, RequestBody requestBody){
		try{
			requestBody.setIdentifier(CommonUtils.getDeviceId(context));
			requestBody.setRequest(toJson(object));
			
			String json = toJson(requestBody);
			
			return json;
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}
	/**
	 * 返回requestBody
	 */
	public static String toRequestBody(Context context, JSONObject object, RequestBody requestBody){
		try{
			requestBody.setIdentifier(CommonUtils.getDeviceId(context));
			requestBody.setRequest(object.toString());
			
			String json = toJson(requestBody);
			
			return json;
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Convert json string to response body.
	 */
	public static ResponseBody fromResponseBody(String json){
		try{
			
			ResponseBody responseBody = fromJson(ResponseBody.class, json);
			
			return responseBody;
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}
}
