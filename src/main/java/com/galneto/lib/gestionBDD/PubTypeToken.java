/*
 * Subclass so Gson's getType() yields Pub as a runtime type.
 */
package com.galneto.lib.gestionBDD;

import com.google.gson.reflect.TypeToken;
import com.galneto.lib.classes.Pub;

class PubTypeToken extends TypeToken<Pub>
{
}
