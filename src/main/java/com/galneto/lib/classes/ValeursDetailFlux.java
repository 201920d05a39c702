/*
 * Declares an empty class with no fields, methods or logic.
 */
package com.galneto.lib.classes;

public class ValeursDetailFlux {
}
