/*
 * Shows six fixed remote images in a Gallery, one screen-sized ZoomImageView per image. The
 * constructor fills the URL list, reads the display size and creates one view per URL, so views
 * share indexes with their URLs and are never recycled. Each getView call starts an asynchronous
 * load through the shared ImageLoader and returns the prebuilt view at once. The bitmap is set on
 * that view when loading completes.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.valtetor.conveniencemedical.views.zoomImageview.ZoomImageView;

import java.util.ArrayList;

public class gallery_adapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private ArrayList<String>imgIdArray=new ArrayList<String>();
	private ImageLoader mImageLoader;
    private ArrayList<ZoomImageView>imageViews=new ArrayList<ZoomImageView>();
    private int width;
    private int higth;
	
	public gallery_adapter(Context mContext) {
		super();
		this.mContext = mContext;
		mLayoutInflater=(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imgIdArray.add("http://c.hiphotos.baidu.com/zhidao/pic/item/4afbfbedab64034fd214bdd6aec379310b551d00.jpg");
		imgIdArray.add("http://img.7160.com/uploads/allimg/111008/1-11100Q23605.jpg");
		imgIdArray.add("http://hao22.54114.com/uploads/allimg/120328/12-12032Q32244-50.jpg");
		imgIdArray.add("http://c.hiphotos.baidu.com/zhidao/pic/item/738b4710b912c8fc9100b683fe039245d7882188.jpg");
		imgIdArray.add("http://c.hiphotos.baidu.com/album/w=2048;q=75/sign=21b8cf9637d12f2ece05a9607bfaee13/faedab64034f78f0ad6234b278310a55b3191c01.jpg");
		imgIdArray.add("http://a.hiphotos.baidu.com/zhidao/pic/item/11385343fbf2b211ab979b82cb8065380dd78e44.jpg");
		mImageLoader=ImageLoader.getInstance();
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // widthPixels and heightPixels give the display size in pixels. For example, a 1080 by
        // 1920 display gives each view Gallery.LayoutParams(1080, 1920).
        wm.getDefaultDisplay().getMetrics(dm);
	    width = dm.widthPixels;
	    higth = dm.heightPixels;
	    // The URL list is complete when this loop runs, so imageViews.size() equals getCount() and
	    // every position has a view.
	    for(int i=0;i<imgIdArray.size();i++){
	    	ZoomImageView z=new ZoomImageView(mContext);
	    	z.setLayoutParams(new Gallery.LayoutParams(width,higth));
	    	imageViews.add(z);
	    }
	}

	@Override
	public int getCount() {
		return imgIdArray.size();
	}

	@Override
	public Object getItem(int position) {
		return imgIdArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {		
		// Runs on each getView call, including repeat calls for one position, so that image is
		// requested again each time. ImageLoader must already be initialised, or this call throws.
		mImageLoader.loadImage(imgIdArray.get(position), new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// position is final, so the callback sets the bitmap on the view for the position
				// that was requested. Failed or cancelled loads leave that view unchanged.
				imageViews.get(position).setImageBitmap(loadedImage);				
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
		// Returns the view before its bitmap arrives, so on its first display it has no image
		// until onLoadingComplete runs.
		return imageViews.get(position);
	}
	

}
