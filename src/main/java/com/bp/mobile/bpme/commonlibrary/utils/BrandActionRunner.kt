package com.bp.mobile.bpme.commonlibrary.utils

object BrandActionRunner {

    fun runIfBrand(positiveAction: () -> Unit) {
        // Flavor check fixed at build time
        if ("appusa" == "appusa") {
            // The two literals are equal, so the action always runs in this build.
            positiveAction()
        }
    }
}
