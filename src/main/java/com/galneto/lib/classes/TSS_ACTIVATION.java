/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.galneto.lib.classes;

public class TSS_ACTIVATION {
}
