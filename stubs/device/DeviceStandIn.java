/*
 * Stand-in for the networked oil-wear sensor device, which these machines lack. It is not the
 * device's software: it serves, on 127.0.0.1 only, what the utility uses of it:
 * - FTP on port 21 (Apache FtpServer), user root / admin, its home a copy of files/ made at start;
 * - telnet on port 23: login root / admin, a prompt ending in ">", `wstoolbox -mb_adr N -val V`
 *   keeps register N (printed as "register N = V"), N = 81 with V = 1234 empties the internal
 *   memory, `reboot` is printed and ends the session, anything else answers "not found";
 * - port 2000: sends the internal memory (mnt/wearscanner_files/memory.csv) and closes.
 * Start (as root, for ports 21 and 23): see the README.
 */
package device;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public class DeviceStandIn {

	private static final Pattern WSTOOLBOX = Pattern.compile("wstoolbox -mb_adr (\\d+) -val (\\S+)");

	/** The device's file tree, a copy of files/. */
	public final Path root;
	/** Every register write in the order received, as "N=V". */
	public final List<String> writes = Collections.synchronizedList(new ArrayList<>());
	/** Every command line received over telnet. */
	public final List<String> commands = Collections.synchronizedList(new ArrayList<>());
	private final InetAddress address = InetAddress.getByName("127.0.0.1");
	private final List<ServerSocket> listeners = new ArrayList<>();
	private FtpServer ftp;

	public static void main(String[] args) throws Exception {
		new DeviceStandIn(Paths.get(args.length > 0 ? args[0] : "stubs/device/files")).start();
		System.out.println("device stand-in on 127.0.0.1: FTP 21, telnet 23, memory 2000");
	}

	public DeviceStandIn(Path files) throws IOException {
		root = Files.createTempDirectory("device");
		try (Stream<Path> tree = Files.walk(files)) {
			for (Path from : (Iterable<Path>) tree::iterator) {
				Path to = root.resolve(files.relativize(from).toString());
				if (Files.isDirectory(from)) {
					Files.createDirectories(to);
				} else {
					Files.copy(from, to);
				}
			}
		}
	}

	public Path memory() {
		return root.resolve("mnt/wearscanner_files/memory.csv");
	}

	public void start() throws Exception {
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(21);
		factory.addListener("default", listener.createListener());
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		BaseUser user = new BaseUser();
		user.setName("root");
		user.setPassword("admin");
		user.setHomeDirectory(root.toString());
		user.setAuthorities(List.<Authority>of(new WritePermission()));
		users.save(user);
		factory.setUserManager(users);
		ftp = factory.createServer();
		ftp.start();
		listen(23, this::telnet);
		listen(2000, socket -> socket.getOutputStream().write(Files.readAllBytes(memory())));
	}

	public void stop() throws IOException {
		ftp.stop();
		for (ServerSocket listener : listeners) {
			listener.close();
		}
	}

	private interface Session {
		void serve(Socket socket) throws IOException;
	}

	private void listen(int port, Session session) throws IOException {
		ServerSocket listener = new ServerSocket(port, 50, address);
		listeners.add(listener);
		Thread acceptor = new Thread(() -> {
			while (!listener.isClosed()) {
				try {
					Socket socket = listener.accept();
					new Thread(() -> {
						try (socket) {
							session.serve(socket);
						} catch (IOException e) {
							System.out.println("session ended: " + e.getMessage());
						}
					}).start();
				} catch (IOException e) {
					return;
				}
			}
		}, "device-" + port);
		acceptor.setDaemon(true);
		acceptor.start();
	}

	private void telnet(Socket socket) throws IOException {
		InputStream in = socket.getInputStream();
		OutputStream out = socket.getOutputStream();
		send(out, "login: ");
		String user = readLine(in);
		send(out, "Password: ");
		String password = readLine(in);
		if (!"root".equals(user) || !"admin".equals(password)) {
			send(out, "\r\nLogin incorrect\r\n");
			return;
		}
		while (true) {
			send(out, "\r\nroot@device:~> ");
			String line = readLine(in);
			if (line == null) {
				return;
			}
			commands.add(line);
			Matcher register = WSTOOLBOX.matcher(line);
			if (register.matches()) {
				// The register is kept before the answer, which a client that has already closed
				// does not read.
				writes.add(register.group(1) + "=" + register.group(2));
				if (register.group(1).equals("81") && register.group(2).equals("1234")) {
					Files.write(memory(), new byte[0]);
				}
				System.out.println("register " + register.group(1) + " = " + register.group(2));
				send(out, "register " + register.group(1) + " = " + register.group(2));
			} else if (line.equals("reboot")) {
				System.out.println("reboot");
				send(out, "reboot\r\n");
				return;
			} else {
				send(out, line + ": not found");
			}
		}
	}

	private static void send(OutputStream out, String text) throws IOException {
		out.write(text.getBytes());
		out.flush();
	}

	// A line ends at CR or LF; NUL and empty lines are skipped. Null at the end of the session.
	private static String readLine(InputStream in) throws IOException {
		StringBuilder line = new StringBuilder();
		int c;
		while ((c = in.read()) != -1) {
			if (c == '\r' || c == '\n') {
				if (line.length() > 0) {
					return line.toString();
				}
			} else if (c != 0) {
				line.append((char) c);
			}
		}
		return line.length() > 0 ? line.toString() : null;
	}
}
