/*
 * Empty class; @Keep stops code shrinkers from removing or renaming it.
 */
package com.galneto.lib.general;

import androidx.annotation.Keep;

@Keep
public class Enumerateurs
{
}
