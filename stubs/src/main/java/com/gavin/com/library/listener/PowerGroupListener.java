// Stand-in for StickyDecoration (com.gavin.com.library, not served): names the group of a list
// position (null = no group) and makes the header view shown above the group.
package com.gavin.com.library.listener;

import android.view.View;

public interface PowerGroupListener {

    String getGroupName(int position);

    View getGroupView(int position);
}
