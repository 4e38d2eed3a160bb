/*
 * Opens the window and checks its title, the address read from the saved config and the Connect
 * button. It then runs main a second time, which must warn and end through System.exit(1), trapped
 * by Gui.
 */
package dalrovex.wearscanner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void opensWithTheSavedAddressAndASecondStartExits() throws Exception {
		JFrame window = Gui.open();
		assertEquals("WEARSCANNER® utility", window.getTitle());
		assertEquals("127.0.0.1", Gui.find(window, JTextField.class, JTextField::isEditable).getText());
		assertTrue(Gui.button(Wearscanner.AC_CONNECT).isShowing());

		// A separate thread leaves the test thread free to confirm the warning that the second
		// start shows.
		new Thread(() -> Wearscanner.main(new String[0])).start();
		assertEquals("WEARSCANNER® utility is already running.", Gui.confirm());
		Gui.await(() -> Gui.exitStatus != null);
		assertEquals(1, Gui.exitStatus);
	}
}
