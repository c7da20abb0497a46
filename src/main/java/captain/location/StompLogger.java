/*
 * Logs STOMP activity through AppLog, with kind choosing the tag and how the argument is cast.
 * Kind 0 logs a StompMessage payload, and every other kind logs a Throwable's message. Kind 2 also
 * passes the throwable itself, and kind 1 uses the STOMP_ERROR tag. Each accept entry ends with
 * the current date. run serves as a completion Action that logs a fixed "Location Sent." line.
 */
package captain.location;


import app.logging.AppLog;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Date;

import ua.naiksoftware.stomp.dto.StompMessage;


public final class StompLogger implements Consumer, Action {
    public final int kind;

    @Override
    public final void accept(Object obj) {
        String tag;
        switch (this.kind) {
            case 0:
                tag = "STOMP_GENERAL";
                AppLog.log(tag, ((StompMessage) obj).getPayload() + " \n at " + new Date());
                return;
            case 1:
                tag = "STOMP_ERROR";
                AppLog.log(tag, ((Throwable) obj).getMessage() + " \n at " + new Date());
                return;
            case 2:
                Throwable error = (Throwable) obj;
                tag = "STOMP_GENERAL";
                AppLog.log(tag, error.getMessage() + " \n at " + new Date(), error);
                return;
            // This branch covers 3 and every other value outside 0 to 2, such as the error logger
            // LocationUpdateCallback passes to send.
            default:
                AppLog.log("STOMP_GENERAL", ((Throwable) obj).getMessage() + " \n at " + new Date());
                return;
        }
    }

    @Override
    public final void run() {
        AppLog.log("LOCATION", "Location Sent.");
    }

    public StompLogger(int kind) {
        this.kind = kind;
    }
}
