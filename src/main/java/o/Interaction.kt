package o

/**
 * Marker of an identity provider answer that maps to the app's own model; implemented by
 * IDPAccessTokenResponse (identity provider access token answer). Callers use no members.
 */
interface Interaction
