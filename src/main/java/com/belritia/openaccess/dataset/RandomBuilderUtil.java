/*
 * Produces random test values from one shared unseeded Random: digit strings, property maps, enum
 * constants, booleans and bounded ints. Every call draws fresh values, so output differs between
 * runs.
 */
package com.belritia.openaccess.dataset;

import com.google.common.collect.Maps;
import com.belritia.openaccess.common.Severity;

import java.math.BigInteger;
import java.util.Map;
import java.util.Random;

public final class RandomBuilderUtil {

    private static final int DEFAULT_INT_MAX = 20;

    private static final int NUM_BITS = 130;

    private static final int RADIX = 10;

    private static final int NUM_PROPS = 25;

    private static final int NUM_ITEMS = 10;

    private static final Random RND = new Random();

    private static final DataSetItem.Type[] TYPES = DataSetItem.Type.values();

    private static final Severity[] SEVERITIES = Severity.values();

    private RandomBuilderUtil() {
        //hidden contructor
    }

    public static String genString() {
        // Takes 130 random bits, written in base 10: a non-negative number of at most 40 digits,
        // since 2^130 is about 1.36e39.
        return new BigInteger(NUM_BITS, RND).toString(RADIX);
    }


    public static Map<String, String> genProps() {
        final Map<String, String> ret = Maps.newHashMap();

        // This gives 0 to 24 entries. A repeated random key would overwrite its entry, leaving the
        // map smaller.
        final int numEntries = genInt(NUM_PROPS);
        for (int i = 0; i < numEntries; i++) {
            ret.put(genString(), genString());
        }
        return ret;
    }

    public static DataSetItem.Type genType() {
        // Picks uniformly from every declared constant.
        return TYPES[RND.nextInt(TYPES.length)];
    }

    public static Severity genSeverity() {
        return SEVERITIES[RND.nextInt(SEVERITIES.length)];
    }

    public static boolean genBoolean() {
        return RND.nextBoolean();
    }

    public static int genInt() {
        return genInt(DEFAULT_INT_MAX);
    }

    public static int genInt(final int max) {
        // Returns 0 up to max-1. Random.nextInt throws IllegalArgumentException when max is zero
        // or negative.
        return RND.nextInt(max);
    }

    public static int genItemCount() {
        // Returns a count from 0 to 9.
        return genInt(NUM_ITEMS);
    }
}
