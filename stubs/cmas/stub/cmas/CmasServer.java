// Stands in for CMAS, the hospital's server that the app calls over HTTP (APP_URL in the manifest),
// and for its file host (APP_DOWNLOAD_URL). It runs inside the test JVM.
//
// Public API for tests and the start:
//   CmasServer.start()             starts it once at APP_URL's host and port; returns the running instance
//   reset()                        back to the seed state (stubs/cmas-data/cmas-seed.json)
//   smsCode(mobile)                latest verification code the SMS gateway stand-in sent to that mobile
//   markPaid(orderId)              the payment platform stand-in reports that order as paid
//   availableCount(scheduleItemCode)  remaining numbers of a schedule item (code = template code + "-" + yyyyMMdd)
//   suggestions()                  the feedback texts stored so far
//   latestPaymentOrderId()         id of the latest payment order created on the platform stand-in
//   versions(minimumCode, latestCode)  the app versions it reports: below the minimum is forced to update,
//                                  below the latest is offered it (until the next reset)
// reset() also ends every login session: the app logs in again at its next start.
// The stand-ins for the SMS gateway and the payment platform are in CmasStore.
package stub.cmas;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.AgentAccess;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ValueConstants;

/**
 * Routes are read from the Spring annotations of the app's Cmas*Service interfaces; each one is
 * served by the method of the same name and parameter types in the handler class named after the
 * service (CmasAuthenService → {@link AuthenService}). Interface methods without such a method are
 * not served (404).
 */
public final class CmasServer {

	private static final String API = "mobi.zendetro.medical.convenience.cmas.api.Cmas";
	private static final String MANIFEST = "src/main/AndroidManifest.xml";
	/**
	 * A JVM-wide marker: the server thread of that name. A server started from another (Robolectric)
	 * class loader is stopped by interrupting it, so this one can take the port.
	 */
	private static final String HOLDER = "stub.cmas.CmasServer";
	private static CmasServer running;

	private final CmasStore store;
	private final List<Route> routes = new ArrayList<>();
	private final HttpServer http;
	private final String apiPath;
	private final String downloadPath;
	private Thread holder;

