/*
 * A carousel of advertisement images loaded by URL through Universal Image Loader. init must be
 * called with the URL list: it stores the list, inflates the layout and builds the views. No URL
 * hides the pager, one URL shows a single ImageView, and two or more fill a ViewPager with an
 * effectively endless adapter plus one indicator dot per image. A Handler message moves the pager
 * forward one page and schedules the next move three seconds later. Attaching to a window restarts
 * that loop, and detaching cancels it.
 */
package com.valtetor.conveniencemedical.views.advertisementView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.valtetor.conveniencemedical.act.medicalInfomation.AdvertuseInfoActivity;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import java.util.ArrayList;
import java.util.List;

import mobi.zendetro.cma.R;

public class AdvertisementView extends FrameLayout {

    private List<String> imgIdArray = new ArrayList<>();// 图片路径
    /**
     * Indicator dots, one per image and in image order; dot i is highlighted while image i is
     * shown.
     */
    private ArrayList<ImageView> tips = new ArrayList<>();
    private DisplayImageOptions optionsRectangular;
    private ImageLoader imageLoader;
    private ViewPager viewPager;
    private LinearLayout viewPoints;
    /**
     * imageView ends up holding the last dot created; singImageview shows the image when there is
     * exactly one.
     */
    private ImageView imageView, singImageview;
    /**
     * Two rows of page views, each with one view per image. Position p uses row (p / n) % 2 and
     * column p % n. For n = 2, pages 3, 4 and 5 map to [1][1], [0][0] and [0][1], so neighbouring
     * pages never share a view instance.
     */
    private ImageView[][] mImageViews;
    private int dip; // 圆点宽度和高度为12dp
    private int dip5; // 圆点之间的边距为3dp
    // 轮播时间
    private static final int PHOTO_CHANGE_TIME = 3000;
    // 轮播消息
    private static final int MSG_CHANGE_PHOTO = 0x4b0;
    // 是否自动播放
    private boolean isAutoPlay = true;
    // 上下文
    private Context mContext;

