package o

/**
 * Base of the loyalty user data XML answer (GetUserDataResponse); callers use no members of it.
 */
open class getCurrentCarrier
