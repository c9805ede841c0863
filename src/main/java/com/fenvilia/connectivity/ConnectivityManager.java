package com.fenvilia.connectivity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.fenvilia.BXLConst;
import com.fenvilia.services.CommonService;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeoutException;

import jpos.JposConst;
import jpos.JposException;
import jpos.events.JposEvent;

/**
 * The one link of this process to the printer; the cash drawer, card reader and smart-card reader
 * of a printer use the printer's link. Ethernet and Wi-Fi entries connect over TCP to
 * host[:port] (port 9100 when none is given), Bluetooth entries through an RFCOMM socket (Serial
 * Port Profile) to the device's MAC address. USB and Wi-Fi Direct are refused. A reader thread puts
 * every chunk the device sends on the read queue given to connect.
 */
public class ConnectivityManager implements BXLConst {

	public enum ConnectionType { BLUETOOTH, ETHERNET, WIFI, USB, WIFI_DIRECT }

	private static final UUID SERIAL_PORT_PROFILE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private static final ConnectivityManager instance = new ConnectivityManager();

	private ConnectionType connectionType;
	private CommonService service;
	private Closeable link;
	private volatile InputStream inputStream;
	private volatile OutputStream outputStream;
	private String deviceName;
	private Thread readThread;
	private final Object writeLock = new Object();

	public static ConnectivityManager getInstance() {
		return instance;
	}

	/**
	 * timeout is the claim timeout in milliseconds (JPOS_FOREVER or 0: no limit); a link not made
	 * in time throws TimeoutException.
	 */
	public synchronized void connect(CommonService service, BlockingQueue<byte[]> readQueue, BlockingQueue<JposEvent> eventQueue,
			String deviceBus, String address, boolean secure, int timeout) throws Exception {
		if (link != null) {
			throw new JposException(JposConst.JPOS_E_CLAIMED, "The link to the printer is in use by " + this.service.getProductName());
		}
		if (DEVICE_BUS_ETHERNET.equals(deviceBus) || DEVICE_BUS_WIFI.equals(deviceBus)) {
			int delimiter = address.lastIndexOf(PORT_DELIMITER);
			String host = delimiter < 0 ? address : address.substring(0, delimiter);
			int port = delimiter < 0 ? DEFAULT_PORT : Integer.parseInt(address.substring(delimiter + 1));
			Socket socket = new Socket();
			try {
				socket.connect(new InetSocketAddress(host, port), Math.max(timeout, 0));
			} catch (SocketTimeoutException e) {
				socket.close();
				throw new TimeoutException(e.getMessage());
			}
			connectionType = DEVICE_BUS_ETHERNET.equals(deviceBus) ? ConnectionType.ETHERNET : ConnectionType.WIFI;
			link = socket;
			inputStream = socket.getInputStream();
			outputStream = socket.getOutputStream();
			deviceName = null;
		} else if (DEVICE_BUS_BLUETOOTH.equals(deviceBus)) {
			BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
			BluetoothSocket socket = secure ? device.createRfcommSocketToServiceRecord(SERIAL_PORT_PROFILE)
					: device.createInsecureRfcommSocketToServiceRecord(SERIAL_PORT_PROFILE);
			socket.connect();
			connectionType = ConnectionType.BLUETOOTH;
			link = socket;
			inputStream = socket.getInputStream();
			outputStream = socket.getOutputStream();
			deviceName = device.getName();
		} else {
			throw new JposException(JposConst.JPOS_E_NOSERVICE, "The " + deviceBus + " bus is not supported by this service");
		}
		this.service = service;
		readThread = new Thread(new Reader(inputStream, readQueue), "printer-link-reader");
		readThread.setDaemon(true);
		readThread.start();
	}

	public ConnectionType getConnectionType() {
		return connectionType;
	}

	/**
	 * The service that made the link, which devices sharing it work through; null when unlinked.
	 */
	public synchronized CommonService getService() {
		return service;
	}

	/**
	 * The device's own name (Bluetooth), or null.
	 */
	public String getDeviceName() {
		return deviceName;
	}

	/**
	 * Writes from several threads (print jobs, the drawer, the card reader) do not interleave. A
	 * failed write means the link is lost: the service goes offline.
	 */
	public void write(byte[] data) {
		OutputStream out = outputStream;
		try {
			if (out == null) {
				throw new IOException("Not connected");
			}
			synchronized (writeLock) {
				out.write(data);
				out.flush();
			}
		} catch (IOException e) {
			linkLost();
		}
	}

	public synchronized void disconnect() throws JposException {
		if (link == null) {
			return;
		}
		Closeable closing = link;
		link = null;
		service = null;
		inputStream = null;
		outputStream = null;
		try {
			closing.close();
			readThread.join(1000);
		} catch (IOException e) {
			throw new JposException(JposConst.JPOS_E_FAILURE, e.getMessage(), e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void linkLost() {
		CommonService linked = getService();
		if (linked != null) {
			linked.setPowerState(JposConst.JPOS_PS_OFF_OFFLINE);
		}
	}

	private class Reader implements Runnable {
		private final InputStream in;
		private final BlockingQueue<byte[]> readQueue;

		Reader(InputStream in, BlockingQueue<byte[]> readQueue) {
			this.in = in;
			this.readQueue = readQueue;
		}

		@Override
		public void run() {
			byte[] buffer = new byte[1024];
			try {
				int count;
				while ((count = in.read(buffer)) >= 0) {
					readQueue.put(Arrays.copyOf(buffer, count));
				}
			} catch (IOException e) {
			} catch (InterruptedException e) {
			}
			if (inputStream == in) {
				linkLost();
			}
		}
	}
}
