/*
 * Changes the signed-in user's password. The confirm button reads the old and new passwords,
 * hashes both with MD5, and sends them to modifyPassword, passing the new hash twice to fill both
 * the new and confirmation arguments. onBefore checks the plain text first and shows a toast for
 * the first rule broken. A success finishes the screen; a failure shows the server's message or a
 * network message.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.MD5;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaAccountService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

/**
 * 修改密码
 * 
 */
public class ChangePassActivity extends BaseActivity {
	public static final int HANDLER_MSG_ID_CHANGE_PASS =1001;
	private static final String TAG = "ConvenienceMedical.ChangePassActivity";
	@AutoInjecter.ViewInject(R.id.txt_old_pass)
	private EditText txt_old_pass; // 旧密码
	@AutoInjecter.ViewInject(R.id.txt_new_pass)
	private EditText txt_new_pass; // 新密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_change_pass);
		setPageTitle("修改密码");
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChangePassActivity.this.finish();
			}
		});
		setRightBtnVisible(View.GONE);
	}

	@AutoInjecter.ViewOnClickListener(R.id.layout_changepass)
	private void eventOK() {
		eventPlusOne("Password-Change");
		final String strOldPass = txt_old_pass.getText().toString().trim();
		final String strNewPass = txt_new_pass.getText().toString().trim();
		// 密码MD5加密
		final String md5pass = MD5.GetMD5Code(strOldPass);
		final String md5passToo = MD5.GetMD5Code(strNewPass);

		CmaAccountService accountService = CmaServiceHandler.serviceOf(CmaAccountService.class);
		accountService.modifyPassword(new CmaResult<CmasControlResult<?>>() {

			@Override
			public boolean onBefore() {
				// Checked in order, one toast at a time: old password present, new password
				// present, new password 4 to 16 characters after trimming ("abc1" passes, "abc"
				// fails), then isValidPassword. Only when all pass does it show the dialog and
				// return true.
				if (CommonUtils.isEmpty(strOldPass)) {
					CommonUtils.showToastShort(ChangePassActivity.this, "请输入旧密码");
				} else if (CommonUtils.isEmpty(strNewPass)) {
					CommonUtils.showToastShort(ChangePassActivity.this, "请输入新密码");
				} else if (strNewPass.length() < 4 || strNewPass.length() > 16) {
					CommonUtils.showToastShort(ChangePassActivity.this, "新密码长度错误：4-16位");
				} else if (!CommonUtils.isValidPassword(strNewPass)) {
					CommonUtils.showToastShort(ChangePassActivity.this, "新密码格式错误：必须包含数字和字母");
				} else {
					showProgressDialog("修改密码中...", false);
					return true;
				}
				return false;
			}

			@Override
			public void onError(Throwable t) {
				// The method name is appended to the tag with no separator.
				Log.e(TAG + "modifyPassword", t.getMessage(), t);
				CommonUtils.showToastShort(ChangePassActivity.this,getString(R.string.net_error_hint)+ "，修改密码失败");;
			}

			@Override
			public void onResult(CmasControlResult<?> result) throws Throwable {
				// A null result is treated as a network failure rather than a server error.
				if(result!=null){
				if (result.isSuccessful()) {
					CommonUtils.showToastShort(ChangePassActivity.this, "密码修改成功");
					finish();
				} else {
					BusinessUtils.ShowErrorMsg(ChangePassActivity.this, result);
				}
				}else{
					CommonUtils.showToastShort(ChangePassActivity.this,getResources().getString(R.string.net_error_hint)+"，修改密码失败");

				}
			}

			@Override
			public void onAfter() {
				dismisProgressDialog();
			}

		}, md5pass, md5passToo, md5passToo);

	}
}
