package o

/** How a phone verification code is sent; [write] is the value the request carries. */
enum class writeFileData(val write: String) {
    SMS("SMS")
}