    // handler更新位置
    private Handler mHandler = new Handler() {
        // Each delivery advances the pager by one and re-arms the timer through Circulation, so a
        // single pending message keeps the loop going.
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHANGE_PHOTO:
                    int index = viewPager.getCurrentItem();
                    viewPager.setCurrentItem(index + 1);
                    Circulation();
                    break;
            }
            super.dispatchMessage(msg);
        }

    };

    public AdvertisementView(Context context) {
        this(context, null);
    }

    public AdvertisementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The stored context is used later for dp conversion, inflation, building views and starting
     * the detail activity.
     */
    public AdvertisementView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    /**
     * The list must be stored before initUI reads its size. Each call inflates the layout into
     * this frame again and adds more dots, so call it once.
     */
    public void init(List<String> url) {
        setImgIdArray(url);
        initData();
        initUI();
    }

    private void initData() {
        dip = MrCodeUtil.dip2px(mContext, 12);
        dip5 = MrCodeUtil.dip2px(mContext, 3);
        imageLoader = ImageLoader.getInstance();
        LayoutInflater.from(mContext).inflate(R.layout.advertisement_view,
                this, true);
        viewPoints = (LinearLayout) findViewById(R.id.viewGroup);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        singImageview = (ImageView) findViewById(R.id.advertisement_imageview);
        // Loading, empty and failed images all show the same placeholder. Results are cached on
        // disk and in memory, decoded as RGB_565 (2 bytes per pixel), and faded in over 2000 ms.
        optionsRectangular = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.no_date)
                .showImageForEmptyUri(R.drawable.no_date)
                .showImageOnFail(R.drawable.no_date).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(2000)).build();
    }

    private void initUI() {
        switch (getImgIdArray().size()) {
            case 0:// 当为零时不显示viewPager
                // With no images, only the pager is hidden; singImageview stays visible with
                // nothing loaded into it.
                viewPager.setVisibility(View.GONE);
                break;
            case 1:// 当数量为1时显示ImageView
                viewPager.setVisibility(View.GONE);
                imageLoader.displayImage(getImgIdArray().get(0),
                        singImageview, optionsRectangular);
                break;
            default:
                singImageview.setVisibility(View.GONE);
                for (int i = 0; i < getImgIdArray().size(); i++) {
                    // Each dot is dip by dip pixels, with dip5 on both sides, so adjacent dots sit
                    // two margins apart.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(dip, dip);
                    param.leftMargin = dip5;
                    param.rightMargin = dip5;
                    imageView = new ImageView(mContext);
                    imageView.setLayoutParams(param);
                    tips.add(imageView);
                    // Dot 0 starts highlighted because the starting page maps to image 0.
                    if (i == 0) {
                        tips.get(i).setBackgroundResource(
                                R.drawable.avatar_icon);
                    } else {
                        tips.get(i).setBackgroundResource(
                                R.drawable.bg_category_tag_title_name);
                    }
                    viewPoints.addView(imageView);
                }
                mImageViews = new ImageView[2][];
                mImageViews[0] = new ImageView[getImgIdArray().size()];
                mImageViews[1] = new ImageView[getImgIdArray().size()];

                for (int i = 0; i < mImageViews.length; i++) {
                    for (int j = 0; j < mImageViews[i].length; j++) {
                        ImageView imageView = new ImageView(mContext);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The image index j is captured per view, so both rows' views for the same
                        // image send the same id extra.
                        final int finalJ = j;
                        imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext,
                                        AdvertuseInfoActivity.class);
                                intent.putExtra("id", finalJ);
                                mContext.startActivity(intent);
                            }
                        });
                        imageLoader.displayImage(getImgIdArray().get(j),
                                imageView, optionsRectangular);
                        mImageViews[i][j] = imageView;
                    }
                }
                viewPager.setFocusable(true);
                viewPager.setAdapter(new MyPagerAdapter());
                viewPager.setOnPageChangeListener(new MyPageChangeListener());
                viewPager.setOnTouchListener(new MyPageTouch());
                // The start position n*49 leaves many pages to the left for backward swipes. For n
                // = 3 it is 147: 147 % 3 = 0 gives image 0, and 147 / 3 % 2 = 1 gives row 1.
                viewPager.setCurrentItem(imgIdArray.size() * 50
                        - imgIdArray.size());
                setActivated(true);
                Circulation();
                break;
        }
    }

    private class MyPageTouch implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The touch is consumed, which blocks swiping, only when the list has zero or one
            // entry; otherwise false lets the pager handle it.
            if (imgIdArray.size() == 0 || imgIdArray.size() == 1) {
                return true;
            }
            return false;
        }
    }

    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The huge count makes the pager effectively endless; every position is reduced to an
            // image by modulo.
            return Integer.MAX_VALUE;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // The removed view is found with the same row and column mapping that instantiateItem
            // used for this position.
            if (getImgIdArray().size() == 1) {
                ((ViewPager) container).removeView(mImageViews[position
                        / getImgIdArray().size() % 2][0]);
            } else {
                ((ViewPager) container).removeView(mImageViews[position
                        / getImgIdArray().size() % 2][position
                        % getImgIdArray().size()]);
            }
        }

        @Override
        public Object instantiateItem(View view, int position) {
            try {
                // With one image, the view is returned without being added to the container.
                // Otherwise it is inserted at child index 0 and the same view is returned below.
                // For n = 3 and p = 148 that is row 1, column 1.
                if (getImgIdArray().size() == 1) {
                    return mImageViews[position / getImgIdArray().size() % 2][0];
                } else {
                    ((ViewPager) view).addView(mImageViews[position
                            / getImgIdArray().size() % 2][position
                            % getImgIdArray().size()], 0);
                }
            } catch (Exception e) {
                // Any exception is only printed, and the method falls through to return the mapped
                // view.
                e.printStackTrace();
            }
            return mImageViews[position / getImgIdArray().size() % 2][position
                    % getImgIdArray().size()];
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager stores no adapter state to restore.
            return null;
        }
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int pos) {
            // The page position modulo the image count gives the dot to highlight, for example 148
            // % 3 = 1.
            setImageBackground(pos % getImgIdArray().size());
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * 设置选中的tip的背景
     */
    private void setImageBackground(int selectItemsIndex) {
        // Exactly one dot gets the highlight drawable and every other dot gets the normal one.
        for (int i = 0; i < tips.size(); i++) {
            if (i == selectItemsIndex) {
                tips.get(i).setBackgroundResource(R.drawable.avatar_icon);
            } else {
                tips.get(i).setBackgroundResource(
                        R.drawable.bg_category_tag_title_name);
            }
        }
    }

    /**
     * 轮播
     */
    private void Circulation() {
        // With autoplay off, nothing is scheduled, so a message already pending advances one last
        // page and the loop then stops.
        if (isAutoPlay()) {
            mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO,
                    PHOTO_CHANGE_TIME);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mImageViews is set only in the multi-image branch, so the loop restarts only for a real
        // carousel. Removing first keeps a re-attach from running two timers at once.
        if (mImageViews != null) {
            mHandler.removeMessages(MSG_CHANGE_PHOTO);
            Circulation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling the pending message stops the loop while the view is off screen.
        mHandler.removeMessages(MSG_CHANGE_PHOTO);
        super.onDetachedFromWindow();
    }

    public List<String> getImgIdArray() {
        return this.imgIdArray;
    }

    public void setImgIdArray(List<String> imgIdArray) {
        // The caller's list itself is kept, and the adapter and page listener read its size on
        // every call.
        this.imgIdArray = imgIdArray;
    }

    public boolean isAutoPlay() {
        return this.isAutoPlay;
    }

    public void setAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    public void clearMemory() {
        // This requires init to have run, since imageLoader is assigned in initData.
        // ImageLoader.getInstance is shared, so this clears the memory cache for every user of the
        // loader.
        imageLoader.clearMemoryCache();
    }

}
