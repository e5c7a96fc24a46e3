/*
 * Immutable error value holding a code, message, domain and an optional cause, which can be turned
 * into an adapter error or into nested JSON. toString builds on toJson and falls back to fixed
 * text when JSON building fails.
 */
package ads;

import org.json.JSONException;
import org.json.JSONObject;

import y2.AdapterError;

public class AdError {
    private final int code;
    private final String domain;
    private final String message;

    /**
     * Optional wrapped error; it may itself have a cause, which toJson follows but toAdapterError
     * does not.
     */
    private final AdError cause;

    public AdError(int code, String message,
                   String domain) {
        this(code, message, domain, null);
    }

    public AdError(int code, String message,
                   String domain, AdError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    public String getDomain() {
        return domain;
    }

    public String getMessage() {
        return message;
    }

    public final AdapterError toAdapterError() {
        AdapterError causeError = null;
        // Only the direct cause is copied, and it is built with a null cause, so any deeper causes
        // are dropped here.
        if(cause != null) {
            causeError = new AdapterError(cause.code, cause.message, cause.domain, null,
                    null);
        }
        return new AdapterError(code, message, domain, causeError, null);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject adErrorJson = new JSONObject();
        adErrorJson.put("Code", code);
        adErrorJson.put("Message", message);
        adErrorJson.put("Domain", domain);
        // A missing cause is written as the string "null" rather than JSON null, so the Cause key
        // is always present.
        if(cause == null) {
            adErrorJson.put("Cause", "null");
        } else {
            // Recurses, so a chain of causes becomes nested objects, one level per cause.
            adErrorJson.put("Cause", cause.toJson());
        }
        return adErrorJson;
    }

    @Override
    public String toString() {
        final String fallbackErrorMessage = "Error forming toString output.";
        String formattedOutput;
        try {
            // Indents by two spaces; a JSONException anywhere in the chain yields the fallback
            // text instead.
            formattedOutput = toJson().toString(2);
        } catch (JSONException e) {
            formattedOutput = fallbackErrorMessage;
        }
        return formattedOutput;
    }
}
