/*
 * Login screen fragment: it builds the username/password form, wires buttons to login, guest
 * login, registration and forgotten-password actions, and offers a dropdown of saved usernames. A
 * login attempt is checked locally, then sent as a NormalLoginTask, or a GuestLoginTask for a
 * guest; their callbacks finish the fragment or show an error. Rows in the saved-name dropdown
 * post messages to a UserNameHandler bound to this fragment. showUserNameOptions must run before
 * showDropdown or dismissDropdown, which use the popup it creates.
 */
package com.galvolin.ui.origin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.manager.UserInfoCache;
import com.galvolin.engine.manager.impl.UsernameCacheImpl;
import com.galvolin.ui.views.InputField;
import com.galvolin.utils.R;
import com.galvolin.utils.GalvolinString;

import java.util.ArrayList;
import java.util.Map;

@SuppressLint("NewApi")
public class LoginFragment extends BaseFragment{
	
	
	/**
	 * Each InputField pairs an edit text with its clear and alert icons; attemptLogin reads text
	 * and flags errors through them.
	 */
	InputField usernameField;
	InputField passwordField;
	
	View rootView;
	private View popupView;
	private PopupWindow dropdownPopup;
	/**
	 * Same view that usernameField wraps; held directly so the saved-name text watcher can be
	 * attached.
	 */
	EditText usernameEdit;
	private EditText passwordEdit;
	private FrameLayout savedUsersLayout;
	/**
	 * Second clear icon (login_username_clear2), hidden when saved names exist.
	 */
	ImageView clearButton;
	UserNameAdapter userNameAdapter;
	private ListView userNameList;
	/**
	 * Values of the saved-user map in its key iteration order; the dropdown adapter shares this
	 * list by reference.
	 */
	ArrayList<String> userNames;
	private Map<String, String> savedUsers;
	UsernameCacheImpl usernameCache;
	
