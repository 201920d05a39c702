/*
 * Empty public class with no fields or methods, carrying no state.
 */
package com.galneto.lib.classes;

public class Activation
{
}
