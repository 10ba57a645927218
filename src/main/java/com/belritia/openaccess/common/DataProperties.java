package com.belritia.openaccess.common;

/**
 * Property keys shared by all data; each constant's name is the key it stands for.
 */
public final class DataProperties {

    /**
     * Keys every data item may hold.
     */
    public enum All {
        /**
         * Callers pass toString() of a constant as the key, so renaming a constant changes the
         * key.
         */
        name,
        severity,
        snoozed,
        inactive,
        knowledgeBase,
        snoozedDescendant,
        userAssigned
    }

    private DataProperties() {
        //hidden constructor
    }
}
