/*
 * Declares an empty class, holding no fields, methods or behavior.
 */
package com.galneto.lib.classes;

public class ValeursReleves {
}
