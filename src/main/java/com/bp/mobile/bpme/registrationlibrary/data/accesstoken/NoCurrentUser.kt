/*
 * A single shared error, signalled when no signed-in user can supply a token.
 */
package com.bp.mobile.bpme.registrationlibrary.data.accesstoken

import o.UserException

object NoCurrentUser : UserException()
