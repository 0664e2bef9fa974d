/*
 * Static helpers that each make one blocking HTTP request to the shop backend and return the
 * reply, mostly turned into lists of string-keyed maps. Login posts form fields through
 * HttpClentUtil and returns the raw reply string. Every other method builds a GET URL from a fixed
 * action plus the caller's id or session id, runs it on the calling thread and copies chosen JSON
 * fields into HashMaps. Those methods share one result contract: a filled list on HTTP 200, an
 * empty list for any other status, and null if the request, reading or parsing throws. No state
 * survives between calls.
 */
package com.valtetor.conveniencemedical.modl;

import android.annotation.SuppressLint;
import android.os.StrictMode;

import com.valtetor.conveniencemedical.act.base.util.HttpClentUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields and every method is static, so calls can come in any order.
 */
public class Json {
	/**
	 * Sends Tel and Pwd as the form fields tel and pwd and passes back, unparsed, whatever string
	 * httpPostMethod returns; its behaviour on failure is decided by HttpClentUtil.
	 */
	public static String Login(String Tel, String Pwd) {
		HttpClentUtil http = new HttpClentUtil();
		// 添加参数
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("tel", Tel));
		params.add(new BasicNameValuePair("pwd", Pwd));
		String result = http
				.httpPostMethod(
						"http://203.0.113.10:8080/bmylservice/resteasy/login",
						params);
		return result;

	}


	/**
	 * Loads one category's products. The id is appended to the query string as-is, so a CateoryId
	 * of 7 ends the URL with CategoryId=7. Each map holds title, id as an Integer, img_url,
	 * content and time.
	 */
	@SuppressLint("NewApi") public static List<Map<String, Object>> GetList(int CateoryId) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		String httpUrl = "http://shop-test.example/AppServices.ashx?action=AppService.ProductServices.LoadProductList&entid=2&CategoryId="+CateoryId;
		//HttpGet连接对象
		HttpGet httpRequest = new HttpGet(httpUrl);
		try {
			// 请求HttpClient，取得HttpResponse
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();    
			StrictMode.setThreadPolicy(policy);  
			HttpClient httpclient = new DefaultHttpClient();
			// Only status 200 is parsed; any other status skips the block and the still-empty list
			// comes back, so a 404 yields an empty list, not null.
			HttpResponse httpResponse = httpclient.execute(httpRequest);

			// 请求成功
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// 取得返回的字符串
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				// getJSONArray, getString and getInt throw JSONException when a key is missing,
				// which jumps to the catch and drops entries already built; one item without
				// content makes the whole call return null.
				JSONObject jsonObject = new JSONObject(strResult.toString());
				JSONArray jarry = jsonObject.getJSONArray("ProductList");

				for (int i = 0; i < jarry.length(); i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					String name = jarry.getJSONObject(i).getString("title");
					int id = jarry.getJSONObject(i).getInt("id");
					String imgurl = jarry.getJSONObject(i).getString("img_url");
					String content = jarry.getJSONObject(i).getString(
							"content");
					String time = jarry.getJSONObject(i).getString(
							"add_time");
					map.put("title", name);
					map.put("id", id);
					// The host is prepended with no separator added, so an img_url of
					// /upload/a.jpg yields the host followed by /upload/a.jpg.
					map.put("img_url", "http://shop.example" + imgurl);
					map.put("content", content);
					map.put("time", time);
					list.add(map);
				}
			} // if
		} // try
		catch (Exception e) {
			e.printStackTrace();
		    // The stack trace and a null return are the only signs of failure, so callers must
		    // null-check before iterating.
		    list = null;
		}

		return list;
	}
	
	/**
	 * Same request flow and error contract as GetList, but reads the ArticleList array; each map
	 * also carries jifen, yuanjia and xianjia.
	 */
	@SuppressLint("NewApi") public static List<Map<String, Object>> GetXinWenList(int CateoryId) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		String httpUrl = "http://shop-test.example/AppServices.ashx?action=AppService.ProductServices.LoadArticleList&entid=2&CategoryId="+CateoryId;
		//HttpGet连接对象
		HttpGet httpRequest = new HttpGet(httpUrl);
		try {
			// 请求HttpClient，取得HttpResponse
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();    
			StrictMode.setThreadPolicy(policy);  
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse httpResponse = httpclient.execute(httpRequest);

			// 请求成功
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// 取得返回的字符串
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject jsonObject = new JSONObject(strResult.toString());
				JSONArray jarry = jsonObject.getJSONArray("ArticleList");

				for (int i = 0; i < jarry.length(); i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					String name = jarry.getJSONObject(i).getString("title");
					int id = jarry.getJSONObject(i).getInt("id");
					String imgurl = jarry.getJSONObject(i).getString("img_url");
					String content = jarry.getJSONObject(i).getString(
							"content");
					String time = jarry.getJSONObject(i).getString(
							"add_time");
					// getString also accepts numeric JSON values and returns their text, so 12.5
					// arrives as "12.5"; if any one of these keys is missing, the whole list is
					// lost.
					String jifen = jarry.getJSONObject(i).getString(
							"jifen");
					String yuanjia = jarry.getJSONObject(i).getString(
							"yuanjia");
					String xianjia = jarry.getJSONObject(i).getString(
							"xianjia");
					
					map.put("title", name);
					map.put("id", id);
					map.put("img_url", "http://shop.example" + imgurl);
					map.put("content", content);
					map.put("time", time);
					map.put("jifen", jifen);
					map.put("xianjia", xianjia);
					map.put("yuanjia", yuanjia);
					list.add(map);
				}
			} // if
		} // try
		catch (Exception e) {
			e.printStackTrace();
		    list = null;
		}

		return list;
	}
	
	/**
	 * Fetches a session's collected products. The session id goes into the path inside (S(...)),
	 * not into a query parameter, so an empty or stale id still sends a request and the reply
	 * decides the result. Each map holds only title, id and img_url.
	 */
	@SuppressLint("NewApi") public static List<Map<String, Object>> GetCollectList(String SessionId) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		String httpUrl = "http://shop-test.example/(S(" + SessionId
				+ "))" + "/AppServices.ashx?action=AppService.ProductServices.LoadCollectProduct&entid=2";
		//HttpGet连接对象
		HttpGet httpRequest = new HttpGet(httpUrl);
		try {
			// 请求HttpClient，取得HttpResponse
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();    
			StrictMode.setThreadPolicy(policy);  
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse httpResponse = httpclient.execute(httpRequest);

			// 请求成功
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// 取得返回的字符串
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject jsonObject = new JSONObject(strResult.toString());
				JSONArray jarry = jsonObject.getJSONArray("CollectProduct");

				for (int i = 0; i < jarry.length(); i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					String name = jarry.getJSONObject(i).getString("title");
					int id = jarry.getJSONObject(i).getInt("id");
					String imgurl = jarry.getJSONObject(i).getString("img_url");
					map.put("title", name);
					map.put("id", id);
					map.put("img_url", "http://shop.example" + imgurl);
					list.add(map);
				}
			} // if
		} // try
		catch (Exception e) {
			e.printStackTrace();
		    list = null;
		}

		return list;
	}
	/**
	 * The reply root is the product object itself, so the list holds exactly one map on status 200
	 * and is empty for other statuses.
	 */
	@SuppressLint("NewApi") public static List<Map<String, Object>> GetRow(int xiangxiid, String sessionid) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		//productid为传递过来的id
		String httpUrl = "http://shop-test.example/(S("+sessionid+"))/AppServices.ashx?action=AppService.ProductServices.GetProductDetail&entid=2&productid="+xiangxiid;
		//HttpGet连接对象
		HttpGet httpRequest = new HttpGet(httpUrl);
		try {
			// 请求HttpClient，取得HttpResponse
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();    
			StrictMode.setThreadPolicy(policy);  
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse httpResponse = httpclient.execute(httpRequest);

			// 请求成功
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// 取得返回的字符串
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject jsonObject = new JSONObject(strResult.toString());

				Map<String, Object> mapcc = new HashMap<String, Object>();
					// id is read and stored as a String here, while the list methods store an
					// Integer, so code that casts the id must know which method produced the map.
					String proid = jsonObject.getString("id");
					String proname = jsonObject.getString("title");
					String proimg = jsonObject.getString("img_url");
					String prouyuanjia = jsonObject.getString("market_price");
					String procontent = jsonObject.getString("content");
					mapcc.put("id", proid);
					mapcc.put("title", proname);
					mapcc.put("img_url", "http://shop.example" + proimg);
					mapcc.put("market_price", prouyuanjia);
					mapcc.put("content",procontent);
					list.add(mapcc);
			} // if
		} // try
		catch (Exception e) {
			e.printStackTrace();
		    list = null;
		}

		return list;
	}

	/**
	 * Sends the same detail request as GetRow but reads only the albums array, one map per picture
	 * under the keys smallimg, bigimg and remark.
	 */
	@SuppressLint("NewApi") public static List<Map<String, Object>> GetPic(int xiangxiid, String sessionid) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		String httpUrl = "http://shop-test.example/(S(" + sessionid
				+ "))" + "/AppServices.ashx?action=AppService.ProductServices.GetProductDetail&entid=2&productid="
				+ xiangxiid;
		//HttpGet连接对象
		HttpGet httpRequest = new HttpGet(httpUrl);
		try {
			// 请求HttpClient，取得HttpResponse
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();    
			StrictMode.setThreadPolicy(policy);  
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse httpResponse = httpclient.execute(httpRequest);

			// 请求成功
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// 取得返回的字符串
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject jsonObject = new JSONObject(strResult.toString());
				
				JSONArray jsonArray = jsonObject.getJSONArray("albums");
				for (int i = 0; i < jsonArray.length(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
					// These image paths are stored without the host prefix, exactly as received,
					// unlike the img_url values of the other methods.
					String smallimg = jsonArray.getJSONObject(i).getString("small_img");
					String bigimg = jsonArray.getJSONObject(i).getString("big_img");
					String remark = jsonArray.getJSONObject(i).getString("remark");
					map.put("smallimg", smallimg);
					map.put("bigimg", bigimg);
					map.put("remark", remark);
					list.add(map);
				}
			} // if
		} // try
		catch (Exception e) {
			e.printStackTrace();
		    list = null;
		}

		return list;
	}
	
	/**
	 * Fetches one article by ArticleId with no session in the path; like GetRow it returns at most
	 * one map, with id as a String, title, time taken from add_time, and content.
	 */
	@SuppressLint("NewApi") public static List<Map<String, Object>> GetXinWenRow(int xiangxiid) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		String httpUrl = "http://shop-test.example/AppServices.ashx?action=AppService.ProductServices.GetArticleDetail&entid=2&ArticleId="+xiangxiid;
		//HttpGet连接对象
		HttpGet httpRequest = new HttpGet(httpUrl);
		try {
			// 请求HttpClient，取得HttpResponse
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();    
			StrictMode.setThreadPolicy(policy);  
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse httpResponse = httpclient.execute(httpRequest);

			// 请求成功
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// 取得返回的字符串
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject jsonObject = new JSONObject(strResult.toString());

				Map<String, Object> mapcc = new HashMap<String, Object>();
					String proid = jsonObject.getString("id");
					String proname = jsonObject.getString("title");
					String protime = jsonObject.getString("add_time");
					String procontent = jsonObject.getString("content");
					mapcc.put("id", proid);
					mapcc.put("title", proname);
					mapcc.put("time", protime);
					mapcc.put("content",procontent);
					list.add(mapcc);
			} // if
		} // try
		catch (Exception e) {
			e.printStackTrace();
		    list = null;
		}

		return list;
	}
}
