// Stand-in for ByteDance APM (com.bytedance.services.apm.api, not served): lists open file descriptors.
package com.bytedance.services.apm.api;

import java.util.List;

public interface IFdCheck {

    List<String> getFdList();
}
