package com.lanrinex.nanobox.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.lanrinex.nanobox.example.GameHarness;
import com.lanrinex.nanobox.param.PayParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

/** NaNoPay.checkParams: each refused field shows its own toast and the payment stops before the trade number request. */
public class NaNoPayCheckParamsTest extends GameHarness {

	@Test
	public void eachRefusedFieldShowsItsToastAndStops() {
		startGame();
		// Kept so that refused() can check that a refused payment showed no new dialog over it.
		initDialog = ShadowDialog.getLatestDialog();
		// Each call breaks one field of an otherwise valid order, so the toast must name that
		// field whatever order the fields are checked in.
		refused("buyNum固定值为1", p -> p.setBuyNum(2));
		refused("coinNum值不合法", p -> p.setCoinNum(-1));
		refused("price值不合法", p -> p.setPrice(0));
		refused("roleLevel值不合法", p -> p.setRoleLevel(-1));
		refused("vip值不合法", p -> p.setVip(-1));
		refused("extData不能为空", p -> p.setExtData(""));
		// productId is tried with null while the text fields below are tried with "".
		refused("productId不能为空", p -> p.setProductId(null));
		refused("productName不能为空", p -> p.setProductName(""));
		refused("productDesc不能为空", p -> p.setProductDesc(""));
		refused("roleId不能为空", p -> p.setRoleId(""));
		refused("roleName不能为空", p -> p.setRoleName(""));
		refused("serverId不能为空", p -> p.setServerId(""));
		refused("serverName不能为空", p -> p.setServerName(""));
		refused("orderNo不能为空", p -> p.setOrderNo(""));
		refused("orderName不能为空", p -> p.setOrderName(""));
		// One toast per refused call, counted from the start of the test, so startGame must show
		// none.
		assertEquals(15, ShadowToast.shownToastCount());

		// The same order with every field set (coinNum 0 is allowed) goes on to the trade number request.
		NaNoPay.getInstance().pay(params(p -> p.setCoinNum(0)));
		// The cast fails the test if the latest dialog is not the progress tip.
		ProgressDialog tip = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("正在启动支付，请稍后...", shadowOf(tip).getMessage().toString());
	}

	/** The last dialog the game showed before paying; a payment that goes on shows its progress tip over it. */
	private Dialog initDialog;

	/**
	 * The toast text is also the failure message, so a failure names the field.
	 */
	private void refused(String toast, Consumer<PayParams> change) {
		NaNoPay.getInstance().pay(params(change));
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertSame(toast, initDialog, ShadowDialog.getLatestDialog());
	}

	/**
	 * The change is applied last, so it overrides exactly one of these valid fields.
	 */
	private static PayParams params(Consumer<PayParams> change) {
		PayParams p = new PayParams();
		p.setProductId("diamond_60");
		p.setProductName("60钻石");
		p.setProductDesc("60钻石礼包");
		p.setPrice(650);
		p.setBuyNum(1);
		p.setCoinNum(60);
		p.setServerId("1");
		p.setServerName("一区");
		p.setRoleId("1001");
		p.setRoleName("勇者");
		p.setRoleLevel(10);
		p.setVip(0);
		p.setOrderNo("game-order-1");
		p.setOrderName("60钻石");
		p.setExtData("ext");
		change.accept(p);
		return p;
	}
}
