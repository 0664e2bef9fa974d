/*
 * Shows the user's clinic cards in a list. A mode string from the intent extra
 * "key_clinic_manage_use" (default "Card-Management") decides whether the user binds and unbinds
 * cards or picks one card to hand to another screen. onCreate reads the mode and other extras,
 * builds the header view and adapter, then either shows a card array passed in as "CardList" or
 * calls onRefresh to fetch cards from CmaCardService. lstNotice is shared by the adapter, the
 * count label, the bind button and the add button, so each fetch or removal changes it and then
 * refreshes those views. Binding opens BindClinicCardActivity for a result, and an OK result
 * triggers a new fetch.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.cfyz.PrescriptionListActivity;
import com.valtetor.conveniencemedical.act.djf.PendingPayListActivity;
import com.valtetor.conveniencemedical.act.jcbg.InspectionReportsActivity;
import com.valtetor.conveniencemedical.act.jfcz.PaymentListActivity;
import com.valtetor.conveniencemedical.act.jfjl.PaymentRecordListActivity;
import com.valtetor.conveniencemedical.act.myappointment.AppoRegListActivity;
import com.valtetor.conveniencemedical.act.queuing.QueuingMainActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationConfirmActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationNoCardConfirmActivity;
import com.valtetor.conveniencemedical.adapter.ClinicCardListAdapter;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaCardService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasAvailableDate;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasCardConfig;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorSchedule;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetCardListResult;

/**
 * mListView and countTextView are never assigned in this class; they are filled through these
 * injection annotations.
 */
