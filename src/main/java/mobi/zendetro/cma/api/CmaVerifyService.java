/*
 * Declares the asynchronous verification-code calls, which CmaServiceHandler forwards to the
 * same-named CmasVerifyService methods with the callback argument dropped.
 */
package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasVerifyService;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCheckVerifyCodeResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasSendVerifyCodeResult;

@TargetCmasApi(CmasVerifyService.class)
public interface CmaVerifyService
{
	/**
	 * Returns at once; the send outcome reaches cmaResult on the handler's thread, or onError if
	 * the call fails.
	 */
	void sendVerifySms(CmaResult<CmasControlResult<CmasSendVerifyCodeResult>> cmaResult, String phone,
			CmasVerifyCodeUsage usage);

	void checkVerifyCode(CmaResult<CmasControlResult<CmasCheckVerifyCodeResult>> cmaResult, String phone, String verifyCode);

}
