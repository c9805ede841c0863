/*
 * Runs a receipt printer entry through each bus that relies on Android services, Bluetooth, USB
 * and Wi-Fi Direct, and through claims that fail. Each test writes an entry with BXLConfigLoader,
 * opens and claims a POSPrinter, and enableAndPrint checks that the text reaches a PrinterStandIn
 * listening on TCP. For Bluetooth and USB, bridge joins Robolectric's shadow streams to that TCP
 * address with two daemon threads. Wi-Fi Direct reaches it through a port system property and a
 * broadcast. Each test sets the static device, and close shuts it after the printer.
 */
package com.fenvilia.connectivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static printerstandin.PrinterStandIn.bytes;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Parcelable;

import com.fenvilia.config.editor.BXLConfigLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.UUID;

import jpos.JposException;
import jpos.POSPrinter;
import jpos.POSPrinterConst;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import printerstandin.PrinterStandIn;

/**
 * A printer entry on each bus that needs Android's services claims and prints; Robolectric's
 * shadows stand for the Bluetooth socket, the USB device and the Wi-Fi Direct peer, with the
 * stand-in behind them. A claim that fails, or never completes, frees the link for the next.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityManagerTest {

	/**
	 * Milliseconds used as the claim timeout, as the wait for printed bytes and as the cap on the
	 * Wi-Fi Direct polling loop.
	 */
	private static final int WAIT = 5000;

	/**
	 * Caps each test at 30 seconds, so a hung bridge thread or claim fails the test instead of
	 * stalling the run.
	 */
	@Rule
	public final Timeout timeout = Timeout.seconds(30);

	/**
	 * Static because bridge and the static shadow classes reach the device through it; each test
	 * assigns it first.
	 */
	private static PrinterStandIn device;
	private final POSPrinter printer = new POSPrinter();

	@After
	public void close() throws Exception {
		// The port property is cleared so the Wi-Fi Direct port does not carry into later tests.
		// The finally closes the device even when printer.close throws.
		System.clearProperty(ConnectivityManager.WIFI_DIRECT_PORT_PROPERTY);
		try {
			printer.close();
		} finally {
			device.close();
		}
	}

	/** Writes the printer's entry on the bus and opens it. */
	private void open(int bus, String address, boolean secure) throws Exception {
		// newFile starts empty, so each call replaces anything saved earlier with the single
		// receipt entry.
		BXLConfigLoader loader = new BXLConfigLoader(RuntimeEnvironment.getApplication());
		loader.newFile();
		loader.addEntry("receipt", BXLConfigLoader.DEVICE_CATEGORY_POS_PRINTER, BXLConfigLoader.PRODUCT_NAME_SRP_350III, bus, address, secure);
		loader.saveFile();
		printer.open("receipt");
	}

	private void enableAndPrint() throws Exception {
		// JavaPOS refuses output from a disabled device, so enabling comes before printing.
		printer.setDeviceEnabled(true);
		printer.printNormal(POSPrinterConst.PTR_S_RECEIPT, "over the bus\n");
		assertTrue(device.awaitReceived(bytes("over the bus\n"), 0, WAIT) >= 0);
	}

	/** Joins a device's two streams to the stand-in over TCP, a thread each way. */
	private static void bridge(InputStream fromLibrary, OutputStream toLibrary) throws IOException {
		String[] address = device.getAddress().split(":");
		Socket socket = new Socket(address[0], Integer.parseInt(address[1]));
		// One thread carries library-written bytes to the socket, the other carries replies back.
		// Both share the socket.
		pump(fromLibrary, socket.getOutputStream(), socket);
		pump(socket.getInputStream(), toLibrary, socket);
	}

	private static void pump(InputStream in, OutputStream out, Socket socket) {
		Thread thread = new Thread(() -> {
			byte[] buffer = new byte[1024];
			// Closing the shared socket when this direction ends makes the other thread's read or
			// write fail, so it ends too.
			try (Socket closing = socket) {
				int count;
				while ((count = in.read(buffer)) >= 0) {
					out.write(buffer, 0, count);
					out.flush();
				}
			} catch (IOException e) {
				// one side ended
			}
		}, "bus-bridge");
		// Daemon threads do not keep the JVM running after the tests.
		thread.setDaemon(true);
		thread.start();
	}

	/** Robolectric's Bluetooth device, whose insecure RFCOMM socket is the one socket it shadows */
	@Implements(BluetoothDevice.class)
	public static class InsecureBluetoothDevice extends ShadowBluetoothDevice {
		/**
		 * Returns the socket the shadow gives for the secure call, so either call reaches the one
		 * bridged socket.
		 */
		@Implementation
		protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
			return createRfcommSocketToServiceRecord(uuid);
		}
	}

	@Test
	@Config(shadows = InsecureBluetoothDevice.class)
	public void printsThroughABluetoothEntry() throws Exception {
		device = new PrinterStandIn("SRP-350III", "PC437");
		// Robolectric hands every caller the same socket
		String mac = "00:11:22:33:44:55";
		// The socket is fetched and bridged before open and claim, so the library's later request
		// finds its streams already joined to the device.
		ShadowBluetoothSocket socket = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
				.createRfcommSocketToServiceRecord(new UUID(0, 0)));
		bridge(socket.getOutputStreamSink(), socket.getInputStreamFeeder());
		open(BXLConfigLoader.DEVICE_BUS_BLUETOOTH, mac, false);
		printer.claim(WAIT);
		enableAndPrint();
	}

	/** Robolectric's USB connection, bridged to the stand-in when the library claims the interface */
	@Implements(UsbDeviceConnection.class)
	public static class BridgedUsbDeviceConnection extends ShadowUsbDeviceConnection {
		@Override
		@Implementation
		protected boolean claimInterface(UsbInterface usbInterface, boolean force) {
			// The bridge opens only after the interface is claimed. It feeds the connection's
			// outgoing data to the device and pushes each reply back as incoming data.
			boolean claimed = super.claimInterface(usbInterface, force);
			try {
				bridge(getOutgoingDataStream(), new OutputStream() {
					@Override
					public void write(int b) {
						// Each byte, and each off to off+len slice, becomes its own incoming
						// chunk.
						writeIncomingData(new byte[] {(byte) b});
					}

					@Override
					public void write(byte[] b, int off, int len) {
						writeIncomingData(Arrays.copyOfRange(b, off, off + len));
					}
				});
			} catch (IOException e) {
				// claimInterface cannot throw IOException, so a failed TCP connect is rethrown
				// unchecked.
				throw new UncheckedIOException(e);
			}
			return claimed;
		}
	}

	@Test
	@Config(shadows = BridgedUsbDeviceConnection.class)
	public void printsThroughAUsbEntry() throws Exception {
		device = new PrinterStandIn("SRP-350III", "PC437");
		// Robolectric's UsbRequest returns only with its packet full: one-byte packets pass each reply on
		UsbInterface usbInterface = new UsbInterface(0, 0, null, UsbConstants.USB_CLASS_PRINTER, 1, 2);
		// Both endpoints are bulk: 0x81 is IN with 1-byte packets, 0x01 is OUT with 64-byte
		// packets.
		usbInterface.setEndpoints(new Parcelable[] {
				new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 1, 0),
				new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
		UsbConfiguration configuration = new UsbConfiguration(1, null, 0, 0);
		configuration.setInterfaces(new Parcelable[] {usbInterface});
		// This same path serves as the USB entry's address in open below.
		String name = "/dev/bus/usb/001/002";
		UsbDevice usbDevice = new UsbDevice.Builder(name, 0x1504, 0x0006, 0, 0, 0, null, null, "1.0",
				new UsbConfiguration[] {configuration}, null, false, false, false, false, false).build(new IUsbSerialReader.Default());
		// The true argument grants permission for the device, so the library needs no permission
		// request.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsbManager.class)).addOrUpdateUsbDevice(usbDevice, true);
		open(BXLConfigLoader.DEVICE_BUS_USB, name, false);
		printer.claim(WAIT);
		enableAndPrint();
	}

	@Test
	public void printsThroughAWifiDirectEntry() throws Exception {
		device = new PrinterStandIn("SRP-350III", "PC437");
		// Points the Wi-Fi Direct connection at the PrinterStandIn's port on this machine.
		System.setProperty(ConnectivityManager.WIFI_DIRECT_PORT_PROPERTY, device.getAddress().split(":")[1]);
		open(BXLConfigLoader.DEVICE_BUS_WIFI_DIRECT, "02:00:00:00:00:01", false);
		// The claim returns before the group forms. The broadcast below completes the claim, and
		// the loop waits up to WAIT ms for getClaimed to turn true.
		printer.claim(WAIT);

		// The group forms with the stand-in on this machine as its owner
		WifiP2pInfo info = new WifiP2pInfo();
		info.groupFormed = true;
		info.groupOwnerAddress = InetAddress.getByName("127.0.0.1");
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION).putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, info));
		long end = System.currentTimeMillis() + WAIT;
		while (!printer.getClaimed() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		enableAndPrint();
	}

	@Test
	public void aClaimThatFailsOrNeverCompletesFreesTheLink() throws Exception {
		device = new PrinterStandIn("SRP-350III", "PC437");
		BXLConfigLoader loader = new BXLConfigLoader(RuntimeEnvironment.getApplication());
		loader.newFile();
		// This entry names another model at the device's address, so the model check during claim
		// fails.
		loader.addEntry("wrong model", BXLConfigLoader.DEVICE_CATEGORY_POS_PRINTER, BXLConfigLoader.PRODUCT_NAME_SRP_380,
				BXLConfigLoader.DEVICE_BUS_WIFI, device.getAddress());
		loader.addEntry("no group", BXLConfigLoader.DEVICE_CATEGORY_POS_PRINTER, BXLConfigLoader.PRODUCT_NAME_SRP_350III,
				BXLConfigLoader.DEVICE_BUS_WIFI_DIRECT, "02:00:00:00:00:01");
		loader.addEntry("receipt", BXLConfigLoader.DEVICE_CATEGORY_POS_PRINTER, BXLConfigLoader.PRODUCT_NAME_SRP_350III,
				BXLConfigLoader.DEVICE_BUS_WIFI, device.getAddress());
		loader.saveFile();

		printer.open("wrong model");
		try {
			printer.claim(WAIT);
			fail("the stand-in is another model");
		} catch (JposException e) {
			// A model mismatch and a silent printer both give this same message.
			assertEquals("This device cannot be claimed for exclusive access.", e.getMessage());
		}
		printer.close();
		printer.open("no group");
		// With no group ever formed, the claim returns without throwing, but getClaimed stays
		// false.
		printer.claim(WAIT);
		assertFalse(printer.getClaimed());
		printer.close();

		// The same device then serves a correct entry, so the earlier failed claims must have
		// released the link.
		printer.open("receipt");
		printer.claim(WAIT);
		enableAndPrint();
	}

	@Test
	public void aClaimOfAPrinterThatNeverAnswersEndsAtTheTimeout() throws Exception {
		device = new PrinterStandIn("SRP-350III", "PC437");
		// The connect succeeds on loopback, but nothing is ever sent, so the claim waits for a
		// model reply that never comes.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			open(BXLConfigLoader.DEVICE_BUS_ETHERNET, "127.0.0.1:" + silent.getLocalPort(), false);
			// A 1000 ms timeout keeps the test short; fail is reached only if claim returns
			// normally.
			printer.claim(1000);
			fail("the printer never sent its model");
		} catch (JposException e) {
			assertEquals("This device cannot be claimed for exclusive access.", e.getMessage());
		}
	}
}
