/*
 * Turns each call on a callback-first interface into a background call on the matching
 * remote-service proxy, then reports back through HANDLER. The first argument must be a CmaResult,
 * and its onBefore decides whether the call runs at all. The remaining arguments pass on unchanged
 * to the target method of the same name, and the outcome is posted as onResult or onError, each
 * followed by onAfter.
 */
package mobi.zendetro.cma.api.client;

import android.os.Handler;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CmaServiceHandler implements InvocationHandler
{

	private static final ExecutorService EXECUTOR_SERVICE;
	private static final Handler HANDLER;

	static
	{
		int num = Runtime.getRuntime().availableProcessors();
		// A fixed pool of twice the processor count, e.g. 8 threads on a 4-core device, shared by
		// every proxy this class creates.
		EXECUTOR_SERVICE = Executors.newFixedThreadPool(num * 2);
		// new Handler() binds to the Looper of the thread that first initializes this class, so
		// that thread needs a Looper, and every callback below runs on it.
		HANDLER = new Handler();
	}

	public static <S> S serviceOf(Class<S> serviceInterface)
	{
		ClassLoader loader = serviceInterface.getClassLoader();
		Class<?>[] interfaces =
		{ serviceInterface };
		InvocationHandler invocationHandler = new CmaServiceHandler(serviceInterface);
		@SuppressWarnings("unchecked")
		S service = (S) Proxy.newProxyInstance(loader, interfaces, invocationHandler);
		return service;
	}

	private final Object cmasService;
	private final Class<?> cmasServiceClass;

	private CmaServiceHandler(Class<?> serviceInterface)
	{
		// The interface must carry TargetCmasApi; without it getAnnotation returns null and
		// construction fails.
		cmasServiceClass = serviceInterface.getAnnotation(TargetCmasApi.class).value();
		cmasService = CmasApiServiceHandler.serviceOf(cmasServiceClass);
	}

	@Override
	public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable
	{
		// Every proxied method must take the callback first; if onBefore returns false, nothing is
		// submitted and no further callback fires.
		final CmaResult cmaResult = (CmaResult) args[0];
		if (cmaResult.onBefore())
		{
			EXECUTOR_SERVICE.submit(new Runnable()
			{

				@Override
				public void run()
				{
					try
					{
						runImpl();
					}
					catch (InvocationTargetException cmaException)
					{
						// Exceptions thrown by the remote call arrive wrapped by Method.invoke;
						// onError receives the wrapped cause, not the wrapper.
						HANDLER.post(new Runnable()
						{
							@Override
							public void run()
							{
								cmaResult.onError(cmaException.getTargetException());
								cmaResult.onAfter();
							}
						});
					}
					catch (Exception e)
					{
						Log.e("", "EXECUTOR_SERVICE.run", e);
						HANDLER.post(new Runnable()
						{
							@Override
							public void run()
							{
								cmaResult.onError(e);
								cmaResult.onAfter();
							}
						});
					}
				}

				protected void runImpl() throws NoSuchMethodException, IllegalAccessException, InvocationTargetException
				{
					String cmasMethodName = method.getName();
					// Drops the callback from both types and arguments, e.g.
					// getAnswerSheet(cmaResult, id) is looked up as getAnswerSheet(String) and
					// called with id alone.
					int cmasArgsLength = args.length - 1;
					Class<?>[] cmasParameterTypes = new Class[cmasArgsLength];
					System.arraycopy(method.getParameterTypes(), 1, cmasParameterTypes, 0, cmasArgsLength);
					Object[] cmasArgs = new Object[cmasArgsLength];
					System.arraycopy(args, 1, cmasArgs, 0, cmasArgsLength);

					// Name and remaining parameter types must match exactly, else
					// NoSuchMethodException reaches the generic catch and onError.
					Method cmasMethod = cmasServiceClass.getDeclaredMethod(cmasMethodName, cmasParameterTypes);
					cmasMethod.setAccessible(true);
					final Object result = cmasMethod.invoke(cmasService, cmasArgs);
					HANDLER.post(new Runnable()
					{
						@Override
						public void run()
						{
							try
							{
								cmaResult.onResult(result);
							}
							catch (Throwable t)
							{
								// A failure inside onResult is logged and handed to onError;
								// onAfter still runs after it.
								Log.e(cmaResult.getClass().getName(), method.toString(), t);
								cmaResult.onError(t);
							}
							cmaResult.onAfter();
						}
					});
				}
			});
		}
		// The caller gets no return value; results arrive only through cmaResult.
		return null;
	}

}
