/*
 * Connects once for the whole class with DICHTL_TOOL 1 and checks the jobs that move files between
 * the device and the station folder: fetching the start log, replacing the device's network config
 * and uploading a firmware image. Each test compares the file under Gui.device.root with the copy
 * the job saves in the newest station folder. The firmware test also creates files in the working
 * folder and a folder on the device, and removes that folder before its last upload.
 */
package dalrovex.wearscanner;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FtpJobsTest {

	@BeforeAll
	static void connect() throws Exception {
		Gui.connect("1");
	}

	@Test
	void getSettingsSavesTheStartLogInTheStationFolder() throws Exception {
		// Getting the start log asks first. Yes lets it save start_log.txt, whose text must equal
		// the device's file.
		Gui.click(Wearscanner.AC_GETSTARTLOG);
		Gui.answer(Gui.dialog(), "Yes");
		assertTrue(Gui.confirm().startsWith("start_log.txt was saved in the folder:"));
		assertEquals(Files.readString(Gui.device.root.resolve("start_log.txt")),
				Gui.saved(Gui.station().resolve("start_log.txt")));
	}

	@Test
	void ipConfigWarnsOfBadValuesAndReplacesTheDeviceConfig() throws Exception {
		Gui.click(Wearscanner.AC_CHANGEIP);
		// An address with an octet above 255 and an empty gateway get one refusal message, and it
		// comes before any confirmation question.
		ipConfig("127.0.0.300", "255.255.255.0", "");
		assertEquals("The values are not correct", Gui.confirm());

		Gui.click(Wearscanner.AC_CHANGEIP);
		ipConfig("127.0.0.1", "255.0.0.0", "127.0.0.254");
		// Yes confirms the change. Two messages follow in this order, the re-connect hint and then
		// the success notice.
		Gui.answer(Gui.dialog(), "Yes");
		assertEquals("Wait about a minute, click OK and re-connect!", Gui.confirm());
		assertEquals("The IP settings were successfully changed.\nPlease re-connect.", Gui.confirm());
		// The device file is replaced as a whole: it holds only the heading and the three values
		// as typed, and the saved station copy must be identical.
		String szExpected = "Netzwerk-Konfiguration\n----------------------\n< IP_ADDRESS = 127.0.0.1 >\n"
				+ "< NETMASK = 255.0.0.0 >\n< GATEWAY = 127.0.0.254 >\n";
		assertEquals(szExpected,
				Files.readString(Gui.device.root.resolve("mnt/wearscanner_files/wearscanner_config.txt")));
		assertEquals(szExpected, Gui.saved(Gui.station().resolve("wearscanner_config.txt")));
	}

	@Test
	void updateFirmwareUploadsOnlyTheImage() throws Exception {
		// A file with another name and other content is refused as the wrong firmware file.
		Path other = Files.writeString(Path.of("firmware.gz"), "other");
		Gui.click(Wearscanner.AC_UPDATEFIRMWARE);
		Gui.choose(other.toFile());
		assertEquals("Wrong Firmware File", Gui.confirm());

		Path image = Files.write(Path.of("wearscanner_image.gz"), new byte[] { 31, -117, 8, 0, 1, 2, 3 });
		// a folder of that name on the device refuses the upload
		Path refusing = Files.createDirectory(Gui.device.root.resolve("wearscanner_image.gz"));
		// The refused upload shows the not-available warning and must leave no FirmwareUpdate.txt,
		// so a failed upload is not recorded as done.
		Gui.click(Wearscanner.AC_UPDATEFIRMWARE);
		Gui.choose(new File("wearscanner_image.gz"));
		assertEquals("WEARSCANNER® is not available", Gui.confirm());
		assertFalse(Files.exists(Gui.station().resolve("FirmwareUpdate.txt")));

		// Once the blocking folder is gone, the same upload goes through and the device's copy
		// must match the local image byte for byte.
		Files.delete(refusing);
		Gui.click(Wearscanner.AC_UPDATEFIRMWARE);
		Gui.choose(new File("wearscanner_image.gz"));
		assertTrue(Gui.confirm().startsWith("The firmware file was sent to WEARSCANNER®."));
		assertArrayEquals(Files.readAllBytes(image), Files.readAllBytes(Gui.device.root.resolve("wearscanner_image.gz")));
		assertEquals("FirmwareUpdate was successfully", Gui.saved(Gui.station().resolve("FirmwareUpdate.txt")));
	}

	/**
	 * Address, netmask and gateway are the fields at indexes 1, 3 and 5, each after its label.
	 */
	private static void ipConfig(String szIp, String szNetmask, String szGateway) throws Exception {
		JDialog dialog = Gui.dialog();
		Gui.onEdt(() -> {
			((JTextField) Gui.field(dialog, 1)).setText(szIp);
			((JTextField) Gui.field(dialog, 3)).setText(szNetmask);
			((JTextField) Gui.field(dialog, 5)).setText(szGateway);
			return null;
		});
		Gui.answer(dialog, "OK");
	}
}
