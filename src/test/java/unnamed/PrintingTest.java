/*
 * Tests Bluetooth printing of orders. Robolectric's Bluetooth adapter holds one bonded printer,
 * and printed output lands in the paper file that Host sets up. setUp bonds the device and
 * switches printing on by writing printer_status.txt through FileCacheHelper. Each test turns
 * Bluetooth on before or after opening the orders screen, which decides whether the printer
 * connects at start or through the app's dialog. copies counts how often a line appears on the
 * paper, so each check reads what was actually printed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.widget.ListView;

import com.aldedor.aldedor_seller.R;
import com.aldedor.entity.Order;
import com.aldedor.ui.activity.OrderManagerActivity;
import com.aldedor.ui.activity.SettingActivity;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrintingTest {

    /**
     * The one bonded device's address, which the app saves to printer_address.txt once connected.
     */
    private static final String PRINTER = "00:11:22:33:44:55";

    private final FileCacheHelper files = new FileCacheHelper(RuntimeEnvironment.getApplication());
    private final BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();

    @Rule
    public final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        BluetoothDevice device = bluetooth.getRemoteDevice(PRINTER);
        shadowOf(bluetooth).setBondedDevices(Collections.singleton(device));
        // Printing starts switched on, and reprintsOnlyWhenPrintingIsOn turns it off partway
        // through.
        files.writeBooleanFile(true, "printer_status.txt");
    }

    private static void click(OrdersListFragment fragment, int position, int button) {
        ListView list = fragment.listView.getRefreshableView();
        // Builds a fresh row for the position and clicks one of its buttons by id.
        list.getAdapter().getView(position, null, list).findViewById(button).performClick();
    }

    private static int copies(String text) throws Exception {
        // The paper is decoded as GBK so that its Chinese text compares with the test's strings.
        String paper = new String(Files.readAllBytes(Host.paper.toPath()), Charset.forName("GBK"));
        // split takes text as a regular expression, and limit -1 keeps trailing empty pieces, so a
        // match at the very end still counts: splitting "xAyA" on "A" gives 3 pieces, which is 2
        // copies.
        return paper.split(text, -1).length - 1;
    }

    @Test
    public void reconnectsAtStartAndPrintsTwoCopiesOnAccept() throws Exception {
        // Bluetooth is on before the screen opens, so the saved printer is connected at start.
        shadowOf(bluetooth).setEnabled(true);
        OrderManagerActivity activity = Host.openOrders(1);
        assertEquals("打印机连接成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PRINTER, files.getFileContent("printer_address.txt"));

        OrdersListFragment pending = OrderManagerActivity.getPendingOrdersFragment(activity);
        Order order = pending.orders.get(0);
        click(pending, 0, R.id.cs_order_status_button);
        Host.waitFor(() -> pending.orders.size() == 9);
        // Accepting prints two copies, so the total line, the first item's name and the ￥5
        // deduction line each appear twice.
        assertEquals(2, copies("【外卖】合计:  ￥" + order.getTotalPrice()));
        assertEquals(2, copies(order.getItemList().get(0).getPName()));
        assertEquals(2, copies("红包：-￥5"));
    }

    @Test
    public void reprintsOnlyWhenPrintingIsOn() throws Exception {
        shadowOf(bluetooth).setEnabled(true);
        OrderManagerActivity activity = Host.openOrders(1);
        OrdersListFragment handled = OrderManagerActivity.getProcessedOrdersFragment(activity);
        Order order = handled.orders.get(0);
        assertEquals(3, order.getOrderStatus());
        // Reprinting prints two more copies and leaves the status at 3.
        click(handled, 0, R.id.cs_order_reprint_button);
        assertEquals(2, copies("地址:" + order.getReceiveAddress()));
        assertEquals(3, order.getOrderStatus());

        files.writeBooleanFile(false, "printer_status.txt");
        // With printing off, the toast shows and the copy count stays at 2.
        click(handled, 0, R.id.cs_order_reprint_button);
        assertEquals("打印服务未开启！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, copies("地址:" + order.getReceiveAddress()));
    }

    @Test
    public void connectsThroughTheDialogOrShowsTheFailure() throws Exception {
        OrderManagerActivity activity = Host.openOrders(1);
        // Bluetooth is enabled only after the screen opened, so accepting an order asks about
        // connecting first.
        shadowOf(bluetooth).setEnabled(true);
        OrdersListFragment pending = OrderManagerActivity.getPendingOrdersFragment(activity);
        click(pending, 0, R.id.cs_order_status_button);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("是否连接蓝牙打印机？", shadowOf(ask).getMessage().toString());
        // While the dialog is open the order is not yet accepted, and the list still has 10.
        assertEquals(10, pending.orders.size());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> "打印机连接成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PRINTER, files.getFileContent("printer_address.txt"));

        // This address differs from the one bonded device, and the attempt ends in a new dialog
        // that replaces ask.
        files.writeStringFile("AA:BB:CC:DD:EE:FF", "printer_address.txt");
        PrinterManager.getInstance(activity).connectPrinter(files.getFileContent("printer_address.txt"));
        Host.waitFor(() -> ShadowAlertDialog.getLatestDialog() != ask);
        AlertDialog failed = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("打印机连接失败!", shadowOf(failed).getMessage().toString());
        // The failure dialog's negative button leads to SettingActivity.
        failed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Registering another printer forgets the address and opens Bluetooth's settings.
        activity.onMenuItemClick(new RoboMenuItem(R.id.register_printer));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peekNextStartedActivity leaves the intent queued, so the check below can still take it.
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(files.isFileExists("printer_address.txt"));
    }
}
