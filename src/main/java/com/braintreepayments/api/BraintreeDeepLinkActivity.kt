package com.braintreepayments.api

import base.BaseActivity

class BraintreeDeepLinkActivity : BaseActivity() {

    private val browserSwitchClient = BrowserSwitchClient()

    companion object {
        private var encodedShorts: ShortArray? = null

        @JvmField
        val tableBytes: ByteArray = byteArrayOf()

        @JvmField
        val tableKey: Int = 87

        @JvmField
        val shuffleDictBytes: ByteArray = byteArrayOf()

        @JvmField
        val shuffleDictKey: Int = 178

        @JvmField
        val lookupBytes: ByteArray = byteArrayOf()

        @JvmField
        val lookupKey: Int = 221

        private var cipherBytes: ByteArray = byteArrayOf()

        @JvmField
        val kitchenThemeKey: Int = 232

        private var userGroupsKey: Long = 1375436632849163289L

        private var seedChar: Char = '\u5ba4'

        private var initialSeed: Int = -2012699623

        private var stepSeed: Int = -1840307194

        private var mixSeed: Int = 476319568

        private var finalSeed: Int = -978344946

        private var payloadBytes: ByteArray = byteArrayOf()
    }
}
