/*
 * Two tests run in order on one connection. The first fetches the device's internal memory into a
 * chosen folder, and the second deletes that memory, so the delete always runs after a fetch has
 * enabled its button.
 */
package dalrovex.wearscanner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class InternalMemoryTest {

	@BeforeAll
	static void connect() throws Exception {
		Gui.connect("1");
	}

	@Test
	@Order(1)
	void getInternalMemorySavesTheDevicesCsvWhereChosen() throws Exception {
		Gui.click(Wearscanner.AC_GETINTERNALMEMORY);
		// Gui.open removed netcat.exe from the working folder, so this first fetch is refused
		// until the copy below puts it back.
		assertEquals("netcat.exe is not available", Gui.confirm());

		Files.copy(Path.of(System.getProperty("basedir"), "stubs/netcat.exe"), Path.of("netcat.exe"),
				StandardCopyOption.COPY_ATTRIBUTES);
		Path chosen = Files.createDirectories(Path.of("chosen"));
		// Deleting a CSV left from an earlier run makes sure the comparison reads a file that this
		// run wrote.
		Files.deleteIfExists(chosen.resolve("WSC_20345.csv"));
		Gui.click(Wearscanner.AC_GETINTERNALMEMORY);
		Gui.choose(chosen.toFile());
		assertTrue(Gui.confirm().startsWith("WEARSCANNER® Internal Memory was saved to:"));
		assertEquals(Files.readString(Gui.device.memory()), Files.readString(chosen.resolve("WSC_20345.csv")));
		// The CSV must land only in the chosen folder, none may be left in the working folder, and
		// the delete button must be enabled.
		assertFalse(Files.exists(Path.of("WSC_20345.csv")));
		assertTrue(Gui.button(Wearscanner.AC_DELETEINTERNALMEMORY).isEnabled());
	}

	@Test
	@Order(2)
	void deleteInternalMemoryEmptiesTheDevicesMemory() throws Exception {
		Gui.click(Wearscanner.AC_DELETEINTERNALMEMORY);
		Gui.answer(Gui.dialog(), "Yes");
		assertTrue(Gui.confirm().startsWith("WEARSCANNER® Internal Memory was successfully deleted."));
		// The delete is the single register write 81=1234, and Delete.txt must hold the script for
		// exactly that write.
		Gui.assertWrites("81=1234");
		assertEquals(0, Files.size(Gui.device.memory()));
		assertEquals(Gui.script("81=1234"), Gui.saved(Gui.station().resolve("Delete.txt")));
	}
}
