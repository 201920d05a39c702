package com.galneto.semv2;

import com.google.gson.reflect.TypeToken;
import com.galneto.lib.classes.Auth_Message;

/**
 * The subclass keeps Auth_Message visible to Gson for LiveDataObserver case 2.
 */
class MainActivity$2 extends TypeToken<Auth_Message> {
    public MainActivity$2() {
    }
}
