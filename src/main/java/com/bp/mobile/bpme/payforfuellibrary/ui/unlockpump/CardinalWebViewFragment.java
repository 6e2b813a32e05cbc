/*
 * Shows a bundled HTML page from the app's assets in a WebView with a JavaScript bridge, inside a
 * screen with a close button and a title. The host passes the bridge object through setJsBridge,
 * and onCreateView exposes it to page script under the name "android", so the setter has to run
 * before the view is created. While the fragment is resumed, the window carries FLAG_SECURE and
 * the session listener is told that a secure screen is open. onDestroyView clears the flag,
 * reports the screen closed and destroys the WebView.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.unlockpump;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.payforfuellibrary.LayoutIds;
import com.bp.mobile.bpme.commonlibrary.ResourceIds;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.payforfuellibrary.DrawableRes;
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds;

public class CardinalWebViewFragment extends Fragment {

    WebView webView;
    private TextView titleView;
    private Object getFuel;

    public static CardinalWebViewFragment newInstance() {
        return new CardinalWebViewFragment();
    }

    /**
     * Only stores the object; it reaches the page when onCreateView registers it, so calling this
     * after the view exists does not change the current page.
     */
    public void setJsBridge(Object jsBridge) {
        getFuel = jsBridge;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.fragment_web_view, container, false);
        final ImageView mBackImageView = (ImageView) view.findViewById(ResourceIds.back_image_view);
        mBackImageView.setImageResource(DrawableRes.ic_nav_close);
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the activity's fragment back stack, which leaves this screen when it was
                // added to the back stack; onDestroyView then runs the secure-screen teardown.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        titleView = (TextView) view.findViewById(ResourceIds.title_text_view);
        titleView.setText(PayForFuelStringIds.pff_title_text);
        webView = (WebView) view.findViewById(ResourceIds.web_view);
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);

        webView.loadUrl("file:///android_asset/setup_transaction_cardinal_prod.html");

        webView.setWebViewClient(new WebViewClient() {

        });

        webView.addJavascriptInterface(getFuel, "android");
        return view;
    }

    @Override
    public void onDestroyView() {
        // This clear pairs with addFlags in onResume, so the secure flag does not stay on the
        // activity's window for the screen that comes next.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        SessionManager.getInstance().getSessionListener().onSecureScreenClosed();
        if (webView != null) {
            webView.destroy();
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so onSecureScreenOpened can fire several times per view while
        // onSecureScreenClosed fires once, in onDestroyView.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        SessionManager.getInstance().getSessionListener().onSecureScreenOpened();
    }
}
