/*
 * Checks the version check that runs when the home screen opens after a hospital is chosen. A
 * recommended update offers 确定 and 取消. Accepting starts DownloadService with the APK's URL, and
 * the test runs that service itself and waits until the installer is started on the saved file. A
 * forced version offers only 确定 and 退出, and a current app gets no offer while the settings screen
 * says it is current.
 */
package com.valtetor.conveniencemedical.act.main;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;
import com.valtetor.conveniencemedical.act.personcenter.SettingActivity;
import com.valtetor.conveniencemedical.service.DownloadService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import mobi.zendetro.cma.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home screen asks for the app's version; updates are downloaded and handed to the installer. */
public class AppUpdateTest extends AppTestBase {

	@Test
	public void aRecommendedVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
		HomeActivity home = chooseHospital(HOSPITAL);
		View dialog = lastDialog().getWindow().getDecorView();
		assertTrue(texts(dialog).containsAll(asList("发现新版本，是否立即下载?", "确定", "取消")));
		clickText(dialog, "确定");

		// The tap only starts a service intent. The test builds the service from that intent and
		// calls startCommand, since Robolectric does not run started services itself.
		Intent download = shadowOf(home).getNextStartedService();
		assertEquals(ConvenienceMedicalApplication.getAppDownloadUrl() + "/cma-1.2.apk", download.getStringExtra("url"));
		Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
		Application app = RuntimeEnvironment.getApplication();
		// waitFor polls until the application has a started activity, which must be the installer
		// intent.
		waitFor("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);
		Intent installer = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// The installer's data URI points to the saved file. That file must lie in the tortenor
		// folder of external storage and match the stub APK byte for byte.
		File apk = new File(installer.getData().getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "tortenor"), apk.getParentFile());
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/cmas-data/cma-1.2.apk")), Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void aForcedVersionOffersOnlyUpdateOrExit() {
		// server.versions sets what the version check reports. With these values the dialog offers
		// no way to go on without updating.
		server.versions(3, 3);
		chooseHospital(HOSPITAL);
		View dialog = lastDialog().getWindow().getDecorView();
		assertTrue(texts(dialog).containsAll(asList("当前版本过低，请下载新版本，我们需要您的继续支持，立即下载?", "确定", "退出")));
	}

	@Test
	public void whenTheAppIsCurrentNothingIsOfferedAndSettingsSaySo() {
		server.versions(2, 2);
		HomeActivity home = chooseHospital(HOSPITAL);
		// The last dialog is the hospital list's progress, closed; no offer followed it.
		assertFalse(lastDialog().isShowing());
		clickText(home, "我的");
		clickText(home, "设置");
		SettingActivity settings = next(home, SettingActivity.class);
		// The update line reads 当前是最新版本, and the label still shows the installed version.
		assertEquals("当前是最新版本", ((android.widget.TextView) settings.findViewById(R.id.txt_check_update)).getText().toString());
		assertTrue(texts(settings).contains("检查更新(V1.1)"));
	}
}