	/** Starts the server once; later calls return the running instance (unless another class loader's server took over). */
	public static synchronized CmasServer start() {
		if (running != null && running.holder.isAlive()) {
			return running;
		}
		try {
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (HOLDER.equals(t.getName())) {
					t.interrupt();
					t.join(5000);
				}
			}
			CmasServer server = new CmasServer();
			CountDownLatch started = new CountDownLatch(1);
			// Started from a daemon thread, the server's own thread is a daemon too: it does not keep the JVM alive.
			server.holder = new Thread(() -> {
				server.http.start();
				started.countDown();
				try {
					new CountDownLatch(1).await();
				} catch (InterruptedException stop) {
					server.http.stop(0);
				}
			}, HOLDER);
			server.holder.setDaemon(true);
			server.holder.start();
			started.await();
			running = server;
			return server;
		} catch (Exception e) {
			throw new IllegalStateException("CMAS replacement server failed to start", e);
		}
	}

	private CmasServer() throws Exception {
		String manifest = new String(Files.readAllBytes(Paths.get(MANIFEST)), StandardCharsets.UTF_8);
		URI api = URI.create(meta(manifest, "APP_URL"));
		URI download = URI.create(meta(manifest, "APP_DOWNLOAD_URL"));
		apiPath = api.getPath();
		downloadPath = download.getPath();
		store = new CmasStore(download.toString());
		for (Class<? extends ServiceHandler> c : ServiceHandler.HANDLERS) {
			addRoutes(c.getDeclaredConstructor().newInstance());
		}
		http = HttpServer.create(new InetSocketAddress(api.getHost(), api.getPort()), 0);
		http.createContext(apiPath + "/", this::serveApi);
		http.createContext(downloadPath + "/", this::serveDownload);
	}

	private static String meta(String manifest, String name) {
		Matcher m = Pattern.compile("android:name=\"" + name + "\"\\s+android:value=\"([^\"]+)\"").matcher(manifest);
		if (!m.find()) {
			throw new IllegalStateException(name + " not found in " + MANIFEST);
		}
		return m.group(1);
	}

	public void reset() {
		synchronized (store) {
			store.reset();
		}
	}

	public String smsCode(String mobile) {
		synchronized (store) {
			return store.sms.latestCode(mobile);
		}
	}

	public void markPaid(String orderId) {
		synchronized (store) {
			store.payment.markPaid(orderId);
		}
	}

	public int availableCount(String scheduleItemCode) {
		synchronized (store) {
			return CmasStore.i(store.schedule(scheduleItemCode), "availableCount");
		}
	}

	public List<String> suggestions() {
		synchronized (store) {
			List<String> list = new ArrayList<>();
			for (JsonElement e : store.db.getAsJsonArray("suggestions")) {
				list.add(CmasStore.s(e.getAsJsonObject(), "suggestion"));
			}
			return list;
		}
	}

	public String latestPaymentOrderId() {
		synchronized (store) {
			return store.payment.latestOrderId();
		}
	}

	public void versions(int minimumCode, int latestCode) {
		synchronized (store) {
			JsonObject version = store.db.getAsJsonObject("version");
			version.addProperty("minimumCode", minimumCode);
			version.getAsJsonObject("latest").addProperty("code", latestCode);
		}
	}

	// ---- routing ----

	private static final class Route {
		String httpMethod;
		String[] segments;
		int literals;
		Method api;
		Method handlerMethod;
		ServiceHandler handler;
		boolean authenticated;
	}

	private void addRoutes(ServiceHandler handler) throws ClassNotFoundException {
		handler.store = store;
		Class<?> service = Class.forName(API + handler.getClass().getSimpleName(), true, handler.getClass().getClassLoader());
		RequestMapping typeMapping = service.getAnnotation(RequestMapping.class);
		String prefix = typeMapping == null ? "" : first(typeMapping.value(), typeMapping.path());
		for (Method m : service.getMethods()) {
			RequestMapping mapping = m.getAnnotation(RequestMapping.class);
			Method hm;
			try {
				hm = handler.getClass().getMethod(m.getName(), m.getParameterTypes());
			} catch (NoSuchMethodException notServed) {
				continue;
			}
			Route r = new Route();
			r.httpMethod = mapping.method()[0].name();
			r.segments = trim(prefix + "/" + first(mapping.value(), mapping.path())).split("/", -1);
			for (String s : r.segments) {
				if (!s.startsWith("{")) {
					r.literals++;
				}
			}
			r.api = m;
			r.handlerMethod = hm;
			r.handler = handler;
			r.authenticated = access(m) == AuthenticationAccess.class
					|| (access(m) == null && access(service) == AuthenticationAccess.class);
			routes.add(r);
		}
	}

	private static Class<? extends Annotation> access(java.lang.reflect.AnnotatedElement e) {
		if (e.isAnnotationPresent(AuthenticationAccess.class)) {
			return AuthenticationAccess.class;
		}
		if (e.isAnnotationPresent(TerminalAccess.class)) {
			return TerminalAccess.class;
		}
		if (e.isAnnotationPresent(AgentAccess.class)) {
			return AgentAccess.class;
		}
		return null;
	}

	private static String first(String[] value, String[] path) {
		return value.length > 0 ? value[0] : path[0];
	}

	private static String trim(String path) {
		return path.replaceAll("/+", "/").replaceAll("^/|/$", "");
	}

	private Route match(String httpMethod, String[] segments, Map<String, String> pathVariables) {
		Route best = null;
		for (Route r : routes) {
			if (!r.httpMethod.equals(httpMethod) || r.segments.length != segments.length) {
				continue;
			}
			boolean ok = true;
			for (int k = 0; k < segments.length && ok; k++) {
				String t = r.segments[k];
				ok = t.startsWith("{") ? !segments[k].isEmpty() : t.equals(segments[k]);
			}
			if (ok && (best == null || r.literals > best.literals)) {
				best = r;
			}
		}
		if (best != null) {
			for (int k = 0; k < segments.length; k++) {
				String t = best.segments[k];
				if (t.startsWith("{")) {
					pathVariables.put(t.substring(1, t.length() - 1), segments[k]);
				}
			}
		}
		return best;
	}

	// ---- HTTP ----

	/** A request that Spring would reject before the method runs (HTTP 400). */
	private static final class BadRequest extends Exception {
		BadRequest(String message) {
			super(message);
		}
	}

	private void serveApi(HttpExchange ex) throws IOException {
		try {
			String raw = ex.getRequestURI().getRawPath().substring(apiPath.length());
			String[] rawSegments = trim(raw).split("/", -1);
			String[] segments = new String[rawSegments.length];
			for (int k = 0; k < rawSegments.length; k++) {
				segments[k] = URLDecoder.decode(rawSegments[k].replace("+", "%2B"), "UTF-8");
			}
			Map<String, String> pathVariables = new HashMap<>();
			Route route = match(ex.getRequestMethod(), segments, pathVariables);
			if (route == null) {
				send(ex, 404, "text/plain", new byte[0]);
				return;
			}
			String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
			Map<String, String> params = new HashMap<>();
			parseForm(ex.getRequestURI().getRawQuery(), params);
			String contentType = ex.getRequestHeaders().getFirst("Content-Type");
			if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
				parseForm(body, params);
			}
			Object[] args = arguments(route.api, pathVariables, params, body);
			String json;
			synchronized (store) {
				json = invoke(route, args, ex);
			}
			send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
		} catch (BadRequest e) {
			send(ex, 400, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException | Error e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private String invoke(Route route, Object[] args, HttpExchange ex) {
		ServiceHandler h = route.handler;
		h.hospitalCode = ex.getRequestHeaders().getFirst("Hospital-Code");
		h.hospital = store.hospital(h.hospitalCode);
		h.user = store.sessionUser(ex.getRequestHeaders().getFirst("Authentication"),
				ex.getRequestHeaders().getFirst("Login-UserId"));
		Gson gson = store.gson;
		CmasControlResult<Object> envelope;
		try {
			if (route.authenticated && h.user == null) {
				throw new ServiceHandler.Failure(ServiceHandler.NOT_LOGGED_IN);
			}
			Object result = route.handlerMethod.invoke(h, args);
			envelope = new CmasControlResult<>();
			Type resultType = ((ParameterizedType) route.api.getGenericReturnType()).getActualTypeArguments()[0];
			if (result instanceof JsonElement && resultType instanceof Class) {
				envelope.setResult(gson.fromJson((JsonElement) result, resultType));
			}
		} catch (InvocationTargetException e) {
			if (!(e.getCause() instanceof ServiceHandler.Failure)) {
				throw new IllegalStateException(route.api.getName(), e.getCause());
			}
			envelope = failure(route.api, (ServiceHandler.Failure) e.getCause());
		} catch (ServiceHandler.Failure f) {
			envelope = failure(route.api, f);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return gson.toJson(envelope);
	}

	/** The message comes from the method's @AutoJavadocException entry with that code, else from the handler. */
	private static CmasControlResult<Object> failure(Method api, ServiceHandler.Failure f) {
		String message = f.getMessage();
		AutoJavadocException documented = api.getAnnotation(AutoJavadocException.class);
		if (message == null && documented != null) {
			for (AutoJavadoc entry : documented.value()) {
				if (entry.len() == f.code) {
					message = entry.desc();
				}
			}
		}
		if (message == null) {
			message = ServiceHandler.UNDOCUMENTED.get(f.code);
		}
		if (message == null) {
			throw new IllegalStateException("code " + f.code + " is not documented for " + api.getName());
		}
		return new CmasControlResult<>(f.code, message);
	}

	private Object[] arguments(Method api, Map<String, String> pathVariables, Map<String, String> params, String body) throws BadRequest {
		Annotation[][] annotations = api.getParameterAnnotations();
		Type[] types = api.getGenericParameterTypes();
		Object[] args = new Object[types.length];
		for (int k = 0; k < types.length; k++) {
			for (Annotation a : annotations[k]) {
				if (a instanceof PathVariable) {
					PathVariable p = (PathVariable) a;
					args[k] = convert(pathVariables.get(p.value().isEmpty() ? p.name() : p.value()), api.getParameterTypes()[k]);
				} else if (a instanceof RequestParam) {
					RequestParam p = (RequestParam) a;
					String name = p.value().isEmpty() ? p.name() : p.value();
					String value = params.get(name);
					boolean hasDefault = !ValueConstants.DEFAULT_NONE.equals(p.defaultValue());
					if ((value == null || value.isEmpty()) && hasDefault) {
						value = p.defaultValue();
					}
					if (value == null && p.required() && !hasDefault) {
						throw new BadRequest("missing parameter " + name);
					}
					args[k] = convert(value, api.getParameterTypes()[k]);
				} else if (a instanceof RequestBody) {
					try {
						args[k] = body.isEmpty() ? null : store.gson.fromJson(body, types[k]);
					} catch (RuntimeException e) {
						throw new BadRequest("unreadable body: " + e.getMessage());
					}
					if (args[k] == null && ((RequestBody) a).required()) {
						throw new BadRequest("missing body");
					}
				}
			}
		}
		return args;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object convert(String value, Class<?> type) throws BadRequest {
		if (value == null) {
			if (type.isPrimitive()) {
				throw new BadRequest("missing value for " + type);
			}
			return null;
		}
		try {
			if (type.isArray()) {
				String[] parts = value.isEmpty() ? new String[0] : value.split(",");
				Object array = Array.newInstance(type.getComponentType(), parts.length);
				for (int k = 0; k < parts.length; k++) {
					Array.set(array, k, convert(parts[k].trim(), type.getComponentType()));
				}
				return array;
			}
			if (type == String.class) {
				return value;
			}
			if (type == int.class || type == Integer.class) {
				return Integer.valueOf(value.trim());
			}
			if (type == boolean.class || type == Boolean.class) {
				// Only true or false, in any letter case, are accepted here, and anything else
				// gives a 400. Spring's default string-to-boolean conversion also accepts on, off,
				// yes, no, 1 and 0.
				if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {
					throw new BadRequest("not a boolean: " + value);
				}
				return Boolean.valueOf(value);
			}
			if (type.isEnum()) {
				return Enum.valueOf((Class<? extends Enum>) type, value);
			}
		} catch (IllegalArgumentException e) {
			throw new BadRequest("cannot convert " + value + " to " + type.getSimpleName());
		}
		throw new BadRequest("unsupported parameter type " + type);
	}

	private static void parseForm(String raw, Map<String, String> into) throws IOException {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			into.putIfAbsent(name, value);
		}
	}

	/** Serves the files the seed names under APP_DOWNLOAD_URL (the APK, photos, banners). */
	private void serveDownload(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring(downloadPath.length());
		byte[] data = null;
		boolean named;
		synchronized (store) {
			named = store.downloadable(name);
		}
		if (named) {
			try (InputStream in = CmasServer.class.getResourceAsStream(name)) {
				data = in == null ? null : readAll(in);
			}
		}
		if (data == null) {
			send(ex, 404, "text/plain", new byte[0]);
		} else {
			send(ex, 200, name.endsWith(".apk") ? "application/vnd.android.package-archive"
					: name.endsWith(".png") ? "image/png" : "application/octet-stream", data);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int status, String contentType, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		if (data.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(data);
			}
		}
		ex.close();
	}
}
