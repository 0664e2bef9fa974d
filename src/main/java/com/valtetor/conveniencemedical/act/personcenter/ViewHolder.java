/*
 * Binds one CmasUserEstimate, a doctor plus that doctor's estimate, to a reusable list row. The
 * readed flag picks which kind of row is shown. When it is true, evaluated entries appear with
 * time, comment and star rating. When it is false, unevaluated entries appear with only a pending
 * label. The other kind is hidden with GONE. The doctor photo loads asynchronously with this
 * holder as listener, and onLoadingComplete applies it only if it still matches the bound entity.
 * Clicking an unevaluated row opens AddEvaluation with the doctor and the estimate id, using
 * mContext, which must be assigned before a click.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.client.CmasApiServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasUserEstimate;

class ViewHolder extends DTCommonHolder<CmasUserEstimate> implements ImageLoadingListener {
    @AutoInjecter.ViewInject(R.id.main)
    private RelativeLayout main;
    @AutoInjecter.ViewInject(R.id.icon_imageView)
    private ImageView icon_imageView;
    @AutoInjecter.ViewInject(R.id.time_textView)
    private TextView time_textView;
    @AutoInjecter.ViewInject(R.id.name_textView)
    private TextView name_textView;
    @AutoInjecter.ViewInject(R.id.title_textView)
    private TextView title_textView;
    @AutoInjecter.ViewInject(R.id.info_textView)
    private TextView info_textView;
    @AutoInjecter.ViewInject(R.id.content_textView)
    private TextView content_textView;
    @AutoInjecter.ViewInject(R.id.ratingBar2)
    private RatingBar ratingBar2;
    /**
     * Set from outside; true shows only evaluated entries, false only unevaluated ones.
     */
    public boolean readed;
    @AutoInjecter.ViewInject(R.id.unevaluation_textView)
    private TextView unevaluation_textView;

    /**
     * Rebuilt on every bind and reset to "" when a value is missing, so text from a previously
     * bound entity does not carry over.
     */
    private String departmentGroupName = "";
    private String departmentName = "";
    private String age = "";

    public CmasUserEstimate previousUserEstimate;

    public ViewHolder(View listitem) {
        super(listitem);

    }

    @AutoInjecter.ViewInject(R.id.evaluationed_textview)
    private TextView evaluationed_textview;

    @Override
    protected void onEntitySetted(int position) throws Exception {
        //医生头像
        icon_imageView.setImageResource(R.drawable.no_date);
        if (!CommonUtils.isEmpty(entity.getDoctor().getDoctorImgUrl())) {
            // The full URL is CMAS_PHOTO_URL followed by the doctor's image path; the same string
            // is compared in onLoadingComplete.
            ImageLoader.getInstance().loadImage(CmasApiServiceHandler.CMAS_PHOTO_URL + entity.getDoctor().getDoctorImgUrl(), this);
        }

        //医生名字
        if (!CommonUtils.isEmpty(entity.getDoctor().getDoctorName())) {
            // When the name is empty setText is skipped and the view keeps its current text; the
            // same holds for the title below.
            name_textView.setText("" + entity.getDoctor().getDoctorName());
        }

        //医生头衔
        if (!CommonUtils.isEmpty(entity.getDoctor().getDoctorPosition())) {
            title_textView.setText("" + entity.getDoctor().getDoctorPosition());
        }

        //医生年龄
        if (entity.getDoctor().getDoctorAge() != null) {
            // For example an age of 45 becomes "45岁".
            age = entity.getDoctor().getDoctorAge() + "岁";
        } else {
            age = "";
        }

        if (!CommonUtils.isEmpty(entity.getDoctor().getDepartmentGroupName())) {
            departmentGroupName = entity.getDoctor().getDepartmentGroupName();
        } else {
            departmentGroupName = "";
        }

        if (!CommonUtils.isEmpty(entity.getDoctor().getDepartmentName())) {
            departmentName = entity.getDoctor().getDepartmentName();
        } else {
            departmentName = "";
        }

        //医生年龄，科室组，科室
        info_textView.setText(age + " " + departmentGroupName + " " + departmentName);

        // In the readed list an unevaluated entity is hidden, so a recycled row does not
        // keep whatever state it had before.
        if (readed) {
            //已评价的加上视图
            if (entity.getEstimate().isEstimateStatus()) {
                main.setVisibility(View.VISIBLE);
                unevaluation_textView.setVisibility(View.INVISIBLE);
                time_textView.setVisibility(View.VISIBLE);
                content_textView.setVisibility(View.VISIBLE);
                ratingBar2.setVisibility(View.VISIBLE);
                //评价时间设置
                time_textView.setText("" + entity.getEstimate().getConvertModifyDateTime());

                //用户评论结果
                content_textView.setText("" + entity.getEstimate().getEstimateComment());

                //评级
                ratingBar2.setRating((float) entity.getEstimate().getStarLevel());
            } else {
                main.setVisibility(View.GONE);
            }
        } else {
            //待评价的情况下
            if (!entity.getEstimate().isEstimateStatus()) {
                main.setVisibility(View.VISIBLE);
                unevaluation_textView.setVisibility(View.VISIBLE);
                time_textView.setVisibility(View.GONE);
                content_textView.setVisibility(View.GONE);
                ratingBar2.setVisibility(View.GONE);
            } else {
                //已评价的先隐藏掉
                main.setVisibility(View.GONE);
            }
        }

        // Only unevaluated rows are enabled; the click handler checks the same status again before
        // opening the evaluation screen.
        if (!entity.getEstimate().isEstimateStatus()) {
            main.setEnabled(true);
        } else {
            main.setEnabled(false);
        }

        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!entity.getEstimate().isEstimateStatus()) {
                    // The doctor goes in as a Serializable under "doctor" and the estimate id
                    // under "EstimateId".
                    Intent intent = new Intent(mContext, AddEvaluation.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("doctor", entity.getDoctor());
                    intent.putExtras(mBundle);
                    intent.putExtra("EstimateId", entity.getEstimate().getEstimateId());
                    Log.i("医生ID", entity.getDoctor().getDoctorId() + "");
                    mContext.startActivity(intent);
                }
            }
        });

    }

    public Context mContext;

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The load may finish after this holder has been rebound to another entity, so the bitmap
        // is shown only when its URI matches the current doctor's photo URL.
        if (imageUri.equals(CmasApiServiceHandler.CMAS_PHOTO_URL + entity.getDoctor().getDoctorImgUrl())) {
            icon_imageView.setImageBitmap(loadedImage);
        }

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
