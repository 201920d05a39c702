package com.galneto.lib.classes;

import java.io.ByteArrayInputStream;

import xd.b0_2;
import xd.t_2;

public class RequestBodyUtil {

    public static b0_2 create(final t_2 contentType, final ByteArrayInputStream inStream) {
        // The body keeps the caller's stream itself, and nothing is copied.
        return new RequestBodyUtil$1(contentType, inStream);
    }

}
