/*
 * Names five animation choices, including none and two slide directions.
 */
package com.bp.mobile.bpme.commonlibrary.utils

enum class AnimationType {
    NONE, DEFAULT, SLIDE_UP, SLIDE_RIGHT, SIMPLE_ANIMATION
}
