/*
 * Public subclass of d_2 that declares nothing of its own.
 */
package com.galneto.lib.classes;

import ne.d_2;

public class EasySSLSocketFactory extends d_2 {
}
