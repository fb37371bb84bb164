// Stand-in for XUpdate (com.xuexiang.xupdate, not served): acts on the version the server offered:
// without a newer version the failure listener hears "已是最新版本"; with one the download address
// opens in the browser, which downloads the installer.
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;

public class UpdateManager {

    private final Context context;

    private UpdateManager(Context context) {
        this.context = context;
    }

    public void update(UpdateEntity updateEntity) {
        if (updateEntity == null || !updateEntity.isHasUpdate()) {
            XUpdate.get().onUpdateError(new UpdateError("已是最新版本"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateEntity.getDownloadUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public UpdateManager build() {
            return new UpdateManager(context);
        }
    }
}
