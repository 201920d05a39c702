/*
 * Package-private, empty implementation of AutoResizeTextView.SizeTester, which declares no
 * methods.
 */
package com.galneto.lib.classes;

class AutoResizeTextViewSizeTester implements AutoResizeTextView.SizeTester
{
}
