/*
 * Provides one shared ContentMarker object. getInstance creates it on the first call and returns
 * that same instance afterwards, and the private constructor blocks any other creation.
 */
package com.bp.mobile.bpme.settingslibrary;

import com.bp.mobile.bpme.commonlibrary.core.ContentMarker;

public class SettingsSingleton implements ContentMarker {
    private static SettingsSingleton instance;

    private SettingsSingleton() {
    }

    public static SettingsSingleton getInstance() {
        if(instance == null) {
            instance = new SettingsSingleton();
        }
        return instance;
    }
}
