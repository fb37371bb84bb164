// Stand-in for XUpdate (com.xuexiang.xupdate, not served): told when an update check ends without update.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {

    void onFailure(UpdateError error);
}
