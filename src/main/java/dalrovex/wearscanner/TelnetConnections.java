package dalrovex.wearscanner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import javax.swing.JOptionPane;

import org.apache.commons.net.telnet.TelnetClient;

/**
 * Telnet-Sitzung zum WEARSCANNER (Port 23): meldet sich als root an und schickt die Befehle,
 * die die Einstellungen in die Register schreiben.
 */
public class TelnetConnections {

	private TelnetClient telnet = new TelnetClient();
	private InputStream in;
	private OutputStream out;
	private Locale LangLocale;

	/**
	 * Verbindet sich mit dem Gerät und antwortet auf "login:" und "Password:".
	 */
	public TelnetConnections(String szHost, Locale LangLocale) throws IOException {
		this.LangLocale = LangLocale;
		// The same 5000 ms as the FTP calls, for the connect and for every read.
		telnet.setConnectTimeout(5000);
		telnet.setDefaultTimeout(5000);
		// Without the reader thread, reads run on the calling thread, so the 5000 ms timeout ends
		// a readUntil on a silent device instead of blocking it.
		telnet.setReaderThread(false);
		try {
			telnet.connect(szHost, 23);
		} catch (IOException e) {
			throw notAvailable(e);
		}
		in = telnet.getInputStream();
		out = telnet.getOutputStream();
		// Each answer is sent only after its prompt has arrived, so the login runs in this fixed
		// order.
		readUntil("login:");
		write("root");
		readUntil("Password:");
		write("admin");
	}

	/**
	 * "wait" liest bis zum Prompt ">", jeder andere Text geht als Befehlszeile hinaus.
	 */
	public void sendCommand(String szCommand) throws IOException {
		// "wait" is a keyword and is never sent to the device, so a device command with that exact
		// text cannot go through here.
		if (szCommand.equals("wait")) {
			readUntil(">");
		} else {
			write(szCommand);
		}
	}

	/**
	 * Schickt den Befehl ohne auf den Prompt zu warten, das Gerät fährt herunter.
	 */
	public void reboot(String szCommand) throws IOException {
		// Nothing is read afterwards, because the device goes down before it would answer.
		write(szCommand);
	}

	public void disconnect() throws IOException {
		telnet.disconnect();
	}

	// The carriage return ends the line, as the \m of the saved scripts.
	private void write(String szLine) throws IOException {
		try {
			out.write((szLine + "\r").getBytes());
			out.flush();
		} catch (IOException e) {
			throw notAvailable(e);
		}
	}

	private void readUntil(String szPattern) throws IOException {
		StringBuilder sbReceived = new StringBuilder();
		try {
			int nChar;
			while ((nChar = in.read()) != -1) {
				sbReceived.append((char) nChar);
				// Reading stops at the first point where the received text ends with the pattern.
				// Everything up to and including the prompt is used up.
				if (sbReceived.toString().endsWith(szPattern)) {
					System.out.print(sbReceived);
					return;
				}
			}
		} catch (IOException e) {
			throw notAvailable(e);
		}
		// The device closed the session before the expected text, e.g. a refused login.
		throw notAvailable(new IOException("closed before \"" + szPattern + "\": " + sbReceived));
	}

	/**
	 * Warnt, dass das Gerät nicht antwortet, schließt die Sitzung und gibt den Fehler zurück,
	 * damit der Aufrufer ihn wirft und keine weiteren Register schreibt.
	 */
	private IOException notAvailable(IOException e) {
		JOptionPane.showMessageDialog(null, LanguageLoader.GetText("dalrovex.ressources.wearscanner",
				LangLocale, "message.info.wearscannernotavailable1", "WEARSCANNER® is not available"),
				"WEARSCANNER®", JOptionPane.WARNING_MESSAGE);
		// A failed disconnect is ignored, so the caller gets the original error instead.
		try {
			telnet.disconnect();
		} catch (IOException e1) {
		}
		return e;
	}
}
