/*
 * Seven tests run in @Order sequence on one connection made with DICHTL_TOOL 1, and each drives a
 * job that writes registers or sends a command. Writes are read from Gui.device.writes and cleared
 * by assertWrites, so each check sees only the job just run. Most jobs also save a script in the
 * newest station folder, and these are compared with Gui.script or with literal text. The last
 * test stops the device, so it has to stay last.
 */
package dalrovex.wearscanner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RegisterJobsTest {

	/**
	 * Register=value pairs in the order they are written. The two presets differ only in registers
	 * 27, 26, 36, 37 and 38.
	 */
	static final String[] STANDARD = { "27=31", "26=24248", "28=2", "29=1", "31=1", "32=100", "34=5", "35=5", "36=40",
			"37=80", "38=0", "39=0", "40=0", "41=0", "42=0" };
	static final String[] FINE = { "27=48", "26=56360", "28=2", "29=1", "31=1", "32=100", "34=5", "35=5", "36=10",
			"37=30", "38=60", "39=0", "40=0", "41=0", "42=0" };

	@BeforeAll
	static void connect() throws Exception {
		Gui.connect("1");
	}

	@Test
	@Order(1)
	void standardAndFineWriteTheirPresets() throws Exception {
		Gui.click(Wearscanner.AC_STANDARD);
		assertTrue(Gui.confirm().startsWith("WEARSCANNER® was set in the Standard configuration."));
		Gui.assertWrites(STANDARD);
		assertEquals(Gui.script(STANDARD), Gui.saved(Gui.station().resolve("Standard.txt")));

		Gui.click(Wearscanner.AC_FINE);
		assertTrue(Gui.confirm().startsWith("WEARSCANNER® was set in the Fine configuration."));
		Gui.assertWrites(FINE);
		assertEquals(Gui.script(FINE), Gui.saved(Gui.station().resolve("Fine.txt")));
	}

	@Test
	@Order(2)
	void oilFlowRateOffersToRepeatAMinimumAboveTheMaximum() throws Exception {
		Gui.click(Wearscanner.AC_MINMAXFLOW);
		// A minimum of 5.0 above a maximum of 1.0 brings a question. Yes reopens the spinners,
		// where 1.0 to 10.0 is accepted.
		spinners("OK", 5.0, 1.0);
		Gui.answer(Gui.dialog(), "Yes");
		spinners("OK", 1.0, 10.0);
		assertTrue(Gui.confirm().contains("High pass filter ID =4"));
		// The device receives 29 before 28, while the saved script lists 28 first, so the write
		// order and the script order are checked separately.
		Gui.assertWrites("29=4", "28=2", "32=223.0");
		assertEquals(Gui.script("28=2", "29=4", "32=223.0"), Gui.saved(Gui.station().resolve("Liters.txt")));

		// three steps of 0.1 lie just above 0.3, and a maximum above 209 is in the last range
		Gui.click(Wearscanner.AC_MINMAXFLOW);
		spinners("OK", 0.1 + 0.1 + 0.1, 250.0);
		assertTrue(Gui.confirm().contains("High pass filter ID =2"));
		// In double arithmetic the sum is 0.30000000000000004, not 0.3.
		Gui.assertWrites("29=2", "28=7", "32=743.0");

		// a point typed in English is the decimal point: Enter keeps it, and the field commits it
		Gui.click(Wearscanner.AC_MINMAXFLOW);
		JDialog dialog = Gui.dialog();
		Gui.onEdt(() -> {
			((JSpinner) Gui.field(dialog, 3)).setValue(10.0);
			JFormattedTextField minimum = ((JSpinner.DefaultEditor) ((JSpinner) Gui.field(dialog, 1)).getEditor()).getTextField();
			minimum.setText("0.5");
			minimum.dispatchEvent(new KeyEvent(minimum, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
			minimum.commitEdit();
			return null;
		});
		Gui.answer(dialog, "OK");
		// The minimum 0.5 with a maximum of 10.0 gives filter ID 3 and 32=446.0, where 1.0 to 10.0
		// gave ID 4 and 32=223.0.
		assertTrue(Gui.confirm().contains("High pass filter ID =3"));
		Gui.assertWrites("29=3", "28=2", "32=446.0");
	}

	@Test
	@Order(3)
	void floatingCounterAndDataLoggerWriteOneRegister() throws Exception {
		Gui.click(Wearscanner.AC_FLOATINGCOUNTER);
		// Each of these jobs writes one register, 31 or 43. Its script has one WAIT before the
		// SEND and none after it, unlike Gui.script.
		spinners("OK", 5);
		assertEquals("The floating counter period was successfully changed.", Gui.confirm());
		Gui.assertWrites("31=5");
		assertEquals("WAIT \">\"\nSEND \"31 -val 5\\m\"\n", Gui.saved(Gui.station().resolve("RecordPeriod.txt")));

		Gui.click(Wearscanner.AC_DATALOGGERINTERVAL);
		spinners("OK", 10);
		assertEquals("The data logger interval was successfully changed.", Gui.confirm());
		Gui.assertWrites("43=10");
		assertEquals("WAIT \">\"\nSEND \"43 -val 10\\m\"\n", Gui.saved(Gui.station().resolve("DataLoggerInterval.txt")));
	}

	@Test
	@Order(4)
	void spsOutputWarnsOfAZeroPulseAndLettersThenWritesItsRegisters() throws Exception {
		Gui.click(Wearscanner.AC_SPSOUTPUT);
		// An OK on the first dialog opens the spinners. After a pulse time of 0 s is refused, the
		// first dialog shows again and needs another OK.
		Gui.answer(Gui.dialog(), "OK");
		spinners("OK", 0, 0, 0);
		assertEquals("The pulse time must be higher than 0s.", Gui.confirm());
		Gui.answer(Gui.dialog(), "OK");
		spinners("OK", 0, 0, 6);
		// The counter 1x is not a number, so the whole input is refused and the device gets no
		// write at all.
		counters("OK", "1x");
		assertEquals("Wrong Input into the fields", Gui.confirm());
		assertTrue(Gui.device.writes.isEmpty());

		Gui.click(Wearscanner.AC_SPSOUTPUT);
		Gui.answer(Gui.dialog(), "OK");
		spinners("OK", 1, 2, 30);
		counters("OK", "70000");
		assertEquals("SPS Configurations were successfully changed", Gui.confirm());
		// The counter 70000 equals 1 × 65536 + 4464, which matches 229=1 and 228=4464.
		String[] writes = { "226=1", "227=625", "228=4464", "229=1", "230=0", "231=0", "232=0", "233=0", "234=0",
				"235=0", "236=0", "237=0", "238=0", "239=0", "240=0", "241=0", "242=0", "243=0" };
		Gui.assertWrites(writes);
		assertEquals(Gui.script(writes), Gui.saved(Gui.station().resolve("SPS-high.txt")));
	}

	@Test
	@Order(5)
	void adjustTimeSetsTheClockRegisters() throws Exception {
		Gui.click(Wearscanner.AC_ADJUSTTIME);
		// The spinners run hour, minute, second, day, month and year. The device gets 6=1, then
		// registers 0 to 5 from year down to second, then 6=2, and Time.txt shows the numbers
		// unpadded.
		spinners("OK", 9, 5, 0, 7, 3, 2024);
		assertEquals("The WEARSCANNER® clock was now changed.", Gui.confirm());
		Gui.assertWrites("6=1", "0=2024", "1=3", "2=7", "3=9", "4=5", "5=0", "6=2");
		assertEquals("Time changed to: 9:5:0 7:3:2024", Gui.saved(Gui.station().resolve("Time.txt")));
	}

	@Test
	@Order(6)
	void rebootSendsReboot() throws Exception {
		Gui.click(Wearscanner.AC_REBOOT);
		// Reboot goes out as a command rather than a register write, and Reboot.txt records it.
		Gui.answer(Gui.dialog(), "Yes");
		assertEquals("Wait about a minute, click OK and re-connect!", Gui.confirm());
		assertEquals("reboot", Gui.saved(Gui.station().resolve("Reboot.txt")));
		assertTrue(Gui.device.commands.contains("reboot"));
	}

	@Test
	@Order(7)
	void aDeviceThatDoesNotAnswerIsReportedAndGetsNoWrite() throws Exception {
		// With the device stopped, a Standard click gets the not-available warning. Standard.txt
		// is still saved, but no register reaches the device.
		Gui.device.stop();
		Gui.click(Wearscanner.AC_STANDARD);
		assertEquals("WEARSCANNER® is not available", Gui.confirm());
		Gui.saved(Gui.station().resolve("Standard.txt"));
		assertTrue(Gui.device.writes.isEmpty());
	}

	/** Sets the spinners of the dialog that shows, in their order, and presses the button. */
	static void spinners(String szButton, Object... values) throws Exception {
		JDialog dialog = Gui.dialog();
		Gui.onEdt(() -> {
			// Spinners sit at the odd indexes of the message array, each after its label, so value
			// i goes to index 2 × i + 1.
			for (int i = 0; i < values.length; i++) {
				((JSpinner) Gui.field(dialog, 2 * i + 1)).setValue(values[i]);
			}
			return null;
		});
		Gui.answer(dialog, szButton);
	}

	/**
	 * Only the text field at index 1 is set before the button is pressed.
	 */
	private static void counters(String szButton, String szCounter1) throws Exception {
		JDialog dialog = Gui.dialog();
		Gui.onEdt(() -> {
			((JTextField) Gui.field(dialog, 1)).setText(szCounter1);
			return null;
		});
		Gui.answer(dialog, szButton);
	}
}
