package com.renrobex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.view.View;

import com.pelvaren.common.printer.command2.Command;
import com.pelvaren.common.printer.connect.BTConnectManager;
import com.pelvaren.common.printer.io.BluetoothPort;
import com.renrobex.base.request.api.ApiRepository;
import com.renrobex.home.ui.printer.PrintSettingActivity;
import com.renrobex.home.ui.printer.SelectPrinterActivity;
import com.selroren.main.Screens;
import com.selroren.main.Server;
import com.selroren.main.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Label printing, from the Home grid's 打印机: the paired printer is chosen on 选择打印机 and 批量打印
 * sends the asked copies for the shelf picked, numbered on from 起始编号, to it; a label reads as the
 * pick-up code a parcel on that shelf gets. The printer is Robolectric's Bluetooth device, whose
 * socket keeps what the app writes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelPrintTest {

    @Before
    public void setUp() throws Exception {
        Server.register(Server.start(), Server.newMobile(), "secret123");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("Printer-01");
        shadowOf(printer).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Set.of(printer));
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** What the printer has received so far. */
    private static String read(InputStream printed, ByteArrayOutputStream labels) {
        try {
            while (printed.available() > 0) labels.write(printed.read());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return labels.toString(Command.CHARSET);
    }

    @Test
    public void copiesArePrintedOnChosenPrinter() throws Exception {
        Server.await(ApiRepository.addShelf(false, "K", null));
        MainActivity main = Screens.main();
        Screens.tap(main.fragments[0].getView(), "打印机");
        PrintSettingActivity print = Screens.next(PrintSettingActivity.class);
        View screen = root(print);
        Screens.tap(screen, "打印机功能");
        Screens.tap(screen, "请选择打印机");

        SelectPrinterActivity select = Screens.next(SelectPrinterActivity.class);
        Server.idleUntil(() -> Screens.find(root(select), "Printer-01") != null);
        Screens.idle();
        Screens.shot(select, "printer-select");
        Screens.tap(root(select), "Printer-01");
        Server.idleUntil(select::isFinishing);
        shadowOf(print).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), null);
        Screens.idle();
        Screens.assertSeen(Screens.find(screen, "已连接"));

        Screens.tap(screen, "打印取件码");
        Screens.tap(shadowOf(print.getApplication()).getLatestPopupWindow().getContentView(), "批量打印");
        // The shelf picked from the station's shelves; a label prints it and the number joined.
        Screens.tap(screen, "货架号");
        View picker = print.shelfNoDialog.getWindow().getDecorView();
        Server.idleUntil(() -> Screens.find(picker, "K-") != null);
        Screens.tap(picker, "K-");
        Screens.find(screen, "请填写起始编号").setText("1");
        Screens.find(screen, "请填写打印数量").setText("2");
        Screens.shot(print, "print-setting");
        // Printing connects anew: the printer takes a new connection (Robolectric keeps one socket).
        ShadowBluetoothDevice.reset();
        // The connect answer comes on the port's thread; the copies are sent after it, from the screen.
        Screens.tap(screen, "确认打印");
        BTConnectManager printers = BTConnectManager.getInstance(print.getApplication());
        Server.idleUntil(() -> printers.getCurrentConnector() != null);
        InputStream printed = shadowOf(((BluetoothPort) printers.getCurrentConnector().portManager).socket).getOutputStreamSink();
        ByteArrayOutputStream labels = new ByteArrayOutputStream();
        Server.idleUntil(() -> read(printed, labels).contains("K-2"));
        // The first label reads as the code of the first parcel stocked in on that shelf.
        String code = Server.stockIn("YT2500001", "13900000251", print.binding.eighthTextView.getText().toString(), 2).getData().getSendNo();
        String text = labels.toString(Command.CHARSET);
        assertTrue(text, text.contains(code));
        assertEquals("已连接", print.binding.fifthTextView.getText().toString());

        // A 6-wide code ("K-1000") prints as large as the shorter ones, 6 times wide.
        print.binding.secondEditText.setText("1000");
        print.binding.firstEditText.setText("1");
        ShadowBluetoothDevice.reset();
        Object first = printers.getCurrentConnector();
        Screens.tap(screen, "确认打印");
        Server.idleUntil(() -> printers.getCurrentConnector() != null && printers.getCurrentConnector() != first);
        InputStream printedAgain = shadowOf(((BluetoothPort) printers.getCurrentConnector().portManager).socket).getOutputStreamSink();
        ByteArrayOutputStream label = new ByteArrayOutputStream();
        Server.idleUntil(() -> read(printedAgain, label).contains("K-1000"));
        Matcher size = Pattern.compile("SETMAG (\\d+) \\d+\r\nTEXT[^\r]* K-1000\r\n").matcher(label.toString(Command.CHARSET));
        assertTrue(label.toString(Command.CHARSET), size.find());
        assertEquals("6", size.group(1));
    }
}
