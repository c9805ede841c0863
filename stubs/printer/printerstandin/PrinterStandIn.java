package printerstandin;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Test-side stand-in for the printer itself (the device the library drives; it replaces a
 * receipt printer with its drawer port, card reader and smart-card reader). It listens for raw
 * TCP on 127.0.0.1 (an ephemeral port) and answers as a printer of the given model would: the
 * model and code page to GS I, automatic status frames while GS a has them on (cover, paper,
 * drawer), the drawer opening on ESC p, card swipes framed as the reader sends them (plain or
 * 3DES-encrypted), and smart-card frames for the reader's US 'S' commands. Everything received
 * is kept for reading back. One connection at a time; after a close it takes the next.
 */
public class PrinterStandIn implements Closeable {

	// The data key the card reader shares with the service (K1 K2, used as K1 K2 K1)
	private static final byte[] TRACK_KEY = {
		0x01, 0x23, 0x45, 0x67, (byte) 0x89, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF,
		(byte) 0xFE, (byte) 0xDC, (byte) 0xBA, (byte) 0x98, 0x76, 0x54, 0x32, 0x10};

	private final ServerSocket server;
	private final String model;
	private final String codePage;
	private final ByteArrayOutputStream received = new ByteArrayOutputStream();
	private int handled;
	private Socket socket;
	private OutputStream out;
	private int connections;
	private boolean statusBack;
	private boolean coverOpen;
	private boolean paperEmpty;
	private boolean drawerOpen;
	// The tracks the card reader's read mode names (US 'M' 'm' n); 0 until set: the tracks on the card
	private int readTracks;

