/*
 * Connects to a device whose DICHTL_TOOL is 0 and checks that only five of the action buttons
 * show, and in which order.
 */
package dalrovex.wearscanner;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ConnectReducedTest {

	@Test
	void dichtlToolZeroShowsTheReducedSet() throws Exception {
		Gui.connect("0");
		// Filtering ConnectTest.ALL keeps that array's order, so the expected list follows ALL
		// rather than the window's layout.
		List<String> shown = Arrays.stream(ConnectTest.ALL).filter(a -> Gui.button(a).isShowing())
				.collect(Collectors.toList());
		assertEquals(List.of(Wearscanner.AC_GETINTERNALMEMORY, Wearscanner.AC_ADJUSTTIME, Wearscanner.AC_GETSTARTLOG,
				Wearscanner.AC_REBOOT, Wearscanner.AC_CHANGEIP), shown);
	}
}
