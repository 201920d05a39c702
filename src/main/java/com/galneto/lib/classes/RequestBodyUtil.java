package com.galneto.lib.classes;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import ke.b_2;
import ke.e_2;
import ke.u_2;

import xd.b0_2;
import xd.t_2;

public class RequestBodyUtil {

    public static b0_2 create(final t_2 contentType, final ByteArrayInputStream inStream) {
        // The body keeps the caller's stream itself, and nothing is copied.
        return new StreamBody(contentType, inStream);
    }

    static final class StreamBody extends b0_2 {

        public final t_2 contentType;
        public final InputStream stream;

        // Constructor
        public StreamBody(t_2 contentType, ByteArrayInputStream stream) {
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
            ((ByteArrayInputStream) this.stream).reset();
            sink.R(new b_2(this.stream, new u_2()));
        }
    }

}
