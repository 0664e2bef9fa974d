/*
 * Implements remote service interfaces by reflection: each call becomes one blocking HTTP request,
 * and its JSON reply is parsed into the method's declared return type. parseMethod reads Spring's
 * RequestMapping, PathVariable, RequestParam and RequestBody annotations to build the URL, query
 * or form parameters and the body. invoke then adds client, version, hospital and login headers,
 * runs the request on a new DefaultHttpClient, and decodes the reply with Gson and a shared date
 * adapter. The static base URL must be set before the first request; CmaServiceHandler calls these
 * proxies from its worker pool because invoke blocks.
 */
package mobi.zendetro.cma.api.client;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;
import com.valtetor.conveniencemedical.act.base.util.LogManager;
import com.valtetor.conveniencemedical.bean.UserBean;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpOptions;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpTrace;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpProtocolParams;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 为用于调用平台接口方法动态生成的所需的适配器
 * 
 */
public class CmasApiServiceHandler implements InvocationHandler
{
	/**
	 * Base prefixed to every request URL; it is public and mutable, and if still null when
	 * parseMethod runs, new StringBuilder(null) throws NullPointerException.
	 */
	public static String CMAS_URL = null;
	public static String CMAS_PHOTO_URL = null;
	private final static String localPath = "http://192.168.2.147:8080/cmas";

	static {
		// Runs once at class load; an empty application URL leaves both URLs null.
		if(!TextUtils.isEmpty(ConvenienceMedicalApplication.getAppUrl()))
		{
			CMAS_URL=ConvenienceMedicalApplication.getAppUrl() ;
			CMAS_PHOTO_URL=ConvenienceMedicalApplication.getAppDownloadUrl();
		}
	}
	/**
	 * Each call builds a new proxy with its own handler; a handler keeps no per-call state, only
	 * the fixed charset.
	 */
	public static <I> I serviceOf(Class<I> serviceInterfaceClass)
	{
		@SuppressWarnings("unchecked")
		I serviceInterface = (I) Proxy.newProxyInstance(serviceInterfaceClass.getClassLoader(), new Class[]
		{ serviceInterfaceClass }, new CmasApiServiceHandler());
		return serviceInterface;
	}


	/**
	 * Charset used for the form and JSON entities and their Content-Type headers.
	 */
	private final String charset = "UTF-8";

	/**
	 * Shared by every request thread; SimpleDateFormat keeps mutable state, so every use
	 * synchronizes on this instance.
	 */
	private static final SimpleDateFormat SHORT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Dates travel as strings in SHORT_DATE_FORMAT's pattern in both directions; JSON null maps to
	 * null, an unparsable string becomes an IOException wrapping the ParseException, and any other
	 * token, such as a numeric timestamp, fails with IllegalStateException.
	 */
	private static final TypeAdapter<Date> DATE_AS_STRING_ADAPTER = new TypeAdapter<Date>()
	{
		@Override
		public void write(JsonWriter out, Date value) throws IOException
		{
			if (value == null)
			{
				out.nullValue();
			}
			else
			{
				String formatted;
				synchronized (SHORT_DATE_FORMAT)
				{
					formatted = SHORT_DATE_FORMAT.format(value);
				}
				out.value(formatted);
			}
		}

		@Override
		public Date read(JsonReader in) throws IOException
		{
			final Date date;
			JsonToken peek = in.peek();
			switch (peek)
			{
				case NULL:
					in.nextNull();
					date = null;
					break;
				case STRING:
					String s = in.nextString();
					try
					{
						synchronized (SHORT_DATE_FORMAT)
						{
							date = SHORT_DATE_FORMAT.parse(s);
						}
					}
					catch (ParseException e)
					{
						throw new IOException(e);
					}
					break;
				default:
					throw new IllegalStateException("Expected NULL or STRING but was " + peek);
			}
			return date;
		}
	};
	
