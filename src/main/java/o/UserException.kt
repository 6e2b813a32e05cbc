package o

/** An error about the signed-in user, such as there being none. */
open class UserException : Exception()
