/*
 * Read-only holder of an activation or login reply: a numeric status, a message, and the account,
 * server, API, timezone and token fields, exposed through getters with no setters.
 */
package com.britetro.aromatv.data.model.activation;

/** The server's answer to an activation ("active") or login request. */
public class ActivationResponse {
    /**
     * A primitive, so it reads 0 until set, while the String fields below read null.
     */
    private int status;
    private String message;
    private String expire;
    private String userAgent;
    private String username;
    private String password;
    private String playerApi;
    private String host;
    private String epgApi;
    private String timezone;
    private String token;

    public int getStatus() { return status; }

    public String getMessage() { return message; }

    public String getExpire() { return expire; }

    public String getUserAgent() { return userAgent; }

    public String getUsername() { return username; }

    public String getPassword() { return password; }

    public String getPlayerApi() { return playerApi; }

    public String getHost() { return host; }

    public String getEpgApi() { return epgApi; }

    public String getTimezone() { return timezone; }

    public String getToken() { return token; }
}
