/*
 * Device stand-in for the Bluetooth printer's service library, which is not available here.
 * Bluetooth's state and the bonded devices come from Android's BluetoothAdapter. Connecting
 * succeeds for a bonded device's address and fails otherwise, and each result reaches the handler
 * as message what 1 with arg1 6 (connected), 5 (failed) or 4 (lost). What is written while
 * connected goes, as the printer's paper, to the file that the system property
 * bluetoothprinter.paper names (default target/printer-paper.txt), text in GBK.
 */
package com.example.bluetoothprinter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Set;

public class BlueToothService {

    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTED = 3;

    private final Handler handler;
    private final BluetoothAdapter adapter;
    private int state = STATE_NONE;

    public BlueToothService(Context context, Handler handler) {
        this.handler = handler;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public boolean IsOpen() {
        return adapter != null && adapter.isEnabled();
    }

    public void OpenDevice() {
        if (adapter != null) {
            adapter.enable();
        }
    }

    public Set<BluetoothDevice> GetBondedDevice() {
        return adapter == null ? null : adapter.getBondedDevices();
    }

    public void ConnectToDevice(String address) {
        boolean bonded = false;
        Set<BluetoothDevice> devices = GetBondedDevice();
        if (IsOpen() && devices != null) {
            for (BluetoothDevice device : devices) {
                bonded |= device.getAddress().equals(address);
            }
        }
        state = bonded ? STATE_CONNECTED : STATE_NONE;
        handler.obtainMessage(1, bonded ? 6 : 5, 0).sendToTarget();
    }

    public void DisConnected() {
        if (state == STATE_CONNECTED) {
            state = STATE_NONE;
            handler.obtainMessage(1, 4, 0).sendToTarget();
        }
    }

    public int getState() {
        return state;
    }

    public void write(byte[] data) {
        if (state != STATE_CONNECTED) {
            return;
        }
        try (FileOutputStream paper = new FileOutputStream(
                System.getProperty("bluetoothprinter.paper", "target/printer-paper.txt"), true)) {
            paper.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void PrintCharacters(String text) {
        try {
            write(text.getBytes("GBK"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
