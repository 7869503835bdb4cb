/*
 * Tests the generated Wire message for cookies without Robolectric. A full encode and decode must
 * give an equal object even with a field number the schema does not define, and decoding must fail
 * when name, creationTime or maxAge is absent. The helper writes fields by hand with ProtoWriter
 * so that single fields can be left out, which the builder's own checks would not allow.
 */
package com.renlatia.android.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoWriter;

import org.junit.Test;

import java.io.IOException;

import okio.Buffer;

public class CookieProtoTest {

    @Test
    public void encodeThenDecodeGivesAnEqualCookieUnknownTagsIncluded() throws IOException {
        final CookieProto.Builder builder = new CookieProto.Builder()
                .name("hs_session").value("abc").domain("api.example").creationTime(1000L).maxAge(60L)
                .path("/").version(1).secure(true).httpOnly(false);
        // Field 20 with varint 7 is kept among the message's unknown fields and re-encoded, so
        // equality covers it too.
        builder.addUnknownField(20, FieldEncoding.VARINT, 7L);
        final CookieProto cookie = builder.build();
        assertEquals(cookie, CookieProto.ADAPTER.decode(CookieProto.ADAPTER.encode(cookie)));
    }

    /** The required fields that are not null, as the wire carries them. */
    private static byte[] encode(String name, Long creationTime, Long maxAge) throws IOException {
        final Buffer buffer = new Buffer();
        final ProtoWriter writer = new ProtoWriter(buffer);
        // Field 2 carries the value and is always written; 1 is name, 6 creationTime and 7 maxAge,
        // the three the test can omit.
        ProtoAdapter.STRING.encodeWithTag(writer, 2, "abc");
        if (name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, name);
        if (creationTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, creationTime);
        if (maxAge != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, maxAge);
        return buffer.readByteArray();
    }

    @Test
    public void decodingWithoutARequiredFieldThrows() throws IOException {
        assertEquals("hs_session", CookieProto.ADAPTER.decode(encode("hs_session", 1000L, 60L)).name);
        // Each array leaves out exactly one of the three fields, in the order name, creationTime,
        // maxAge.
        final byte[][] incomplete = {encode(null, 1000L, 60L), encode("hs_session", null, 60L), encode("hs_session", 1000L, null)};
        for (byte[] bytes : incomplete) {
            try {
                CookieProto.ADAPTER.decode(bytes);
                fail("decoded without a required field");
            } catch (IllegalStateException expected) {
                // build() names the missing field
            }
        }
    }
}
