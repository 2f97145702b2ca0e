/*
 * Drives a Bluetooth receipt printer through one BlueToothService. getInstance builds the manager
 * once, using the first context it receives. The constructor creates the handler before the
 * service because the service takes it. When Bluetooth is off, connectPrinter and reconnectPrinter
 * only switch it on, so they must be called again to connect. printOrder sends the order to the
 * service as a fixed sequence of command bytes, text and line feeds.
 */
package unnamed;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import com.example.bluetoothprinter.BlueToothService;
import com.aldedor.entity.Order;
import com.aldedor.entity.UseCoupon;

import java.util.List;
import java.util.Set;

public class PrinterManager {
	/**
	 * Created once; later getInstance calls return it whatever context they pass.
	 */
	private static PrinterManager instance = null;

	/*
	 * 当前的Context
	 */
	Context context;
	/*
	 * 文件工具类对象
	 */
	FileCacheHelper fileCache;
	/*
	 * 首选项操作类
	 */
	private Preferences preferences;
	
	/**
	 * Shown only by connectPrinter, and cancelable with back or a touch outside.
	 */
	ProgressDialog progressDialog = null;
	private BlueToothService bluetoothService;
	private Handler handler;
	
	private PrinterManager() {
	}
	
	private PrinterManager(Context pContext) {
		context = pContext;
		fileCache = new FileCacheHelper(context);
		preferences = new Preferences(context);
		progressDialog = new ProgressDialog(context, ProgressDialog.THEME_TRADITIONAL);
		progressDialog.setMessage("正在连接打印机...");
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		handler = new PrinterHandler(this);
		bluetoothService = new BlueToothService(context, handler);
	}

	/*
	 * 实现打印管理器的单例模式
	 */
	public static PrinterManager getInstance(Context pContext) {

		// Double-checked: the lock is taken only while no instance exists yet.
		if (instance == null) {
			synchronized (PrinterManager.class) {
				if (instance == null) {
					instance = new PrinterManager(pContext);
				}
			}
		}
		return instance;
	}
	
	public void openPrinterIfClosed(){
		if(!bluetoothService.IsOpen()){
			bluetoothService.OpenDevice();
		} 
	}
	
