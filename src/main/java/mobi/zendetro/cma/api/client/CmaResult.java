/*
 * Callback that one asynchronous service call drives through its before, result, error and after
 * stages.
 */
package mobi.zendetro.cma.api.client;

public interface CmaResult<R>
{

	/**
	 * 进行网络访问之前的操作，主要是提示用户访问中
	 */
	boolean onBefore();

	/**
	 * 网络访问成功的操作
	 */
	public void onResult(R result) throws Throwable;

	/**
	 * 网络访问结束的操作
	 */
	void onAfter();

	void onError(Throwable throwable);

}
