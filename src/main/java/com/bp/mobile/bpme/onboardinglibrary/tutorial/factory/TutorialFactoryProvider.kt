/*
 * Chooses tutorial feature providers: the default provider always reports enabled, while the local
 * one reads the tutorial_available resource through the supplied context.
 */
package com.bp.mobile.bpme.onboardinglibrary.tutorial.factory

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.feature.provider.FeatureProviderFactory
import com.bp.mobile.bpme.commonlibrary.feature.core.FeatureProvider

class TutorialFactoryProvider : FeatureProviderFactory() {
    override fun createDefaultProvider(): FeatureProvider = AlwaysEnabledFactory()

    override fun createLocalProvider(context: Context?): FeatureProvider =
        ContextEnabledFactory(context)
}
