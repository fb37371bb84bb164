// Stand-in for XUpdate (com.xuexiang.xupdate, not served): why an update check ended without update.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {

    public UpdateError(String message) {
        super(message);
    }
}
