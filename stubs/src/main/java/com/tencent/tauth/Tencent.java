// Stand-in for the QQ Connect SDK (com.tencent.tauth, sign-in/share service, not served): the app
// tells the SDK the user allowed it to collect data; with no SDK here nothing is collected.
package com.tencent.tauth;

public class Tencent {

    public static void setIsPermissionGranted(boolean granted) {
    }
}
