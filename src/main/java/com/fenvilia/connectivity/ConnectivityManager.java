package com.fenvilia.connectivity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.fenvilia.BXLConst;
import com.fenvilia.services.CommonService;
import com.fenvilia.services.posprinter.POSPrinterBaseService;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeoutException;

import jpos.JavaPOSContext;
import jpos.JposConst;
import jpos.JposException;
import jpos.events.JposEvent;

/**
 * The one link of this process to the printer; the cash drawer, card reader and smart-card reader
 * of a printer use the printer's link. Ethernet and Wi-Fi entries connect over TCP to
 * host[:port] (port 9100 when none is given), Bluetooth entries through an RFCOMM socket (Serial
 * Port Profile) to the device's MAC address, USB entries through the USB host API to the bulk
 * endpoints of the attached device of that name, Wi-Fi Direct entries through WifiP2pManager to
 * the peer of that MAC address and then over TCP to the group owner. A reader thread puts every
 * chunk the device sends on the read queue given to connect.
 */
public class ConnectivityManager implements BXLConst {

	public enum ConnectionType { BLUETOOTH, ETHERNET, WIFI, USB, WIFI_DIRECT }

	// The system property that points Wi-Fi Direct links at another port than DEFAULT_PORT
	public static final String WIFI_DIRECT_PORT_PROPERTY = "wifiDirect.port";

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
			try {
				socket.connect();
			} catch (IOException e) {
				socket.close();
				throw e;
			}
			connectionType = ConnectionType.BLUETOOTH;
			link = socket;
			inputStream = socket.getInputStream();
			outputStream = socket.getOutputStream();
			deviceName = device.getName();
		} else if (DEVICE_BUS_USB.equals(deviceBus)) {
			UsbManager usbManager = (UsbManager) JavaPOSContext.getInstance().getContext().getSystemService(Context.USB_SERVICE);
			UsbDevice device = usbManager.getDeviceList().get(address);
			UsbDeviceConnection connection = device == null ? null : usbManager.openDevice(device);
			if (connection == null) {
				throw new JposException(JposConst.JPOS_E_NOHARDWARE, "The USB device " + address + " is not attached or not permitted");
			}
			UsbLink usbLink = new UsbLink(connection, device.getInterface(0));
			connectionType = ConnectionType.USB;
			link = usbLink;
			inputStream = usbLink.in;
			outputStream = usbLink.out;
			deviceName = null;
		} else if (DEVICE_BUS_WIFI_DIRECT.equals(deviceBus)) {
			// The link is made later, when the group forms; the service is claimed then
			connectionType = ConnectionType.WIFI_DIRECT;
			link = new WifiDirectLink(address, readQueue);
			deviceName = null;
		} else {
			throw new JposException(JposConst.JPOS_E_NOSERVICE, "The " + deviceBus + " bus is not supported by this service");
		}
		this.service = service;
		if (inputStream != null) {
			startReader(readQueue);
		}
	}

	private void startReader(BlockingQueue<byte[]> readQueue) {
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
			if (readThread != null) {
				readThread.join(1000);
			}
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

	/**
	 * A USB device's bulk endpoints as the link's streams: writes go out on the bulk OUT endpoint,
	 * reads take a packet at a time from the bulk IN endpoint through a UsbRequest.
	 */
	private static class UsbLink implements Closeable {
		private final UsbDeviceConnection connection;
		private final UsbInterface usbInterface;
		private final UsbRequest request = new UsbRequest();
		private UsbEndpoint bulkIn;
		private UsbEndpoint bulkOut;
		private ByteBuffer packet;
		final InputStream in = new InputStream() {
			@Override
			public int read() throws IOException {
				byte[] one = new byte[1];
				return read(one, 0, 1) < 0 ? -1 : one[0] & 0xFF;
			}

			@Override
			public int read(byte[] b, int off, int len) {
				if (!packet.hasRemaining()) {
					packet.clear();
					if (!request.queue(packet) || connection.requestWait() != request) {
						request.close();
						return -1;
					}
					packet.flip();
				}
				int count = Math.min(len, packet.remaining());
				packet.get(b, off, count);
				return count;
			}
		};
		final OutputStream out = new OutputStream() {
			@Override
			public void write(int b) throws IOException {
				write(new byte[] {(byte) b}, 0, 1);
			}

			@Override
			public void write(byte[] b, int off, int len) throws IOException {
				if (connection.bulkTransfer(bulkOut, b, off, len, 0) != len) {
					throw new IOException("USB transfer failed");
				}
			}
		};

		UsbLink(UsbDeviceConnection connection, UsbInterface usbInterface) {
			this.connection = connection;
			this.usbInterface = usbInterface;
			for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
				UsbEndpoint endpoint = usbInterface.getEndpoint(i);
				if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
					if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
						bulkIn = endpoint;
					} else {
						bulkOut = endpoint;
					}
				}
			}
			connection.claimInterface(usbInterface, true);
			request.initialize(connection, bulkIn);
			packet = ByteBuffer.allocate(bulkIn.getMaxPacketSize());
			packet.limit(0);
		}

		@Override
		public void close() {
			connection.releaseInterface(usbInterface);
			connection.close();
		}
	}

	/**
	 * A Wi-Fi Direct link: asks the peer of the entry's MAC address to connect and, once the
	 * group is formed, opens TCP to the group owner on DEFAULT_PORT (or the port the system
	 * property WIFI_DIRECT_PORT_PROPERTY names) and has the printer service validate the device
	 * and start its workers (executeRunnbles), all on its own thread. A link that fails then is
	 * dropped.
	 */
	private class WifiDirectLink extends BroadcastReceiver implements Closeable {
		private final Context context = JavaPOSContext.getInstance().getContext();
		private final WifiP2pManager manager = (WifiP2pManager) context.getSystemService(Context.WIFI_P2P_SERVICE);
		private final HandlerThread thread = new HandlerThread("printer-link-wifi-direct");
		private final WifiP2pManager.Channel channel;
		private final BlockingQueue<byte[]> readQueue;
		private volatile Socket socket;

		WifiDirectLink(String address, BlockingQueue<byte[]> readQueue) {
			this.readQueue = readQueue;
			thread.start();
			channel = manager.initialize(context, thread.getLooper(), null);
			context.registerReceiver(this, new IntentFilter(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION), null,
					new Handler(thread.getLooper()));
			WifiP2pConfig config = new WifiP2pConfig();
			config.deviceAddress = address;
			manager.connect(channel, config, null);
		}

		/** The connection info comes with each change of the Wi-Fi Direct connection */
		@Override
		public void onReceive(Context context, Intent intent) {
			WifiP2pInfo info = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO);
			if (info == null || !info.groupFormed || socket != null) {
				return;
			}
			try {
				Socket socket = new Socket(info.groupOwnerAddress, Integer.getInteger(WIFI_DIRECT_PORT_PROPERTY, DEFAULT_PORT));
				POSPrinterBaseService printer;
				synchronized (ConnectivityManager.this) {
					if (link != this) {
						socket.close();
						return;
					}
					this.socket = socket;
					inputStream = socket.getInputStream();
					outputStream = socket.getOutputStream();
					startReader(readQueue);
					printer = (POSPrinterBaseService) service;
				}
				printer.executeRunnbles();
			} catch (Exception e) {
				synchronized (ConnectivityManager.this) {
					if (link == this) {
						try {
							disconnect();
						} catch (JposException closeFailed) {
						}
					}
				}
			}
		}

		@Override
		public void close() throws IOException {
			context.unregisterReceiver(this);
			manager.removeGroup(channel, null);
			thread.quit();
			if (socket != null) {
				socket.close();
			}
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
