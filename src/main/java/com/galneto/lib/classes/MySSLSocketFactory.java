/*
 * Public class that adds nothing to what it inherits from d_2.
 */
package com.galneto.lib.classes;

import ne.d_2;

public class MySSLSocketFactory extends d_2 {
}
