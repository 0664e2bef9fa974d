package com.valtetor.conveniencemedical.act.personcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.main.HomeActivity;

import java.lang.reflect.Field;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;

import org.junit.Before;
import org.junit.Test;

/** J11: the clinic cards of the logged-in user, opened from the home grid. */
public class ClinicCardTest extends AppTestBase {

	@Before
	public void homeFragmentsOfANewProcess() {
		newProcess();
	}

	/**
	 * HomeActivity keeps its menu and tab fragments in static fields; a new process starts
	 * without them, while here the previous test's fragments would still belong to its activity.
	 */
	public static void newProcess() {
		try {
			HomeActivity.leftFragment = null;
			Field tabs = HomeActivity.class.getDeclaredField("tabFragment");
			tabs.setAccessible(true);
			tabs.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void unbindThenBindTheCardAgain() {
		HomeActivity home = chooseHospital(HOSPITAL);
		logIn(MOBILE, PASSWORD);
		settle();
		clickTile(home, "诊疗卡管理");
		ClinicCardManageActivity cards = next(home, ClinicCardManageActivity.class);
		assertTrue(texts(cards).contains("就诊卡号：" + CARD_NO));

		longPress(cards, "就诊卡号：" + CARD_NO);
		Dialog confirm = lastDialog();
		assertEquals("卡主：张伟(男)", ((TextView) confirm.findViewById(R.id.text_name)).getText().toString());
		click(confirm.findViewById(R.id.right_button));
		assertTrue(!texts(cards).contains("就诊卡号：" + CARD_NO));

		cards.finish();
		clickTile(home, "诊疗卡管理");
		cards = next(home, ClinicCardManageActivity.class);
		assertEquals("您目前还未绑定诊疗卡", lastToast());

		clickText(cards, "绑定诊疗卡");
		BindClinicCardActivity bind = next(cards, BindClinicCardActivity.class);
		assertEquals("请输入诊疗卡号和办卡时登记的身份证号，每个帐号最多绑定3张卡。",
				((TextView) bind.findViewById(R.id.txt_bind_note)).getText().toString().trim());
		List<String> shown = texts(bind);
		assertTrue(shown.toString(), shown.contains("诊疗卡") && shown.contains("社保卡"));
		type(bind.findViewById(R.id.edit_card_no), CARD_NO);
		type(bind.findViewById(R.id.edit_id_card), "410102198503120014");
		clickText(bind, "绑定");
		assertTrue(bind.isFinishing());
		returnResult(cards, bind);
		assertTrue(texts(cards).contains("就诊卡号：" + CARD_NO));
	}

	/**
	 * The bind screen's checks, in its order, then the server's check against the hospital's
	 * patient records; a second card type binds beside the first card.
	 */
	@Test
	public void bindChecksTheNumbers() {
		HomeActivity home = chooseHospital(HOSPITAL);
		logIn(MOBILE, PASSWORD);
		settle();
		clickTile(home, "诊疗卡管理");
		ClinicCardManageActivity cards = next(home, ClinicCardManageActivity.class);
		click(cards.findViewById(R.id.right_btn));
		BindClinicCardActivity bind = next(cards, BindClinicCardActivity.class);

		clickText(bind, "绑定");
		assertEquals("请输入诊疗卡号", lastToast());
		type(bind.findViewById(R.id.edit_card_no), CARD_NO);
		clickText(bind, "绑定");
		assertEquals("请输入身份证号", lastToast());
		type(bind.findViewById(R.id.edit_id_card), "410102198503120015");
		clickText(bind, "绑定");
		assertEquals("身份证格式不正确", lastToast());
		type(bind.findViewById(R.id.edit_id_card), "410102198503120014");
		clickText(bind, "绑定");
		assertEquals("诊疗卡已绑定", lastToast());

		clickText(bind, "社保卡");
		type(bind.findViewById(R.id.edit_card_no), "SI1002");
		clickText(bind, "绑定");
		assertEquals("诊疗卡未找到，请到医院核对", lastToast());
		assertTrue(!bind.isFinishing());
		type(bind.findViewById(R.id.edit_id_card), "410102199007180020");
		clickText(bind, "绑定");
		returnResult(cards, bind);
		assertEquals("2", ((TextView) cards.findViewById(R.id.txt_count)).getText().toString());
		assertTrue(texts(cards).contains("卡主：李娜(女)"));
	}

	/**
	 * Clicks the home grid's tile named {@code name}; the grid is scrolled to it first, as a
	 * user would, since only the tiles on screen are laid out.
	 */
	public static void clickTile(HomeActivity home, String name) {
		GridView grid = (GridView) home.findViewById(R.id.home_grid);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (name.equals(((CmasHospitalModule) grid.getAdapter().getItem(i)).getModuleName())) {
				grid.setSelection(i);
				settle();
				clickText(grid, name);
				return;
			}
		}
		throw new AssertionError("no tile " + name);
	}

	/** Long-presses the list row showing {@code text}, as the list's touch handling does. */
	public static void longPress(Activity activity, String text) {
		View row = row(activity, text);
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int position = list.getPositionForView(row);
		list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
		settle();
	}

	/**
	 * Taps the list row showing {@code text} outside its own clickable parts (as on the row's
	 * free space), which the list reports as an item click.
	 */
	public static void clickRow(Activity activity, String text) {
		View row = row(activity, text);
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		settle();
	}

	private static View row(Activity activity, String text) {
		View v = findText(activity.getWindow().getDecorView(), text);
		assertNotNull("no view shows \"" + text + "\"", v);
		while (!(v.getParent() instanceof AdapterView)) {
			v = (View) v.getParent();
		}
		return v;
	}
}