@AutoInjecter.ContentLayout(R.layout.act_clinic_card_manage)
public class ClinicCardManageActivity extends BaseActivity implements
		PullRefreshAndSlideListView.OnRefreshListener, AdapterView.OnItemClickListener {
	private final static String TAG = "ConvenienceMedical.ClinicCardManageActivity";
	
	@AutoInjecter.ViewInject(R.id.mListView)
	private PullRefreshAndSlideListView mListView;
	@AutoInjecter.ViewInject(R.id.txt_count)
	private TextView countTextView;
	
	/**
	 * Adapter over lstNotice, with topView as its header; it also receives the mode string.
	 */
	private ClinicCardListAdapter adapter;
	/**
	 * Header button; refreshVisibilityWithResult shows it only while lstNotice is empty.
	 */
	private Button bindClinicCardButton;
	
	/**
	 * Compared against fixed literals throughout. A value matching none of them gets the
	 * card-selection title, and taps on items do nothing.
	 */
	private String clinic_manage_use;
	
	/**
	 * Backing list for the adapter. After onCreate creates the adapter, only its contents are
	 * replaced, so the adapter keeps the same list instance.
	 */
	private List<CmasMedicalCard> lstNotice = new ArrayList<CmasMedicalCard>();
	// 由调用方传入的诊疗卡列表
	private CmasMedicalCard[] lstNotices;
	/**
	 * Starts from the intent's "NoCrad" extra. After each successful fetch it is overwritten by
	 * the server's isSupportNoCard value, unless mNoCradNonet is true.
	 */
	private boolean mNoCrad = false; //是否支持无卡挂号
	/**
	 * When true, the intent's no-card value is kept and the server value is ignored.
	 */
	private boolean mNoCradNonet = false; //是否从端口传值
	/**
	 * Set only after a fetch in Card-Management mode: true while the card count is below the
	 * server's limit.
	 */
	boolean rightAddCrerd = false;        //是否显示“+” 号
	private String bindCardNote;          //绑定就诊卡时的提示
	private CmasCardConfig[] cardConfigs; //就诊卡配置信息
	private View nocardItemLayout;        //无卡挂号Item
	/**
	 * Taken from every non-null fetch result, even one that reports failure, and passed to the
	 * bind screen.
	 */
	CmasCardConfig[] mCmasCardConfig=null;
	/**
	 * Header view, inflated once and reused by every adapter created here.
	 */
	private View topView;
	
	//挂号需传递的内容对象
	private CmasRegistrationGroup fepRegistrationGroup;
	private CmasRegistrationDepartment fepRegistrationDepartment;
	private CmasAvailableDate fepAvailableDate;
	private CmasDoctorSchedule fepDoctorSchedule;
	private String selectTime;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A missing extra falls back to plain card management.
		clinic_manage_use = getIntent().getStringExtra("key_clinic_manage_use");
		if (clinic_manage_use == null) {
			clinic_manage_use = "Card-Management";
		}
		mNoCrad = getIntent().getBooleanExtra("NoCrad", false);
		mNoCradNonet = getIntent().getBooleanExtra("NoCradNonet", false);
		// The extra is read as Object[] and each element is cast, so only the elements need to be
		// cards, not the array type itself.
		if (getIntent().getSerializableExtra("CardList") != null) {
			Object[] obart = (Object[]) getIntent().getSerializableExtra("CardList");
			lstNotices = new CmasMedicalCard[obart.length];
			for (int i=0;i < obart.length; i++) {
				lstNotices[i] = (CmasMedicalCard) obart[i];
			}
		}
		if (clinic_manage_use.equals("Card-Management")) {
			setPageTitle("诊疗卡管理");
		} else {
			setPageTitle("选择诊疗卡");
		}
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Inflated only when absent, so the header and its no-card item and bind button are
		// created once.
		if (topView == null) {
			topView = View.inflate(this, R.layout.act_clinic_card_top, null);
		}
		nocardItemLayout = topView.findViewById(R.id.nocardItemLayout);
		bindClinicCardButton = (Button) topView.findViewById(R.id.btn_bind_clinic_card);
		// Clinic Card
		bindClinicCardButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View view) {
				eventAddClinicCard();
			}
		});
		// Pull-to-refresh and load-more are off, so onRefresh runs only when called directly from
		// this class.
		mListView.setCanLoadMore(false);
		mListView.setAutoLoadMore(false);
		mListView.setCanRefresh(false);
		if ("Card-Management".equals(clinic_manage_use)) {
			mListView.setCanSlide(false);
		} else {
			mListView.setCanSlide(false);
		}
		// getExtras() is used without a null check, so this mode needs the caller to supply
		// extras.
		if ("Reservation-Registration".equals(clinic_manage_use)){
			Bundle bundle = this.getIntent().getExtras();
			fepRegistrationGroup = (CmasRegistrationGroup) bundle.getSerializable("key_choose_department_group");
			fepRegistrationDepartment = (CmasRegistrationDepartment) bundle.get("key_choose_department");
			fepAvailableDate = (CmasAvailableDate) bundle.get("key_choose_reg_date");
			fepDoctorSchedule = (CmasDoctorSchedule) bundle.get("key_choose_doctor");
			selectTime = (String) bundle.getString("selectTime");
		}
		this.mListView.setOnRefreshListener(this);
		// A fresh list is created before the adapter, which then holds this instance.
		lstNotice = new ArrayList<CmasMedicalCard>();
		adapter = new ClinicCardListAdapter(this, lstNotice, this.clinic_manage_use);
		adapter.setTopView(topView);
		this.mListView.setAdapter(adapter);
		// Selection modes open the next screen on tap. Management mode instead uses a long press
		// to unbind, taking the card from the tag on the row's delete view rather than from the
		// position.
		if (!"Card-Management".equals(clinic_manage_use)) {
			this.mListView.setOnItemClickListener(this);
		} else {
			this.mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {
					CmasMedicalCard mCmasMedicalCard = (CmasMedicalCard) view.findViewById(R.id.delete).getTag();
					eventDeleteClinicCard(mCmasMedicalCard);
					return true;
				}
			});
		}
		// With a passed-in card list no request is made, so bindCardNote and mCmasCardConfig stay
		// null and the no-card item is never set up.
		if (null == lstNotices) {
			this.onRefresh();
		} else {
			lstNotice.clear();
			lstNotice.addAll(Arrays.asList(lstNotices));
			if (!CommonUtils.isEmpty(lstNotice)) {
				if (adapter != null) {
					adapter.updateListView(lstNotice);
				} else {
					adapter = new ClinicCardListAdapter(this, lstNotice, this.clinic_manage_use);
					adapter.setTopView(topView);
					this.mListView.setAdapter(adapter);
				}
			} else {
				// An empty passed-in list still updates the count label to 0 and shows the bind
				// button.
				this.refreshVisibilityWithResult();
				CommonUtils.showToastShort(this, "您目前还未绑定诊疗卡");
			}
		}
	}

	/**
	 * Reads the card from the list view's own adapter at the clicked position. A missing card
	 * shows a toast and stops.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CmasMedicalCard bean = null;
		ListAdapter listAdapter = mListView.getAdapter();
		if (listAdapter != null) {
			bean = (CmasMedicalCard) listAdapter.getItem(position);
		}
		if (bean == null) {
			CommonUtils.showToastShort(this, "诊疗卡信息丢失");
			return;
		}
		// Registration passes the card, all four stored selections, the chosen time and the
		// TODAYCONFIRM flag from this screen's intent. Each other mode passes only the card under
		// "key_choose_clinic" to its own screen.
		if (this.clinic_manage_use.equals("Reservation-Registration")) {
			Intent intent = new Intent(this, RegistrationConfirmActivity.class);
			intent.putExtra("TODAYCONFIRM", getIntent().getBooleanExtra("TODAYCONFIRM", false));//判断是否确认今日挂号
			Bundle extras = new Bundle();
			extras.putSerializable("key_choose_clinic", bean);
			extras.putSerializable("key_choose_department_group", fepRegistrationGroup);
			extras.putSerializable("key_choose_department", fepRegistrationDepartment);
			extras.putSerializable("key_choose_reg_date", fepAvailableDate);
			extras.putSerializable("key_choose_doctor", fepDoctorSchedule);
			extras.putString("selectTime", selectTime);
			intent.putExtras(extras);
			startActivity(intent);
		} else if (this.clinic_manage_use.equals("Reservation-Management")) {
			Intent intent = new Intent(this, AppoRegListActivity.class);
			Bundle extras = new Bundle();
			extras.putSerializable("key_choose_clinic", bean);
			intent.putExtras(extras);
			startActivity(intent);
		} else if (this.clinic_manage_use.equals("Inspection-Report")) {
			Intent intent = new Intent(this, InspectionReportsActivity.class);
			Bundle extras = new Bundle();
			extras.putSerializable("key_choose_clinic", bean);
			intent.putExtras(extras);
			startActivity(intent);
		} else if (this.clinic_manage_use.equals("Doctor-Prescription")) {
			Intent intent = new Intent(this, PrescriptionListActivity.class);
			Bundle extras = new Bundle();
			extras.putSerializable("key_choose_clinic", bean);
			intent.putExtras(extras);
			startActivity(intent);
		} else if (this.clinic_manage_use.equals("Queuing-Calling")) {
			Intent intent = new Intent(this, QueuingMainActivity.class);
			Bundle extras = new Bundle();
			extras.putSerializable("key_choose_clinic", bean);
			intent.putExtras(extras);
			startActivity(intent);
		} else if (this.clinic_manage_use.equals("Payment-Detail")) {
			Intent intent = new Intent(this, PaymentListActivity.class);
			Bundle extras = new Bundle();
			extras.putSerializable("key_choose_clinic", bean);
			intent.putExtras(extras);
			startActivity(intent);
		} else if (this.clinic_manage_use.equals("Reservation-Management")) {
			Intent intent = new Intent(this, AppoRegListActivity.class);
			Bundle extras = new Bundle();
			extras.putSerializable("key_choose_clinic", bean);
			intent.putExtras(extras);
			startActivity(intent);
		} else if (this.clinic_manage_use.equals("Pending-Payment")) {
			Intent intent = new Intent(this, PendingPayListActivity.class);
			Bundle extras = new Bundle();
			extras.putSerializable("key_choose_clinic", bean);
			intent.putExtras(extras);
			startActivity(intent);
		} else if (this.clinic_manage_use.equals("Payment-Record")) {
			Intent intent = new Intent(this, PaymentRecordListActivity.class);
			Bundle extras = new Bundle();
			extras.putSerializable("key_choose_clinic", bean);
			intent.putExtras(extras);
			startActivity(intent);
		}		
	}

	/**
	 * The top-right "+" button is shown only in Card-Management mode, with at least one card, when
	 * rightAddCrerd is true.
	 */
	private void refreshAddButton() {
		if (this.clinic_manage_use.equals("Card-Management") == false) {
			setRightBtnVisible(View.GONE);
			return;
		}
		if (lstNotice.size() == 0) {
			setRightBtnVisible(View.GONE);
			return;
		} else {
			if (rightAddCrerd){
				setRightBtnVisible(View.VISIBLE);
				setRightButton(R.drawable.icon_add, "", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						eventAddClinicCard();
					}
				});
			}
		}
	}
	
	/**
	 * The card configs are copied into an ArrayList so they can go into the intent as one
	 * Serializable extra. Request code 7002 is the one onActivityResult checks.
	 */
	private void eventAddClinicCard() {
		eventPlusOne("Bind-Card");
		Intent intent = new Intent(this, BindClinicCardActivity.class);
		intent.putExtra("bindCardNote", bindCardNote);
		if (mCmasCardConfig != null) {
			List<CmasCardConfig> mlist = new ArrayList<CmasCardConfig>();
			for (CmasCardConfig c :mCmasCardConfig) {
				mlist.add(c);
			}
			intent.putExtra("CmasCardConfig", (Serializable) mlist);
		}
		startActivityForResult(intent, 7002);
	}
	
	/**
	 * A null card, such as a row whose delete view has no tag, is ignored.
	 */
	private void eventDeleteClinicCard(final CmasMedicalCard bean){
		if (bean != null) {
			doDeleteClinicCard(bean);
		}
	}

	/**
	 * Fetches the card list for the current mode. onBefore shows a blocking progress dialog,
	 * onResult updates state and views, and onAfter always closes the dialog and ends the list's
	 * refresh state.
	 */
	@Override
	public void onRefresh() {
		CmaCardService cmaCardService = CmaServiceHandler.serviceOf(CmaCardService.class);
		cmaCardService.getCardList(new CmaResult<CmasControlResult<CmasGetCardListResult>>() {
			@Override
			public boolean onBefore() {
				showProgressDialog("获取诊疗卡列表...", false);
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasGetCardListResult> result) throws Throwable {
				// With no result body, only the count and bind button are updated; the existing
				// list is left as it is.
				if (result == null || result.getResult() == null) {
					CommonUtils.showToastShort(ClinicCardManageActivity.this, ClinicCardManageActivity.this.getResources().getString(R.string.net_error_hint) + "，获取诊疗卡列表失败");
					refreshVisibilityWithResult();
					return;
				}
				// Stored before the success check, so configs from a failed response still reach
				// the bind screen.
				mCmasCardConfig = result.getResult().getCardConfigs();
				// A failed call or a missing card array shows the server's error through
				// BusinessUtils. The list is kept, and only the count and button refresh below.
				if (!result.isSuccessful() || result.getResult() == null || result.getResult().getCards() == null) {
					BusinessUtils.ShowErrorMsg(ClinicCardManageActivity.this, result);
				} else {
					bindCardNote = result.getResult().getBindCardNote();
					cardConfigs = result.getResult().getCardConfigs();
					if (mNoCradNonet == false){
						mNoCrad = result.getResult().isSupportNoCard();//是否有无卡挂号
					}
					if ("Card-Management".equals(clinic_manage_use)) {
						// Example: 2 cards with a limit of 3 sets rightAddCrerd to true. With 3
						// cards it becomes false and the "+" button stays hidden.
						int cardsLength = result.getResult().getCards() == null ? 0 : result.getResult().getCards().length;
						if (cardsLength < result.getResult().getCardCountLimit()) {
							rightAddCrerd = true;
						} else {
							rightAddCrerd = false;
						}
					} else if ("Reservation-Registration".equals(clinic_manage_use) && mNoCrad) {
						nocardItemLayout.setVisibility(View.VISIBLE);
						nocardItemLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(ClinicCardManageActivity.this, RegistrationNoCardConfirmActivity.class);
								Bundle extras = new Bundle();
								extras.putSerializable("key_choose_department_group",fepRegistrationGroup);
								extras.putSerializable("key_choose_department", fepRegistrationDepartment);
								extras.putSerializable("key_choose_reg_date", fepAvailableDate);
								extras.putSerializable("key_choose_doctor", fepDoctorSchedule);
								intent.putExtras(extras);
								startActivity(intent);
							}
						});
					} else {
						nocardItemLayout.setVisibility(View.GONE);
					}
					// The list is refilled in place, then the add button is recomputed from its
					// new size.
					lstNotice.clear();
					lstNotice.addAll(Arrays.asList(result.getResult().getCards()));
					refreshAddButton();
					if (!CommonUtils.isEmpty(lstNotice)){
						if (adapter != null) {
							adapter.updateListView(lstNotice);
						} else {
							adapter = new ClinicCardListAdapter(ClinicCardManageActivity.this, lstNotice, clinic_manage_use);
							adapter.setTopView(topView);
							mListView.setAdapter(adapter);
						}
					} else {
						// An empty card array leaves the adapter untouched and only shows a toast.
						CommonUtils.showToastShort(ClinicCardManageActivity.this, "您目前还未绑定诊疗卡");
					}
				}
				// This runs after both the success and failure branches, so the count and bind
				// button always match lstNotice.
				refreshVisibilityWithResult(); // 更新“绑定诊疗卡”按钮
			}

			@Override
			public void onError(Throwable t) {
				String msg = ClinicCardManageActivity.this.getString(R.string.net_error_hint) + "，获取诊疗卡列表失败";
				CommonUtils.showToastShort(ClinicCardManageActivity.this, msg);
			}

			@Override
			public void onAfter() {
				mListView.onRefreshComplete();
				dismisProgressDialog();
			}
		}, this.clinic_manage_use);
	}
	
	/**
	 * Sets the count label to the list size and shows the bind button only when there are no
	 * cards, e.g. 0 cards shows it and 1 card hides it.
	 */
	protected void refreshVisibilityWithResult() {
		countTextView.setText(String.valueOf(lstNotice.size()));
		if (lstNotice.isEmpty()) {
			bindClinicCardButton.setVisibility(View.VISIBLE);
		} else {
			bindClinicCardButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Opens a confirm dialog with the card owner's name and gender label and the card number.
	 * Cancel only closes it, and confirm asks the server to remove the card by its id. The card's
	 * gender must be non-null for the label to be read.
	 */
	private void doDeleteClinicCard(final CmasMedicalCard beanForDelete) {
		final AlertDialog alertDialog = new AlertDialog.Builder(ClinicCardManageActivity.this).create();
		alertDialog.show();
		alertDialog.setContentView(R.layout.dialog_unbind_clinic_card);
		TextView text_name = (TextView) alertDialog.findViewById(R.id.text_name);
		TextView text_clinic_card = (TextView) alertDialog.findViewById(R.id.text_clinic_card);
		Button leftButton = (Button) alertDialog.findViewById(R.id.left_button);
		Button rightButton = (Button) alertDialog.findViewById(R.id.right_button);
		String strSex = beanForDelete.getPatientGender().label;
		text_name.setText("卡主：" + beanForDelete.getPatientName() + "(" + strSex + ")");
		text_clinic_card.setText("就诊卡号：" + beanForDelete.getCardNo());
		leftButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		rightButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				CmaCardService cmaCardService = CmaServiceHandler.serviceOf(CmaCardService.class);
				cmaCardService.removeCard(new CmaResult<CmasControlResult<?>>() {
					@Override
					public boolean onBefore() {
						// The event is recorded and the dialog closed before the progress dialog
						// appears.
						ClinicCardManageActivity.this.eventPlusOne("Remove-Bind-Card");
						alertDialog.dismiss();
						showProgressDialog("正在解绑诊疗卡...", false);
						return true;
					}

					@Override
					public void onResult(CmasControlResult<?> result) throws Throwable {
						if (result == null) {
							CommonUtils.showToastShort(ClinicCardManageActivity.this, ClinicCardManageActivity.this.getResources().getString(R.string.net_error_hint) + "，解绑就诊卡失败");
							return;
						}
						// On success only the local list changes; no new fetch is made. The first
						// card with the same id is removed, and the loop stops right after,
						// because continuing to iterate a list after removing from it would throw.
						if (result.isSuccessful()) {
							if (!CommonUtils.isEmpty(lstNotice)
									&& beanForDelete != null) {
								for (CmasMedicalCard one : lstNotice) {
									if (one.getCardId().equals(beanForDelete.getCardId())) {
										lstNotice.remove(one);
										adapter.updateListView(lstNotice);
										refreshAddButton(); //更新“+”号按钮
										break;
									}
								}
							}
						} else {
							// On failure the list is left unchanged and the server's error is
							// shown.
							BusinessUtils.ShowErrorMsg(ClinicCardManageActivity.this, result);
						}
					}

					@Override
					public void onError(Throwable t) {
						String msg = ClinicCardManageActivity.this.getString(R.string.net_error_hint) + "，解绑就诊卡失败";
						CommonUtils.showToastShort(ClinicCardManageActivity.this, msg);
					}

					@Override
					public void onAfter() {
						dismisProgressDialog();
						refreshVisibilityWithResult(); //更新“绑定诊疗卡”按钮
					}
				}, beanForDelete.getCardId());
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the bind screen, started with request code 7002, triggers a new
		// fetch; a cancelled bind leaves the list as it is.
		if (requestCode == 7002) {
			if (resultCode == RESULT_OK) {
				this.onRefresh();
			}
		}
	}
}
