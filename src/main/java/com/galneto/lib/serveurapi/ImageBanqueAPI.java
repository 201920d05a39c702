/*
 * Groups a bank's code, name, type and image as private string fields, which @Keep preserves for
 * reflection.
 */
package com.galneto.lib.serveurapi;

import androidx.annotation.Keep;

@Keep
public class ImageBanqueAPI {
    private String codeBanque;
    private String nom;
    private String type;
    private String image;
}
