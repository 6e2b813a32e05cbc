package core

/**
 * Marker of an identity provider answer that maps to the app's own model; implemented by
 * IDPUserInfoResponse (identity provider user info). Callers use no members.
 */
interface ApiModel
