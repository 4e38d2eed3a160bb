/*
 * Three tests run in @Order sequence on one shared window and device, and each later test starts
 * from the state the earlier one leaves. The first starts the device with DICHTL_TOOL 2 and tries
 * an empty field and two addresses that must all be refused. The second rewrites the device config
 * to 1, connects, and checks the buttons, the station folder backups and the S/N, firmware and
 * type fields. The third toggles between the reduced set and all buttons, and the way back needs a
 * login.
 */
package dalrovex.wearscanner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ConnectTest {

	/**
	 * Every action command the connected window can show. ConnectReducedTest filters this same
	 * array, so its order also sets that test's expected list.
	 */
	static final String[] ALL = { Wearscanner.AC_STANDARD, Wearscanner.AC_FINE, Wearscanner.AC_GETINTERNALMEMORY,
			Wearscanner.AC_DELETEINTERNALMEMORY, Wearscanner.AC_MINMAXFLOW, Wearscanner.AC_FLOATINGCOUNTER,
			Wearscanner.AC_DATALOGGERINTERVAL, Wearscanner.AC_SPSOUTPUT, Wearscanner.AC_ADJUSTTIME,
			Wearscanner.AC_GETSTARTLOG, Wearscanner.AC_UPDATEFIRMWARE, Wearscanner.AC_REBOOT,
			Wearscanner.AC_CHANGEIP, Wearscanner.AC_CHANGMODE };

	@Test
	@Order(1)
	void anEmptyFieldOrAnAddressWithoutADeviceIsRefused() throws Exception {
		// DICHTL_TOOL 2 is neither 1 nor 0, so the connect to the device's own address later in
		// this test is refused too.
		Gui.startDevice("2");
		Gui.open();
		Gui.connectTo("");
		assertEquals("Wrong IP address", Gui.confirm());
		// This address is well formed, so it passes the check that refused the empty field and
		// fails later with a different message.
		Gui.connectTo("127.0.0.2");
		assertEquals("This is not a WEARSCANNER® IP address", Gui.confirm());
		// a device whose DICHTL_TOOL is neither 1 nor 0
		Gui.connectTo("127.0.0.1");
		assertEquals("This is not a WEARSCANNER® IP address", Gui.confirm());
		// After the three refusals the window still offers Connect, which is the state the second
		// test connects from.
		assertTrue(Gui.button(Wearscanner.AC_CONNECT).isShowing());
	}

	@Test
	@Order(2)
	void connectFetchesTheFilesAndShowsEveryButton() throws Exception {
		// Only the config file in the device's folder is rewritten, so this connect sees
		// DICHTL_TOOL 1 without the device being started again.
		Gui.setDichtlTool("1");
		Gui.connectTo("127.0.0.1");
		Gui.await(() -> Gui.button(Wearscanner.AC_STANDARD).isShowing());
		for (String szAction : ALL) {
			assertTrue(Gui.button(szAction).isShowing(), szAction);
		}
		// station() takes the newest folder under the S/N folder, which this connect made. The
		// config backup there must hold the rewritten value.
		Path station = Gui.station();
		assertTrue(Files.readString(station.resolve("backup_wearscanner_config.txt")).contains("< DICHTL_TOOL = 1 >"));
		assertEquals(Files.readString(Gui.device.root.resolve("start_log.txt")),
				Files.readString(station.resolve("backup_start_log.txt")));
		assertFalse(Files.exists(Path.of("serno_n_swtchs.txt")));
		assertTrue(Gui.find(Gui.window, JTextField.class, f -> "S/N: 20345".equals(f.getText())).isShowing());
		assertTrue(Gui.find(Gui.window, JTextField.class, f -> "Firmware Version: 2.4.1".equals(f.getText())).isShowing());
		assertTrue(Gui.find(Gui.window, JTextField.class, f -> "TYPE: VIB 3".equals(f.getText())).isShowing());
	}

	@Test
	@Order(3)
	void changeModeTogglesTheReducedSetAndEveryButtonAfterLogin() throws Exception {
		Gui.click(Wearscanner.AC_CHANGMODE);
		// The first toggle needs no login and hides the settings buttons. The wait is needed
		// because click runs later on the event thread.
		Gui.await(() -> !Gui.button(Wearscanner.AC_STANDARD).isShowing());
		assertFalse(Gui.button(Wearscanner.AC_SPSOUTPUT).isShowing());
		assertTrue(Gui.button(Wearscanner.AC_GETINTERNALMEMORY).isShowing());

		Gui.click(Wearscanner.AC_CHANGMODE);
		// Toggling back opens a login dialog. A wrong password leaves the reduced set, while root
		// with admin shows every button again.
		login("root", "wrong");
		assertEquals("Wrong Username/Password", Gui.confirm());
		assertFalse(Gui.button(Wearscanner.AC_STANDARD).isShowing());
		Gui.click(Wearscanner.AC_CHANGMODE);
		login("root", "admin");
		Gui.await(() -> Gui.button(Wearscanner.AC_STANDARD).isShowing());
		for (String szAction : ALL) {
			assertTrue(Gui.button(szAction).isShowing(), szAction);
		}
	}

	/**
	 * The message array holds labels and fields in turn, so the name and password fields sit at
	 * indexes 1 and 3.
	 */
	private static void login(String szName, String szPassword) throws Exception {
		JDialog dialog = Gui.dialog();
		Gui.onEdt(() -> {
			((JTextField) Gui.field(dialog, 1)).setText(szName);
			((JTextField) Gui.field(dialog, 3)).setText(szPassword);
			return null;
		});
		Gui.answer(dialog, "OK");
	}
}
