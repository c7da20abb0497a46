// Part of the backend stand-in (see BackendServer): the STOMP socket of one connection, at the URL the
// signed-in user's socketClients.stomp.connectionUrl gives. It keeps every frame it receives (the
// server's stompFrames()), answers CONNECT with CONNECTED (no heart-beats) when X-Authorization holds
// "Bearer <refreshToken>" of a signed-in captain and with ERROR otherwise, and closes on DISCONNECT.
package backend;

import backend.BackendServer.Frame;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

final class StompSocket extends WebSocketListener {
    private final BackendServer server;
    private boolean connected;

    StompSocket(BackendServer server) {
        this.server = server;
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        Frame frame = Frame.parse(text);
        if (frame == null) {
            return;
        }
        server.frames.add(frame);
        switch (frame.command) {
            case "CONNECT":
            case "STOMP":
                connected = server.socketCaptain(frame.headers.get("X-Authorization")) != null;
                if (connected) {
                    socket.send("CONNECTED\nversion:1.2\nheart-beat:0,0\n\n\0");
                } else {
                    refuse(socket, "Not signed in");
                }
                break;
            case "SEND":
                if (!connected) {
                    refuse(socket, "Send CONNECT first");
                }
                break;
            case "DISCONNECT":
                String receipt = frame.headers.get("receipt");
                if (receipt != null) {
                    socket.send("RECEIPT\nreceipt-id:" + receipt + "\n\n\0");
                }
                socket.close(1000, null);
                break;
            default:
                refuse(socket, "Unknown frame " + frame.command);
        }
    }

    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        socket.close(1000, null);
    }

    private void refuse(WebSocket socket, String message) {
        connected = false;
        socket.send("ERROR\nmessage:" + message + "\n\n\0");
        socket.close(1008, message);
    }
}
