/*
 * Switches the language combo box to its first entry and checks two button labels and a later
 * dialog text against the German bundle. It then selects the second entry and expects the English
 * labels back.
 */
package dalrovex.wearscanner;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

class LanguageTest {

	@Test
	void aFlagRelabelsTheButtonsAndWordsLaterDialogs() throws Exception {
		Gui.open();
		JComboBox<?> flags = Gui.find(Gui.window, JComboBox.class, c -> true);
		ResourceBundle german = ResourceBundle.getBundle("dalrovex.ressources.wearscanner", new Locale("de"));

		Gui.onEdt(() -> {
			flags.setSelectedIndex(0);
			return null;
		});
		assertEquals(german.getString("message.info.time"), Gui.button(Wearscanner.AC_ADJUSTTIME).getText());
		assertEquals(german.getString("message.info.reebot"), Gui.button(Wearscanner.AC_REBOOT).getText());
		// An empty address fails the address check, so the wrong-address dialog shows in the
		// language just chosen.
		Gui.connectTo("");
		assertEquals(german.getString("message.info.wrongip"), Gui.confirm());

		Gui.onEdt(() -> {
			flags.setSelectedIndex(1);
			return null;
		});
		assertEquals("Adjust Time", Gui.button(Wearscanner.AC_ADJUSTTIME).getText());
		assertEquals("Reboot", Gui.button(Wearscanner.AC_REBOOT).getText());
	}
}
