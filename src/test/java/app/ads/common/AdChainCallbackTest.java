/*
 * Checks that AdChainCallback.readVarInt reads an eight-byte EBML variable-length integer into a
 * long without losing bits above the low 32, and that kind records the length of 8.
 */
package app.ads.common;

import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.extractor.DefaultExtractorInput;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/** The EBML variable-length integer reader (the scratch-buffer kind, type 4). */
public class AdChainCallbackTest {
  @Test
  public void eightByteVarIntKeepsItsHighBits() throws Exception {
    byte[] bytes = {0x01, 0x00, 0x00, 0x01, 0x00, 0x00, 0x00, 0x02};
    AdChainCallback reader = new AdChainCallback(4);
    long value = reader.readVarInt(new DefaultExtractorInput(new ByteArrayInputStream(bytes)::read, 0, bytes.length));
    assertEquals(0x100000002L, value);
    assertEquals(8, reader.kind);
  }
}