	/**
	 * Returns SelectHospitalUtil's current code in every branch; a null result means invoke sends
	 * no Hospital-Code header.
	 */
	private String getHospitalCode() {
		String mHospitalCode = SelectHospitalUtil
				.getHospitalCode();
		if (SelectHospitalUtil.openSelectHospital
				&& SelectHospitalUtil.getHospitalCode() != null) {
			try {
				mHospitalCode = SelectHospitalUtil.getHospitalCode();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
		return mHospitalCode;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		// Building the request first means annotation or argument errors throw before any user
		// lookup or network traffic.
		HttpRequestBase httpRequestBase = parseMethod(method, args);
		Context mContext = ConvenienceMedicalApplication.getApplication();
		// The id read here serves both to look up the logged-in user and as the Login-UserId
		// header.
		String mHashedMobile = BusinessUtils.getShareUserId(mContext);

		UserBean mLoginUser = BusinessUtils.getLoginUser(mContext, mHashedMobile);
		// No logged-in user means no token, which suppresses both login headers below.
		String mSessionId = mLoginUser == null ? null : mLoginUser.getToken();

		httpRequestBase.addHeader("Accept", "application/json"); // 接收数据类型
		httpRequestBase.addHeader("Terminal-Agent", "Android");
		httpRequestBase.addHeader("Version-Code", "" + ConvenienceMedicalApplication.getApplication().getVersionCode());
		httpRequestBase.addHeader("Version-Name", ConvenienceMedicalApplication.getApplication().getVersionName());

		String mHospitalCode = getHospitalCode();// 获取当前医院编码
		if (mHospitalCode != null)
		{
			httpRequestBase.addHeader("Hospital-Code",  mHospitalCode);
		}

		// Authentication and Login-UserId are sent together or not at all.
		if (mSessionId != null && mHashedMobile != null)
		{
			httpRequestBase.addHeader("Authentication", mSessionId);
			httpRequestBase.addHeader("Login-UserId", mHashedMobile);
		}

		httpRequestBase.addHeader("Package-Name", ConvenienceMedicalApplication.getApplication().getPackageName());
		// A fresh client per call, with a 10-second connect timeout and a 20-second read timeout;
		// time-outs and I/O failures from execute propagate out of invoke as exceptions.
		HttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter(HttpProtocolParams.HTTP_CONTENT_CHARSET, "UTF-8"); ////解决中文乱码
		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10 * 1000);// 连接时间
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20 * 1000);// 读取时间
		HttpResponse httpResponse = httpClient.execute(httpRequestBase);

		Object result = null;
		// A status other than 200 is returned, not thrown, as a CmasControlResult holding the code
		// and a network-error message, whatever the declared return type; e.g. 500 gives code 500
		// and a message starting with [500].
		if (httpResponse.getStatusLine().getStatusCode() != 200) {
			return result = new CmasControlResult<Void>(httpResponse.getStatusLine().getStatusCode(), "[" + httpResponse.getStatusLine().getStatusCode() + "]网络不给力呀！");

		} else {
			HttpEntity entity = httpResponse.getEntity();
			// A missing entity or stream leaves result null, and the caller receives null.
			if (entity != null) {
				InputStream instream = entity.getContent();
				if (instream != null) {
					try {
						BufferedReader reader = new BufferedReader(new InputStreamReader(instream, "UTF-8"));
						StringBuilder sb = new StringBuilder();
						// readLine drops line breaks, so the lines are joined without separators
						// before parsing.
						String line = reader.readLine();
						while (line != null) {
							sb.append(line);
							line = reader.readLine();
						}
						String responseContent = sb.toString();
						LogManager.LogShow("reponse", responseContent, 113);
						// The generic return type keeps its type arguments, so a method returning
						// CmasControlResult<CmasGetAnswerSheetResult> gets its nested payload
						// built as that class.
						Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, DATE_AS_STRING_ADAPTER).create();
						result = gson.fromJson(responseContent, method.getGenericReturnType());
					} finally {
						instream.close();
						entity.consumeContent();
					}
				}
			}
		}
		return result;
	}

	/**
	 * Builds the URL as CMAS_URL plus the class-level path plus the method-level path, using only
	 * the first value and the first HTTP method of each RequestMapping; a method without
	 * RequestMapping throws NullPointerException here.
	 */
	private HttpRequestBase parseMethod(Method method, Object[] args) throws UnsupportedEncodingException
	{
		RequestMapping classRequestMapping = method.getDeclaringClass().getAnnotation(RequestMapping.class);

		RequestMapping methodRequestMapping = method.getAnnotation(RequestMapping.class);

		StringBuilder url = new StringBuilder(CMAS_URL);
		RequestMethod requestMethod = methodRequestMapping.method()[0];

		if (classRequestMapping != null)
		{
			url.append(classRequestMapping.value()[0]);
		}
		url.append(methodRequestMapping.value()[0]);

		// The annotations of parameter i line up with args[i]; arguments without these annotations
		// are ignored.
		Annotation[][] parameterAnnotations = method.getParameterAnnotations();
		List<NameValuePair> pairList = new ArrayList<NameValuePair>();
		String requestBody = null;
		for (int i = 0; i < parameterAnnotations.length; i++)
		{
			for (Annotation annotation : parameterAnnotations[i])
			{
				if (annotation instanceof PathVariable)
				{
					PathVariable pathVariable = (PathVariable) annotation;
					// Path variables may not be null, and their values are inserted as is, without
					// URL encoding.
					if (args[i] == null)
						throw new NullPointerException("PathVariable[" + i + "][" + pathVariable.value() + "] is required");
					String key = "{" + pathVariable.value() + "}";
					int index = url.indexOf(key);

					// indexOf gives -1 when the placeholder is absent, which is rejected here;
					// only the first occurrence is replaced.
					if (index <= 0)
						throw new IllegalArgumentException("PathVariable[" + i + "][" + pathVariable.value() + "] is unknown in url");

					if (method.getParameterTypes()[i].isArray())
					{
						// Arrays become comma lists: elements a and b print as [a, b], and
						// removing brackets and whitespace fills the placeholder with a,b;
						// whitespace inside elements is stripped too.
						args[i] = Arrays.toString((Object[]) args[i]).replaceAll("[\\[\\]\\s]", "");
					}
					url.delete(index, index + key.length());
					url.insert(index, args[i]);
				}
				else if (annotation instanceof RequestParam)
				{
					RequestParam requestParam = (RequestParam) annotation;
					// A null optional parameter is left out entirely rather than sent empty.
					if (args[i] == null)
					{
						if (requestParam.required()) throw new NullPointerException("RequestParam[" + i + "][" + requestParam.value() + "] is required");
						else
						{
							continue; // do nothing for a null requestParam
						}
					}

					switch (requestMethod)
					{
						// POST parameters become form pairs, which are sent only when no
						// RequestBody value is present.
						case POST:

							BasicNameValuePair pair = new BasicNameValuePair(requestParam.value(), String.valueOf(args[i]));

							pairList.add(pair);
							break;
						case GET:
						case PUT:
						case DELETE:
						case HEAD:
						case OPTIONS:
						case TRACE:
							// The first parameter opens the query with ? and later ones add &,
							// e.g. pageIndex 1 and pageSize 10 on /list give
							// /list?pageIndex=1&pageSize=10; values are URL-encoded in UTF-8,
							// names are not.
							url.append((url.indexOf("?") > 0) ? '&' : '?'); // 拼接查询参数
							url.append(requestParam.value()); // 形如aa=bb
							url.append('=');
							url.append(URLEncoder.encode(String.valueOf(args[i]), "UTF-8"));
							break;
						default:
							throw new IllegalArgumentException("unknown method [" + requestMethod + "]");
					}
				}
				else if (annotation instanceof RequestBody)
				{
					RequestBody oRequestBody = (RequestBody) annotation;
					// If several parameters carry RequestBody, the last non-null one becomes the
					// body.
					if (oRequestBody.required() && args[i] == null)
						throw new NullPointerException("for required parameter RequestBody[" + method.toString() + "][" + i + "]");
					if (args[i] != null)
					{
						requestBody = new Gson().toJson(args[i]);
					}
				}
			}
		}
		String uri = url.toString();
		HttpRequestBase httpRequestBase;
		switch (requestMethod)
		{
			// POST sends the JSON body when there is one, otherwise the form pairs, otherwise no
			// entity.
			case POST:
				httpRequestBase = new HttpPost(uri);
				if (requestBody == null)
				{
					if (!pairList.isEmpty())
					{
						((HttpPost) httpRequestBase).setHeader("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
						((HttpPost) httpRequestBase).setEntity(new UrlEncodedFormEntity(pairList, charset));
					}
				}
				else
				{
					((HttpPost) httpRequestBase).setHeader("Content-Type", "application/json; charset=" + charset);
					((HttpPost) httpRequestBase).setEntity(new StringEntity(requestBody, charset));
				}
				
				break;
			// GET and the other body-less methods send no entity, so any RequestBody argument is
			// dropped.
			case GET:
				httpRequestBase = new HttpGet(uri);
				break;
			// PUT follows POST's rule, but its RequestParams were already appended to the query,
			// so only a RequestBody can give it an entity.
			case PUT:
				httpRequestBase = new HttpPut(uri);
				if (requestBody == null)
				{
					if (!pairList.isEmpty())
					{
						((HttpPut) httpRequestBase).setHeader("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
						((HttpPut) httpRequestBase).setEntity(new UrlEncodedFormEntity(pairList, charset));
					}
				}
				else
				{
					((HttpPut) httpRequestBase).setHeader("Content-Type", "application/json; charset=" + charset);
					((HttpPut) httpRequestBase).setEntity(new StringEntity(requestBody, charset));
				}
				break;
			case DELETE:
				httpRequestBase = new HttpDelete(uri);
				break;
			case HEAD:
				httpRequestBase = new HttpHead(uri);
				break;
			case OPTIONS:
				httpRequestBase = new HttpOptions(uri);
				break;
			case TRACE:
				httpRequestBase = new HttpTrace(uri);
				break;
			default:
				httpRequestBase = null;
				break;
		}
		return httpRequestBase;
	}
}
