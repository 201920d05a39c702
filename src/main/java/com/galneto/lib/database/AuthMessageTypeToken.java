/*
 * Subclass so Gson's getType() yields Auth_Message as a runtime type.
 */
package com.galneto.lib.database;

import com.google.gson.reflect.TypeToken;
import com.galneto.lib.classes.Auth_Message;

public final class AuthMessageTypeToken extends TypeToken<Auth_Message>
{
}
