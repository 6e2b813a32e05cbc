// Stand-in for LaunchDarkly Android 2.x's all-flags listener (not served).
package com.launchdarkly.android;

import java.util.List;

public interface LDAllFlagsListener {
    void onChange(List<String> flagKeys);
}
