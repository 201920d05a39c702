package com.galneto.lib.classes;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import ke.b_2;
import ke.e_2;
import ke.u_2;

import xd.b0_2;
import xd.t_2;

class RequestBodyUtil$1 extends b0_2 {

    public final t_2 contentType;
    public final InputStream stream;

    // Constructor
    public RequestBodyUtil$1(t_2 contentType, ByteArrayInputStream stream) {
        this.contentType = contentType;
        this.stream = stream;
    }

    // Longueur du contenu
    @Override
    public final long a() {
        int available;
        try {
            // For a ByteArrayInputStream this is the count of unread bytes, so the stream is
            // rewound first to report the whole body.
            ((ByteArrayInputStream) this.stream).reset();
            available = this.stream.available();
        } catch (IOException e) {
            // An IOException reports a length of 0.
            return 0L;
        }

        return (long)available;
    }

    // Type du contenu
    @Override
    public final t_2 b() {

        return this.contentType;
    }

    // Ecriture du flux dans le sink
    @Override
    public final void d(e_2 sink) {
        InputStream stream = this.stream;
        ((ByteArrayInputStream) stream).reset();
        sink.R(new b_2(stream, new u_2()));
    }
}
