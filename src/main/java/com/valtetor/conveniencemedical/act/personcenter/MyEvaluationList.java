/*
 * Shows the user's evaluation list in pages of ten, limited to evaluated or not-yet-evaluated
 * entries by the readed flag. Each onResume runs Refresh, which sets startIndex back to 0, empties
 * the shared SettingAdapter and requests the first page. Reaching the end of the list calls
 * getMyEvaluationListMore, which advances startIndex and appends the next page to that same
 * adapter. Both requests send readed with offset startIndex*10 and limit 10, and keep only rows
 * whose estimate status equals readed. Only the first-page handler decides whether load-more stays
 * on and switches between the data and empty-state layouts.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaEstimateService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetUserEstimateListResult;

/**
 * 我的评价列表
 */
@AutoInjecter.ContentLayout(R.layout.my_evaluation_framge)
public class MyEvaluationList extends BaseFragment{

	@AutoInjecter.ViewInject( R.id.nodata_container )
	private View nodataContainer;

	@AutoInjecter.ViewInject( R.id.recording_container )
	private View recordingContainer;

	@AutoInjecter.ViewInject( R.id.dataLayout )
	private View dataLayout;

	@AutoInjecter.ViewInject( R.id.nodataText )
	private TextView nodataText;

	@AutoInjecter.ViewInject( R.id.mListView )
	private PullRefreshAndSlideListView mlistview;
	/**
	 * Holds every row fetched since the last Refresh, so pages accumulate here until Refresh
	 * clears it.
	 */
	private SettingAdapter mSettingAdapter;
	/**
	 * Zero-based page number; the request offset is startIndex*10, so page 2 has startIndex 1 and
	 * offset 10.
	 */
	private int startIndex = 0;

	//如果是true代表显示已评价的评价；false代表显示未评价的评价
	private boolean readed;

	/**
	 * The flag is also kept in the arguments Bundle, so a fragment recreated by the system
	 * through its no-argument path reads it back in onCreateView.
	 */
	public MyEvaluationList( Context mContext , boolean readed ) {
		this.readed = readed;
	}

	public MyEvaluationList() {
	}

	/**
	 * The Bundle passed to setArguments carries readed as well as the constructor.
	 */
	public static Fragment newInstance( Context mContext , boolean readed ) {
		MyEvaluationList fragment = new MyEvaluationList( mContext , readed );
        Bundle args = new Bundle();
        args.putBoolean( "readed" , readed );
        fragment.setArguments( args );
		return fragment;
	}

	@Override
	public View onCreateView( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState ) {
		if ( getArguments() != null ) {
			// The stored flag wins when present; the current field value is only the default if
			// the key is missing.
			readed = getArguments().getBoolean( "readed" , readed );
		}
		// initView reads the injected mlistview, so it must run after this call, which produces
		// the view the method returns.
		view = super.onCreateView( inflater , container , savedInstanceState );
		hideBaseTitle();
		initView();
		return view;
	}

