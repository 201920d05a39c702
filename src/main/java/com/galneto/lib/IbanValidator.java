/*
 * Its static initializer builds a BigInteger of 97 when the class loads and keeps no reference to
 * it.
 */
package com.galneto.lib;

import java.math.BigInteger;

public final class IbanValidator {

    static {
        new BigInteger("97");
    }
}
