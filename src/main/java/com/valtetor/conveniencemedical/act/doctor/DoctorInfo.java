/*
 * Doctor detail screen. It reads a doctor id, a hospital doctor code, a list position and a
 * show-next flag from the launching Intent, then sends one detail request. From the reply it fills
 * the avatar, name, title, department, age, hospital, introduction, address, keyword tags and
 * review count. DoctorId and isMove are written in the reply callback and drive the later clicks.
 * Tapping the review area opens PatientEvaluation for the resolved DoctorId, but only after a
 * review count has been shown. The next button returns position to the caller under result code
 * 413 and closes the screen.
 */
package com.valtetor.conveniencemedical.act.doctor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.views.flow.FlowLayout;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaDoctorService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.api.client.CmasApiServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorDetailResult;

/**
 * @category 医生详情
 */
@AutoInjecter.ContentLayout(R.layout.doctor_info)
public class DoctorInfo extends BaseActivity {
    @AutoInjecter.ViewInject(R.id.icon_imageView)
    private ImageView icon_imageView;// 头像
    @AutoInjecter.ViewInject(R.id.name_textView)
    private TextView name_textView;// 姓名
    @AutoInjecter.ViewInject(R.id.title_textView)
    private TextView title_textView;// 职称
    @AutoInjecter.ViewInject(R.id.info_textView)
    private TextView info_textView;// 科别
    @AutoInjecter.ViewInject(R.id.age_textView)
    private TextView age_textView;// 年龄
    @AutoInjecter.ViewInject(R.id.hospital_textView)
    private TextView hospital_textView;// 医院

    /**
     * Holds one TextView per keyword tag plus a spacer after each. It is cleared and refilled on
     * every successful reply.
     */
    @AutoInjecter.ViewInject(R.id.FlowLayout)
    private FlowLayout FlowLayout;

    @AutoInjecter.ViewInject(R.id.Introduction_textView)
    private TextView Introduction_textView;// 简介
    @AutoInjecter.ViewInject(R.id.address_textView)
    private TextView address_textView;// 地址

    @AutoInjecter.ViewInject(R.id.btn_next)
    private Button btn_next;// 下一步

    @AutoInjecter.ViewInject(R.id.online_textView)
    private TextView online_textView;

    /**
     * Container of the tag area. It is hidden together with FlowLayout when the reply marks
     * keywords invisible.
     */
    @AutoInjecter.ViewInject(R.id.content_potextView)
    private RelativeLayout content_potextView;

    /**
     * Its text size is copied onto every keyword tag, so changing it in the layout also resizes
     * the tags.
     */
    @AutoInjecter.ViewInject(R.id.evaluation_textView)
    private TextView evaluation_textView;// 获取评价数量

    @AutoInjecter.ViewInject(R.id.content_potextView)
    private RelativeLayout label_relative;

