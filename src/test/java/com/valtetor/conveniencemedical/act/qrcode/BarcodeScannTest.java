/*
 * Feeds camera frames to the barcode scanner through CameraManager.supplyFrame and checks the
 * reports each decoded code leads to. A known code opens the results screen with the report
 * statuses. An unknown one gives a toast, and scanning goes on. Every scanned code is kept in the
 * history, known or not, and can be asked again from there. Closing the results also finishes the
 * scanner and the history.
 */
package com.valtetor.conveniencemedical.act.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.BitMatrix;
import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.main.HomeActivity;

import java.util.Arrays;

import mobi.zendetro.cma.R;

import org.junit.Test;

/** A report barcode scanned, its reports' status, and the scan history. */
public class BarcodeScannTest extends AppTestBase {

	/** A printed CODE_128 barcode of {@code code}, as the camera sees it. */
	private static Bitmap barcode(String code) throws WriterException {
		BitMatrix matrix = new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 400, 120);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		// Rows are laid end to end at y * width + x, so setPixels takes width as its stride.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Set modules become opaque black and all others opaque white, so the bars decode
				// like print.
				pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/** Opens the scanner from the home screen's left menu. */
	private static BarcodeScannActivity openScanner() {
		HomeActivity home = chooseHospital(HOSPITAL);
		click(shown(home.getWindow().getDecorView(), R.id.left_btn));
		clickText(home, "扫码查询");
		return next(home, BarcodeScannActivity.class);
	}

	@Test
	public void scanReportBarcodeAndAskAgainFromHistory() throws Exception {
		BarcodeScannActivity scan = openScanner();
		// A blank frame comes first, so the results below come only after the scanner has decoded
		// nothing from one frame.
		CameraManager.supplyFrame(Bitmap.createBitmap(400, 120, Bitmap.Config.ARGB_8888));
		CameraManager.supplyFrame(barcode("8000100001"));
		settle();
		ScanCodeResultsActivity results = next(scan, ScanCodeResultsActivity.class);
		assertTrue(texts(results).containsAll(Arrays.asList("您共有1份未打印的检验报告", "请持条码到门诊一楼自助机打印报告",
				"胸部正位片", "报告可领取", "心脏彩超", "报告未出")));

		clickText(scan, "历史查询");
		HistoricalQueryActivity history = next(scan, HistoricalQueryActivity.class);
		clickText(history, "8000100001");
		results = next(history, ScanCodeResultsActivity.class);
		assertTrue(texts(results).contains("您共有1份未打印的检验报告"));

		// Closing the results closes the whole scan.
		click(results.findViewById(R.id.right_btn));
		assertTrue(scan.isFinishing());
		assertTrue(history.isFinishing());
	}

	@Test
	public void unknownBarcodeIsKeptAndScanningGoesOn() throws Exception {
		BarcodeScannActivity scan = openScanner();
		CameraManager.supplyFrame(barcode("8000199999"));
		settle();
		assertEquals("条码查询错误", lastToast());
		assertNull(shadowOf(scan).getNextStartedActivity());

		CameraManager.supplyFrame(barcode("8000100002"));
		// The clock is moved on 1.5 seconds after the error, before the second code's results are
		// looked for.
		later(1500);
		ScanCodeResultsActivity results = next(scan, ScanCodeResultsActivity.class);
		assertTrue(texts(results).containsAll(Arrays.asList("您共有1份未打印的检验报告", "暂无影像报告")));

		clickText(scan, "历史查询");
		HistoricalQueryActivity history = next(scan, HistoricalQueryActivity.class);
		// The unknown code is listed in the history as well.
		assertTrue(texts(history).containsAll(Arrays.asList("8000199999", "8000100002")));
	}
}
