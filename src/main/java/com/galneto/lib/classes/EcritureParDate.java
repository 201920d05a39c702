/*
 * Empty type with no fields or methods; Ecriture takes lists of it.
 */
package com.galneto.lib.classes;

public class EcritureParDate {
}
