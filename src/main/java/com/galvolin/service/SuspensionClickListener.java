/*
 * Handles a tap on the floating icon. With no active user it shows a not-logged-in toast.
 * Otherwise it opens the user-center web activity, passing the cached user id, login token,
 * password and current screen orientation as extras, then hides the floating icon.
 */
package com.galvolin.service;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.ui.user.OriginalUserCenterWebActivity;
import com.galvolin.utils.R;

class SuspensionClickListener implements View.OnClickListener {
	final SuspensionWindowService service;

	SuspensionClickListener(SuspensionWindowService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(service, OriginalUserCenterWebActivity.class);
		if(GalvolinController.getInstance().getUserSession().getActiveUser()==null){
			Toast.makeText(service, R.string.tivic_unlogin, Toast.LENGTH_LONG).show();
		}else{
			String userId = GalvolinController.getInstance().getUserInfoCache().getUserId();
			String loginToken = GalvolinController.getInstance().getUserInfoCache().getLoginToken();
			String psd = GalvolinController.getInstance().getUserInfoCache().getPassword();
			intent.putExtra("userId", userId);
			intent.putExtra("loginToken", loginToken);
			intent.putExtra("psd", psd);
			// NEW_TASK is needed because the activity is started from a Service context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			intent.putExtra("screen_orientation", GalvolinController.getInstance().getScreenOrientation());
			service.startActivity(intent);
			
			service.setFloatVisible(false);
		}
		
	}
}
