package o

import org.simpleframework.xml.Root

/**
 * One "bo" burn option of the loyalty burn proposition XML answer (QantasBalanceObject); callers
 * read none of its elements, so none are mapped.
 */
@Root(name = "bo", strict = false)
class getBuildType
