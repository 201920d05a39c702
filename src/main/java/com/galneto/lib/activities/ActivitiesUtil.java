/*
 * Declares a final class with an empty body: no fields and no methods.
 */
package com.galneto.lib.activities;

public final class ActivitiesUtil {
}
