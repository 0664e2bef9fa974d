/*
 * Sends form parameters by HTTP POST with the Apache client and returns the response body as a
 * string. The call blocks, so callers run it off the UI thread.
 */
package com.valtetor.conveniencemedical.act.base.util;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 以表单方式 POST 参数并取回响应内容。
 */
public class HttpClentUtil {

	/**
	 * 返回 HTTP 200 响应的内容（UTF-8）；其他状态或出错时返回 null。
	 */
	public String httpPostMethod(String url, List<BasicNameValuePair> params) {
		try {
			HttpPost httpPost = new HttpPost(url);
			// The parameters are URL-encoded as a form body in UTF-8.
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			// A new DefaultHttpClient is created on every call, and no settings carry over between
			// calls.
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpPost);
			// Any status other than 200 falls through to the null return below.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				return EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			}
		} catch (Exception e) {
			// Every exception is caught here, so a network or encoding failure also returns null.
			e.printStackTrace();
		}
		return null;
	}
}
