/*
 * Plugs the feedback feature into the app's library framework. onCreate registers it with
 * LibraryRegistry, isAvailable installs the FeedbackManager singleton as SessionManager's checkout
 * manager, and initialize has that manager register its transaction-summary provider.
 */
package com.bp.mobile.bpme.feedbacklibrary;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.BaseFeatureLibrary;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.framework.plugin.NamedPlugin;
import com.bp.mobile.bpme.commonlibrary.registry.LibraryRegistry;

public class FeedbackLibrary  extends BaseFeatureLibrary implements NamedPlugin {

	/**
	 * The plugin name is the fully qualified class name.
	 */
	private static final String libraryClassName = FeedbackLibrary.class.getName();

	@Override
	public boolean isAvailable() {
		return SessionManager.getInstance().setCheckoutManager(FeedbackManager.getInstance());
	}

	@Override
	public String getName() {
		return libraryClassName;
	}

	@Override
	public boolean onCreate() {
		LibraryRegistry.getInstance().registerLibrary(this);
		return true;
	}

	@Override
	public void initialize(Context context) {
		FeedbackManager.getInstance().registerFeedbackListener();
	}

}
