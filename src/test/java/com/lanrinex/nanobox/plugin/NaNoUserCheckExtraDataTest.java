/*
 * Drives NaNoUser.submitExtraData through the game harness and counts Robolectric's shown toasts
 * around each call. The data helper builds a fully filled UserExtraData and then applies one
 * change, so each refused call breaks a single field. The refused helper then checks that exactly
 * one toast with the type's text appeared. The test ends by checking that the user manager's
 * gameUserInfo field is still null. It also checks that a select-server submission and a type-9
 * submission add no toast but leave lines under the NaNoSDK log tag.
 */
package com.lanrinex.nanobox.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvolin.engine.GalvolinPlatform;
import com.lanrinex.nanobox.example.GameHarness;
import com.lanrinex.nanobox.param.UserExtraData;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.Consumer;

/**
 * NaNoUser.checkExtraData per data type: a missing field stops the data with the type's toast;
 * select-server needs only the server fields; level-up also needs the level-up time; other types
 * pass unchecked.
 */
public class NaNoUserCheckExtraDataTest extends GameHarness {

	@Test
	public void eachTypeRefusesItsMissingFields() {
		startGame();
		// The values that count as missing here are empty strings, null, a zero time and -1 for
		// numbers.
		refused(1, "TYPE_SELECT_SERVER 缺少参数", d -> d.setServerName(""));
		refused(2, "TYPE_CREATE_ROLE 缺少参数", d -> d.setRoleCreateTime(0));
		refused(3, "TYPE_ENTER_GAME 缺少参数", d -> d.setRoleID(null));
		refused(3, "TYPE_ENTER_GAME 缺少参数", d -> d.setRoleLevel(""));
		refused(4, "TYPE_LEVEL_UP 缺少参数", d -> d.setRoleLevelUpTime(0));
		refused(5, "TYPE_EXIT_GAME 缺少参数", d -> d.setMoneyNum(-1));
		refused(6, "TYPE_CHANGE_NAME 缺少参数", d -> d.setServerID(-1));
		refused(6, "TYPE_CHANGE_NAME 缺少参数", d -> d.setVip(-1));
		// After all the refused submissions, the user manager's gameUserInfo field must still be
		// null.
		assertNull(ReflectionHelpers.getField(GalvolinPlatform.getInstance().getUserManager(), "gameUserInfo"));

		int toasts = ShadowToast.shownToastCount();
		// Only the type, server id and server name are set, yet no toast follows, so select-server
		// data checks no role fields.
		UserExtraData selectServer = new UserExtraData();
		selectServer.setDataType(1);
		selectServer.setServerID(1);
		selectServer.setServerName("一区");
		NaNoUser.getInstance().submitExtraData(selectServer);
		// Type 9 is not checked, so even a null role name passes without a toast.
		NaNoUser.getInstance().submitExtraData(data(9, d -> d.setRoleName(null)));
		assertEquals(toasts, ShadowToast.shownToastCount());
		String log = ShadowLog.getLogsForTag("NaNoSDK").toString();
		assertTrue(log, log.contains("call TYPE_SELECT_SERVER (require)"));
		// Type 9 has no type name, so the log shows an empty name between "call" and "(require)",
		// hence the two spaces.
		assertTrue(log, log.contains("call  (require)"));
	}

	private static void refused(int type, String toast, Consumer<UserExtraData> change) {
		int toasts = ShadowToast.shownToastCount();
		NaNoUser.getInstance().submitExtraData(data(type, change));
		// A refused submission must add exactly one toast; none, or two, fails here.
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Every field starts valid (times 1700000000, money 100, vip 0), so the change alone decides
	 * whether the data is refused.
	 */
	private static UserExtraData data(int type, Consumer<UserExtraData> change) {
		UserExtraData d = new UserExtraData();
		d.setDataType(type);
		d.setRoleID("1001");
		d.setRoleName("勇者");
		d.setRoleLevel("10");
		d.setServerID(1);
		d.setServerName("一区");
		d.setMoneyNum(100);
		d.setRoleCreateTime(1700000000L);
		d.setRoleLevelUpTime(1700000000L);
		d.setVip(0);
		change.accept(d);
		return d;
	}
}
