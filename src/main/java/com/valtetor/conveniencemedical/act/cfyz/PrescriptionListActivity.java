/*
 * Shows the prescriptions for the medical card passed in the launching intent, loads them from the
 * prescription service and opens a detail screen when a row is tapped. onCreate reads the card and
 * sets the title. It then calls initView, which creates the adapter and wires pull-to-refresh,
 * before the first sendRequestData. Each refresh clears the adapter and requests again. The
 * request callback switches between the loading, data and empty-state views and updates the record
 * count. A tap passes the tapped outline, a doctor label, its prescription number and the card to
 * PrescriptionInfoActivity.
 */
package com.valtetor.conveniencemedical.act.cfyz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaPrescriptionService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.cma.util.StringUtils;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasImagingReport;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasPrescriptionOutline;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetPrescriptionListResult;

@AutoInjecter.ContentLayout(R.layout.activity_prescription_list)
public class PrescriptionListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	@AutoInjecter.ViewInject(R.id.mListView)
	private PullRefreshAndSlideListView mListView;
	@AutoInjecter.ViewInject(R.id.recording_container)
	private View recordingContainer;
	@AutoInjecter.ViewInject(R.id.nodata_container)
	private View nodataContainer;
	@AutoInjecter.ViewInject(R.id.dataLayout)
	private View dataLayout;
	@AutoInjecter.ViewInject(R.id.topText)
	private TextView topText;

	private String cardNo;
	private PrescriptionListAdapter mPrescriptionListAdapter;
	private List<CmasImagingReport> list = new ArrayList<CmasImagingReport>();
	private SharePreferenceUtil spData;
	private CmasMedicalCard bean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PrescriptionListActivity.this.onBackPressed();
			}
		});

		spData = new SharePreferenceUtil(this);
		// The card arrives as a Serializable extra under "key_choose_clinic", and the title, the
		// request and the detail screen all read from it, so the caller has to supply it.
		bean = (CmasMedicalCard) getIntent().getSerializableExtra("key_choose_clinic");
		setPageTitle(bean.getPatientName());
		
		// initView has to run before sendRequestData, because the result callback writes into the
		// adapter that initView creates.
		initView();
		sendRequestData();
    }

	private void initView(){
		mPrescriptionListAdapter = new PrescriptionListAdapter();
		mListView.setAdapter(mPrescriptionListAdapter);
		mListView.setOnItemClickListener(this);
		// Loading more is switched off, so the list is filled by one response per request and
		// reloaded only by pull-to-refresh.
		mListView.setCanLoadMore(false);
		mListView.setAutoLoadMore(false);
		mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener() {
			@Override public void onRefresh() {
				// Clearing first keeps a refresh from appending the reloaded rows after the old
				// ones.
				mPrescriptionListAdapter.clear();
				sendRequestData();
			}
		});
	}

	private void sendRequestData(){
		CmaPrescriptionService mCmaPrescriptionService = CmaServiceHandler.serviceOf(CmaPrescriptionService.class);
		mCmaPrescriptionService.getPrescriptionList(new CmaResult<CmasControlResult<CmasGetPrescriptionListResult>>(){

			@Override public void onResult(CmasControlResult<CmasGetPrescriptionListResult> result) throws Throwable {
				// The loading view is hidden as soon as any result arrives, before the result is
				// checked.
				recordingContainer.setVisibility(View.GONE);
				if(result.isSuccessful()){
					// A missing payload, a null array and a zero-length array all fall to the
					// empty-state branch.
					if(result.getResult() != null && result.getResult().getPrescriptions() != null && result.getResult().getPrescriptions().length > 0){
						mPrescriptionListAdapter.addAll(Arrays.asList(result.getResult().getPrescriptions()));
						mPrescriptionListAdapter.notifyDataSetChanged();
						// The count is read from the adapter after the append, so a response with
						// 4 prescriptions on a cleared list shows 4.
						topText.setText("共"+mPrescriptionListAdapter.getCount()+"项记录");
						dataLayout.setVisibility(View.VISIBLE);
						nodataContainer.setVisibility(View.GONE);
					}
					else{
						dataLayout.setVisibility(View.GONE);
						nodataContainer.setVisibility(View.VISIBLE);
					}
				}
				else{
					// A failed result only raises a toast; the data and empty views keep their
					// previous visibility.
					ToastUtil.showShort(PrescriptionListActivity.this, "加载失败");
				}
			}

			@Override public void onError(Throwable t) {
				recordingContainer.setVisibility(View.GONE);
				String msg = getString(R.string.net_error_hint) + "，加载失败";
				CommonUtils.showToastShort(PrescriptionListActivity.this, msg);
			}

			// Returns true only when the card, its number and its type are all present, and only
			// in that case is the loading view shown.
			@Override public boolean onBefore() {
				boolean r = false;
				if (null == bean || null == bean.getCardNo() || null == bean.getCardType()) {
					ToastUtil.showShort(PrescriptionListActivity.this, "诊疗卡信息丢失");
				} else {
					r = true;
					recordingContainer.setVisibility(View.VISIBLE);
				}
				return r;
			}

			@Override public void onAfter() {
				// Ends the pull-to-refresh animation and hides the loading view once the call
				// completes.
				mListView.onRefreshComplete();
				recordingContainer.setVisibility(View.GONE);
			}

		},bean.getCardId());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position is shifted down by one before indexing the adapter, so a tap at list
		// position 1 reads adapter item 0.
		position = position - 1;
		CmasPrescriptionOutline entity = mPrescriptionListAdapter.getItem(position);
		Bundle bundle = new Bundle();
		// The label is the doctor name alone when the title is empty; otherwise name N with title
		// T gives "N(T)", the same rule the adapter rows use.
		if (StringUtils.isEmpty(entity.getDoctorTitle())) {
			bundle.putString("title", entity.getDoctorName());
		} else {
			bundle.putString("title", entity.getDoctorName() + "(" + entity.getDoctorTitle() + ")");
		}
		bundle.putString("id", mPrescriptionListAdapter.getItem(position).getPrescriptionNo());
		bundle.putSerializable("card", bean);
		Intent intent =new Intent(this, PrescriptionInfoActivity.class);
		// The outline itself travels under its class name as the key, next to the bundle holding
		// the title, prescription number and card.
		intent.putExtra(CmasPrescriptionOutline.class.getName(),mPrescriptionListAdapter.getItem(position));
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
