/*
 * A scan screen on top of zxing's DecodeActivity that decodes camera frames itself. onResume
 * starts the preview and posts MSG_RESTART_PREVIEW, which redraws the viewfinder and asks
 * CameraManager for one frame, delivered to handler as MSG_DECODE. A frame with no barcode
 * requests the next one, so scanning is a loop of one frame at a time. A decoded code is saved to
 * the LitePal history and sent to CmaReportService: success opens ScanCodeResultsActivity, and
 * failure restarts the loop after RESTART_DELAY_MS. onPause removes queued messages and stops the
 * preview, so the loop only resumes in onResume.
 */
package com.valtetor.conveniencemedical.act.qrcode;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.DecodeActivity;
import com.google.zxing.client.android.ViewfinderView;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;
import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.ActivityManage;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaReportService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.result.CmagGetReportStatusResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

import org.litepal.crud.DataSupport;

/*   
 * @ClassName:BarcodeScannActivity.java   
 * @Description:扫码查询Activity   
 *      
 */
public class BarcodeScannActivity extends DecodeActivity {

    /**
     * Both codes go to the camera manager and the handler, so a requested frame comes back as
     * MSG_DECODE.
     */
    private static final int MSG_DECODE = 1;
    private static final int MSG_RESTART_PREVIEW = 2;
    /** 查询失败后重新扫描前的等待时间 */
    private static final long RESTART_DELAY_MS = 1500L;

    private ViewfinderView viewfinderView;
    private CameraManager cameraManager;
    /**
     * One reader serves every frame; decode resets it after each attempt.
     */
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    /**
     * Kept so that a new dialog replaces the old one and onDestroy can close any dialog still
     * showing.
     */
    private ProgressDialog progressDialog;

    /**
     * Frames arrive here from the camera as MSG_DECODE (obj = the Bitmap); a frame without a
     * barcode asks the camera for the next one, a found one goes on to handleDecode.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DECODE:
                    Bitmap frame = (Bitmap) msg.obj;
                    Result rawResult = decode(frame);
                    if (rawResult != null) {
                        handleDecode(rawResult, frame, 1.0f);
                    } else {
                        // Without a barcode only one further frame is requested, so frames never
                        // queue up.
                        cameraManager.requestPreviewFrame(handler, MSG_DECODE);
                    }
                    break;
                case MSG_RESTART_PREVIEW:
                    // Redraws the viewfinder first, so the overlay is current when scanning starts
                    // again.
                    drawViewfinder();
                    cameraManager.requestPreviewFrame(handler, MSG_DECODE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ScanCodeResultsActivity closes this screen through ActivityManage.
        ActivityManage.getInstance().addActivity(this);
        setContentView(R.layout.act_barcode_scan);

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        // The application context keeps the camera manager from holding a reference to this
        // activity.
        cameraManager = new CameraManager(getApplicationContext());

        findViewById(R.id.scan_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.scan_history_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BarcodeScannActivity.this, HistoricalQueryActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager.startPreview();
        // A zero delay still routes the first frame request through the handler, the same path a
        // later restart uses.
        restartPreviewAfterDelay(0L);
    }

    @Override
    protected void onPause() {
        // Both message codes are dropped before the preview stops, so no queued message asks a
        // stopped camera for a frame.
        handler.removeMessages(MSG_DECODE);
        handler.removeMessages(MSG_RESTART_PREVIEW);
        cameraManager.stopPreview();
        super.onPause();
    }

    @Override
    public void finish() {
        // Removal happens in finish and again in onDestroy, because the system can destroy the
        // activity without finish being called.
        ActivityManage.getInstance().removeActivity(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog here keeps it from outliving its activity's window.
        dismisProgressDialog();
        ActivityManage.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 识别一帧图像中的条码，没有找到时返回null
     */
    private Result decode(Bitmap frame) {
        if (frame == null) {
            return null;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        // One ARGB int per pixel, so a 640 x 480 frame needs 307,200 ints.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        // The colour pixels become luminance values, and HybridBinarizer turns them to black and
        // white using local thresholds.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            // No hints were set on the reader, so it tries its default set of formats.
            return multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            return null;
        } finally {
            // The reset runs whether a code was found or not, so each frame starts from a clean
            // reader.
            multiFormatReader.reset();
        }
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.invalidate();
    }

    /**
     * 扫描成功：记录条码并查询报告状态；no more frames are asked for until the query fails or the
     * screen is shown again.
     */
    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        String code = rawResult.getText();
        // A result with empty text is treated as no result, and scanning restarts at once.
        if (CommonUtils.isEmpty(code)) {
            restartPreviewAfterDelay(0L);
            return;
        }
        // The code goes into the history before the query, so it is recorded even when the query
        // fails.
        saveHistoricalRecord(code);
        onScanSuccessful(code);
    }

    @Override
    public void restartPreviewAfterDelay(long delayMS) {
        handler.sendEmptyMessageDelayed(MSG_RESTART_PREVIEW, delayMS);
    }

    /**
     * 保存扫描历史；a code scanned before only gets the new time, so it moves to the top of the
     * history list instead of being listed twice.
     */
    private void saveHistoricalRecord(String code) {
        // Every field is zero-padded and the hours run to 24, so comparing the texts gives the
        // same order as comparing the times.
        String datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        List<HistoricalRecord> records = DataSupport.where("title = ?", code).find(HistoricalRecord.class);
        // If several rows share the title, only the first one found is updated.
        HistoricalRecord record = records.isEmpty() ? new HistoricalRecord() : records.get(0);
        record.setTitle(code);
        record.setDatetime(datetime);
        // save() inserts a new row or updates the existing one.
        record.save();
    }

    /**
     * 根据条码查询报告状态（与HistoricalQueryActivity相同）
     */
    private void onScanSuccessful(final String code) {
        final CmaReportService mCmaReportService = CmaServiceHandler.serviceOf(CmaReportService.class);
        mCmaReportService.getReportsStatus(new CmaResult<CmasControlResult<CmagGetReportStatusResult>>() {

            @Override
            public boolean onBefore() {
                showProgressDialog("正在查询" + code);
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmagGetReportStatusResult> result) throws Throwable {
                // A success flag without a result counts as an error.
                if (result.isSuccessful() && result.getResult() != null) {
                    Intent intent = new Intent(BarcodeScannActivity.this, ScanCodeResultsActivity.class);
                    intent.putExtra("Inspection", result.getResult().getInspection());
                    intent.putExtra("Imaging", result.getResult().getImaging());
                    // Scanning stays stopped here; returning to this screen runs onResume, which
                    // starts it again.
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(BarcodeScannActivity.this, "条码查询错误");
                    // The next frame is requested 1.5 seconds after the error toast.
                    restartPreviewAfterDelay(RESTART_DELAY_MS);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtil.showShort(BarcodeScannActivity.this, "条码查询错误");
                restartPreviewAfterDelay(RESTART_DELAY_MS);
            }

            @Override
            public void onAfter() {
                dismisProgressDialog();
            }
        }, code);
    }

    private void showProgressDialog(String msg) {
        // Any earlier dialog is closed first, so the field only ever refers to the one that is
        // showing.
        dismisProgressDialog();
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The custom layout is set after show(), because the dialog builds its own content when it
        // is first shown and would replace a layout set earlier.
        progressDialog.getWindow().setContentView(R.layout.process_dialog);
        ((TextView) progressDialog.findViewById(R.id.message)).setText(msg);
    }

    private void dismisProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Setting the field to null makes later calls, such as onAfter followed by onDestroy,
            // do nothing.
            progressDialog = null;
        }
    }
}
