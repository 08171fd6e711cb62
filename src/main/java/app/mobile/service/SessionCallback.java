/*
 * Callback handed a request ID plus original and verification CommandFactory.Data values.
 */
package app.mobile.service;

public interface SessionCallback {
    void request(String requestID, CommandFactory.Data orgData, CommandFactory.Data verifyData);
}
