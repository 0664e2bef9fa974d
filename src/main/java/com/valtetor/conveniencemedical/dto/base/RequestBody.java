/*
 * Write-only holder with two setters and no getters, so its fields are read only through
 * serialization.
 */
package com.valtetor.conveniencemedical.dto.base;

/**
 * 请求信封：设备标识和 JSON 格式的请求内容，由 Gson 序列化。
 */
public class RequestBody {
	private String identifier;
	private String request;

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
	public void setRequest(String request) {
		this.request = request;
	}
}