	/**
	 * Receives what=1 (name picked) and what=2 (name cleared) messages from the dropdown row
	 * listeners.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new UserNameHandler(this);
	
	/**
	 * Each call inflates a new list and popup. The popup takes its width from the username
	 * background view, so that view must already be laid out, or the width is 0. The popup is
	 * focusable and outside-touchable, and a background drawable is set so that outside touches
	 * can dismiss it, which triggers PopupDismissListener.
	 */
	void showUserNameOptions(ArrayList<String> userNames) {
		View resultView = getActivity().getLayoutInflater().inflate(R.layout.tivic_users_name_options, null);
		userNameList = (ListView)resultView.findViewById(R.id.user_names);
		userNameAdapter = new UserNameAdapter(userNames, getActivity(), handler);
		userNameList.setAdapter(userNameAdapter);
		dropdownPopup = new PopupWindow(resultView, rootView.findViewById(R.id.login_username_bj).getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		dropdownPopup.setOutsideTouchable(true);
		dropdownPopup.setBackgroundDrawable(new BitmapDrawable());
		dropdownPopup.setOnDismissListener(new PopupDismissListener(this));
	}
	/**
	 * Nothing to prepare; FragmentSwitchRunnable calls this on the fragment being switched out.
	 */
	@Override
	protected void onViewReady() {
		
	}
	/**
	 * Adapter over the saved usernames; each row shows a name and a clear icon, and both post to
	 * handler using the row's position.
	 */
	class UserNameAdapter extends BaseAdapter{
		/**
		 * The empty list is replaced in the constructor, so the adapter holds the caller's list,
		 * not a copy.
		 */
		ArrayList<String> userNames = new ArrayList<String>();
		private Context context;
		Handler handler;
		
		@Override
		public long getItemId(int position) {
			// Ids are plain positions, so they shift when an entry before them is removed.
			return position;
		}

		@Override
		public Object getItem(int position) {
			return userNames.get(position);
		}

		@Override
		public int getCount() {
			return userNames.size();
		}
		
		public UserNameAdapter(ArrayList<String> keyList, Context context, Handler handler) {
			this.userNames = keyList;
			this.context = context;
			this.handler = handler;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			UserNameAdapter.ViewHolder holder;
			// A new row caches its two child views in a ViewHolder on its tag; a recycled row
			// reads them back instead of looking them up again.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.tivic_login_username_down_layout, null);
				holder.nameText = (TextView)convertView.findViewById(R.id.save_user_name_down);
				holder.clearButton = (ImageView)convertView.findViewById(R.id.save_user_name_clear);
				
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// Listeners are bound on every call, so a recycled row acts on the position it now shows.
			holder.nameText.setOnClickListener(new UserNameClickListener(this, position));
			holder.clearButton.setOnClickListener(new UserNameClearListener(this, position));
			holder.nameText.setText(userNames.get(position));
			return convertView;
		}
		
		class ViewHolder{
			TextView nameText;
			ImageView clearButton;
		}
	
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the layout's root params are not resolved against the
		// container.
		rootView = inflater.inflate(R.layout.tivic_fragment_login_chage, null);
        popupView = inflater.inflate(R.layout.tivic_fragment_login_pop, null);
        usernameEdit = (EditText) rootView.findViewById(R.id.login_username_edittext);
		passwordEdit = (EditText) rootView.findViewById(R.id.login_password_edittext);
		
		clearButton = (ImageView) rootView.findViewById(R.id.login_username_clear2);
		
		rootView.findViewById(R.id.login_login_btn).setOnClickListener(new LoginClickListener(this));
		rootView.findViewById(R.id.gg_main_login_guest).setOnClickListener(new GuestLoginClickListener(this));
		rootView.findViewById(R.id.gg_main_register_btn).setOnClickListener(new ShowPhoneRegisterClickListener(this));
		
		TextView forgetPasswordButton = (TextView)rootView.findViewById(R.id.gg_main_forget_password_btn);
		forgetPasswordButton.setOnClickListener(new ForgetPasswordClickListener(this));
		
		// Only the map's values, the names shown, are collected; a null map yields an empty list.
		usernameCache = GalvolinController.getInstance().getUsernameCache();
		savedUsers = usernameCache.getUsernames();
		savedUsersLayout = (FrameLayout) rootView.findViewById(R.id.sava_users_down_bj);
		userNames = new ArrayList<String>();
		if (savedUsers != null) {
			for (String key : savedUsers.keySet()) {
				userNames.add(savedUsers.get(key));
			}
		}
		// With no saved names the dropdown trigger is hidden and no watcher or click handler is
		// attached. Otherwise the trigger is shown, the second clear icon is hidden, and both
		// listeners are attached.
		if(userNames.size() < 1) savedUsersLayout.setVisibility(View.GONE);
		else {//enable saved users feature
			savedUsersLayout.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.GONE);
			usernameEdit.addTextChangedListener(new UsernameTextWatcher(this));
			savedUsersLayout.setOnClickListener(new UserNameDropdownListener(this));
		}
		// Wraps the same username EditText as usernameEdit, with the first clear icon.
		usernameField = new InputField((EditText) rootView.findViewById(R.id.login_username_edittext),
				(ImageView) rootView.findViewById(R.id.login_username_clear),
				(ImageView) rootView.findViewById(R.id.login_username_alert));
		
		passwordField = new InputField((EditText) rootView.findViewById(R.id.login_password_edittext),
				(ImageView) rootView.findViewById(R.id.login_password_clear),
				(ImageView) rootView.findViewById(R.id.login_password_alert));
		
		UserInfoCache userCache = GalvolinController.getInstance().getUserInfoCache();
		
		// Both branches set the cached username, so the field is filled whatever hasUsername
		// returns.
		String autoFillUsername = userCache.getUsername();
		if(userCache.hasUsername()) {
			usernameField.setText(autoFillUsername);
		} else {
			usernameField.setText(autoFillUsername);
		}
		return rootView;
	}
	
	/**
	 * Both inputs are trimmed before checking. Checking stops at the first bad field: with a bad
	 * username, the password is neither checked nor flagged. Only when both pass is a
	 * NormalLoginTask sent.
	 */
	final void attemptLogin() {
		String username = usernameField.getText().trim();
		String password = passwordField.getText().trim();
		if(!isValidUsername(username)){
			usernameField.showError();
			return;
		}
		if(!isValidPassword(password)){
			passwordField.showError();
			return;
		}
		new NormalLoginTask(this, username, password).connect();
	}
	
	final void guestLogin() {
		// No form input is read; the task receives only this fragment for its callbacks.
		new GuestLoginTask(this).connect();
	}
	
	/**
	 * Uses the popup from showUserNameOptions; before that call dropdownPopup is null and this
	 * throws.
	 */
	public void dismissDropdown(){
        dropdownPopup.dismiss();
    }
	
    /**
     * Anchors the popup below the username background view, the same view that gave its width.
     */
    public void showDropdown(){
        dropdownPopup.showAsDropDown(rootView.findViewById(R.id.login_username_bj));
    }
	@Override
	protected String getTitle() {
		return GalvolinString.title_login;
	}

	@Override
	protected void onRetry() {
		finish(true);
	}

}
