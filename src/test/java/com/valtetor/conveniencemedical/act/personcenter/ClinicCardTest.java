/*
 * Tests binding and unbinding clinic cards from the home grid's 诊疗卡管理 tile after the seeded mobile
 * logs in. The first test unbinds the seeded card with a long press and its confirm dialog. It
 * then reopens the list, finds it empty, and binds the same card again; the bind screen's result
 * reaches the list through returnResult. The second test walks the bind screen's checks, then
 * binds a second card of the 社保卡 type.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.main.HomeActivity;

import java.util.List;

import mobi.zendetro.cma.R;

import org.junit.Test;

/** The clinic cards of the logged-in user, opened from the home grid. */
public class ClinicCardTest extends AppTestBase {

	@Test
	public void unbindThenBindTheCardAgain() {
		HomeActivity home = chooseHospital(HOSPITAL);
		logIn(MOBILE, PASSWORD);
		// settle runs the login's pending work before the card list is opened.
		settle();
		clickTile(home, "诊疗卡管理");
		ClinicCardManageActivity cards = next(home, ClinicCardManageActivity.class);
		assertTrue(texts(cards).contains("就诊卡号：" + CARD_NO));

		longPress(cards, "就诊卡号：" + CARD_NO);
		Dialog confirm = lastDialog();
		assertEquals("卡主：张伟(男)", ((TextView) confirm.findViewById(R.id.text_name)).getText().toString());
		click(confirm.findViewById(R.id.right_button));
		assertTrue(!texts(cards).contains("就诊卡号：" + CARD_NO));

		// A fresh card screen loads the list again, now finding no card and saying so in a toast.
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
		// The list is only checked after returnResult hands the finished bind screen's result to
		// it.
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
		// This differs from the accepted ID number only in its last digit, and the screen refuses
		// it as malformed.
		type(bind.findViewById(R.id.edit_id_card), "410102198503120015");
		clickText(bind, "绑定");
		assertEquals("身份证格式不正确", lastToast());
		type(bind.findViewById(R.id.edit_id_card), "410102198503120014");
		clickText(bind, "绑定");
		// The seeded card is already bound to this account, so the right pair is refused.
		assertEquals("诊疗卡已绑定", lastToast());

		clickText(bind, "社保卡");
		type(bind.findViewById(R.id.edit_card_no), "SI1002");
		clickText(bind, "绑定");
		// The ID number typed for the first card is kept and does not match this card, so the
		// screen stays open.
		assertEquals("诊疗卡未找到，请到医院核对", lastToast());
		assertTrue(!bind.isFinishing());
		type(bind.findViewById(R.id.edit_id_card), "410102199007180020");
		clickText(bind, "绑定");
		returnResult(cards, bind);
		assertEquals("2", ((TextView) cards.findViewById(R.id.txt_count)).getText().toString());
		assertTrue(texts(cards).contains("卡主：李娜(女)"));
	}
}
