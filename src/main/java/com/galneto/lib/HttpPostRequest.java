/*
 * Declares a public class with no members of its own.
 */
package com.galneto.lib;

public class HttpPostRequest {
}
