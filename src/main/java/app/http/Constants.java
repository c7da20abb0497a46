/*
 * Exposes the shared AppLog instance as a constant to every implementing type.
 */
package app.http;

import app.logging.AppLog;

public interface Constants {
    AppLog helper = AppLog.INSTANCE;
}
