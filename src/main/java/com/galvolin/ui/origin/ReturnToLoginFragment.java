/*
 * Fragment with no view of its own, since onCreateView returns null. Its only behaviour is
 * returning to the initial login screen when retried or on back.
 */
package com.galvolin.ui.origin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ReturnToLoginFragment extends BaseFragment
{

    public ReturnToLoginFragment()
    {
    }

    @Override
    protected void onRetry()
    {
        ((OriginalLoginActivity)getActivity()).showInitialFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle args)
    {
        return null;
    }
}
