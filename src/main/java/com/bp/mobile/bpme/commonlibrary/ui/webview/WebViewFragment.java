/*
 * Shows a titled web page: newInstance packs the title and URL into the arguments, onCreate reads
 * them back, and onViewCreated locks the navigation drawer closed and calls bindViews, which sets
 * the title and loads the resolved URL into a WebView with JavaScript and DOM storage on. onStart
 * and onStop go through the presenter, which calls back start and stop to hide and then restore
 * the bottom navigation. The loading indicator is shown when a page starts and hidden when it
 * finishes, when an error arrives or when the view is destroyed. Subclasses can override the three
 * protected page hooks.
 */
package com.bp.mobile.bpme.commonlibrary.ui.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bp.mobile.bpme.commonlibrary.utils.ServerUrls;
import com.bp.mobile.bpme.commonlibrary.LayoutIds;
import com.bp.mobile.bpme.commonlibrary.ResourceIds;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.mainview.MainView;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;

public class WebViewFragment extends BaseFragment<WebViewPresenter> implements WebViewView {

    private TextView titleView;
    private String title, url;

    /**
     * Read once, when the fragment object is built, from whichever activity SessionManager holds
     * at that moment; the cast fails if that activity is not a MainView, and a null activity
     * leaves the bottom navigation untouched.
     */
    private MainView mainView = (MainView) SessionManager.getInstance().getActivity();

    public static WebViewFragment newInstance(String title, String url){

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);

        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void start() {
        if(mainView != null){
            mainView.hideBottomNav();
        }
    }

    @Override
    public void stop() {
        if(mainView != null){
            mainView.showBottomNav();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was created through newInstance or given
        // arguments some other way.
        title = getArguments().getString("title");
        url = getArguments().getString("url");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_web_view, container, false);
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        super.onDestroyView();

        if(SessionManager.getInstance().getSessionListener() != null) {
            // Undoes the lock set in onViewCreated so other screens can open the drawer again.
            SessionManager.getInstance().getSessionListener().getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        hideLoading();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter forwards this to start(), so the bottom navigation hides while the
        // fragment is visible.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(SessionManager.getInstance().getSessionListener() != null) {
            SessionManager.getInstance().getSessionListener().getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        bindViews(view);
    }

    @Override
    public void navigateBack() {
        if(getActivity() != null)
            getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    protected WebViewPresenter createPresenter() {
        return new WebViewPresenterImpl(this);
    }

    protected void bindViews(View view){

        ImageView backImageView = view.findViewById(ResourceIds.back_image_view);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onBackClicked();
            }
        });

        titleView = view.findViewById(ResourceIds.title_text_view);
        titleView.setText(title);

        final WebView webView = view.findViewById(ResourceIds.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                handlePageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                handlePageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both overloads, the String one for older platforms, funnel into
                // shouldOverrideUrl; returning false lets the WebView load the link itself.
                return shouldOverrideUrl(view, Uri.parse(url));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrl(view, request.getUrl());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This callback fires for any failed resource, not only the main page, and each
                // one clears the indicator.
                hideLoading();
            }
        });
        // Loading starts only after the client is set, so the first page start already reaches
        // handlePageStarted.
        webView.loadUrl(ServerUrls.resolve(url));
    }

    protected void handlePageStarted(WebView view, String url, Bitmap favicon){
        showLoading();
    }

    protected void handlePageFinished(WebView view, String url){
        hideLoading();
    }

    /**
     * The default keeps every navigation inside this WebView; a subclass returns true for the URLs
     * it handles itself.
     */
    protected boolean shouldOverrideUrl(WebView view, Uri url){ return false; }
}
