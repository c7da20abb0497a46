/*
 * Writes WebSocket frames as laid out in RFC 6455 into the sink's buffer. It writes control frames
 * with payloads of at most 125 bytes, and message frames whose payload is taken from
 * messageBuffer. In client mode each frame sets the mask bit and carries a fresh random 4-byte
 * key. The payload region after the key is then passed with that key to rb.a_2.r through
 * maskCursor. FrameSink is the streaming entry point: it collects bytes in messageBuffer and emits
 * frames through writeMessageFrame. The first frame carries formatOpcode, later frames carry 0,
 * and only close sets FIN.
 */
package websocket;

import java.io.IOException;
import java.util.Random;

import yb.f_2;
import yb.g_2;
import yb.i_2;
import yb.t_2;
import yb.v_2;
import yb.y;

public final class WebSocketWriter {
    public final boolean isClient;
    public final f_2 messageBuffer;
    public final g_2 sink;
    public final Random random;
    public final f_2 sinkBuffer;
    public boolean writingMessage;
    public boolean closed;
    public final f_2.a_2 maskCursor;
    public final byte[] maskKey;
    public final FrameSink frameSink;

    /**
     * The first byte is formatOpcode with the FIN bit 128 set. Control frames cannot be split, so
     * the length must fit the 7-bit field, and anything over 125 is rejected before any byte is
     * written.
     */
    public final void writeControlFrame(int formatOpcode, i_2 payload) throws IOException {
        if (closed) throw new IOException("closed");
        int length = payload.f();
        if (!(length <= 125)) throw new IllegalArgumentException(("Payload size must be less than or equal to 125").toString());

        f_2 buffer = sinkBuffer;
        buffer.j0(formatOpcode | 128);

        if (isClient) {
            // The second byte holds the length plus the mask bit, so a 5-byte payload gives 0x85.
            buffer.j0(length | 128);
            byte[] maskKey = this.maskKey;
            if (maskKey == null) ya.g_2.k();
            // A new key is drawn for every frame, and it reuses the single maskKey array.
            random.nextBytes(maskKey);
            buffer.write_2(maskKey);
            if (length > 0) {
                // bufferStart is taken before payload.n(buffer). The offset later given to
                // maskCursor.a therefore points at the payload's first byte, after the header and
                // key.
                long bufferStart = buffer.r_2;
                payload.n(buffer);
                f_2.a_2 maskCursor = this.maskCursor;
                if (maskCursor == null) {
                    ya.g_2.k();
                }
                buffer.K(maskCursor);
                maskCursor.a(bufferStart);
                rb.a_2.r(maskCursor, maskKey);
                maskCursor.close();
            }
        } else {
            // Server frames carry neither a mask bit nor a key, so the second byte is the bare
            // length.
            buffer.j0(length);
            payload.n(buffer);
        }

        // Control frames end with sink.flush(), while writeMessageFrame ends with sink.n()
        // instead.
        sink.flush();
    }

