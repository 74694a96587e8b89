package com.lanrinex.nanobox.example;

import static org.junit.Assert.assertEquals;

import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.manager.UserManager;
import com.lanrinex.nanobox.plugin.NaNoUser;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Role data from the game: types 2, 3, 4 and 6 become the platform's game-user info; 1 and 5 stay with NaNo. */
public class SubmitExtraDataTest extends GameHarness {

	@Test
	public void roleDataReachesThePlatform() {
		startGame();
		clickButton("提交角色");
		UserManager.GameUserInfo info = platformInfo();
		// The type is read by reflection because GameUserInfo is checked here through no getter
		// for it.
		assertEquals("EnterServer", ReflectionHelpers.getField(info, "type"));
		assertEquals("1001", info.getUserId());
		assertEquals("勇者", info.getUsername());
		assertEquals("1", info.getServerId());
		assertEquals(10, info.getUserLevel());

		assertType(2, "CreateRole");
		assertType(4, "LevelUp");
		assertType(6, "ChangeName");
		// 1 (select server) and 5 (exit game) are checked but not forwarded: the info stays as it was.
		assertType(1, "ChangeName");
		assertType(5, "ChangeName");
	}

	private static void assertType(int dataType, String platformType) {
		NaNoUser.getInstance().submitExtraData(GameActivity.sampleRoleData(dataType));
		assertEquals("type " + dataType, platformType, ReflectionHelpers.getField(platformInfo(), "type"));
	}

	private static UserManager.GameUserInfo platformInfo() {
		// gameUserInfo is a field of UserManager read by reflection, and it holds the latest
		// forwarded role data.
		return ReflectionHelpers.getField(GalvolinPlatform.getInstance().getUserManager(), "gameUserInfo");
	}
}
