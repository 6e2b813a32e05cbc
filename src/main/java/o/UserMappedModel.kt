package o

/**
 * Marker of an identity provider answer that maps to the app's own model; implemented by
 * IDPUserProfileResponse (identity provider profile answer). Callers use no members.
 */
interface UserMappedModel
