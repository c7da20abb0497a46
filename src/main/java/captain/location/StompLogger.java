package captain.location;

import android.content.IntentFilter;

import ua.naiksoftware.stomp.dto.StompMessage;

import zaad.brisk.android.services.CaptainLocationMonitoringService;

public final class StompLogger implements s9.b_2, s9.a_2 {
    public final int kind;

    @Override
    public final void accept(Object obj) {
        IntentFilter intentFilter;
        String str;
        // Kind 0 logs a received message's payload, and kinds 1 and 2 log errors. Only kind 2
        // passes the throwable itself to the logger.
        switch (this.kind) {
            case 0:
                intentFilter = CaptainLocationMonitoringService.intentFilter;
                str = "STOMP_GENERAL";
                d4.a_2.Z(str, ((StompMessage) obj).getPayload() + " \n at " + d4.a_2.R(), null, 12);
                return;
            case 1:
                intentFilter = CaptainLocationMonitoringService.intentFilter;
                str = "STOMP_ERROR";
                d4.a_2.Z(str, ((Throwable) obj).getMessage() + " \n at " + d4.a_2.R(), null, 12);
                return;
            case 2:
                Throwable error = (Throwable) obj;
                intentFilter = CaptainLocationMonitoringService.intentFilter;
                str = "STOMP_GENERAL";
                d4.a_2.Z(str, error.getMessage() + " \n at " + d4.a_2.R(), error, 8);
                return;
            // Any kind above 2 ends up here and casts its argument to Throwable.
            default:
                d4.a_2.Z("STOMP_GENERAL", ((Throwable) obj).getMessage() + " \n at " + d4.a_2.R(), null, 12);
                return;
        }
    }

    @Override
    public final void run() {
        d4.a_2.Z("LOCATION", "Location Sent.", null, 12);
    }

    public StompLogger(int kind) {
        this.kind = kind;
    }
}