	public void feedPaper(int steps){
		// steps is cast to a byte, which keeps its low 8 bits, so 300 becomes 44. This sequence
		// differs from feedPaperBuffered only in its third byte.
		byte[] feedPaper = {27,0x66,00,(byte) steps};
		bluetoothService.write(feedPaper);
	}
	public void printOrder(Order order){
		// Both sequences are sent before the header text, so that text prints under whatever they
		// select.
		byte[] downWidth = {0x1b,0x38,0x03};
		byte[] boldly = {0x1b,0x57,0x01};
		bluetoothService.write(downWidth);
		bluetoothService.write(boldly);
		bluetoothService.PrintCharacters("【叫外卖上飞饭】");
		bluetoothService.PrintCharacters("  ");
		bluetoothService.PrintCharacters(order.getSequence()+"号");
		newLine();
		feedPaperBuffered(1);
		newLine();
		// Prints nothing on this line when no supplier name is stored.
		bluetoothService.PrintCharacters(preferences.getStringValue("supplier_name", ""));
		newLine();
		feedPaperBuffered(1);
		newLine();
		bluetoothService.PrintCharacters("时间:"+order.getTimeCreated());
		newLine();
		bluetoothService.PrintCharacters("------------------------");
		newLine();
		bluetoothService.PrintCharacters("电话:"+order.getContactPhone());
		newLine();
		feedPaperBuffered(1);
		newLine();
		bluetoothService.PrintCharacters("地址:"+order.getReceiveAddress());
		newLine();
		feedPaperBuffered(1);
		newLine();
		bluetoothService.PrintCharacters("备注:"+order.getCNote());
		newLine();
		bluetoothService.PrintCharacters("------------------------");
		bluetoothService.PrintCharacters("菜品");
		bluetoothService.PrintCharacters("      ");
		bluetoothService.PrintCharacters("单价");
		bluetoothService.PrintCharacters("      ");
		bluetoothService.PrintCharacters("数量");
		newLine();
		feedPaperBuffered(1);
		newLine();
		// Each item takes two printed lines: its name, then an indented price and its quantity.
		// order.getItemList() must not be null.
		for (int i = 0; i < order.getItemList().size(); i++) {
			bluetoothService.PrintCharacters(order.getItemList().get(i).getPName());
			feedPaperBuffered(1);
			newLine();
			newLine();
			bluetoothService.PrintCharacters("         ");
			bluetoothService.PrintCharacters("￥"+order.getItemList().get(i).getTotalPrice());
			// The padding drops one space per extra price digit so quantities stay in one column:
			// a price of 8 gets 8 spaces, 25 gets 7 and 150 gets 6.
			if (order.getItemList().get(i).getTotalPrice()<10) {
				bluetoothService.PrintCharacters("        ");
			}else if (order.getItemList().get(i).getTotalPrice()>=10&&order.getItemList().get(i).getTotalPrice()<100) {
				bluetoothService.PrintCharacters("       ");
			}else {
				bluetoothService.PrintCharacters("      ");
			}
			bluetoothService.PrintCharacters(""+order.getItemList().get(i).getQuantity());
			newLine();
			feedPaperBuffered(1);
			newLine();
		}
		List<UseCoupon> discountItems = order.getDiscountItems();
		// getDiscountItems() must not return null; each discount prints as a negative amount.
		if (discountItems.size() != 0) {
			for (int j = 0; j < discountItems.size(); j++) {
				bluetoothService.PrintCharacters("红包：");
				bluetoothService.PrintCharacters("-￥"+discountItems.get(j).getReduce());
				newLine();
				feedPaperBuffered(1);
				newLine();
			}
		}
		
		bluetoothService.PrintCharacters("送餐费:  ￥"+order.getDeliveryCharge());
		newLine();
		bluetoothService.PrintCharacters("------------------------");
		newLine();
		feedPaperBuffered(1);
		feedPaper(6);
		bluetoothService.PrintCharacters("【外卖】合计:  ￥"+order.getTotalPrice());
		newLine();
		feedPaperBuffered(1);
		newLine();
		// Payment type 1 prints online payment; any other value prints pay on delivery.
		if (order.getPaymentType()==1) {
			bluetoothService.PrintCharacters("支付方式:在线支付");
		} else {
			bluetoothService.PrintCharacters("支付方式:餐到付款");
		}
		newLine();
		// The receipt ends with six feed and line-feed pairs after the payment line.
		feedPaperBuffered(1);
		newLine();
		feedPaperBuffered(1);
		newLine();
		feedPaperBuffered(1);
		newLine();
		feedPaperBuffered(1);
		newLine();
		feedPaperBuffered(1);
		newLine();
		feedPaperBuffered(1);
		newLine();
	}
	
	public void connectPrinter(String address){
		// When Bluetooth is off this only opens it and returns without connecting.
		if(!isBlueToothOpen()){
			openPrinterIfClosed();
		} else{
			progressDialog.show();
			// Any existing link is dropped before connecting to the new address.
			bluetoothService.DisConnected();
			bluetoothService.ConnectToDevice(address);
		}
	}
	
	public void newLine(){
		byte[] next = {10};
		// Byte 10 is the ASCII line feed.
		bluetoothService.write(next);
	}
	public void feedPaperBuffered(int steps){
		byte[] feedPaper = {27,0x66,01,(byte) steps};
		bluetoothService.write(feedPaper);
	}
	
	public void reconnectPrinter(String address){
		// Same as connectPrinter, but without showing the progress dialog.
		if(!isBlueToothOpen()){
			openPrinterIfClosed();
		} else{
			bluetoothService.DisConnected();
			bluetoothService.ConnectToDevice(address);
		}
	}
	
	public Set<BluetoothDevice> getBondedDevice(){
		return bluetoothService.GetBondedDevice();
	}
	
	public boolean isBlueToothOpen(){
		return bluetoothService.IsOpen();
	}
	
	public boolean isConnected(){
		// Counts as connected only when the service reports STATE_CONNECTED.
		if(bluetoothService.getState() == BlueToothService.STATE_CONNECTED){
			return true;
		}else{
			return false;
		}
	}
	
}
