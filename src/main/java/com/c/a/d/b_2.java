package com.c.a.d;

import com.c.a.b.a.h;
import com.c.a.b.u_2;

/**
 * Rewrites the reader's peeked state so that a pending name token will next be read as a value.
 */
final class b_2 extends u_2
{
    @Override
    public final void a(a_2 reader) {
        if (reader instanceof h) {
            ((h) reader).o();
        } else {
            int i = reader.i;
            // A state of zero means nothing has been peeked yet, so it is computed first.
            if (i == 0) {
                i = a_2.access$2700(reader);
            }
            if (i == 13) {
                reader.i = 9;
            } else if (i == 12) {
                reader.i = 8;
            } else if (i == 14) {
                reader.i = 10;
            } else {
                // Any state other than 13, 12 or 14 means the next token is not a name.
                throw new IllegalStateException("Expected a name but was " + reader.f() + "  at line " + a_2.access$2800(reader) + " column " + reader.u() + " path " + reader.q());
            }
        }
    }
}
