/*
 * onCreate shows the optional HTML note from "bindCardNote" and adds one radio button per card
 * config from the "CmasCardConfig" extra, or a single outpatient-card config when none arrive. It
 * then checks the first button, and the group's listener passes that button's config to
 * selectCardType. selectConfig is set before the bind button can be tapped, and eventBind reads it
 * for both its prompt text and the card type it sends. eventBind checks the input in order and
 * then calls CmaCardService.bindCard.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import java.util.ArrayList;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaCardService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.api.client.CmasApiServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasCardConfig;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasCardType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasBindCardResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

/**
 * 绑定诊疗卡：显示绑卡说明，选择医院支持的卡类型，输入卡号和身份证号后绑定。
 * 成功时返回 RESULT_OK，诊疗卡列表随之重新加载。
 */
@AutoInjecter.ContentLayout(R.layout.act_bind_clinic_card)
public class BindClinicCardActivity extends BaseActivity {
	@AutoInjecter.ViewInject(R.id.txt_bind_note)
	private TextView txtBindNote;
	@AutoInjecter.ViewInject(R.id.rg_card_type)
	private RadioGroup rgCardType;
	@AutoInjecter.ViewInject(R.id.img_demo_card)
	private ImageView imgDemoCard;
	@AutoInjecter.ViewInject(R.id.edit_card_no)
	private EditText editCardNo;
	@AutoInjecter.ViewInject(R.id.edit_id_card)
	private EditText editIdCard;

	/** 医院支持的卡类型 */
	private List<CmasCardConfig> cardConfigs = new ArrayList<CmasCardConfig>();
	/** 选中的卡类型 */
	private CmasCardConfig selectConfig;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle("绑定诊疗卡");
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setRightBtnVisible(View.GONE);

		String bindCardNote = getIntent().getStringExtra("bindCardNote");
		if (!CommonUtils.isEmpty(bindCardNote)) {
			// The note is treated as HTML, so tags in it are rendered rather than shown as text.
			txtBindNote.setText(Html.fromHtml(bindCardNote));
		} else {
			txtBindNote.setVisibility(View.GONE);
		}

		List<CmasCardConfig> configs = (List<CmasCardConfig>) getIntent().getSerializableExtra("CmasCardConfig");
		// A missing extra and an empty list both lead to the fallback config, so cardConfigs is
		// never empty.
		if (!CommonUtils.isEmpty(configs)) {
			cardConfigs.addAll(configs);
		} else {
			// 没有卡配置时只能绑定医院的诊疗卡
			CmasCardConfig config = new CmasCardConfig();
			config.setCardType(CmasCardType.OUTPATIENT_CARD);
			config.setSupportCardName(CmasCardType.OUTPATIENT_CARD.label);
			cardConfigs.add(config);
		}
		for (CmasCardConfig config : cardConfigs) {
			// RadioGroup gives an id to each added child that has none, and the check at the end
			// of onCreate relies on that id.
			RadioButton radioButton = new RadioButton(this);
			radioButton.setText(config.getSupportCardName());
			// The tag carries the config, so the listener can map the checked button back to its
			// config without a separate index.
			radioButton.setTag(config);
			// setTextSize with one argument takes scaled pixels, so 15 follows the user's font
			// size.
			radioButton.setTextSize(15);
			rgCardType.addView(radioButton);
		}
		// The listener is set before the first check below, so that check already runs
		// selectCardType and sets selectConfig.
		rgCardType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				View checked = group.findViewById(checkedId);
				// checkedId is -1 when the group is cleared, and then no view is found.
				if (checked != null) {
					selectCardType((CmasCardConfig) checked.getTag());
				}
			}
		});
		// cardConfigs holds at least one entry, so at least one button was added to the group.
		rgCardType.check(rgCardType.getChildAt(0).getId());
	}

	/**
	 * 切换卡类型：卡号提示和示例卡片随之改变
	 */
	private void selectCardType(CmasCardConfig config) {
		selectConfig = config;
		// The hint is the card name inside the prompt, so each card type asks for its own number.
		editCardNo.setHint("请输入" + config.getSupportCardName() + "号");
		if (!CommonUtils.isEmpty(config.getDemoCardUrl())) {
			imgDemoCard.setVisibility(View.VISIBLE);
			// The demo URL from the config is relative and is appended to CMAS_PHOTO_URL.
			ImageLoader.getInstance().displayImage(CmasApiServiceHandler.CMAS_PHOTO_URL + config.getDemoCardUrl(), imgDemoCard);
		} else {
			imgDemoCard.setVisibility(View.GONE);
		}
	}

	@AutoInjecter.ViewOnClickListener(R.id.btn_bind)
	private void eventBind() {
		// The checks run in order: card number present, ID number present, then ID format; the
		// first one that fails shows its toast and stops.
		final String cardNo = editCardNo.getText().toString().trim();
		if (CommonUtils.isEmpty(cardNo)) {
			CommonUtils.showToastShort(this, "请输入" + selectConfig.getSupportCardName() + "号");
			return;
		}
		String idCardNo = editIdCard.getText().toString().trim();
		if (CommonUtils.isEmpty(idCardNo)) {
			CommonUtils.showToastShort(this, "请输入身份证号");
			return;
		}
		if (!CommonUtils.isValidIdCardNo(idCardNo)) {
			CommonUtils.showToastShort(this, "身份证格式不正确");
			return;
		}
		// The keyboard is closed before the request starts and its progress dialog appears.
		closeSoftKeyboard();
		CmaCardService cmaCardService = CmaServiceHandler.serviceOf(CmaCardService.class);
		// 参数依次对应服务端的 idCardNo、cardType、cardNo
		cmaCardService.bindCard(new CmaResult<CmasControlResult<CmasBindCardResult>>() {
			@Override
			public boolean onBefore() {
				showProgressDialog("正在绑定诊疗卡...", false);
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasBindCardResult> result) throws Throwable {
				// A null result is reported like a network failure rather than dereferenced.
				if (result == null) {
					CommonUtils.showToastShort(BindClinicCardActivity.this, BindClinicCardActivity.this.getResources().getString(R.string.net_error_hint) + "，绑定诊疗卡失败");
				} else if (result.isSuccessful()) {
					CommonUtils.showToastShort(BindClinicCardActivity.this, "诊疗卡绑定成功");
					setResult(RESULT_OK);
					finish();
				} else {
					BusinessUtils.ShowErrorMsg(BindClinicCardActivity.this, result);
				}
			}

			@Override
			public void onError(Throwable t) {
				String msg = BindClinicCardActivity.this.getString(R.string.net_error_hint) + "，绑定诊疗卡失败";
				CommonUtils.showToastShort(BindClinicCardActivity.this, msg);
			}

			@Override
			public void onAfter() {
				dismisProgressDialog();
			}
		}, idCardNo, selectConfig.getCardType(), cardNo);
	}
}