	public PrinterStandIn(String model, String codePage) throws IOException {
		this.model = model;
		this.codePage = codePage;
		server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		Thread acceptor = new Thread(this::accept, "printer-stand-in");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** host:port for the entry's address */
	public String getAddress() {
		return "127.0.0.1:" + server.getLocalPort();
	}

	private void accept() {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				InputStream in = socket.getInputStream();
				synchronized (this) {
					this.socket = socket;
					out = socket.getOutputStream();
					connections++;
					statusBack = false;
					notifyAll();
				}
				byte[] buffer = new byte[1024];
				int count;
				while ((count = in.read(buffer)) >= 0) {
					synchronized (this) {
						received.write(buffer, 0, count);
						answer();
						notifyAll();
					}
				}
			} catch (IOException e) {
				// the link dropped, or the stand-in closed
			}
			synchronized (this) {
				out = null;
				notifyAll();
			}
		}
	}

	/** Answers the commands received since the last call that a printer answers. */
	private void answer() throws IOException {
		byte[] data = received.toByteArray();
		while (handled < data.length) {
			int b0 = data[handled];
			if (b0 != 0x1B && b0 != 0x1D && b0 != 0x1F) {
				handled++;
				continue;
			}
			if (data.length - handled < 2) {
				return;
			}
			int b1 = data[handled + 1];
			if ((b0 == 0x1D && (b1 == 0x49 || b1 == 0x61)) || (b0 == 0x1B && b1 == 0x70) || (b0 == 0x1F && (b1 == 0x53 || b1 == 0x4D))) {
				int length = commandLength(data, handled);
				if (length < 0 || data.length - handled < length) {
					return;
				}
				command(Arrays.copyOfRange(data, handled, handled + length));
				handled += length;
			} else {
				handled++;
			}
		}
	}

	private static int commandLength(byte[] data, int at) {
		int left = data.length - at;
		if (left < 3) {
			return -1;
		}
		if (data[at] == 0x1B) {
			return 5;
		}
		if (data[at] == 0x1F && data[at + 2] == 0x41) {
			return left < 4 ? -1 : 4 + (data[at + 3] & 0xFF);
		}
		if (data[at] == 0x1F && data[at + 2] == 0x73 || data[at] == 0x1F && data[at + 2] == 0x6D) {
			return 4;
		}
		return 3;
	}

	private void command(byte[] c) throws IOException {
		if (c[0] == 0x1D && c[1] == 0x49) {
			switch (c[2]) {
				case 0x43:
					// The model name comes in two pieces, as a slow link delivers it
					String reply = "_" + model + "\0";
					send(reply.substring(0, 4).getBytes(StandardCharsets.US_ASCII));
					send(reply.substring(4).getBytes(StandardCharsets.US_ASCII));
					break;
				case 0x45:
					send(("_" + codePage + "\0").getBytes(StandardCharsets.US_ASCII));
					break;
				case 0x41:
					send("_V1.00\0".getBytes(StandardCharsets.US_ASCII));
					break;
				case 0x71:
					send(new byte[] {0});
					break;
				default:
					break;
			}
		} else if (c[0] == 0x1D) {
			statusBack = c[2] != 0;
			sendStatus();
		} else if (c[0] == 0x1B) {
			drawerOpen = true;
			sendStatus();
		} else if (c[1] == 0x4D) {
			readTracks = c[3];
			send(new byte[] {0x37, (byte) 0x80, (byte) (0x40 + readTracks), 0x00});
		} else if (c[2] == 0x41) {
			send(frame(card(Arrays.copyOfRange(c, 4, c.length))));
		} else if (c[2] == 0x55) {
			send(frame(new byte[] {0x3B, 0x02, 0x14, 0x50}));
		} else if (c[2] == 0x3F) {
			send(frame(new byte[] {0x01}));
		} else {
			send(frame(new byte[] {0x00}));
		}
	}

	/** A card that answers SELECT (INS A4) and GET CHALLENGE (INS 84) */
	private static byte[] card(byte[] apdu) {
		if (apdu.length >= 4 && (apdu[1] & 0xFF) == 0xA4) {
			return new byte[] {(byte) 0x90, 0x00};
		}
		if (apdu.length == 5 && (apdu[1] & 0xFF) == 0x84) {
			byte[] reply = new byte[(apdu[4] & 0xFF) + 2];
			for (int i = 0; i < reply.length - 2; i++) {
				reply[i] = (byte) (0x11 * (i + 1));
			}
			reply[reply.length - 2] = (byte) 0x90;
			return reply;
		}
		return new byte[] {0x6D, 0x00};
	}

	private static byte[] frame(byte[] reply) {
		byte[] frame = new byte[reply.length + 4];
		frame[0] = 0x02;
		frame[1] = (byte) 0x80;
		frame[2] = (byte) reply.length;
		System.arraycopy(reply, 0, frame, 3, reply.length);
		frame[frame.length - 1] = (byte) 0xFF;
		return frame;
	}

	private synchronized void send(byte[] data) throws IOException {
		if (out != null) {
			out.write(data);
			out.flush();
		}
	}

	private synchronized void sendStatus() throws IOException {
		if (statusBack) {
			send(new byte[] {
					(byte) (0x10 | (drawerOpen ? 0x04 : 0) | (coverOpen ? 0x20 : 0)),
					0x00,
					(byte) (paperEmpty ? 0x0C : 0),
					0x0F});
		}
	}

	public synchronized void setCoverOpen(boolean open) throws IOException {
		coverOpen = open;
		sendStatus();
	}

	public synchronized void setPaperEmpty(boolean empty) throws IOException {
		paperEmpty = empty;
		sendStatus();
	}

	public synchronized void setDrawerOpen(boolean open) throws IOException {
		drawerOpen = open;
		sendStatus();
	}

	/**
	 * A card swipe: the tracks on the card (null for a track it lacks), framed by STX 'M' and the
	 * tracks digit (1, 2, 4 for tracks 1, 2, 3, summed), separated by FS, ended by ETX CR. The
	 * tracks are those of the read mode once set (a track the card lacks empty), else the card's.
	 */
	public synchronized void swipe(String track1, String track2, String track3) throws IOException {
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		int tracks = readTracks != 0 ? readTracks : (track1 != null ? 1 : 0) | (track2 != null ? 2 : 0) | (track3 != null ? 4 : 0);
		frame.write(new byte[] {0x02, 0x4D, (byte) ('0' + tracks)}, 0, 3);
		String separator = "";
		String[] card = {track1, track2, track3};
		for (int i = 0; i < card.length; i++) {
			if ((tracks & 1 << i) != 0) {
				String track = card[i] != null ? card[i] : "";
				frame.write((separator + track).getBytes(StandardCharsets.US_ASCII), 0, separator.length() + track.length());
				separator = "\u001c";
			}
		}
		frame.write(new byte[] {0x03, 0x0D}, 0, 2);
		send(frame.toByteArray());
	}

	/**
	 * An encrypted swipe: each track read, NUL-padded to whole blocks, 3DES-CBC encrypted under
	 * the shared key and put between ESC '[' n and ESC ']' n.
	 */
	public void swipeEncrypted(String track1, String track2, String track3) throws Exception {
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		String[] tracks = {track1, track2, track3};
		for (int i = 0; i < 3; i++) {
			if (tracks[i] != null) {
				frame.write(new byte[] {0x1B, 0x5B, (byte) ('1' + i)}, 0, 3);
				byte[] cipherText = encrypt(tracks[i].getBytes(StandardCharsets.US_ASCII));
				frame.write(cipherText, 0, cipherText.length);
				frame.write(new byte[] {0x1B, 0x5D, (byte) ('1' + i)}, 0, 3);
			}
		}
		send(frame.toByteArray());
	}

	/** The track as the reader encrypts it */
	public static byte[] encrypt(byte[] track) throws Exception {
		byte[] key = Arrays.copyOf(TRACK_KEY, 24);
		System.arraycopy(TRACK_KEY, 0, key, 16, 8);
		Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"), new IvParameterSpec(new byte[8]));
		return cipher.doFinal(Arrays.copyOf(track, (track.length + 7) / 8 * 8));
	}

	/** Waits until the bytes received hold pattern after position from; the index or -1. */
	public synchronized int awaitReceived(byte[] pattern, int from, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (true) {
			int index = indexOf(received.toByteArray(), pattern, from);
			long wait = end - System.currentTimeMillis();
			if (index >= 0 || wait <= 0) {
				return index;
			}
			wait(wait);
		}
	}

	/** Waits until the connection count reaches count and the link is (connected) or is not. */
	public synchronized boolean awaitLink(int count, boolean connected, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (connections < count || (out != null) != connected) {
			long wait = end - System.currentTimeMillis();
			if (wait <= 0) {
				return false;
			}
			wait(wait);
		}
		return true;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		for (int i = Math.max(from, 0); i + pattern.length <= data.length; i++) {
			if (Arrays.equals(Arrays.copyOfRange(data, i, i + pattern.length), pattern)) {
				return i;
			}
		}
		return -1;
	}

	/** For tests' expected bytes: ASCII text and int[] runs of byte values (see b), in order */
	public static byte[] bytes(Object... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Object part : parts) {
			if (part instanceof String) {
				byte[] text = ((String) part).getBytes(StandardCharsets.US_ASCII);
				out.write(text, 0, text.length);
			} else {
				for (int b : (int[]) part) {
					out.write(b);
				}
			}
		}
		return out.toByteArray();
	}

	public static int[] b(int... values) {
		return values;
	}

	@Override
	public void close() throws IOException {
		server.close();
		synchronized (this) {
			if (out != null) {
				socket.close();
			}
		}
	}
}
