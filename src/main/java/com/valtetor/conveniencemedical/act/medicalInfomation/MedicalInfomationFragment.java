/*
 * Shows a pull-to-refresh list of fixed rows for one tab, chosen by an int Type given at creation.
 * onCreateView inflates the base layout once, reads Type from the arguments and calls initUser,
 * and setUserVisibleHint calls initUser again once a view exists. initUser builds only while
 * isBuild is true and the fragment is visible, and it then runs data before initView, because
 * initView hands the list the adapter that data creates. Type, list, imgIdArray and medicalAdapter
 * are instance state that data fills and initView reads.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter.MedicalAdapter;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.ArrayList;
import java.util.HashMap;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

@AutoInjecter.ContentLayout(R.layout.medical_infomation_fragment)
public class MedicalInfomationFragment extends BaseFragment {
	
  /**
   * Selects which fixed row set data builds. Only 0 to 10 have cases, and any other value adds no
   * rows. It starts at 0 and is overwritten from the arguments bundle in onCreateView.
   */
  private   int  Type=0;
  /**
   * Stays true until the first visible setUserVisibleHint call after the view exists, so the list is built
   * at most once through that path.
   */
  private   Boolean isBuild=true;

    /** 底层数据layout */
    @AutoInjecter.ViewInject(R.id.dataLayout)
    private View dataLayout;

    /** 正在重新获取远程ViewData提示 */
    @AutoInjecter.ViewInject(R.id.recording_container)
    private View recordingContainer;


    /** 空数据提示layout */
    @AutoInjecter.ViewInject(R.id.nodata_container)
    private View nodataContainer;


    /** 空数据提示文本 */
    @AutoInjecter.ViewInject(R.id.nodataText)
    private TextView nodataText;



    /** 消息列表 */
    @AutoInjecter.ViewInject(R.id.mListView)
    private PullRefreshAndSlideListView mListView;

    /**
     * Rows handed to the adapter. Each data call appends three maps, so one call with Type 1
     * leaves three rows, and only the first of them also holds ad_url.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
    private MedicalAdapter  medicalAdapter;
    /**
     * Image URL strings stored under ad_url in the first row. data appends three per call and puts
     * this same list object into the map, not a copy, so later appends show up under that key too.
     */
    private ArrayList<String> imgIdArray=new ArrayList<String>();

    public Boolean getIsBuild() {
        return isBuild;
    }

    /**
     * Only setUserVisibleHint passes false here, and nothing in this class sets the flag back to
     * true.
     */
    public void setIsBuild(Boolean isBuild) {
        this.isBuild = isBuild;
    }

    /**
     * The arguments bundle carries Type, so it is restored when the framework re-creates the fragment.
     */
    public   static Fragment newInstance(Context mContext, int Type) {
        MedicalInfomationFragment fragment = new MedicalInfomationFragment(mContext,Type );
        Bundle args = new Bundle();
        args.putInt("Type", Type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When the framework re-creates the fragment it uses this no-argument constructor, so Type
     * then comes only from the arguments bundle read in onCreateView.
     */
    public MedicalInfomationFragment(){
    }

    public MedicalInfomationFragment(Context mContext, int Type){
       // Sets Type directly, so it is already known before onCreateView reads the arguments.
       this.Type=Type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view is kept by the base class across calls. When it is already set, the same view is
        // returned and the layout, title and data work are not repeated.
        if (view == null) {
            if (getArguments() != null) {
                // The current Type is the default, so a bundle without the key keeps the value set
                // by the constructor.
                Type = getArguments().getInt("Type", Type);
            }
            //解析 通用配置的布局文件
            view = super.onCreateView(inflater, container, savedInstanceState);

            //隐藏  Base title bar
            hideBaseTitle();
            //初始化 数据源  监听事件
            initUser();
        }
        return view;
    }

    /**
     * The framework can call this before the view exists, so the view check guards initUser. The
     * flag is cleared only after initUser has run while visible. A tab that becomes visible then
     * builds its list once, and later visibility changes do nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        if(view !=null){
          initUser();
           if(isVisibleToUser) {
               setIsBuild(false);
           }
        }
    }

    /**
     * Does nothing once isBuild is false. While it is true, the visible hint decides whether to
     * build now or to wait and only record that the fragment is hidden.
     */
    private void initUser(){
        if(getIsBuild()){
            if(getUserVisibleHint()) {
                isVisible = true;
               // data must run before initView, since initView attaches the medicalAdapter that
               // data creates. In the other order, the first setAdapter call would receive null.
               data();
               initView();
            }else{
                // Not visible yet, so isBuild stays true and a later visible setUserVisibleHint
                // call can still build the list.
                isVisible = false;

            }
        }
    }
    /**
     * Appends three rows for the current Type and then wraps list in a new MedicalAdapter. The
     * first row maps content to a text and ad_url to imgIdArray, and the other two rows hold only
     * content with the same text.
     */
    private void data(){
        HashMap<String, Object> map = new HashMap<String, Object>();
        HashMap<String, Object> map1 = new HashMap<String, Object>();
        HashMap<String, Object> map2 = new HashMap<String, Object>();

        // Each case puts the same text into all three maps. Cases 2 to 10 add identical rows, so
        // Type 5 and Type 9 give the same three rows with three image URLs under the first.
        switch (Type){
                case 0:
                    map.put("content", "金角大王");
                    imgIdArray.add("http://c.hiphotos.baidu.com/zhidao/pic/item/4afbfbedab64034fd214bdd6aec379310b551d00.jpg");
                    imgIdArray.add("http://img.7160.com/uploads/allimg/111008/1-11100Q23605.jpg");
                    imgIdArray.add("http://hao22.54114.com/uploads/allimg/120328/12-12032Q32244-50.jpg");
                    map.put("ad_url", imgIdArray);
                    list.add(map);

                    map1.put("content", "金角大王");
                    list.add(map1);

                    map2.put("content", "金角大王");
                    list.add(map2);
                    break;
            case 1:
                map.put("content", "银角大王");
                imgIdArray.add("http://c.hiphotos.baidu.com/zhidao/pic/item/738b4710b912c8fc9100b683fe039245d7882188.jpg");
                imgIdArray.add("http://c.hiphotos.baidu.com/album/w=2048;q=75/sign=21b8cf9637d12f2ece05a9607bfaee13/faedab64034f78f0ad6234b278310a55b3191c01.jpg");
                imgIdArray.add("http://a.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b211ab979b82cb8065380dd78e44.jpg");
                map.put("ad_url", imgIdArray);
                list.add(map);

                map1.put("content", "银角大王");
                list.add(map1);

                map2.put("content", "银角大王");
                list.add(map2);
                break;

            case 2:
                map.put("content", "座山雕");
                imgIdArray.add("http://download.pchome.net/wallpaper/pic-2374-7-1366x768.jpg");
                imgIdArray.add("http://download.pchome.net/wallpaper/pic-2374-1-1366x768.jpg");
                imgIdArray.add("http://imgsrc.baidu.com/forum/pic/item/d6ca7bcb0a46f21ff0689dc0f6246b600d33aec1.jpg");
                map.put("ad_url", imgIdArray);
                list.add(map);

                map1.put("content", "座山雕");
                list.add(map1);

                map2.put("content", "座山雕");
                list.add(map2);
                break;

            case 3:
                map.put("content", "座山雕");
                imgIdArray.add("http://download.pchome.net/wallpaper/pic-2374-7-1366x768.jpg");
                imgIdArray.add("http://download.pchome.net/wallpaper/pic-2374-1-1366x768.jpg");
                imgIdArray.add("http://imgsrc.baidu.com/forum/pic/item/d6ca7bcb0a46f21ff0689dc0f6246b600d33aec1.jpg");
                map.put("ad_url", imgIdArray);
                list.add(map);

                map1.put("content", "座山雕");
                list.add(map1);

                map2.put("content", "座山雕");
                list.add(map2);

                break;
            case 4:
                map.put("content", "座山雕");
                imgIdArray.add("http://download.pchome.net/wallpaper/pic-2374-7-1366x768.jpg");
                imgIdArray.add("http://download.pchome.net/wallpaper/pic-2374-1-1366x768.jpg");
                imgIdArray.add("http://imgsrc.baidu.com/forum/pic/item/d6ca7bcb0a46f21ff0689dc0f6246b600d33aec1.jpg");
                map.put("ad_url", imgIdArray);
                list.add(map);

                map1.put("content", "座山雕");
                list.add(map1);

                map2.put("content", "座山雕");
                list.add(map2);
                break;
            case 5:
                map.put("content", "座山雕");
                imgIdArray.add("http://download.pchome.net/wallpaper/pic-2374-7-1366x768.jpg");
                imgIdArray.add("http://download.pchome.net/wallpaper/pic-2374-1-1366x768.jpg");
                imgIdArray.add("http://imgsrc.baidu.com/forum/pic/item/d6ca7bcb0a46f21ff0689dc0f6246b600d33aec1.jpg");
                map.put("ad_url", imgIdArray);
                list.add(map);

                map1.put("content", "座山雕");
                list.add(map1);

                map2.put("content", "座山雕");
                list.add(map2);
                break;

            case 6:
                map.put("content", "座山雕");
                imgIdArray.add("http://download.pchome.net/wallpaper/pic-2374-7-1366x768.jpg");
                imgIdArray.add("http://download.pchome.net/wallpaper/pic-2374-1-1366x768.jpg");
                imgIdArray.add("http://imgsrc.baidu.com/forum/pic/item/d6ca7bcb0a46f21ff0689dc0f6246b600d33aec1.jpg");
                map.put("ad_url", imgIdArray);
                list.add(map);
                map1.put("content", "座山雕");
                list.add(map1);
                map2.put("content", "座山雕");
                list.add(map2);
                break;

            case 7:
                map.put("content", "座山雕");
                imgIdArray.add("http://download.pchome.net/wallpaper/pic-2374-7-1366x768.jpg");
                imgIdArray.add("http://download.pchome.net/wallpaper/pic-2374-1-1366x768.jpg");
                imgIdArray.add("http://imgsrc.baidu.com/forum/pic/item/d6ca7bcb0a46f21ff0689dc0f6246b600d33aec1.jpg");
                map.put("ad_url", imgIdArray);
                list.add(map);

                map1.put("content", "座山雕");
                list.add(map1);

                map2.put("content", "座山雕");
                list.add(map2);
                break;
            case 8:
                map.put("content", "座山雕");
                imgIdArray.add("http://download.pchome.net/wallpaper/pic-2374-7-1366x768.jpg");
                imgIdArray.add("http://download.pchome.net/wallpaper/pic-2374-1-1366x768.jpg");
                imgIdArray.add("http://imgsrc.baidu.com/forum/pic/item/d6ca7bcb0a46f21ff0689dc0f6246b600d33aec1.jpg");
                map.put("ad_url", imgIdArray);
                list.add(map);

                map1.put("content", "座山雕");
                list.add(map1);

                map2.put("content", "座山雕");
                list.add(map2);
                break;
            case 9:
                map.put("content", "座山雕");
                imgIdArray.add("http://download.pchome.net/wallpaper/pic-2374-7-1366x768.jpg");
                imgIdArray.add("http://download.pchome.net/wallpaper/pic-2374-1-1366x768.jpg");
                imgIdArray.add("http://imgsrc.baidu.com/forum/pic/item/d6ca7bcb0a46f21ff0689dc0f6246b600d33aec1.jpg");
                map.put("ad_url", imgIdArray);
                list.add(map);

                map1.put("content", "座山雕");
                list.add(map1);

                map2.put("content", "座山雕");
                list.add(map2);
                break;
            case 10:
                map.put("content", "座山雕");
                imgIdArray.add("http://download.pchome.net/wallpaper/pic-2374-7-1366x768.jpg");
                imgIdArray.add("http://download.pchome.net/wallpaper/pic-2374-1-1366x768.jpg");
                imgIdArray.add("http://imgsrc.baidu.com/forum/pic/item/d6ca7bcb0a46f21ff0689dc0f6246b600d33aec1.jpg");
                map.put("ad_url", imgIdArray);
                list.add(map);
                map1.put("content", "座山雕");
                list.add(map1);
                map2.put("content", "座山雕");
                list.add(map2);
                break;
            // Any other Type adds no rows, so on a first call the adapter receives an empty list.
            default:
                break;
        }

        // Replaces any earlier adapter with one built on the list field, which now holds the rows
        // for this Type.
        medicalAdapter=new MedicalAdapter(getActivity(),list);
    }
    private void initView(){
        // Sets the text of the empty-data hint only. This method does not switch between
        // dataLayout and nodataContainer.
        nodataText.setText("当前暂无消息");
        // Attaches the adapter built in data. initUser always calls data just before this, so the
        // field is set by then.
        mListView.setAdapter(medicalAdapter);
        //关闭上拉加载更多
        mListView.setCanLoadMore(false);

        mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });
        mListView.setOnLoadListener(new PullRefreshAndSlideListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

            }
        });
    }

}
