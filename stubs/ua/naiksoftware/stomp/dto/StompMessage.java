// Stand-in for StompProtocolAndroid's StompMessage (not served): a STOMP frame - command line, header
// lines, blank line, body, NUL - built with compile() and read with from().
package ua.naiksoftware.stomp.dto;

import java.util.ArrayList;
import java.util.List;

public class StompMessage {
    private final String stompCommand;
    private final List<StompHeader> stompHeaders;
    private final String payload;

    public StompMessage(String stompCommand, List<StompHeader> stompHeaders, String payload) {
        this.stompCommand = stompCommand;
        this.stompHeaders = stompHeaders != null ? stompHeaders : new ArrayList<>();
        this.payload = payload;
    }

    public String getStompCommand() {
        return stompCommand;
    }

    public List<StompHeader> getStompHeaders() {
        return stompHeaders;
    }

    public String getPayload() {
        return payload;
    }

    /** The first header of that name (STOMP 1.2: the first one wins), or null. */
    public String findHeader(String key) {
        for (StompHeader header : stompHeaders) {
            if (header.getKey().equals(key)) {
                return header.getValue();
            }
        }
        return null;
    }

    public String compile() {
        return compile(false);
    }

    /** legacyWhitespace: two line feeds after the body, for servers that expect them before the NUL. */
    public String compile(boolean legacyWhitespace) {
        StringBuilder frame = new StringBuilder(stompCommand).append('\n');
        for (StompHeader header : stompHeaders) {
            frame.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        frame.append('\n');
        if (payload != null) {
            frame.append(payload);
            if (legacyWhitespace) {
                frame.append("\n\n");
            }
        }
        return frame.append('\u0000').toString();
    }

    /** Reads one frame; a heart-beat (only line ends) or empty data gives command "UNKNOWN". */
    public static StompMessage from(String data) {
        if (data == null || data.trim().isEmpty()) {
            return new StompMessage("UNKNOWN", null, data);
        }
        String frame = data.replace("\r\n", "\n").replaceFirst("^\n+", "");
        int end = frame.indexOf('\u0000');
        if (end >= 0) {
            frame = frame.substring(0, end);
        }
        int blank = frame.indexOf("\n\n");
        String head = blank >= 0 ? frame.substring(0, blank) : frame;
        String[] lines = head.split("\n");
        List<StompHeader> headers = new ArrayList<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.add(new StompHeader(lines[i].substring(0, colon), lines[i].substring(colon + 1)));
            }
        }
        return new StompMessage(lines[0], headers, blank >= 0 ? frame.substring(blank + 2) : null);
    }
}
