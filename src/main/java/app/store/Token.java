/*
 * Holds one set of session credentials as strings: an HTTP token, accid, user token, device id and
 * refresh token. It also has a nullable Long id. The class only stores and returns these values.
 */
package app.store;

public class Token {
    public Long id;

    public String httpToken;
    public String accid;
    public String userToken;
    public String deviceId;
    public String refreshToken;

    /**
     * Argument order matches field order; nothing is checked, so any value may be null.
     */
    public Token(Long id, String httpToken, String accid, String userToken, String deviceId,
            String refreshToken) {
        this.id = id;
        this.httpToken = httpToken;
        this.accid = accid;
        this.userToken = userToken;
        this.deviceId = deviceId;
        this.refreshToken = refreshToken;
    }

    public Token() {
    }


    public String getAccid() {
        return this.accid;
    }
    public String getRefreshToken() {
        return this.refreshToken;
    }
    public String getHttpToken() {
        return this.httpToken;
    }
    public Long getId() {
        return this.id;
    }
    public String getDeviceId() {
        return this.deviceId;
    }
    public String getUserToken() {
        return this.userToken;
    }
    public void setAccid(String accid) {
        this.accid = accid;
    }
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
    public void setHttpToken(String httpToken) {
        this.httpToken = httpToken;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * Prints only httpToken, accid and userToken; id, deviceId and refreshToken are left out of
     * the text.
     */
    @Override
    public String toString() {
        return "httpToken='" + httpToken + '\'' +
                ", accid='" + accid + '\'' +
                ", userToken='" + userToken + '\'';
    }
}
