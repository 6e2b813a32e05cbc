package o

/**
 * Marker of an identity provider answer that maps to the app's own model; implemented by
 * CIPCreateOrUpdateUserConsentResponse (CIP consent create/update answer). Callers use no members.
 */
interface ApiResponse