    /**
     * FIN (0x80) is set only when isFinal is true. A frame that is not first gets opcode 0, so
     * with TEXT-type opcode 1 the first non-final frame's byte is 0x01, and a final continuation's
     * byte is 0x80.
     */
    public final void writeMessageFrame(int formatOpcode, long length, boolean isFirstFrame, boolean isFinal) throws IOException {
        if (closed) throw new IOException("closed");
        int b0 = 0;

        int opcode = isFirstFrame ? formatOpcode : 0;

        if (isFinal) opcode |= 0x80;

        f_2 buffer = sinkBuffer;
        buffer.j0(opcode);

        int b1 = isClient ? 0x80 : 0;
        // The length has three encodings: 100 fits in the byte itself, 1000 writes the marker 126
        // plus two bytes, and 70000 writes 127 plus eight bytes.
        if (length <= 125L) {
            // Payload size is in one byte.
            b0 |= (int) length;
            buffer.j0(b1 | b0);
        } else if (length <= 65535L) {
            // 126 marks a 16-bit length, which covers 126 to 65535.
            b0 |= 0x7e;
            buffer.j0(b1 | b0);
            buffer.n0((int) length);
        } else {
            b0 |= 0x7f;
            buffer.j0(b1 | b0);
            // 64-bit payload length, big-endian.
            t_2 segment = buffer.i0(8);
            int pos = segment.c;
            int end = pos + 8;
            byte[] buffer1 = segment.a;

            // For 70000, which is 0x11170, the eight bytes are 00 00 00 00 00 01 11 70.
            buffer1[pos++] = (byte) (length >>> 56 & 0xff);
            buffer1[pos++] = (byte) (length >>> 48 & 0xff);
            buffer1[pos++] = (byte) (length >>> 40 & 0xff);
            buffer1[pos++] = (byte) (length >>> 32 & 0xff);
            buffer1[pos++] = (byte) (length >>> 24 & 0xff);
            buffer1[pos++] = (byte) (length >>> 16 & 0xff);
            buffer1[pos++] = (byte) (length >>> 8 & 0xff);
            buffer1[pos++] = (byte) (length & 0xff);
            segment.c = end;
            buffer.r_2 += 8L;
        }

        f_2 messageBuffer = this.messageBuffer;
        if (isClient) {
            byte[] maskKey = this.maskKey;

            if (maskKey == null) ya.g_2.k();

            // As with control frames, each message frame gets a newly drawn key.
            random.nextBytes(maskKey);
            buffer.write_2(maskKey);
            if (length > 0) {
                long bufferStart = buffer.r_2;
                buffer.q(messageBuffer, length);
                f_2.a_2 maskCursor = this.maskCursor;
                if (maskCursor == null) {
                    ya.g_2.k();
                }
                buffer.K(maskCursor);
                maskCursor.a(bufferStart);
                rb.a_2.r(maskCursor, maskKey);
                maskCursor.close();
            }
        } else {
            buffer.q(messageBuffer, length);
        }

        sink.n();
    }

    /**
     * maskKey and maskCursor are allocated only for clients. Servers keep them null and never
     * reach the masking code, because it is guarded by isClient.
     */
    public WebSocketWriter(boolean isClient, g_2 sink, Random random) {
        ya.g_2.g(sink, "sink");
        ya.g_2.g(random, "random");
        this.isClient = isClient;
        this.sink = sink;
        this.random = random;
        sinkBuffer = sink.c();
        messageBuffer = new f_2();
        frameSink = new FrameSink();
        maskKey = isClient ? new byte[4] : null;
        maskCursor = isClient ? new f_2.a_2() : null;
    }

    /**
     * Nothing here sets formatOpcode, contentLength or isFirstFrame. With their defaults,
     * isFirstFrame is false and the first frame would carry opcode 0. A contentLength of -1
     * disables the hold-back check.
     */
    public final class FrameSink implements v_2 {
        public int formatOpcode;
        public long contentLength;
        public boolean isFirstFrame;
        public boolean closed;

        @Override
        public final void q(f_2 byteStr, long byteCount) throws IOException {

            ya.g_2.g(byteStr, "source");
            if (this.closed) throw new IOException("closed");

            WebSocketWriter writer = WebSocketWriter.this;
            // Incoming bytes are appended to messageBuffer first, and the decision to emit a frame
            // is made afterwards.
            writer.messageBuffer.q(byteStr, byteCount);

            // Hold back the first frame while the known content is about to fit into it.
            boolean deferWrite = this.isFirstFrame && contentLength != -1 && writer.messageBuffer.r_2 > contentLength - 8192;
            long segmentSize = writer.messageBuffer.s();
            if (segmentSize > 0 && !deferWrite) {
                // Frames from q are never final. Clearing isFirstFrame makes every later frame a
                // continuation.
                writeMessageFrame(formatOpcode, segmentSize, this.isFirstFrame, false);
                this.isFirstFrame = false;
            }
        }

        @Override
        public final void flush() throws IOException {

            if (this.closed) throw new IOException("closed");

            // flush emits everything in messageBuffer as a non-final frame, so the message stays
            // open.
            writeMessageFrame(formatOpcode, messageBuffer.r_2, this.isFirstFrame, false);
            this.isFirstFrame = false;
        }

        @Override
        public final void close() throws IOException {
            if (this.closed) throw new IOException("closed");

            // Only close writes a frame with FIN set. Afterwards this sink's closed flag makes
            // further q, flush or close calls throw, and the writer's writingMessage is cleared.
            writeMessageFrame(formatOpcode, messageBuffer.r_2, this.isFirstFrame, true);
            this.closed = true;
            writingMessage = false;
        }

        @Override
        public final y f() {
            return sink.f();
        }

    }
}
