package connector;

import com.pelvaren.common.printer.listener.ConnectorListener;

/**
 * @Description 提供 {@link ConnectorListener} 的默认实现
 */
public final class ConnectorListenerUtils {

    /**
     * 开始连接：默认不处理
     */
    public static void onStart(ConnectorListener connectorListener) {

    }

    /**
     * 连接过程消息：默认不处理
     */
    public static void onMessage(ConnectorListener connectorListener, String msg) {

    }
}
