/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.galneto.lib.classes;

public class ParseHTML {
}
