package dalrovex.wearscanner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import device.DeviceStandIn;

/**
 * Drives the utility's window as main() builds it, in the test JVM's working folder
 * (target/work), against the device stand-in started in the same JVM.
 */
final class Gui {

	static final String SN = "20345";
	static DeviceStandIn device;
	static JFrame window;
	/** The status of the utility's System.exit, which is trapped so that the test JVM lives on. */
	static volatile Integer exitStatus;

	/** Opens the window with a wearscanner_config.txt holding 127.0.0.1 in the working folder. */
	static JFrame open() throws Exception {
		// The utility takes its start address from this file. netcat.exe is removed so that its
		// absence is seen first. The serial number's folder tree is emptied so that station()
		// finds only folders of this run.
		Files.writeString(Path.of("wearscanner_config.txt"), "< IP_ADDRESS = 127.0.0.1 >\n");
		Files.deleteIfExists(Path.of("netcat.exe"));
		if (Files.exists(Path.of(SN))) {
			try (Stream<Path> tree = Files.walk(Path.of(SN))) {
				// Reverse order deletes each file before the folder that holds it.
				tree.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		// Only System.exit(1) is recorded and blocked. Any other exit status and every other
		// permission check pass.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				if (status == 1) {
					exitStatus = status;
					throw new SecurityException("System.exit(1)");
				}
			}
		});
		Wearscanner.main(new String[0]);
		// get() throws if main() has shown no window with this title.
		window = (JFrame) Arrays.stream(Frame.getFrames())
				.filter(f -> f.isShowing() && f.getTitle().equals("WEARSCANNER® utility")).findFirst().get();
		return window;
	}

	/** Starts the stand-in with the given DICHTL_TOOL, opens the window and connects to 127.0.0.1. */
	static void connect(String szDichtlTool) throws Exception {
		startDevice(szDichtlTool);
		open();
		connectTo("127.0.0.1");
		await(() -> button(Wearscanner.AC_REBOOT).isShowing());
	}

	static void startDevice(String szDichtlTool) throws Exception {
		// The basedir property must be set, and stubs/device/files below it holds the device's
		// files.
		device = new DeviceStandIn(Path.of(System.getProperty("basedir"), "stubs/device/files"));
		setDichtlTool(szDichtlTool);
		device.start();
	}

	static void setDichtlTool(String szValue) throws Exception {
		Path config = device.root.resolve("mnt/wearscanner_files/wearscanner_config.txt");
		// Any value of word characters is replaced, so this also works on a file that an earlier
		// call already changed.
		Files.writeString(config, Files.readString(config).replaceAll("DICHTL_TOOL = \\w+", "DICHTL_TOOL = " + szValue));
	}

	static void connectTo(String szAddress) throws Exception {
		onEdt(() -> {
			// The address field is taken to be the window's first editable text field.
			find(window, JTextField.class, JTextField::isEditable).setText(szAddress);
			return null;
		});
		click(Wearscanner.AC_CONNECT);
	}

	static JButton button(String szActionCommand) {
		return find(window, JButton.class, b -> szActionCommand.equals(b.getActionCommand()));
	}

	/** Clicks later on the event thread, so that the test can answer the dialogs it opens. */
	static void click(String szActionCommand) {
		JButton button = button(szActionCommand);
		// A direct doClick would block the test on the modal dialog the click opens.
		SwingUtilities.invokeLater(button::doClick);
	}

	/** Waits for the dialog that the utility shows. */
	static JDialog dialog() {
		AtomicReference<JDialog> shown = new AtomicReference<>();
		await(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					// When several dialogs show, the last one in getWindows order is taken.
					shown.set((JDialog) w);
				}
			}
			return shown.get() != null;
		});
		return shown.get();
	}

	static Object message(JDialog dialog) {
		return find(dialog, JOptionPane.class, p -> true).getMessage();
	}

	/** The components of a dialog whose message is an array: labels and fields in turn. */
	static Object field(JDialog dialog, int nIndex) {
		// For example, labels sit at 0, 2, 4 and their fields at 1, 3, 5.
		return ((Object[]) message(dialog))[nIndex];
	}

	/** Presses the dialog's button with this text and waits until the dialog is gone. */
	static void answer(JDialog dialog, String szButton) {
		JButton button = find(dialog, JButton.class, b -> szButton.equals(b.getText()));
		SwingUtilities.invokeLater(button::doClick);
		// Waiting until the dialog has closed keeps the next dialog() call from finding it again.
		await(() -> !dialog.isShowing());
	}

	/** Waits for a message dialog, confirms it and returns its text. */
	static String confirm() {
		JDialog dialog = dialog();
		String szMessage = String.valueOf(message(dialog));
		answer(dialog, "OK");
		return szMessage;
	}

	/** Chooses this file in the file dialog that the utility shows. */
	static void choose(File file) throws Exception {
		JFileChooser chooser = find(dialog(), JFileChooser.class, c -> true);
		onEdt(() -> {
			chooser.setSelectedFile(file.getAbsoluteFile());
			chooser.approveSelection();
			return null;
		});
	}

	/** The station folder that the last Connect made. */
	static Path station() throws Exception {
		try (Stream<Path> folders = Files.list(Path.of(SN))) {
			// The folder modified last counts as the newest station.
			return folders.max(Comparator.comparing(p -> p.toFile().lastModified())).get();
		}
	}

	/** Waits for the file that a job saves and returns its text. */
	static String saved(Path file) {
		await(() -> Files.exists(file));
		// The file can exist before anything is written to it, so its length is waited for too.
		await(() -> file.toFile().length() > 0);
		try {
			return Files.readString(file);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Waits until the stand-in has received these register writes, then forgets them. */
	static void assertWrites(String... aszWrites) {
		await(() -> device.writes.size() >= aszWrites.length);
		// The writes are compared in order. Any write beyond those expected fails the test.
		assertEquals(Arrays.asList(aszWrites), new ArrayList<>(device.writes));
		device.writes.clear();
	}

	/** The script that a job saves for these writes: WAIT ">" before and after each SEND. */
	static String script(String... aszWrites) {
		StringBuilder sb = new StringBuilder();
		for (String szWrite : aszWrites) {
			// "81=1234" gives WAIT ">", then SEND "81 -val 1234\m", and one more WAIT ">" closes
			// the script.
			sb.append("WAIT \">\"\nSEND \"").append(szWrite.replace("=", " -val ")).append("\\m\"\n");
		}
		return sb.append("WAIT \">\"").toString();
	}

	static <T> T onEdt(Callable<T> task) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				// invokeAndWait hands this on wrapped in an InvocationTargetException.
				throw new RuntimeException(e);
			}
		});
		return result.get();
	}

	static void await(BooleanSupplier condition) {
		// Each wait lasts at most 20 s and checks again every 50 ms.
		long lEnd = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > lEnd) {
				fail("timed out");
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static <T> T find(Container container, Class<T> type, Predicate<T> test) {
		List<T> found = new ArrayList<>();
		collect(container, type, test, found);
		if (found.isEmpty()) {
			fail("no " + type.getSimpleName() + " in " + container.getName());
		}
		// The search goes depth first, so the first match in component order is returned.
		return found.get(0);
	}

	static <T> void collect(Container container, Class<T> type, Predicate<T> test, List<T> found) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c) && test.test(type.cast(c))) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				collect((Container) c, type, test, found);
			}
		}
	}
}
