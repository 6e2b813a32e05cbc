package com.bp.mobile.bpme.commonlibrary.location.request;

/**
 * Enum for manually setting request priorities.
 */
public enum Priority {
    /**
     * Request the lowest possible accuracy.
     */
    LOWEST,

    /**
     * Request a low location accuracy.
     */
    LOW,

    /**
     * Request a medium location accuracy.
     */
    MEDIUM,

    /**
     * Request the highest possible accuracy.
     */
    HIGH
}
