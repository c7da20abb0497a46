package app.base;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import kotlin.Pair;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Reads the (code, message) pair of a failed HTTP call from the server's error body
 * {"code": int, "message": string}; a body without them gives the HTTP status code and message.
 */
public final class HttpErrorParser {
    public final Pair<Integer, String> result;

    public HttpErrorParser(HttpException error) {
        int code = error.code();
        String message = error.message();
        Response<?> response = error.response();
        ResponseBody body = response != null ? response.errorBody() : null;
        try {
            if (body != null) {
                JsonElement json = JsonParser.parseString(body.string());
                if (json.isJsonObject()) {
                    JsonObject object = json.getAsJsonObject();
                    if (object.has("code") && object.get("code").isJsonPrimitive()) {
                        code = object.get("code").getAsInt();
                    }
                    if (object.has("message") && object.get("message").isJsonPrimitive()) {
                        message = object.get("message").getAsString();
                    }
                }
            }
        } catch (Exception unreadable) {
            // Not JSON (or already read): the status line stands.
        }
        result = new Pair<>(code, message);
    }
}
