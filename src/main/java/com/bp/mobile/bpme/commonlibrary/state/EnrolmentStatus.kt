/*
 * Result of an enrolment: success, error, or still in progress.
 */
package com.bp.mobile.bpme.commonlibrary.state

enum class EnrolmentStatus {
    ENROLMENT_SUCCESS,
    ENROLMENT_ERROR,
    ENROLMENT_IN_PROGRESS
}
