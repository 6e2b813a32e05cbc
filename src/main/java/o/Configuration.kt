package o

/**
 * Marker of an identity provider answer that maps to the app's own model; implemented by
 * CIPUserInfoResponse (CIP user info answer). Callers use no members.
 */
interface Configuration
