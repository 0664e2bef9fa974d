/*
 * Shows a pull-to-refresh list of imaging reports for one medical card and opens a detail screen
 * when a row is tapped. onCreateView binds the list and a fresh adapter, then sends the list
 * request right away. Pulling to refresh clears the adapter and sends the same request again. The
 * request callback checks the card in onBefore, then shows either the rows with a count header or
 * the no-data view, and onAfter ends the list's refresh state. The card lives only in a field, so
 * the argument bundle never carries it.
 */
package com.valtetor.conveniencemedical.act.jcbg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaReportService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasImagingReport;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetImagingListResult;

/**
 * 检查报告
 *
 */
@AutoInjecter.ContentLayout(R.layout.imaging_reports_layout)
public class ImagingReportingFragment extends BaseFragment implements AdapterView.OnItemClickListener {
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
	private ImagingReportingListAdapter mImagingReportingListAdapter;
	/**
	 * Set only by the two-argument constructor, whose Context argument is not kept; with the
	 * no-argument constructor it stays null, and onBefore then shows "诊疗卡信息丢失" and returns false.
	 */
	private CmasMedicalCard bean;
	private View view;

	public ImagingReportingFragment() {
		super();
	}

	public ImagingReportingFragment(Context context, CmasMedicalCard clinicInfoBean) {
		super();
		this.bean = clinicInfoBean;
	}

	/**
	 * The bundle is empty, so the card survives only as long as this instance does.
	 */
	public static ImagingReportingFragment newInstance(Context activity, CmasMedicalCard bean) {
		ImagingReportingFragment fragment = new ImagingReportingFragment(activity, bean);
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = super.onCreateView(inflater, container, savedInstanceState);
		hideBaseTitle();
		initView();
		// Runs on every onCreateView; initView has just built a new, empty adapter, so a recreated
		// view never starts with rows from the old one.
		sendRequestData();
		return view;
	}

	private void initView() {
		mListView.setCanLoadMore(false);
		mListView.setAutoLoadMore(false);
		mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// onResult appends with addAll, so the old rows must be cleared first or each
				// refresh would list every report twice.
				mImagingReportingListAdapter.clear();
				sendRequestData();
			}

		});
		mImagingReportingListAdapter = new ImagingReportingListAdapter();
		mListView.setAdapter(mImagingReportingListAdapter);
		mListView.setOnItemClickListener(this);
	}

	private void sendRequestData() {
		// 请求接口
		CmaReportService mCmaReportService = CmaServiceHandler.serviceOf(CmaReportService.class);
		mCmaReportService.getImagingList(new CmaResult<CmasControlResult<CmasGetImagingListResult>>() {

			@Override
			public boolean onBefore() {
				// Card number and type must both be set, yet the request itself sends the card id,
				// which this check does not test.
				if (bean != null && bean.getCardNo() != null && bean.getCardType() != null) {
					recordingContainer.setVisibility(View.VISIBLE);
					return true;
				} else {
					ToastUtil.showShort(getActivity(), "诊疗卡信息丢失");
					return false;
				}
			};

			@Override
			public void onResult(CmasControlResult<CmasGetImagingListResult> result) throws Throwable {
				recordingContainer.setVisibility(View.GONE);
				if (result.isSuccessful()) {
					// A null result, a null array or a zero-length array all lead to the no-data
					// view.
					if (result.getResult() != null && result.getResult().getReports() != null && result.getResult().getReports().length > 0) {
						mImagingReportingListAdapter.addAll(Arrays.asList(result.getResult().getReports()));
						mImagingReportingListAdapter.notifyDataSetChanged();
						// The adapter is cleared before each request, so the count matches this
						// response; five reports give "共5项记录".
						topText.setText("共" + mImagingReportingListAdapter.getCount() + "项记录");
						nodataContainer.setVisibility(View.GONE);
						dataLayout.setVisibility(View.VISIBLE);
					} else {
						nodataContainer.setVisibility(View.VISIBLE);
						dataLayout.setVisibility(View.GONE);
					}
				} else {
					// On failure the list and no-data views keep whatever visibility they had
					// before.
					ToastUtil.showShort(getActivity(), "加载失败");
				}
			}

			@Override
			public void onError(Throwable throwable) {
				// The screen may be gone when the call fails; getString and the toast need it.
				if (getActivity() == null) {
					return;
				}
				recordingContainer.setVisibility(View.GONE);
				String errorMsg = getString(R.string.net_error_hint) + "，加载失败";
				Log.e("影像报告:", errorMsg, throwable);
				CommonUtils.showToastShort(getActivity(), errorMsg);
			}

			@Override
			public void onAfter() {
				// Both the refresh and the load-more states are ended, even though load-more is
				// switched off in initView.
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
				recordingContainer.setVisibility(View.GONE);
			}

		}, bean != null ? bean.getCardId() : null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		Intent jcbg_i = new Intent(getActivity(), ImagingReportingInfoActivity.class);
		jcbg_i.putExtras(bundle);
		jcbg_i.putExtra("key_choose_clinic", bean);
		// The list position is one ahead of the adapter index, so a tap at position 1 gives
		// adapter item 0. The extra names must match the ones ImagingReportingInfoActivity reads.
		jcbg_i.putExtra(CmasImagingReport.class.getName(), mImagingReportingListAdapter.getItem(position - 1));
		startActivity(jcbg_i);
	}

}
