/*
 * Declares an empty public class with no fields or methods.
 */
package com.galneto.lib.classes;

public class CompteMultiDevise {
}
