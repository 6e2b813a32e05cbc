package o

/**
 * Marker of an identity provider answer that maps to the app's own model; implemented by
 * CIPUserConsentsResponse (CIP consents answer). Callers use no members.
 */
interface ConsentsResponse