    /**
     * Shared by every keyword TextView: wrap content with 15dp left and right margins and no
     * vertical margin. It is built once in init.
     */
    private LinearLayout.LayoutParams mLayoutParams;
    /**
     * Spacer params: 15dp wide and wrap-content high. Used for the empty View placed after each
     * tag.
     */
    private LinearLayout.LayoutParams mParams;
    /**
     * Sent together with DoctorId as the lookup key. It is null when the Intent lacks the extra.
     */
    private String hospitalDoctorCode;// 医院代码
    /**
     * Starts as the Intent's value and is replaced by the reply's doctor id when that is
     * non-empty. PatientEvaluation therefore receives the server's id.
     */
    private String DoctorId;
    /**
     * List position from the caller, returned unchanged by onClickedNext. It is 0 when the extra
     * is absent.
     */
    private int position = 0;
    /**
     * True only while the review count is visible. It gates the click that opens
     * PatientEvaluation.
     */
    private boolean isMove = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Sets up the title bar, prebuilds the layout params shared by tag views, reads the launch
     * extras, and then starts the detail request. The request comes last because it sends the ids
     * read here.
     */
    private void init() {
        setPageTitle("医生详情");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are set on the left and right only, so tags get horizontal gaps but no vertical
        // spacing from these params.
        mLayoutParams.setMargins(CommonUtils.dip2px(this, 15), 0, CommonUtils.dip2px(this, 15), 0);
        mParams = new LinearLayout.LayoutParams(CommonUtils.dip2px(this, 15), LinearLayout.LayoutParams.WRAP_CONTENT);
        // Any exception while reading extras is only printed. The request below still runs with
        // whatever values were read, which may be null.
        try {
            DoctorId = getIntent().getStringExtra("DoctorId");
            // Logged at error level for tracing. An absent extra logs the text "null" because of
            // the string concatenation.
            Log.e("DoctorId", "" + DoctorId);
            hospitalDoctorCode = getIntent().getStringExtra("hospitalDoctorCode");
            Log.e("hospitalDoctorCode", "" + hospitalDoctorCode);
            position = getIntent().getIntExtra("position", 0);
            // The next button shows only when the caller passes isShow as true. Otherwise it is
            // hidden.
            if (getIntent().getBooleanExtra("isShow", false)) {
                btn_next.setVisibility(View.VISIBLE);
            } else {
                btn_next.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getDoctorInfo();
    }

    /**
     * 获取医生信息
     */
    private void getDoctorInfo() {
        // Gets the doctor service and sends one detail request. The anonymous callback opens and
        // closes the progress dialog, binds the reply to the views, or shows a toast on failure.
        CmaDoctorService mCmaDoctorService = CmaServiceHandler
                .serviceOf(CmaDoctorService.class);
        // The callback is followed by hospitalDoctorCode and then DoctorId, both as read from the
        // Intent at this point.
        mCmaDoctorService.getDoctorDetail(
                new CmaResult<CmasControlResult<CmasGetDoctorDetailResult>>() {
                    @Override
                    public boolean onBefore() {
                        // The dialog opened here is closed by onError and by onAfter.
                        showProgressDialog("加载中...", true);
                        Log.e("DoctorId", "" + DoctorId);
                        Log.e("hospitalDoctorCode", "" + hospitalDoctorCode);
                        return true;
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failure only closes the dialog. No message is shown, and the views
                        // keep their layout defaults.
                        dismisProgressDialog();
                    }

                    @Override
                    public void onAfter() {
                        // Closes the same dialog as onError; onResult itself never closes it.
                        dismisProgressDialog();
                    }

                    @Override
                    public void onResult(
                            CmasControlResult<CmasGetDoctorDetailResult> result)
                            throws Throwable {
                        // All binding happens only on a successful reply. Otherwise a toast shows
                        // the error code followed by the failure text.
                        if (result.isSuccessful()) {
                            // This empty check only guards the log line. The image load below runs
                            // on every successful reply, with the image path appended to
                            // CMAS_PHOTO_URL.
                            if (!CommonUtils.isEmpty(result.getResult()
                                    .getCmasCacheHospitalDoctor()
                                    .getDoctorImgUrl())) {
                                Log.i("头像路径：", CmasApiServiceHandler.CMAS_PHOTO_URL
                                        + result.getResult()
                                        .getCmasCacheHospitalDoctor()
                                        .getDoctorImgUrl());
                            }
                            // The bitmap is loaded through the shared ImageLoader without a target
                            // view. The listener below must therefore place it into icon_imageView
                            // itself.
                            ImageLoader.getInstance().loadImage(
                                    CmasApiServiceHandler.CMAS_PHOTO_URL
                                            + result.getResult()
                                            .getCmasCacheHospitalDoctor()
                                            .getDoctorImgUrl(),
                                    new ImageLoadingListener() {
                                        @Override
                                        public void onLoadingStarted(
                                                String imageUri, View view) {
                                        }

                                        @Override
                                        public void onLoadingFailed(
                                                String imageUri, View view,
                                                FailReason failReason) {
                                        }

                                        @Override
                                        public void onLoadingComplete(
                                                String imageUri, View view,
                                                Bitmap loadedImage) {
                                            // The bitmap is set only when the finished URI equals
                                            // the URL built from this reply, so only this doctor's
                                            // image reaches the avatar.
                                            if (imageUri
                                                    .equals(CmasApiServiceHandler.CMAS_PHOTO_URL
                                                            + result.getResult()
                                                            .getCmasCacheHospitalDoctor()
                                                            .getDoctorImgUrl())) {
                                                icon_imageView
                                                        .setImageBitmap(loadedImage);
                                            }
                                        }

                                        @Override
                                        public void onLoadingCancelled(
                                                String imageUri, View view) {
                                        }
                                    });
                            // A non-empty id from the reply replaces the Intent's id, and this is
                            // what onClicked later passes on.
                            if (!CommonUtils.isEmpty(result.getResult()
                                    .getCmasCacheHospitalDoctor().getDoctorId())) {
                                DoctorId = result.getResult()
                                        .getCmasCacheHospitalDoctor()
                                        .getDoctorId();
                            }
                            // Each text field from here on is set only when its value is
                            // non-empty. An empty value leaves the layout's default text in place.
                            if (!CommonUtils.isEmpty(result.getResult()
                                    .getCmasCacheHospitalDoctor()
                                    .getDoctorName())) {
                                name_textView.setText(""
                                        + result.getResult()
                                        .getCmasCacheHospitalDoctor()
                                        .getDoctorName());
                            }
                            if (!CommonUtils.isEmpty(result.getResult()
                                    .getCmasCacheHospitalDoctor()
                                    .getDoctorPosition())) {
                                title_textView
                                        .setText(""
                                                + result.getResult()
                                                .getCmasCacheHospitalDoctor()
                                                .getDoctorPosition());
                            }
                            // 科室
                            if (!CommonUtils.isEmpty(result.getResult()
                                    .getCmasCacheHospitalDoctor()
                                    .getDepartmentGroupName())) {
                                // The department label combines group and department. Both present
                                // gives "Group(Dept)", only the group gives "Group", only the
                                // department gives "(Dept)", and neither clears the text.
                                if (!CommonUtils.isEmpty(result.getResult()
                                        .getCmasCacheHospitalDoctor()
                                        .getDepartmentName())) {
                                    info_textView.setText(result.getResult()
                                            .getCmasCacheHospitalDoctor()
                                            .getDepartmentGroupName()
                                            + "("
                                            + result.getResult()
                                            .getCmasCacheHospitalDoctor()
                                            .getDepartmentName()
                                            + ")");
                                } else {
                                    info_textView.setText(""
                                            + result.getResult()
                                            .getCmasCacheHospitalDoctor()
                                            .getDepartmentGroupName());
                                }
                            } else if (!CommonUtils.isEmpty(result.getResult()
                                    .getCmasCacheHospitalDoctor()
                                    .getDepartmentName())) {
                                info_textView.setText("("
                                        + result.getResult()
                                        .getCmasCacheHospitalDoctor()
                                        .getDepartmentName() + ")");
                            } else {
                                // Unlike the other fields, this label is cleared, not left at its
                                // default, when both names are empty.
                                info_textView.setText("");
                            }
                            // Age is checked for null rather than emptiness and shown with the 岁
                            // suffix. For example, 45 becomes 45岁.
                            if (result.getResult().getCmasCacheHospitalDoctor()
                                    .getDoctorAge() != null) {
                                age_textView.setText(result.getResult()
                                        .getCmasCacheHospitalDoctor()
                                        .getDoctorAge()
                                        + "岁");
                            }
                            if (!CommonUtils.isEmpty(result.getResult()
                                    .getCmasCacheHospitalDoctor()
                                    .getHospitalName())) {
                                hospital_textView.setText(""
                                        + result.getResult()
                                        .getCmasCacheHospitalDoctor()
                                        .getHospitalName());
                            }
                            if (!CommonUtils.isEmpty(result.getResult()
                                    .getCmasCacheHospitalDoctor()
                                    .getDoctorIntroduction())) {
                                Introduction_textView.setText(""
                                        + result.getResult()
                                        .getCmasCacheHospitalDoctor()
                                        .getDoctorIntroduction());
                            }
                            if (!CommonUtils.isEmpty(result.getResult()
                                    .getCmasCacheHospitalDoctor()
                                    .getHospitalAddress())) {
                                address_textView.setText(""
                                        + result.getResult()
                                        .getCmasCacheHospitalDoctor()
                                        .getHospitalAddress());
                            }

                            // 标签
                            FlowLayout.removeAllViewsInLayout();
                            // Tags were cleared just above, so a repeated reply never stacks old
                            // tags. When keywords are marked invisible, both FlowLayout and its
                            // container are hidden.
                            if (result.getResult().isInvisibleDoctorKeyword()) {
                                FlowLayout.setVisibility(View.GONE);
                                content_potextView.setVisibility(View.GONE);
                            } else {
                                content_potextView.setVisibility(View.VISIBLE);
                                FlowLayout.setVisibility(View.VISIBLE);
                                // A null or empty keyword array leaves the tag area visible but
                                // empty.
                                if (result.getResult().getKeywordValues() != null && result.getResult().getKeywordValues().length > 0) {
                                    for (int i = 0; i < result.getResult()
                                            .getKeywordValues().length; i++) {
                                        // Each tag is a white-on-theme TextView with 5-unit
                                        // horizontal padding and the review count's text size.
                                        // getTextSize returns pixels, so px2sp converts that back
                                        // to sp, which is what setTextSize takes by default.
                                        TextView textview = new TextView(DoctorInfo.this);
                                        textview.setText(result.getResult()
                                                .getKeywordValues()[i]);
                                        textview.setTextColor(getResources().getColor(
                                                R.color.white));
                                        textview.setBackgroundColor(getResources().getColor(R.color.theme_colors));
                                        textview.setPadding(CommonUtils.sp2px(DoctorInfo.this, 5), 0,
                                                CommonUtils.sp2px(DoctorInfo.this, 5), 0);
                                        textview.setTextSize(CommonUtils.px2sp(DoctorInfo.this, evaluation_textView.getTextSize()));
                                        // An empty View sized by mParams follows every tag, giving
                                        // a 15dp gap after each one, including the last.
                                        View Clearance = new View(DoctorInfo.this);
                                        FlowLayout.addView(textview, mLayoutParams);
                                        FlowLayout.addView(Clearance, mParams);
                                    }
                                }
                            }

                            // 评价

                            if (result.getResult().isInvisibleEstimateNumber()) {
                                // When review counts are hidden, the text is cleared and isMove is
                                // turned off, so taps on the review area do nothing.
                                evaluation_textView.setText("");
                                evaluation_textView.setVisibility(View.GONE);
                                isMove = false;
                            } else {
                                evaluation_textView.setVisibility(View.VISIBLE);
                                // The count reads as 已有N人评价, and a null count is shown as 0. For
                                // example, 12 gives 已有12人评价.
                                if (!CommonUtils.isEmpty(""
                                        + result.getResult().getEstimateNum())) {
                                    evaluation_textView
                                            .setText("已有"
                                                    + (result.getResult().getEstimateNum() == null ? 0
                                                    : result.getResult()
                                                    .getEstimateNum().intValue())
                                                    + "人评价");
                                }
                                // From now on, onClicked opens the review list.
                                isMove = true;
                            }
                        } else {
                            // The error code is put directly before the failure text. For example,
                            // code 500 shows as "500获取信息失败".
                            CommonUtils.showToastShort(DoctorInfo.this,
                                    result.getErrorCode() + "获取信息失败");
                        }
                    }
                }, hospitalDoctorCode, DoctorId);
    }

    /**
     * Opens PatientEvaluation with the current DoctorId, which may have been replaced from the
     * reply. It acts only when isMove was set by a visible review count, so taps before the reply
     * arrives do nothing.
     */
    @AutoInjecter.ViewOnClickListener(R.id.label_relative)
    private void onClicked() {
        if (isMove) {
            Intent intent = new Intent(DoctorInfo.this,
                    PatientEvaluation.class);
            intent.putExtra("DoctorId", DoctorId);
            startActivity(intent);
        }
    }

    /**
     * Returns the caller's list position under result code 413 and closes the screen. The caller
     * must check for that code to read the position.
     */
    @AutoInjecter.ViewOnClickListener(R.id.btn_next)
    private void onClickedNext() {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(413, intent);
        finish();
    }
}
