/*
 * Hosts the login and registration screens as fragments in one container and moves between them.
 * onCreate builds one instance of each screen and shows the initial one. Every show method funnels
 * into switchFragment, which adds the first fragment directly; once a fragment is on screen, it
 * locks input and hands the swap to a posted FragmentSwitchRunnable. The back key and the
 * fragments' own return buttons go through currentFragment's onRetry.
 */
package com.galvolin.ui.origin;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvolin.ui.LoginActivity;
import com.galvolin.utils.ActivityRegistry;
import com.galvolin.utils.R;

public class OriginalLoginActivity extends LoginActivity {

    /**
     * The shake runs from the container's message queue rather than inline.
     */
    public void refreshLayout() {
        fragmentContainer.post(new ShakeAnimationRunnable(this));
    }

    protected void showProtocolFragment(Bundle args) {
        switchFragment(protocolFragment, true, args);
    }

    /**
     * Walks children from last to first. Only leaf views get the flag; nested ViewGroups are
     * descended into but not changed themselves.
     */
    protected void setClickableRecursive(ViewGroup v, boolean flag) {
        for (int i = v.getChildCount() - 1; i >= 0; i--) {
            View child = v.getChildAt(i);
            if (child instanceof ViewGroup) {
                setClickableRecursive((ViewGroup) child, flag);
            } else {
                child.setClickable(flag);
            }
        }

    }

    protected void showFragment(BaseFragment f, boolean anim) {
        switchFragment(f, anim, null);
    }

    protected void switchFragment(BaseFragment newFragment, boolean anim, Bundle args) {
        // Fragments are compared by identity, so asking for a null screen or the screen already
        // shown does nothing.
        if (newFragment == null || newFragment == currentFragment) {
            return;
        }
        if (currentFragment != null) {
            // Before the posted switch runs, leaf views in the container stop taking clicks and
            // the soft keyboard is closed.
            setClickableRecursive((ViewGroup) fragmentContainer, false);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fragmentContainer.getWindowToken(), 0);
            fragmentContainer.post(new FragmentSwitchRunnable(this, newFragment, anim, args));
        } else {
            // Reached while no fragment is shown, as on the first call from onCreate; args are not
            // used on this path.
            currentFragment = newFragment;
            // commitAllowingStateLoss lets the add go through even after the activity's state has
            // been saved, at the cost of losing it on restore.
            fragmentManager.beginTransaction().add(R.id.sevenga_fragment_container, newFragment).commitAllowingStateLoss();
            newFragment.setUserVisibleHint(true);
        }
    }

    protected void showMainLoginFragment() {
        showFragment(mainLoginFragment, true);
    }

    protected void showThirdPartyFragment(Bundle args) {
        switchFragment(thirdPartyFragment, true, args);
    }

    protected void showInitialFragment() {
        showFragment(initialFragment, true);
    }

    protected void showBindPhoneFragment(Bundle args) {
        switchFragment(bindPhoneFragment, true, args);
    }

    protected void showPhoneRegisterFragment() {
        showFragment(phoneRegisterFragment, true);
    }

    protected void showOtherLoginFragment(Bundle args) {
        switchFragment(otherLoginFragment, true, args);
    }

    protected void showRegisterFragment() {
        showFragment(registerFragment, true);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity here. With no current fragment,
        // the key is ignored.
        if (currentFragment != null) {
            currentFragment.onRetry();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value but Configuration.ORIENTATION_LANDSCAPE, including the default 0 when the
        // extra is missing, locks the screen to portrait.
        int orientation = getIntent().getIntExtra("screen_orientation", 0);
        setRequestedOrientation(orientation != Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo
                .SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.tivic_fragment_layout);
        ActivityRegistry.getInstance().register(this);
        fragmentContainer = findViewById(R.id.sevenga_fragment_container);
        titleView = (TextView) findViewById(R.id.gg_title);
        exitButton = (ImageView) findViewById(R.id.gg_exit);
        signOutButton = (ImageView) findViewById(R.id.gg_sign_out);
        exitButton.setOnClickListener(new BackButtonListener(this));
        signOutButton.setOnClickListener(new BackButtonAltListener(this));
        // Each screen is built once here and reused, which is what lets switchFragment's identity
        // check recognise the screen already shown.
        initialFragment = new LoginFragment();
        registerFragment = new RegisterFragment();
        phoneRegisterFragment = new PhoneRegisterFragment();
        resetPasswordFragment = new ResetPasswordFragment();
        mainLoginFragment = new MainLoginFragment();
        returnFragment = new ReturnToLoginFragment();
        bindPhoneFragment = new BindPhoneFragment();
        thirdPartyFragment = new ThirdPartyFragment();
        guestFragment = new GuestLoginFragment();
        otherLoginFragment = new OtherLoginFragment();
        protocolFragment = new ProtocolFragment();
        // Must come after the fragments exist, since showFragment ignores a null target.
        showInitialFragment();
    }

    /**
     * The fragment on screen, or null before the first one is added.
     */
    protected BaseFragment currentFragment;
    protected LoginFragment initialFragment;
    protected RegisterFragment registerFragment;
    protected PhoneRegisterFragment phoneRegisterFragment;
    protected ResetPasswordFragment resetPasswordFragment;
    protected MainLoginFragment mainLoginFragment;
    protected OtherLoginFragment otherLoginFragment;
    protected ReturnToLoginFragment returnFragment;
    protected BindPhoneFragment bindPhoneFragment;
    protected ThirdPartyFragment thirdPartyFragment;
    protected GuestLoginFragment guestFragment;
    protected ProtocolFragment protocolFragment;
    protected View fragmentContainer;
    protected ImageView exitButton;
    protected ImageView signOutButton;
    protected TextView titleView;
}
