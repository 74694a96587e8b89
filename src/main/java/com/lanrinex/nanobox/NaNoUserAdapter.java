/*
 * No-op IUser implementation: every void method does nothing and both boolean methods return
 * false, so a subclass need override only the operations its channel provides.
 */
package com.lanrinex.nanobox;

import com.lanrinex.nanobox.param.ShareParams;
import com.lanrinex.nanobox.param.UserExtraData;

public class NaNoUserAdapter implements IUser {
	@Override
	public void login() {
	}

	@Override
	public void switchLogin() {

	}

	@Override
	public void exit() {

	}

	@Override
	public void realNameRegister() {
	}

	@Override
	public void logout() {

	}

	@Override
	public void submitExtraData(UserExtraData extraData) {

	}

	@Override
	public void share(ShareParams shareParam, Platform platform) {

	}

	@Override
	public boolean showAccountCenter() {
		return false;
	}

	@Override
	public void postGiftCode(String giftCode) {

	}

	@Override
	public void login(Platform platform) {

	}

	@Override
	public void queryAntiAddiction() {

	}

	@Override
	public boolean isSupportMethod(String methodName) {
		// Returns false for any name, so a caller checking support finds no method supported.
		return false;
	}


}
