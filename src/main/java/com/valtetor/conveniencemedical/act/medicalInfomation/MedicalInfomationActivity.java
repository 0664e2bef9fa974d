/*
 * Shows health articles as ten pages in a ViewPager under a scrollable row of ten tab labels, with
 * a popup that can reorder the tabs. data() builds the tab list, the ten label views and one
 * fragment per tab; it must run before the adapter is made and before textViewWidth is used as a
 * divisor. Two parallel lists drive everything: slot i of tab_textview shows tab_status.get(i),
 * and each tab's id is its page number, which stays fixed while the popup moves tabs between
 * slots. Page swipes scroll the tab row and recolour the selected tab, while tab clicks and popup
 * dismissal move the pager the other way.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter.MedicalInfomationAdapter;
import com.valtetor.conveniencemedical.bean.MediacalInfomationBean;
import com.valtetor.conveniencemedical.bean.MediaclTabBean;
import com.valtetor.conveniencemedical.util.MrCodeUtil;
import com.valtetor.conveniencemedical.views.popuwindow.SortTabWindow;

import java.util.ArrayList;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

@AutoInjecter.ContentLayout(R.layout.medical_infomation_activity)
public class MedicalInfomationActivity extends BaseActivity {
    @AutoInjecter.ViewInject(R.id.horizontal_scrollview)
    private HorizontalScrollView horizontal_scrollview;
    @AutoInjecter.ViewInject(R.id.tab_layout)
    private LinearLayout tab_layout;
    @AutoInjecter.ViewInject(R.id.tab_textview1)
    private TextView tab_textview1;
    @AutoInjecter.ViewInject(R.id.tab_textview2)
    private TextView tab_textview2;
    @AutoInjecter.ViewInject(R.id.tab_textview3)
    private TextView tab_textview3;
    @AutoInjecter.ViewInject(R.id.tab_textview4)
    private TextView tab_textview4;
    @AutoInjecter.ViewInject(R.id.tab_textview5)
    private TextView tab_textview5;
    @AutoInjecter.ViewInject(R.id.tab_textview6)
    private TextView tab_textview6;
    @AutoInjecter.ViewInject(R.id.tab_textview7)
    private TextView tab_textview7;
    @AutoInjecter.ViewInject(R.id.tab_textview8)
    private TextView tab_textview8;
    @AutoInjecter.ViewInject(R.id.tab_textview9)
    private TextView tab_textview9;
    @AutoInjecter.ViewInject(R.id.tab_textview10)
    private TextView tab_textview10;
    @AutoInjecter.ViewInject(R.id.more_imageview)
    private ImageView more_imageview;
    @AutoInjecter.ViewInject(R.id.pager)
    private ViewPager pager;
    /**
     * True only while the pager reports the dragging state; see onPageScrollStateChanged.
     */
    private boolean isScrolling;
    private boolean left;
    private boolean right;
    @AutoInjecter.ViewInject(R.id.text_hint)
    private TextView text_hint;
    @AutoInjecter.ViewInject(R.id.mask_view)
    private View mask_view;
    private MedicalInfomationAdapter mMedicalInfomationAdapter;
    private MediacalInfomationBean bean;
    /**
     * Pixel width of one tab label, converted from 50 in data(). It drives every tab-row scroll
     * offset and is the divisor for maxInScreen, so it must be set before init() computes that.
     */
    private int textViewWidth;
    /**
     * Tab descriptors: the list index is the on-screen slot and getId() is the page. After a sort
     * this field is replaced by the popup adapter's list, and from then on both refer to the same
     * list object.
     */
    private ArrayList<MediaclTabBean> tab_status = new ArrayList<MediaclTabBean>();
    /**
     * The ten label views in slot order, filled in data(); index i shows tab_status.get(i).
     */
    private ArrayList<TextView> tab_textview = new ArrayList<TextView>();
    /**
     * One fragment per tab, built in id order in data() and handed to the pager adapter.
     */
    private ArrayList<MedicalInfomationFragment> fragments = new ArrayList<MedicalInfomationFragment>();
    private SortTabWindow mSortTabWindow;
    private int select;
    private int lastValue = 0;
    private int maxInScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        init();
    }

    private void init() {
        setPageTitle( "健康资讯" );
        bean = new MediacalInfomationBean();
        // The popup receives tab_status while it is still empty; data() fills it just after this
        // line.
        mSortTabWindow = new SortTabWindow( this, tab_status );
        data();
        mMedicalInfomationAdapter = new MedicalInfomationAdapter( getSupportFragmentManager(), this, fragments );
        // Keeps every page alive off screen: with ten fragments the limit is 10, and Math.max
        // keeps it at least 1 if the list were empty.
        pager.setOffscreenPageLimit( Math.max( 1, fragments.size() ) );
        pager.setAdapter( mMedicalInfomationAdapter );
        // Starts on page 0 without animation, which matches the first tab that data() marks as
        // selected.
        pager.setCurrentItem( 0, false );

        //获取屏幕的宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics( dm );
        // Worked example for maxInScreen below: with a 1080-pixel screen, a 105-pixel arrow and
        // 150-pixel tabs, (1080 - 105) / 150 = 6 in integer division.
        int windowWitdh = dm.widthPixels;

        //获取more_imageview的宽度
        int imageWitdh = (int) MrCodeUtil.dip2px( this, 35 );

        //根据textview的宽度算出一屏中可以放几个textview
        maxInScreen = (windowWitdh - imageWitdh) / textViewWidth;
        Log.i( "一屏幕中最多的个数", maxInScreen + "" );
        pager.setOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Maps pager progress onto the tab row by scaling the pixel offset across pages
                // from screen width down to tab width. With a 1080-pixel screen, 150-pixel tabs,
                // position 2 and 540 offset pixels, (2160 + 540) * 150 / 1080 = 375, which is two
                // and a half tabs. Multiplying before dividing stops the integer result from
                // rounding to whole tabs.
                horizontal_scrollview.scrollTo( (windowWitdh * position + positionOffsetPixels) * textViewWidth / windowWitdh, 0 );
            }

            @Override
            public void onPageSelected(int position) {
                select = position;
                // Loops over all ten text views and indexes tab_status by the same index, so both
                // lists must stay the same length as the pages. The page's tab is the one whose id
                // is the page, wherever the sort popup has moved it.
                for ( int j = 0; j < tab_textview.size(); j++ ) {
                    if ( tab_status.get( j ).getId() == position ) {
                        tab_textview.get( j ).setTextColor( getResources().getColor( R.color.color_green_text_normal ) );
                        tab_textview.get( j ).setTextSize( 16 );
                        tab_status.get( j ).setIsSelected( true );
                    } else {
                        tab_textview.get( j ).setTextColor( getResources().getColor( R.color.text_black ) );
                        tab_textview.get( j ).setTextSize( 14 );
                        tab_status.get( j ).setIsSelected( false );
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 1 is ViewPager's dragging state; the settling and idle states both clear the
                // flag.
                if ( state == 1 ) {
                    isScrolling = true;
                } else {
                    isScrolling = false;
                }
            }
        } );
        more_imageview.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the popup is open, the tab row is hidden and a mask and hint are shown;
                // onDismiss reverses all four of these changes.
                mask_view.setVisibility( View.VISIBLE );
                text_hint.setVisibility( View.VISIBLE );
                tab_layout.setVisibility( View.GONE );
                more_imageview.setImageResource( R.drawable.up_arrow );
                mSortTabWindow.ShowDown( more_imageview );
                // The dismiss listener is set again on every click, and PopupWindow keeps only the
                // latest one, so each dismissal runs this handler once.
                mSortTabWindow.mSortTabWindow.setOnDismissListener( new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        text_hint.setVisibility( View.GONE );
                        mask_view.setVisibility( View.GONE );
                        tab_layout.setVisibility( View.VISIBLE );
                        more_imageview.setImageResource( R.drawable.down_arrow );
                        // Takes the tab order from the popup adapter, so tab text and the selected
                        // tab follow whatever the sort popup chose. The selected tab's page may
                        // not change, so the colours are set here too.
                        tab_status = mSortTabWindow.mSortAdapter.tab_status;
                        // Loops over tab_status but indexes tab_textview with the same i, so the
                        // popup's list must hold no more than ten tabs.
                        for(int i=0;i<tab_status.size();i++){
                            tab_textview.get( i ).setText( tab_status.get( i ).getTitle() );
                            tab_textview.get( i ).setTextColor( getResources().getColor( tab_status.get( i ).isSelected() ? R.color.color_green_text_normal : R.color.text_black ) );
                            tab_textview.get( i ).setTextSize( tab_status.get( i ).isSelected() ? 16 : 14 );
                            if ( tab_status.get( i ).isSelected() ) {
                                // Copied into a final local so the Runnable can capture it; the
                                // loop variable itself keeps changing.
                                final int finalI1 = i;
                                // The tab row was GONE until just above, so the scroll is queued
                                // on the UI thread instead of running at once. The selected slot i
                                // scrolls to i * textViewWidth; for example, slot 4 with 150-pixel
                                // tabs scrolls to 600.
                                horizontal_scrollview.post( new Runnable() {
                                    @Override
                                    public void run() {
                                        horizontal_scrollview.scrollTo( textViewWidth * finalI1, 0 );
                                    }
                                } );
                                // Jumps to the selected tab's page without animation; the page is
                                // the tab's id, as the pages keep their first order.
                                pager.setCurrentItem( tab_status.get( i ).getId(), false );
                            }
                        }
                    }
                } );
            }
        } );
    }


    /**
     * Builds ten fixed tabs whose id and position both equal their list index; page i stays the
     * page of the tab with id i, wherever the sort popup moves that tab.
     */
    private void data() {
        MediaclTabBean tb1 = new MediaclTabBean();
        tb1.setTitle( "聚焦" );
        tb1.setId( 0 );
        tb1.setPostion( 0 );
        tb1.setIsSelected( true );
        tab_status.add( tb1 );

        MediaclTabBean tb2 = new MediaclTabBean();
        tb2.setTitle( "饮食" );
        tb2.setId( 1 );
        tb2.setPostion( 1 );
        tb2.setIsSelected( false );
        tab_status.add( tb2 );

        MediaclTabBean tb3 = new MediaclTabBean();
        tb3.setTitle( "减肥" );
        tb3.setId( 2 );
        tb3.setPostion( 2 );
        tb3.setIsSelected( false );
        tab_status.add( tb3 );

        MediaclTabBean tb4 = new MediaclTabBean();
        tb4.setTitle( "母婴" );
        tb4.setId( 3 );
        tb4.setPostion( 3 );
        tb4.setIsSelected( false );
        tab_status.add( tb4 );

        MediaclTabBean tb5 = new MediaclTabBean();
        tb5.setTitle( "心里" );
        tb5.setId( 4 );
        tb5.setPostion( 4 );
        tb5.setIsSelected( false );
        tab_status.add( tb5 );

        MediaclTabBean tb6 = new MediaclTabBean();
        tb6.setTitle( "美容" );
        tb6.setId( 5 );
        tb6.setPostion( 5 );
        tb6.setIsSelected( false );
        tab_status.add( tb6 );

        MediaclTabBean tb7 = new MediaclTabBean();
        tb7.setTitle( "老人" );
        tb7.setId( 6 );
        tb7.setPostion( 6 );
        tb7.setIsSelected( false );
        tab_status.add( tb7 );

        MediaclTabBean tb8 = new MediaclTabBean();
        tb8.setTitle( "药品" );
        tb8.setId( 7 );
        tb8.setPostion( 7 );
        tb8.setIsSelected( false );
        tab_status.add( tb8 );

        MediaclTabBean tb9 = new MediaclTabBean();
        tb9.setTitle( "男性" );
        tb9.setId( 8 );
        tb9.setPostion( 8 );
        tb9.setIsSelected( false );
        tab_status.add( tb9 );

        MediaclTabBean tb10 = new MediaclTabBean();
        tb10.setTitle( "女性" );
        tb10.setId( 9 );
        tb10.setPostion( 9 );
        tb10.setIsSelected( false );
        tab_status.add( tb10 );

        // Must be set here, before init() divides by it to get maxInScreen; a value of 0 would
        // make that division throw.
        textViewWidth = (int) MrCodeUtil.dip2px( this, 50 );
        // Added in the order of the numbered fields, so slot 0 is tab_textview1 and slot 9 is
        // tab_textview10.
        tab_textview.add( tab_textview1 );
        tab_textview.add( tab_textview2 );
        tab_textview.add( tab_textview3 );
        tab_textview.add( tab_textview4 );
        tab_textview.add( tab_textview5 );
        tab_textview.add( tab_textview6 );
        tab_textview.add( tab_textview7 );
        tab_textview.add( tab_textview8 );
        tab_textview.add( tab_textview9 );
        tab_textview.add( tab_textview10 );

        // Each index gets a click handler and one fragment, so tab i matches page i until the
        // tabs are sorted.
        for ( int i = 0; i < tab_status.size(); i++ ) {
            tab_textview.get( i ).setText( tab_status.get( i ).getTitle() );
            // Captures the slot, not the tab. After sorting, a click reads whichever tab then sits
            // in slot finalI of the current tab_status field.
            final int finalI = i;
            tab_textview.get( i ).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scrolls the row to slot times tab width; for example, slot 3 with 150-pixel
                    // tabs scrolls to 450.
                    horizontal_scrollview.scrollTo( finalI * textViewWidth, 0 );
                    // The change is made without animation, and the loop below recolours the tabs
                    // directly as well. The tab's page is its id, which stays when tabs are sorted.
                    pager.setCurrentItem( tab_status.get( finalI ).getId(), false );
                    for ( int j = 0; j < tab_textview.size(); j++ ) {
                        // Compares slots, not ids, so the clicked label itself turns green
                        // whatever tab it now shows.
                        if ( finalI == j ) {
                            tab_textview.get( j ).setTextColor( getResources().getColor( R.color.color_green_text_normal) );
                            tab_status.get( j ).setIsSelected( true );
                            tab_textview.get( j ).setTextSize( 16 );
                        } else {
                            tab_textview.get( j ).setTextColor( getResources().getColor( R.color.text_black) );
                            tab_textview.get( j ).setTextSize( 14 );
                            tab_status.get( j ).setIsSelected( false );
                        }
                    }
                }
            } );
            // Fragment i is made for tab id i, since ids equal indices at this point; the cast
            // requires newInstance to return a MedicalInfomationFragment.
            fragments.add( (MedicalInfomationFragment) MedicalInfomationFragment.newInstance( this, i ) );
        }

    }


}
