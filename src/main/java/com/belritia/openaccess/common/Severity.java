package com.belritia.openaccess.common;

/**
 * Severity levels, declared from the least to the worst.
 */
public enum Severity {
    /**
     * isWorseThan compares by this declaration order, so reordering changes every comparison.
     */
    UNDEFINED,
    OK,
    WARNING,
    CRITICAL;

    /**
     * @param other Severity to compare with.
     * @return True if this severity comes after {@code other} in the declared order.
     */
    public boolean isWorseThan(final Severity other) {
        return compareTo(other) > 0;
    }
}