	private void initView() {
		mSettingAdapter = new SettingAdapter( getActivity() , readed );
		mlistview.setAdapter( mSettingAdapter );
		mlistview.isCanLoadMore();
		mlistview.setAutoLoadMore( true );
		// Pull-to-refresh is turned off, so the refresh listener below is wired but not triggered
		// by a pull; reloading happens through onResume instead.
		mlistview.setCanRefresh( false );
		mlistview.setOnRefreshListener( new PullRefreshAndSlideListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				Refresh();
			}
		} );
		mlistview.setOnLoadListener( new PullRefreshAndSlideListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				getMyEvaluationListMore();
			}
		} );
	}

	@Override
	public void onResume() {
		// Running Refresh here reloads from page 0 each time the fragment comes back to the
		// foreground, not only on first display.
		this.Refresh();
		super.onResume();
	}

	/**
	 * 列表刷新
	 */
	private void Refresh() {
		startIndex = 0;
		// Clearing first keeps a reload from appending the first page onto rows already shown.
		mSettingAdapter.clear();
		mSettingAdapter.notifyDataSetChanged();
		getMyEvaluationList();
	}

	/**
	 * 列表数据
	 */
	private void getMyEvaluationList() {
		CmaEstimateService mCmasEstimateService = CmaServiceHandler.serviceOf( CmaEstimateService.class );
		mCmasEstimateService.getUserEstimateList( new CmaResult<CmasControlResult<CmasGetUserEstimateListResult>>() {

			@Override
			public boolean onBefore() {
				return true;
			}

			@Override
			public void onResult( CmasControlResult<CmasGetUserEstimateListResult> result ) throws Throwable {
				if ( result.isSuccessful() ) {
					// The server gets readed too, but rows are filtered again here: with readed
					// true only entries whose status is true are added, so a page of 10 can add
					// fewer than 10 rows.
					if ( readed ) {
						if ( !CommonUtils.isEmpty( result.getResult().getEstimateList() ) ) {
							for (int i=0;i<result.getResult().getEstimateList().length;i++){
								if(result.getResult().getEstimateList()[i].getEstimate().isEstimateStatus()){
									mSettingAdapter.add( result.getResult().getEstimateList()[i] );
								}
							}
							mSettingAdapter.notifyDataSetChanged();
						} else {
							mlistview.setCanLoadMore( false );
						}
					} else {
						Log.i( "未评价" , "" );
						if ( !CommonUtils.isEmpty( result.getResult().getEstimateList() ) ) {
							for (int i=0;i<result.getResult().getEstimateList().length;i++){
								if(!result.getResult().getEstimateList()[i].getEstimate().isEstimateStatus()){
									mSettingAdapter.add( result.getResult().getEstimateList()[i] );
								}
							}
							mSettingAdapter.notifyDataSetChanged();
						} else {
							mlistview.setCanLoadMore( false );
						}
					}
					if ( mSettingAdapter != null ) {
						// The threshold is on rows kept after filtering: a first page of 10
						// entries with only 8 matching leaves load-more off; 9 or more turns it
						// on.
						if ( mSettingAdapter.getCount() == 0 || mSettingAdapter.getCount() < 9 ) {
							mlistview.setCanLoadMore( false );
						} else {
							mlistview.setCanLoadMore( true );
						}
					}
				} else {
					// A failed first page also stops paging, so no further page is requested after
					// the error message.
					mlistview.setCanLoadMore( false );
					BusinessUtils.ShowErrorMsg( getActivity() , result );
				}
				// A missing payload or an adapter with no rows shows the empty-state container;
				// otherwise the list layout is shown.
				if ( result.getResult() == null || mSettingAdapter.getCount() == 0 ) {
					dataLayout.setVisibility( View.GONE );
					nodataContainer.setVisibility( View.VISIBLE );
				} else {
					nodataContainer.setVisibility( View.GONE );
					dataLayout.setVisibility( View.VISIBLE );
				}
			}

			@Override
			public void onError( Throwable t ) {
				// The screen may be gone when the call fails; getString and the toast need it.
				if ( getActivity() == null ) {
					return;
				}
				Log.e( "我的评价" , t.getMessage() , t );
				CommonUtils.showToastShort( getActivity() , getString( R.string.net_error_hint ) + "，获取列表失败" );
				mlistview.setCanLoadMore( false );
			}

			@Override
			public void onAfter() {
				// Both indicators are closed whichever one started the request, after either
				// success or error.
				if ( mlistview != null ) {
					mlistview.onRefreshComplete();
					mlistview.onLoadMoreComplete();
				}
			}
		} , readed , startIndex * 10 , 10 );
	}

	//加载更多调用的接口
	private void getMyEvaluationListMore() {
		// Incremented before the request so the offset names the new page; only Refresh sets it
		// back to 0.
		startIndex++;
		Log.i( "第几页" , startIndex + "" );
		CmaEstimateService mCmasEstimateService = CmaServiceHandler.serviceOf( CmaEstimateService.class );
		mCmasEstimateService.getUserEstimateList( new CmaResult<CmasControlResult<CmasGetUserEstimateListResult>>() {

			@Override
			public boolean onBefore() {
				return true;
			}

			@Override
			public void onResult( CmasControlResult<CmasGetUserEstimateListResult> result ) throws Throwable {
				if ( result.isSuccessful() ) {
					// An empty page switches load-more off; unlike the first-page handler, this
					// path never touches the empty-state views, so rows already shown stay
					// visible.
					if ( !CommonUtils.isEmpty( result.getResult().getEstimateList() ) ) {
						if ( readed ) {
							if ( !CommonUtils.isEmpty( result.getResult().getEstimateList() ) ) {
								for (int i=0;i<result.getResult().getEstimateList().length;i++){
									if(result.getResult().getEstimateList()[i].getEstimate().isEstimateStatus()){
										mSettingAdapter.add( result.getResult().getEstimateList()[i] );
									}
								}
								mSettingAdapter.notifyDataSetChanged();
							} else {
								mlistview.setCanLoadMore( false );
							}
						} else {
							if ( !CommonUtils.isEmpty( result.getResult().getEstimateList() ) ) {
								for (int i=0;i<result.getResult().getEstimateList().length;i++){
									if(!result.getResult().getEstimateList()[i].getEstimate().isEstimateStatus()){
										mSettingAdapter.add( result.getResult().getEstimateList()[i] );
									}
								}
								mSettingAdapter.notifyDataSetChanged();
							} else {
								mlistview.setCanLoadMore( false );
							}
						}
					} else {
						mlistview.setCanLoadMore( false );
					}
				} else {
					// A failed later page only reports the error and leaves load-more as it was.
					BusinessUtils.ShowErrorMsg( getActivity() , result );
				}
			}

			@Override
			public void onError( Throwable t ) {
				// The screen may be gone when the call fails; getString and the toast need it.
				if ( getActivity() == null ) {
					return;
				}
				Log.e( "我的评价" , t.getMessage() , t );
				CommonUtils.showToastShort( getActivity() , getString( R.string.net_error_hint ) + "，获取列表失败" );
			}

			@Override
			public void onAfter() {
				if ( mlistview != null ) {
					mlistview.onRefreshComplete();
					mlistview.onLoadMoreComplete();
				}
			}
		} , readed , startIndex * 10 , 10 );
	}
}
