package com.bp.mobile.bpme.settingslibrary.feature.settings.presenter.password;

import android.os.Bundle;

import com.bp.mobile.bpme.commonlibrary.ui.webview.WebViewFragment;

/**
 * The change-password page: a web page under a title, opened from the settings screen.
 */
public class ChangePasswordFragment extends WebViewFragment {

    public static ChangePasswordFragment newInstance(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);

        ChangePasswordFragment fragment = new ChangePasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
