/*
 * Empty marker type that SessionManager.setContentMarker accepts.
 */
package com.bp.mobile.bpme.commonlibrary.core;

public interface ContentMarker {

}
