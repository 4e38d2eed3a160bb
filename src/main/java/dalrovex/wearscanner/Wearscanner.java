/*
 * Configures a WEARSCANNER device from a Swing window, moving files over FTP and writing numbered
 * registers through TelnetConnections.sendCommand. Connecting downloads the config, serial and
 * start-log files and parses them through getConfig into the shared static map. It then creates a
 * save folder and reveals the buttons that the DICHTL_TOOL value allows. Every button reaches
 * actionPerformed, which dispatches by action command to a handler that shows a dialog, sends its
 * commands while stepping the progress bar, calls actionDone and records the commands in SavePath.
 * Handlers depend on fields that a successful connect fills, above all szTypedInIpAdress, SavePath
 * and szSnProduct.
 */
package dalrovex.wearscanner;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.io.Util;

/**
 * One frame is the listener for every button and for the two oil-flow spinner editors, which it
 * watches for focus and key events. Its own itemStateChanged does nothing, because the language
 * combo carries an anonymous listener of its own. All device handlers run on the event thread, one
 * at a time, so shared fields such as client and telnetConnections are never used by two actions
 * at once.
 */
public class Wearscanner extends JFrame implements ActionListener, FocusListener, KeyListener, ItemListener {

	/**
	 * Static and shared by the three parsed files (config, serial and start log), which write into
	 * it in turn. A key found in a later file overwrites the earlier value, and nothing is ever
	 * removed. A key missing from the current file therefore still returns whatever an earlier
	 * parse stored.
	 */
	static Map<String, String> map = new HashMap<String, String>(); // eingelesene Konfigurationswerte
	/**
	 * getConfig takes the first run of 4 to 16 capital letters, dashes or underscores in an
	 * upper-cased line as the key. A 22-letter heading yields only its first 16 characters, and a
	 * ruler of dashes also counts as a key. Because digits are excluded, a number in the line
	 * never becomes part of the key.
	 */
	static String key_pat = "[-_A-Z]{4,16}";
	/**
	 * The value is the first number in the line. It is either a digit, one to fifteen digits, dots
	 * or whitespace, and a closing digit, or else a lone digit, and both forms may start with a
	 * minus. Example: in "< AMP_OFFSET = 123 >" the value is 123, and 1.2.3 stays whole as one
	 * value.
	 */
	static String val_pat = "(-?\\d[\\s.0-9]{1,15}\\d)|-?\\d";

	/**
	 * Action commands set on the buttons in initializeComponent and compared in actionPerformed.
	 * Only string equality matters, so a new button needs a distinct value here and a matching
	 * branch there.
	 */
	public final static String AC_CHANGEIP = "CHANGEIP";
	public final static String AC_STANDARD = "STANDARD";
	public final static String AC_FINE = "AC_FINE";
	public final static String AC_GETINTERNALMEMORY = "GETINTERNALMEMORY";
	public final static String AC_DELETEINTERNALMEMORY = "DELETEINTERNALMEMORY";
	public final static String AC_MINMAXFLOW = "MINMAXFLOW";
	public final static String AC_FLOATINGCOUNTER = "FLOATINGCOUNTER";
	public final static String AC_DATALOGGERINTERVAL = "DATALOGGERINTERVAL";
	public final static String AC_SPSOUTPUT = "SPSOUTPUT";
	public final static String AC_ADJUSTTIME = "ADJUSTTIME";
	public final static String AC_GETSTARTLOG = "GETSTARTLOG";
	public final static String AC_UPDATEFIRMWARE = "UPDATEFIRMWARE";
	public final static String AC_REBOOT = "REBOOT";
	public final static String AC_CONNECT = "SETCONNECT";
	public final static String AC_CHANGMODE = "CHANGEMODE";

	private JLabel LabelDalrovexPicture;

	// Labels und Buttons
	private JTextField LabelSoftwareVersion;
	/**
	 * Read-only, borderless text fields used as labels. They start hidden and are shown by
	 * changeMode or by the connect path in getWearscannerConfig.
	 */
	private JTextField LabelDetection;
	private JTextField LabelInternalMemory;
	private JTextField LabelSettings;
	private JTextField LabelExtra;
	/**
	 * Filled after a connect from szSnProduct, SoftwareFirmware and SoftwareType. Their text is
	 * composed from those values each time the button set or the language changes.
	 */
	private JTextField LabelSerialnumber;
	private JTextField LabelFirmwareVersion;
	private JTextField LabelTYPE;
	/**
	 * Device buttons start hidden. The connect path and changeMode decide which of them are
	 * visible for the current mode.
	 */
	private JButton ButtonChangeMode;
	private JButton ButtonChangeIp;
	private JButton ButtonDigitalOutput;
	private JButton ButtonAdjustTime;
	private JButton ButtonStandard;
	private JButton ButtonFine;
	private JButton ButtonMinMax;
	private JButton ButtonGetStartLog;
	private JButton ButtonGetInternalMemory;
	private JButton ButtonDeleteInternalMemory;
	private JButton ButtonFirmware;
	private JButton ButtonFloatingCounter;
	private JButton ButtonReboot;
	private JButton ButtonDataLogger;
	
	/**
	 * The frame's content pane with a null layout. Every component is placed with absolute bounds
	 * through addComponent, and the reduced layout moves some of them by calling addComponent
	 * again.
	 */
	private JPanel contentPane;
	private String szLoginPassword;
	private String szLoginUsername;
	/**
	 * Address entered at connect time and used by every FTP and telnet call afterwards. changeIp
	 * replaces it with the new address just before the restart.
	 */
	private String szTypedInIpAdress;
	/**
	 * IP_ADDRESS, NETMASK and GATEWAY from the local config copy. They prefill the connect field
	 * at startup and the three fields of the changeIp dialog.
	 */
	private String szIpAdres;
	private String szNetmask;
	private String szGateway;
	/**
	 * Values of SOFTWARE-RELEASE and TYPE from the start log, set by initialStartLog and shown in
	 * the firmware and type fields.
	 */
	private String SoftwareFirmware;
	private String SoftwareType;
	/**
	 * Value of the DICHTL_TOOL key. getWearscannerConfig treats null as "0", shows the full set
	 * for "1", uses a reduced layout for "0" and rejects the device for anything else.
	 */
	private String szUltramodus;
	private String szHostAdress;
	private String szBroadCast;
	private String szAmpOffset;
	/**
	 * Serial numbers and offset read from serno_n_swtchs.txt. szSnProduct also names the station
	 * folder and the downloaded memory file, so it must be known before SavePath is built.
	 */
	private String szSnProduct;
	private String szSnWsMain;
	private String szSnWsMainIdx;
	private String szSnCoil;
	private String szSnCoilIdx;
	/**
	 * Raw spinner values from minMaxOilFlowRate. The table indices below are derived from them in
	 * minMaxOilFlowRateSetValues.
	 */
	private double dMinimumLiters;
	private double dMaximumLiters;
	private int nValueMinimumLiters;
	private int nValueMaxiumumLiters;
	/**
	 * Clock fields taken from the current date. createStationFolder uses them for the folder name,
	 * and adjustTime uses them to preset its spinners.
	 */
	private int nDay;
	private int nMonth;
	private int nYear;
	private int nHour;
	private int nMinute;
	private int nSecond;
	/**
	 * Folder of the current connection, set by createStationFolder. Every action writes its record
	 * file here, so a connect has to run before any action.
	 */
	private File SavePath;
	/**
	 * 1 for high active and 0 for low active, written to register 226.
	 */
	private int nLowHigh;
	/**
	 * Pulse duration as entered in the digital-output dialog, in hours, minutes and seconds.
	 */
	private int nHourSPS;
	private int nMinuteSPS;
	private int nSecondsPS;
	/**
	 * Packed pulse duration sent to register 227 and written to the record.
	 */
	private int nTime;
	/**
	 * Each telnet action creates a fresh connection here and disconnects it at its end.
	 */
	private TelnetConnections telnetConnections;
	/**
	 * Replaced with a new FTPClient by each FTP action, so no connection carries over from one
	 * action to the next.
	 */
	private FTPClient client;
	/**
	 * Shows the steps of one device action. Each action sets its own range and counts up as its
	 * commands are sent.
	 */
	private JProgressBar ProgressbarStatus;
	/**
	 * Used only by minMaxOilFlowRate. The other dialogs declare local spinners with the same
	 * names, which hide these fields inside those methods.
	 */
	private JSpinner spinner1;
	private JSpinner spinner2;
	/**
	 * Editor text fields of the two oil-flow spinners. focusLost compares the event source with
	 * them by identity, and keyPressed reads both.
	 */
	private JTextField spinnerMinTextfield;
	private JTextField spinnerMaxTextfield;
	/**
	 * Decimal separator of the spinners' number format. It is taken in minMaxOilFlowRate before
	 * focusLost or keyPressed can use it.
	 */
	private String szDecimalSeparator;
	/**
	 * Held for the life of the process, so the port stays bound and a second start fails in the
	 * constructor.
	 */
	private ServerSocket ss;
	/**
	 * Flag combo whose index picks the language: 0 German, 1 English, 2 Brazilian Portuguese.
	 */
	private JComboBox languageList;
	/**
	 * Current locale, static. It is passed to every TelnetConnections and set as the default for
	 * the JOptionPane dialogs.
	 */
	private static Locale sprache;

	/**
	 * Language strings load first, because szAllreadyrun is needed for the single-instance message
	 * below. The network settings load before initializeComponent so that the IP field can be
	 * prefilled from the last saved config.
	 */
	public Wearscanner(Frame w) {
			Locale loc = Locale.ENGLISH;
			sprache = loc;
			InitLanguage(loc); 
		getVarsNetworkSettings();
		JOptionPane.setDefaultLocale(sprache);
		/**
		 * Socket erstellen ( Programm darf nur einmal gestartet werden )
		 * versucht einen ServerSocket auf Port 65432 zu binden, kommt eine
		 * IOException, wird eine Meldung angezeigt und das Programm beendet
		 */
		try {
			// initializeComponent runs only after a successful bind, so a rejected second start
			// never builds or shows its frame.
			ss = new ServerSocket(65432);
			System.out.println("Port wurde gebunden");
			setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			initializeComponent();
		} catch (IOException e) {
			System.out.println(e.getMessage());
			// Shown with a null parent because no frame exists yet; exit status 1 follows.
			JOptionPane.showMessageDialog(null, szAllreadyrun, "WEARSCANNER®", JOptionPane.WARNING_MESSAGE);
			System.exit(1);
		}
	}
	
	/**
	 * main()
	 * Startet das Projekt "WEARSCANNER utility"
	 * @param aszArgs
	 */
	public static void main(String[] aszArgs) {
		// Decorations apply only to frames created afterwards, so this has to run before the
		// Wearscanner frame is constructed.
		JFrame.setDefaultLookAndFeelDecorated(true);
		try {
			// Loading the Windows look and feel fails on platforms or runtimes that lack it. The
			// exception is only printed, and the default look stays.
			UIManager
					.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} catch (Exception ex) {
			System.out.println("Failed loading L&F: ");
			System.out.println(ex);
		}
		new Wearscanner(null);
	}

	/**
	 * Löst ein Event aus wenn der Benutzer den Button(changeMODE) auswählt. 
	 */
	public void changeMode() {	
		/**
		 * Wenn nStateForConnection einen 2 Wert gegeben wird wird die preliminary Version gestartet 
		 * In diesem Fall sind mehr Buttons zu sehen.
		 */
		if (nStateForConnection == 2) {
			// changeMode toggles between two button sets using nStateForConnection. From 0 or 1 it
			// shows the normal set and stores 2. From 2 it asks for the extended login and, on a
			// match, shows every button and stores 1. Repeated presses therefore alternate normal,
			// login prompt, extended, normal. The first press after a connect lands in the normal
			// branch, because the field is still 0.
			JTextField login = new JTextField();
			JTextField password = new JTextField();
			Object[] message = { "Login", login, "Password", password };
			JOptionPane optionPane = new JOptionPane(message,
					JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
			JDialog dialog = optionPane.createDialog(null, "Extended Mode");
			dialog.setVisible(true);
			// getValue returns the Integer of the pressed button, or a non-Integer when the dialog
			// is closed. Only OK proceeds, because YES_OPTION and OK_OPTION share the value 0.
			Object selectedValue = optionPane.getValue();
			/**
			 * Werden der Username root und das Password admin eingegeben wird
			 * die preliminary Version freigeschalten
			 */
			if (Integer.valueOf(JOptionPane.YES_OPTION).equals(selectedValue)) {
				// Name and password are compared with fixed strings. A mismatch warns and leaves
				// the state at 2, so the next press prompts again.
				if (login.getText().equals("root")
						&& password.getText().equals("admin")) {
					LabelExtra.setVisible(true);
					LabelSettings.setVisible(true);
					LabelInternalMemory.setVisible(true);
					LabelDetection.setVisible(true);
					ButtonDataLogger.setVisible(true);
					ButtonReboot.setVisible(true);
					ButtonFloatingCounter.setVisible(true);
					ButtonFirmware.setVisible(true);
					ButtonMinMax.setVisible(true);
					ButtonDeleteInternalMemory.setVisible(true);
					ButtonGetInternalMemory.setVisible(true);
					ButtonGetStartLog.setVisible(true);
					ButtonFine.setVisible(true);
					ButtonStandard.setVisible(true);
					ButtonAdjustTime.setVisible(true);
					ButtonDigitalOutput.setVisible(true);
					ButtonChangeIp.setVisible(true);
					ButtonChangeMode.setVisible(true);
					ProgressbarStatus.setVisible(true);
					// The serial, firmware and type texts are rebuilt from the current values, so
					// they reflect the last connect.
					LabelSerialnumber.setText(LanguageLoader.GetText(languageRessource,"message.info.serialnumber " + szSnProduct,"S/N: " + szSnProduct ));
					LabelFirmwareVersion.setText(LanguageLoader.GetText(languageRessource,"message.info.firmware " + SoftwareFirmware,"Firmware Version: " + SoftwareFirmware ));
					LabelTYPE.setText(LanguageLoader.GetText(languageRessource,"message.info.type " + SoftwareType,"TYPE: VIB " + SoftwareType ));
					LabelSerialnumber.setVisible(true);
					LabelSoftwareVersion.setVisible(true);
					LabelTYPE.setVisible(true);
					// Storing 1 sends the next press to the normal branch below.
					nStateForConnection =1;					
				} else {
					JOptionPane.showMessageDialog(null, "Wrong Username/Password",
							"WEARSCANNER®", JOptionPane.WARNING_MESSAGE);
				}
			}

		} 
	
		/**
		 * Ansonsten wird die normale Version gestartet
		 */
		else{
			// Normal set: Standard, Fine, Min/Max, firmware, reboot, floating counter and digital
			// output are hidden. The data logger, memory, time and IP buttons stay visible, as
			// does the mode button, so the user can switch back.
			LabelExtra.setVisible(true);
			LabelSettings.setVisible(true);
			LabelInternalMemory.setVisible(true);
			LabelDetection.setVisible(true);
			ButtonDataLogger.setVisible(true);
			ButtonReboot.setVisible(false);
			ButtonFloatingCounter.setVisible(false);
			ButtonFirmware.setVisible(false);
			ButtonMinMax.setVisible(false);
			ButtonDeleteInternalMemory.setVisible(true);
			ButtonGetInternalMemory.setVisible(true);
			ButtonGetStartLog.setVisible(true);
			ButtonFine.setVisible(false);
			ButtonStandard.setVisible(false);
			ButtonAdjustTime.setVisible(true);
			ButtonDigitalOutput.setVisible(false);
			ButtonChangeIp.setVisible(true);
			ProgressbarStatus.setVisible(true);
			LabelSerialnumber.setText(LanguageLoader.GetText(languageRessource,"message.info.serialnumber " + szSnProduct,"S/N: " + szSnProduct ));
			LabelFirmwareVersion.setText(LanguageLoader.GetText(languageRessource,"message.info.firmware " + SoftwareFirmware,"Firmware Version: " + SoftwareFirmware ));
			LabelTYPE.setText(LanguageLoader.GetText(languageRessource,"message.info.type " + SoftwareType,"TYPE: VIB " + SoftwareType ));
			LabelSerialnumber.setVisible(true);
			LabelSoftwareVersion.setVisible(true);
			LabelTYPE.setVisible(true);
			ButtonChangeMode.setVisible(true);
			// Storing 2 makes the next press ask for the extended login.
			nStateForConnection =2;
		}

	}

	/**
	 * Sets nStateForConnection from the extended field. While extended is 0 the login dialog is
	 * shown: a match stores 1, and a mismatch warns and calls this method again, so the prompt
	 * repeats until it matches or is cancelled. Any other value of extended stores 2 without a
	 * prompt.
	 */
	public void loginPassword() {

		if (extended == 0) {

			/**
			 * JOptionPane - > PopUP Fenster mit 2 JTextField , Name und
			 * Passwort eingabe
			 */
			JTextField login = new JTextField();
			JTextField password = new JTextField();
			Object[] message = { "Login", login, "Password", password };
			JOptionPane optionPane = new JOptionPane(message,
					JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
			JDialog dialog = optionPane.createDialog(null, "Extended Mode");
			dialog.setVisible(true);
			Object selectedValue = optionPane.getValue();
			/**
			 * Wenn der Name root und das Passwort admin eingegeben wurde, wird
			 * nStateForConnection auf 1 gesetzt, sonst erneut abgefragt
			 * */
			if (Integer.valueOf(JOptionPane.YES_OPTION).equals(selectedValue)) {
				if (login.getText().equals("root")
						&& password.getText().equals("admin")) {
					nStateForConnection = 1;
				} else {
					JOptionPane.showMessageDialog(null, "Wrong Username/Password",
							"WEARSCANNER®", JOptionPane.WARNING_MESSAGE);
					// Each wrong entry adds one nested call, so the prompt keeps returning until
					// the user gives a match or presses Cancel.
					loginPassword();
				}
			} else {
				System.out.println("Abbrechen Button");

			}
		} else {
			nStateForConnection = 2;
		}

	}

	/**
	 * Dispatches on the action command string. Handlers run on the event thread, so each one
	 * blocks the window until its dialogs and network calls finish. Any command without a branch
	 * shows the wrong-login warning.
	 */
	@Override
	public void actionPerformed(ActionEvent Evt) {
		if (Evt.getActionCommand().equals(AC_STANDARD)) {
			standard();
		} else if (Evt.getActionCommand().equals(AC_FINE)) {
			fine();
		} else if (Evt.getActionCommand().equals(AC_GETINTERNALMEMORY)) {
			getInternalMemory();
		} else if (Evt.getActionCommand().equals(AC_DELETEINTERNALMEMORY)) {
			deteleteInternalMemory();
		} else if (Evt.getActionCommand().equals(AC_MINMAXFLOW)) {
			minMaxOilFlowRate();
		} else if (Evt.getActionCommand().equals(AC_FLOATINGCOUNTER)) {
			floatingCounter();
		} else if (Evt.getActionCommand().equals(AC_DATALOGGERINTERVAL)) {
			dataLoggerInterval();
		} else if (Evt.getActionCommand().equals(AC_SPSOUTPUT)) {
			digitalConfiguration();
		} else if (Evt.getActionCommand().equals(AC_CHANGEIP)) {
			changeIp();
		} else if (Evt.getActionCommand().equals(AC_ADJUSTTIME)) {
			adjustTime();
		} else if (Evt.getActionCommand().equals(AC_GETSTARTLOG)) {
			getStartLog();
		} else if (Evt.getActionCommand().equals(AC_UPDATEFIRMWARE)) {
			updateFirmware();
		} else if (Evt.getActionCommand().equals(AC_REBOOT)) {
			reboot();
		} else if (Evt.getActionCommand().equals(AC_CHANGMODE)) {
			System.out.println("ChangeMODE");
			changeMode();
		} else if (Evt.getActionCommand().equals(AC_CONNECT)) {
			// The address is read from the field on every click, so a corrected entry takes effect
			// on the next try and replaces the one that later actions use.
			szTypedInIpAdress = IpTextfield.getText();
			try {
				// An empty field warns without a lookup. Otherwise the name is resolved and probed
				// for up to 3000 ms before the FTP download starts. An unresolvable name shows the
				// not-available message, while other I/O errors and null pointers end the program
				// with status 1.
				if (szTypedInIpAdress.length() == 0) {
					JOptionPane.showMessageDialog(null, szWrongIP,
							"WEARSCANNER®", JOptionPane.WARNING_MESSAGE);
				} else if (InetAddress.getByName(szTypedInIpAdress).isReachable(
						3000)) {
					System.out.println(szTypedInIpAdress + " is reachable...");
					getWearscannerConfig();
				} else
					JOptionPane.showMessageDialog(null, szNotAvailableIP,
							"WEARSCANNER®", JOptionPane.WARNING_MESSAGE);

			} catch (UnknownHostException e) {
				JOptionPane.showMessageDialog(null, szNotAvailableIP,
						"WEARSCANNER®", JOptionPane.WARNING_MESSAGE);
			} catch (IOException e) {
				System.out.println("2");
				System.exit(1);
			} catch (NullPointerException e) {
				System.out.println("3");
				System.exit(1);
			}

		} else {
			// Reached only for an action command without a branch above.
			JOptionPane.showMessageDialog(null, "Wrong Username/Password",
					"WEARSCANNER®", JOptionPane.WARNING_MESSAGE);
		}

	}

	@Override
	public void focusGained(FocusEvent e) {		
	}

	/**
	 * Only the two oil-flow editor fields are handled. szDecimalSeparator is set in
	 * minMaxOilFlowRate before these fields get this listener, so it is always filled here.
	 */
	@Override
	public void focusLost(FocusEvent e) {
		/**
		 * Wenn der Benutzer einen "." Zeichen eingibt im Spinner_Min_Textfield -->
		 * wird das "." in das Dezimaltrennzeichen der Sprache umgewandelt 
		 */		
		if (e.getSource() == spinnerMinTextfield) {
			// Every "." in the text is replaced, so 1.5 in a German field becomes 1,5. The field
			// is rewritten only when it contains a ".".
			String str = spinnerMinTextfield.getText();
			if (str.contains(".")) {
				String s = str.replace(".", szDecimalSeparator);
				System.out.println(s);
				spinnerMinTextfield.setText(s);
			}
		}
		
		/**
		 * Wenn der Benutzer einen "." Zeichen eingibt im Spinner_Max_Textfield -->
		 * wird das "." in das Dezimaltrennzeichen der Sprache umgewandelt.
		 */
		if (e.getSource() == spinnerMaxTextfield) {
			String str = spinnerMaxTextfield.getText();
			
			if (str.contains(".")) {
				String s = str.replace(".", szDecimalSeparator);
				System.out.println(s);
				spinnerMaxTextfield.setText(s);
			}
		}
		
	

	}

	/**
	 * Registered only on the two oil-flow editor fields, so keyPressed reads both of them on
	 * Enter.
	 */
	@Override
	public void keyPressed(KeyEvent e) {
		// On Enter both spinner fields get the same replacement of '.' by the decimal separator
		// before the value is committed.
		if(e.getKeyCode() == KeyEvent.VK_ENTER){
		String str = spinnerMinTextfield.getText();
		String str1 = spinnerMaxTextfield.getText();
		// Both fields are rewritten as soon as either contains a ".". A field without one is set
		// to its unchanged text.
		if (str.contains(".") || str1.contains(".")) {
			String s = str.replace(".", szDecimalSeparator);
			String s1 =str1.replace(".", szDecimalSeparator);
			spinnerMinTextfield.setText(s);
			spinnerMaxTextfield.setText(s1);
		}
		
	}
		
		

	}

	/**
	 * Required by KeyListener. Only key presses, handled above, have an effect.
	 */
	@Override
	public void keyReleased(KeyEvent e) {
		

	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Required by ItemListener. The language combo uses its own anonymous listener instead.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
	}

	/**
	 * Builds every component once at startup. The connect controls are visible, while the info
	 * fields and device buttons are created hidden and wired to this frame with their action
	 * commands. Texts come through LanguageLoader.GetText with a key and a literal, the flag combo
	 * relabels them at runtime, and everything is placed with absolute bounds in a fixed 622 by
	 * 340 window centred on the screen.
	 */
	private void initializeComponent() {
		/**
		 * Button to connect to a device
		 */
		ConnectButton = new JButton();
		ConnectButton.setText("Connect");
		ConnectButton.setActionCommand(AC_CONNECT);
		ConnectButton.addActionListener(this);

		/**
		 * Label , to tell the user, what to do
		 */
		Connect = new JLabel();
		Connect.setText("Connect to WEARSCANNER");

		/**
		 * Label for login
		 */
		Login = new JLabel();
		Login.setText("Login");

		/**
		 * Label to tell the user insert Wearscanner IP Adress
		 */
		IpAdress = new JLabel();
		IpAdress.setText("IP-Address:");

		// Prefilled with the IP_ADDRESS of the last downloaded config. It stays empty when
		// getVarsNetworkSettings found no file and szIpAdres is null.
		IpTextfield = new JTextField();
		IpTextfield.setText(szIpAdres);
		IpTextfield.setEditable(true);
		// Name and password fields are created here; getWearscannerConfig hides them once a device
		// is recognised.
		NameTextfield = new JTextField();
		NameTextfield.setEditable(true);
		PasswordTextfield = new JPasswordField();
		PasswordTextfield.setEditable(true);

		/**
		 * Labels for username and password
		 */
		LabelUsername = new JLabel();
		LabelUsername.setText("Name:");
		LabelPassword = new JLabel();
		LabelPassword.setText("Password:");

		/**
		 * Picture labels and info fields
		 */

		LabelDalrovexPicture = new JLabel();
		LabelWearscannerPicture = new JLabel();
		LabelSoftwareVersion = new JTextField();
		LabelDetection = new JTextField();
		LabelInternalMemory = new JTextField();
		LabelSettings = new JTextField();
		LabelExtra = new JTextField();

		/** button for changing the preliminary mode */
		ButtonChangeMode = new JButton();
		ButtonChangeMode.setText(LanguageLoader.GetText(languageRessource,"message.info.changemode","Change Mode"));
		ButtonChangeMode.addActionListener(this);	
		ButtonChangeMode.setToolTipText(LanguageLoader.GetText(languageRessource,"message.info.changemode","Change Mode"));
		ButtonChangeMode.setActionCommand(AC_CHANGMODE);
		// Hidden at start. Only the DICHTL_TOOL "1" layout and changeMode make it visible.
		ButtonChangeMode.setVisible(false);

		/**
		 * Button for changing the IP Configs for the WEARSCANNER
		 */
		ButtonChangeIp = new JButton();
		ButtonChangeIp.setText(LanguageLoader.GetText(languageRessource,"message.info.ipconfig","Ip Config"));
		ButtonChangeIp.addActionListener(this);
		ButtonChangeIp.setToolTipText(LanguageLoader.GetText(languageRessource,"message.info.ipconfig","Ip Config"));
		ButtonChangeIp.setActionCommand(AC_CHANGEIP);
		ButtonChangeIp.setVisible(false);

		/**
		 * Button to configurate the digital output from the WEARSCANNER
		 */
		ButtonDigitalOutput = new JButton();
		ButtonDigitalOutput.setText(LanguageLoader.GetText(languageRessource,"message.info.sps","SPS OutPut"));
		ButtonDigitalOutput.addActionListener(this);
		ButtonDigitalOutput.setToolTipText(LanguageLoader.GetText(languageRessource,"message.info.sps","SPS OutPut"));
		ButtonDigitalOutput.setActionCommand(AC_SPSOUTPUT);
		ButtonDigitalOutput.setVisible(false);

		/**
		 * Button to change the time from the WEARSCANNER
		 */
		ButtonAdjustTime = new JButton();
		ButtonAdjustTime.setText(LanguageLoader.GetText(languageRessource,"message.info.time","Adjust Time"));
		ButtonAdjustTime.addActionListener(this);
		ButtonAdjustTime.setToolTipText(LanguageLoader.GetText(languageRessource,"message.info.time","Adjust Time"));
		ButtonAdjustTime.setActionCommand(AC_ADJUSTTIME);
		ButtonAdjustTime.setVisible(false);

		ButtonStandard = new JButton();
		ButtonStandard.setText(LanguageLoader.GetText(languageRessource,"message.info.standard","Standard"));
		ButtonStandard.addActionListener(this);
		ButtonStandard.setToolTipText(LanguageLoader.GetText(languageRessource,"message.info.standard","Standard"));
		ButtonStandard.setActionCommand(AC_STANDARD);
		ButtonStandard.setVisible(false);

		ButtonFine = new JButton();
		ButtonFine.setText(LanguageLoader.GetText(languageRessource,"message.info.fine","Fine"));
		ButtonFine.addActionListener(this);
		ButtonFine.setToolTipText(LanguageLoader.GetText(languageRessource,"message.info.fine","Fine"));
		ButtonFine.setActionCommand(AC_FINE);
		ButtonFine.setVisible(false);

		ButtonGetStartLog = new JButton();
		ButtonGetStartLog.setText(LanguageLoader.GetText(languageRessource,"message.info.startlog","Get Settings"));
		ButtonGetStartLog.addActionListener(this);
		ButtonGetStartLog.setToolTipText(LanguageLoader.GetText(languageRessource,"message.info.startlog","Get Settings"));
		ButtonGetStartLog.setActionCommand(AC_GETSTARTLOG);
		ButtonGetStartLog.setVisible(false);

		ButtonGetInternalMemory = new JButton();
		ButtonGetInternalMemory.setText(LanguageLoader.GetText(languageRessource,"message.info.internalmemory","Get Internal Memory"));
		ButtonGetInternalMemory.addActionListener(this);
		ButtonGetInternalMemory.setToolTipText(LanguageLoader.GetText(languageRessource,"message.info.internalmemory","Get Internal Memory"));
		ButtonGetInternalMemory.setActionCommand(AC_GETINTERNALMEMORY);
		ButtonGetInternalMemory.setVisible(false);

		ButtonDeleteInternalMemory = new JButton();
		// Starts disabled. getInternalMemory enables it only after a memory download has been
		// copied, so memory cannot be deleted before a copy exists in this session.
		ButtonDeleteInternalMemory.setEnabled(false);
		ButtonDeleteInternalMemory.setText(LanguageLoader.GetText(languageRessource,"message.info.deletememory","Delete Internal Memory"));
		ButtonDeleteInternalMemory.addActionListener(this);
		ButtonDeleteInternalMemory.setToolTipText(LanguageLoader.GetText(languageRessource,"message.info.deletememory","Delete Internal Memory"));
		ButtonDeleteInternalMemory.setActionCommand(AC_DELETEINTERNALMEMORY);
		ButtonDeleteInternalMemory.setVisible(false);

		ButtonMinMax = new JButton();
		ButtonMinMax.setText(LanguageLoader.GetText(languageRessource,"message.info.minmaxoil","Min/Max Oil Flow Rate"));
		ButtonMinMax.addActionListener(this);
		ButtonMinMax.setToolTipText(LanguageLoader.GetText(languageRessource,"message.info.minmaxoil","Min/Max Oil Flow Rate"));
		ButtonMinMax.setActionCommand(AC_MINMAXFLOW);
		ButtonMinMax.setVisible(false);

		ButtonFirmware = new JButton();
		ButtonFirmware.setText(LanguageLoader.GetText(languageRessource,"message.info.updatefirmware","Update Firmware"));
		ButtonFirmware.addActionListener(this);
		ButtonFirmware.setToolTipText(LanguageLoader.GetText(languageRessource,"message.info.updatefirmware","Update Firmware"));
		ButtonFirmware.setActionCommand(AC_UPDATEFIRMWARE);
		ButtonFirmware.setVisible(false);

		ButtonFloatingCounter = new JButton();
		ButtonFloatingCounter.setText(LanguageLoader.GetText(languageRessource,"message.info.floatingcounter","Floating counter period"));
		ButtonFloatingCounter.addActionListener(this);
		ButtonFloatingCounter.setToolTipText(LanguageLoader.GetText(languageRessource,"message.info.floatingcounter","Floating counter period"));
		ButtonFloatingCounter.setActionCommand(AC_FLOATINGCOUNTER);
		ButtonFloatingCounter.setVisible(false);

		ButtonReboot = new JButton();
		ButtonReboot.setText(LanguageLoader.GetText(languageRessource,"message.info.reebot","Reboot"));
		ButtonReboot.addActionListener(this);
		ButtonReboot.setToolTipText(LanguageLoader.GetText(languageRessource,"message.info.reebot","Reboot"));
		ButtonReboot.setActionCommand(AC_REBOOT);
		ButtonReboot.setVisible(false);

		ButtonDataLogger = new JButton();
		ButtonDataLogger.setText(LanguageLoader.GetText(languageRessource,"message.info.datalogger","Data logger interval"));
		ButtonDataLogger.addActionListener(this);
		ButtonDataLogger.setToolTipText(LanguageLoader.GetText(languageRessource,"message.info.datalogger","Data logger interval"));
		ButtonDataLogger.setActionCommand(AC_DATALOGGERINTERVAL);
		ButtonDataLogger.setVisible(false);

		LabelSerialnumber = new JTextField();
		LabelFirmwareVersion = new JTextField();
		LabelTYPE = new JTextField();

		// Hidden until a connect. Each device action sets its own maximum to its number of steps
		// before it starts counting.
		ProgressbarStatus = new JProgressBar();
		ProgressbarStatus.setVisible(false);

		// Images and flag icons are read from the classpath under /dalrovex/ressources.
		URL iconUrl = this.getClass().getResource(
				"/dalrovex/ressources/wearscannerlogo.jpg");
		Image img = this.getToolkit().getImage(iconUrl);

		URL iconUrl1 = this.getClass().getResource(
				"/dalrovex/ressources/wearscanner_picture.jpg");
		Image img1 = this.getToolkit().getImage(iconUrl1);

		LabelDalrovexPicture.setIcon(new ImageIcon(img));
		LabelDalrovexPicture.setText("jLabel1");

		LabelWearscannerPicture.setIcon(new ImageIcon(img1));
		LabelWearscannerPicture.setText("jLabel2");

		// Each text field gets its text through LanguageLoader.GetText with a message key and a
		// literal. The same keys are read again by InitLanguageLabels when the language changes.
		LabelSoftwareVersion.setText(LanguageLoader.GetText(languageRessource,"message.info.version","Version 3.0"));
		LabelDetection.setText(LanguageLoader.GetText(languageRessource,"message.info.labeldetection","Detecção"));
		LabelInternalMemory.setText(LanguageLoader.GetText(languageRessource,"message.info.labelinternalmemory","Memória Interna"));
		LabelSettings.setText(LanguageLoader.GetText(languageRessource,"message.info.labelsettings","Memória Interna"));
		LabelExtra.setText(LanguageLoader.GetText(languageRessource,"message.info.labelextra","Extra"));
		// These text fields act as labels: no border, not editable, transparent. Only the software
		// version is visible before a connect.
		LabelSoftwareVersion.setBorder(null);
		LabelSoftwareVersion.setEditable(false);
		LabelSoftwareVersion.setVisible(true);
		LabelSoftwareVersion.setOpaque(false);
		LabelDetection.setBorder(null);
		LabelDetection.setEditable(false);
		LabelDetection.setVisible(false);
		LabelDetection.setOpaque(false);
		LabelInternalMemory.setBorder(null);
		LabelInternalMemory.setEditable(false);
		LabelInternalMemory.setVisible(false);
		LabelInternalMemory.setOpaque(false);
		LabelSettings.setBorder(null);
		LabelSettings.setEditable(false);
		LabelSettings.setVisible(false);
		LabelSettings.setOpaque(false);
		LabelExtra.setBorder(null);
		LabelExtra.setEditable(false);
		LabelExtra.setVisible(false);
		LabelExtra.setOpaque(false);
		
		LabelSerialnumber.setBorder(null);
		LabelSerialnumber.setEditable(false);
		LabelSerialnumber.setVisible(false);
		LabelSerialnumber.setOpaque(false);

		LabelFirmwareVersion.setBorder(null);
		LabelFirmwareVersion.setEditable(false);
		LabelFirmwareVersion.setVisible(false);
		LabelFirmwareVersion.setOpaque(false);

		LabelTYPE.setBorder(null);
		LabelTYPE.setEditable(false);
		LabelTYPE.setVisible(false);
		LabelTYPE.setOpaque(false);

		LabelDalrovexPicture.setIcon(new ImageIcon(img));
		LabelDalrovexPicture.setText("jLabel1");

		LabelSoftwareVersion.setText(LanguageLoader.GetText(languageRessource,"message.info.version","Version 3.0"));
		LabelSoftwareVersion.setBorder(null);
		LabelSoftwareVersion.setEditable(false);
		LabelSoftwareVersion.setVisible(true);
		LabelSoftwareVersion.setOpaque(false);
		
		LabelSerialnumber.setVisible(true);		
		
		URL de = this.getClass().getResource("/dalrovex/ressources/de.gif");
		URL en = this.getClass().getResource("/dalrovex/ressources/en.gif");
		URL br = this.getClass().getResource("/dalrovex/ressources/br.gif");
		// The flags are the combo's items, so the selected index, not any text, identifies the
		// language in the listener below.
		languageList = new JComboBox(new Object[] {
				new ImageIcon(de),
				new ImageIcon(en),			
				new ImageIcon(br) });
		// The list starts on the English flag, the language the window opens in.
		languageList.setSelectedIndex(1);
		// On selection the index picks the locale. setLoc runs first, so the JVM and Swing
		// defaults already match when InitLanguageLabels rereads the button texts and InitLanguage
		// reloads the dialog strings.
		languageList.addItemListener(new ItemListener(){

			@Override
			public void itemStateChanged(ItemEvent e) {
				// A change of selection fires a DESELECTED and a SELECTED event. Checking for
				// SELECTED handles each change once.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					int selectedLanguage = languageList.getSelectedIndex();
					if(selectedLanguage == 0){
						System.out.println("de");
						Locale de = new Locale("de");
						setLoc(de);
						System.out.println("german");
						// InitLanguageLabels relabels the existing buttons, and InitLanguage reloads
						// the message strings used in later dialogs.
						InitLanguageLabels(de);
						InitLanguage(de);
					} 
					else if(selectedLanguage == 1){
						contentPane.setVisible(true);
						System.out.println("en");
						Locale en = new Locale("en");
						setLoc(en);
						System.out.println("english");
						InitLanguageLabels(en);
						InitLanguage(en);
					}	
					else if(selectedLanguage == 2){
						System.out.println("pt_BR");
						Locale br = new Locale("pt_BR");
						setLoc(br);
						System.out.println("brazil");	
						InitLanguageLabels(br);
						InitLanguage(br);
					}
							
			}
		}
			});
		
		
		// With a null layout, the bounds given to addComponent are the final positions and sizes.
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(null);
		// The flag combo sits at the top right and the logo spans the full width below it.
		addComponent(contentPane, languageList, 555, 5, 55, 22);
		addComponent(contentPane, LabelDalrovexPicture, -2, 0, 680, 82);
		addComponent(contentPane, LabelWearscannerPicture, 10, 95, 300, 200);
		addComponent(contentPane, ConnectButton, 385, 250, 85, 20);
		addComponent(contentPane, Connect, 390, 50, 150, 100);
		addComponent(contentPane, IpTextfield, 390, 120, 95, 20);
		addComponent(contentPane, IpAdress, 320, 120, 70, 20);
		addComponent(contentPane, LabelTYPE, 10, 279, 180, 28);
		addComponent(contentPane, LabelSerialnumber,  180, 279, 120, 28);
		addComponent(contentPane, LabelFirmwareVersion, 260, 279, 120, 28);
		addComponent(contentPane, ProgressbarStatus, 420, 282, 81, 17);
		addComponent(contentPane, LabelSoftwareVersion, 530, 279, 90, 28);
		// Device buttons sit in four columns at x 3, 138, 300 and 472, with rows 35 pixels apart
		// starting at y 100. The column labels sit above them at y 75.
		addComponent(contentPane, ButtonStandard, 3, 100, 125, 28);
		addComponent(contentPane, ButtonFine, 3, 135, 125, 28);
		addComponent(contentPane, ButtonChangeMode, 3, 170, 125, 28);
		addComponent(contentPane, ButtonDataLogger, 138, 170, 152, 28);
		addComponent(contentPane, ButtonGetInternalMemory, 138, 100, 152, 28);
		addComponent(contentPane, ButtonDeleteInternalMemory, 138, 135, 152,
					28);
		addComponent(contentPane, ButtonFloatingCounter, 300, 100, 162, 28);
		addComponent(contentPane, ButtonMinMax, 300, 135, 162, 28);
		addComponent(contentPane, ButtonDigitalOutput, 300, 170, 162, 28);
		addComponent(contentPane, ButtonAdjustTime, 300, 205, 162, 28);
		addComponent(contentPane, ButtonChangeIp, 300, 240, 162, 28);
		addComponent(contentPane, ButtonGetStartLog, 472, 100, 142, 28);
		addComponent(contentPane, ButtonFirmware, 472, 135, 142, 28);
		addComponent(contentPane, ButtonReboot, 472, 170, 142, 28);
		addComponent(contentPane, LabelDetection, 3, 75, 60, 28);
		addComponent(contentPane, LabelInternalMemory, 138, 75, 85, 28);
		addComponent(contentPane, LabelSettings, 300, 75, 85, 28);
		addComponent(contentPane, LabelExtra, 472, 75, 60, 28);
		
		// The title stays fixed, except that InitLanguage sets a different one when its bundle is
		// missing.
		this.setTitle("WEARSCANNER® utility");

		URL myIconUrl = this.getClass().getResource(
				"/dalrovex/ressources/wearscanner_icon.gif");
		// The window icon is loaded from the classpath like the other images.
		this.setIconImage(new ImageIcon(myIconUrl, "wearscanner").getImage());
		
// --- Hier wird das Fenster auf dem Hauptbildschirm zentriert
		
		Dimension d = this.getToolkit().getScreenSize();
		System.out.println(d);
		// This first move puts the frame's corner at the screen midpoint. It is superseded once
		// the size is known.
		this.setLocation((int) (d.getWidth() / 2), (int) (d.getHeight() / 2));
		setSize(new Dimension(622, 340));
		// Recentres using the frame's own size. On a 1920 by 1080 screen that gives (1920 - 622) /
		// 2 = 649 and (1080 - 340) / 2 = 370.
		this.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - this
				.getSize().width) / 2, (Toolkit.getDefaultToolkit()
				.getScreenSize().height - this.getSize().height) / 2);
		
		// Fixed size, since the absolute bounds do not follow a resize.
		this.setResizable(false);
		this.setVisible(true);
	}
	
	/**
	 * Stores the locale in the static field and makes it the default for new Swing components and
	 * for the JVM. Number formats, file choosers and later dialogs then follow the chosen
	 * language.
	 */
	public void setLoc(Locale loca) {
		sprache = loca;
		JComponent.setDefaultLocale(sprache);
		Locale.setDefault(sprache);
	}

	public Locale getLoc() {
		return sprache;

	}
	
	
	/**
	 * setBounds comes before add, because the null layout never computes a position. Adding a
	 * component already in the container moves it rather than duplicating it, which the reduced
	 * layout relies on.
	 */
	private void addComponent(Container container, Component c, int x, int y,
			int width, int height) {
		c.setBounds(x, y, width, height);
		container.add(c);
	}
	/**
	 * Funktion, erstellt den Stations Ordner ( Seriennummer/Datum-Uhrzeit )
	 */
	private void createStationFolder() {
		/**
		 * Datum
		 */
		Date date = new Date();
		// Date counts months from zero and years from 1900, hence the +1 and +1900.
		nDay = date.getDate();
		nMonth = date.getMonth() + 1;
		nYear = date.getYear() + 1900;
		nHour = date.getHours();
		nMinute = date.getMinutes();
		nSecond = date.getSeconds();
		// The config and serial files were just downloaded, so they are parsed again here. The
		// serial file is deleted after reading. szSnProduct has to be known before SavePath is
		// built.
		getVarsNetworkSettings();
		delteSernoNSwtchs();
		// SavePath is relative to the working directory: the serial folder, then
		// year-month-day-hour-minute-second without zero padding. A connect at minute 5 gives
		// ...-5-... in the name, and two connects in the same second share one folder.
		SavePath = new File(szSnProduct + "/" + nYear + "-" + nMonth + "-"
				+ nDay + "-" + nHour + "-" + nMinute + "-" + nSecond);
		SavePath.mkdirs();

		// Eingelesene Datei kopieren und als backup abspeichern
		try {
			System.out.println("*****************");
			System.out.println("***  Kopieren ***");
			System.out.println("*****************");

			String szCurrentLine;

			// The downloaded config is copied line by line into the new folder as
			// backup_wearscanner_config.txt, with the platform's line ends. Any failure is only
			// printed, and the connect carries on.
			BufferedReader inFile = new BufferedReader(new FileReader(
					"wearscanner_config.txt"));
			BufferedWriter inFile2 = new BufferedWriter(new FileWriter(
					SavePath + File.separator + "backup_wearscanner_config.txt"));

			// Solange öffnen bis zeile lehr ist
			while ((szCurrentLine = inFile.readLine()) != null) {
				inFile2.write(szCurrentLine);
				inFile2.newLine();
				System.out.println(szCurrentLine);
			}
			inFile.close();
			inFile2.close();

		} catch (Exception ex) {
			System.out.println("Irgendwas ist schief gelaufen !!!");
			System.out.println(ex.getMessage());
		}

	}

	/**
	 * SPS Output ( Digital Output Configuration )
	 */

	private void digitalConfiguration() {
		/**
		 * ProgressbarStatus wird angezeigt
		 */
		int nZaehler = 0;
		// digitalConfiguration asks in three dialogs for the output polarity, a pulse duration and
		// eight counter thresholds. It then writes registers 226 to 243 over telnet in 19 progress
		// steps: one initial wait, the polarity, the time and sixteen counter words. The bar's
		// range is set between the two setIndeterminate calls.
		ProgressbarStatus.setIndeterminate(true);
		ProgressbarStatus.setValue(nZaehler);
		ProgressbarStatus.setMinimum(0);
		ProgressbarStatus.setMaximum(19);
		ProgressbarStatus.setIndeterminate(false);
		// The group makes the two radio buttons exclusive. High active is preselected.
		ButtonGroup group = new ButtonGroup();
		JRadioButton opt1 = new JRadioButton(szHighActive);
		JRadioButton opt2 = new JRadioButton(szLowActive);
		opt1.setSelected(true);
		group.add(opt1);
		group.add(opt2);
		Object[] array = { szSwitchingSignalMode, opt1, opt2 };
		// DEFAULT_OPTION shows only OK. Closing the window returns CLOSED_OPTION, which skips
		// everything and ends the method.
		int sel = JOptionPane.showConfirmDialog(null, array, szSPSoutput,
				JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE);
		// 1 stands for high active and 0 for low active.
		if (sel == JOptionPane.OK_OPTION) {
			if (opt1.isSelected()) {
				nLowHigh = 1;
			} else {
				nLowHigh = 0;
			}

			// Hours run 0 to 23 and minutes 0 to 59. Seconds step by 6 from 0 to 54, so the pulse
			// is entered to six-second precision.
			SpinnerNumberModel spinnerModel1 = new SpinnerNumberModel(0, 0, 23,
					1);
			SpinnerNumberModel spinnerModel2 = new SpinnerNumberModel(0, 0, 59,
					1);
			SpinnerNumberModel spinnerModel3 = new SpinnerNumberModel(0, 0, 54,
					6);
			JSpinner spinner1 = new JSpinner(spinnerModel1);
			JSpinner spinner2 = new JSpinner(spinnerModel2);
			JSpinner spinner3 = new JSpinner(spinnerModel3);

			// The editors are read-only, so values change only through the arrows and always stay
			// within each model's range.
			JSpinner.DefaultEditor spinnerEditor = (JSpinner.DefaultEditor) spinner1
					.getEditor();
			spinnerEditor.getTextField().setEditable(false);
			JSpinner.DefaultEditor spinnerEditor1 = (JSpinner.DefaultEditor) spinner2
					.getEditor();
			spinnerEditor1.getTextField().setEditable(false);
			JSpinner.DefaultEditor spinnerEditor2 = (JSpinner.DefaultEditor) spinner3
					.getEditor();
			spinnerEditor2.getTextField().setEditable(false);

			Object[] message = { szHours, spinner1, szMinutes, spinner2,
					szSeconds, spinner3 };
			// With custom options, getValue returns the chosen option object itself, which is why
			// the check below compares strings rather than OK_OPTION.
			Object[] options = { szOk, szCancel };
			JOptionPane optionPane = new JOptionPane(message,
					JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION,
					null, options);
			JDialog dialog = optionPane.createDialog(this,
					szSpsPulseDurationTime);
			dialog.show();
			Object selectedValue = optionPane.getValue();

			// The next stage runs only when the chosen option's text is exactly "OK".
			if ("OK".equals(selectedValue)) {
				Object hour = spinnerModel1.getValue();
				Object minutes = spinnerModel2.getValue();
				Object seconds = spinnerModel3.getValue();

				String str = hour.toString();
				String str1 = minutes.toString();
				String str2 = seconds.toString();
				nHourSPS = Integer.valueOf(str);
				nMinuteSPS = Integer.valueOf(str1);
				nSecondsPS = Integer.valueOf(str2);
				System.out.println(nHourSPS);
				System.out.println(nMinuteSPS);
				System.out.println(nSecondsPS);
				System.out.println(nLowHigh);
				// All zeros is refused. The warning appears, and the whole chain restarts from the
				// polarity question by recursion.
				if (nHourSPS == 0 && nMinuteSPS == 0 && nSecondsPS == 0) {
					JOptionPane.showMessageDialog(null, szPulseBiggerThen,
							"WEARSCANNER®", JOptionPane.WARNING_MESSAGE);
					digitalConfiguration();
					System.out.println("alle 0");
				} else {

					
						// nTime counts six-second units: an hour is 600, a minute 10, and the
						// seconds are divided by 6. For example, 1 h 2 min 30 s gives 600 + 20 + 5
						// = 625, and the largest input, 23 h 59 min 54 s, gives 13800 + 590 + 9 =
						// 14399.
						nTime = nHourSPS * 6 * 100 + nMinuteSPS * 10 + nSecondsPS
								/ 6;
						System.out.println(nTime);
					
					
					// Eight editable threshold fields start at "0". counter9 is a borderless
					// read-only note, kept in a field.
					JTextField counter1 = new JTextField();
					counter1.setText("0");
					JTextField counter2 = new JTextField();
					counter2.setText("0");
					JTextField counter3 = new JTextField();
					counter3.setText("0");
					JTextField counter4 = new JTextField();
					counter4.setText("0");
					JTextField counter5 = new JTextField();
					counter5.setText("0");
					JTextField counter6 = new JTextField();
					counter6.setText("0");
					JTextField counter7 = new JTextField();
					counter7.setText("0");
					JTextField counter8 = new JTextField();
					counter8.setText("0");
					// The note tells the user that a threshold of 0 disables the output.
					counter9 = new JTextField();
					counter9.setEditable(false);
					counter9.setBorder(null);
					counter9.setText(szCounter9);
					

					Object[] message1 = { szCounter1, counter1, szCounter2,
							counter2, szCounter3, counter3, szCounter4,
							counter4, szCounter5, counter5, szCounter6,
							counter6, szCounter7, counter7, szCounter8,
							counter8, counter9, };
					
					// The default locale is set again before the pane is built, so it is created
					// with the chosen language.
					JOptionPane.setDefaultLocale(sprache);
					JOptionPane pane = new JOptionPane(message1,
							JOptionPane.PLAIN_MESSAGE,
							JOptionPane.OK_CANCEL_OPTION);
					JDialog dialog1 = pane.createDialog(null,
							"WEARSCANNER® - SPS Output");
					dialog1.show();
					Object selectedValue1 = pane.getValue();

					// OK_CANCEL without custom options returns an Integer. Any other value, such
					// as the one from closing the window, skips the write.
					if (selectedValue1 instanceof Integer) {
						Integer val = (Integer) selectedValue1;
						if (val.intValue() == JOptionPane.OK_OPTION) {

							try {
								try {
									/**
									 * StringParseInt
									 */

									int nCount1 = Integer.parseInt(counter1
											.getText());
									// Any field that is not a valid int, including an empty one,
									// throws NumberFormatException here, before any telnet
									// connection is made. The outer handler then warns, and
									// nothing has been sent.
									int nCount2 = Integer.parseInt(counter2
											.getText());
									int nCount3 = Integer.parseInt(counter3
											.getText());
									int nCount4 = Integer.parseInt(counter4
											.getText());
									int nCount5 = Integer.parseInt(counter5
											.getText());
									int nCount6 = Integer.parseInt(counter6
											.getText());
									int nCount7 = Integer.parseInt(counter7
											.getText());
									int nCount8 = Integer.parseInt(counter8
											.getText());

									// Each count splits into two 16-bit words: W1 = n / 65536 and
									// W0 = n - W1 * 65536, the remainder. For example, 70000 gives
									// W1 = 1 and W0 = 4464. Integer division truncates toward
									// zero, so -1 gives W1 = 0 and W0 = -1.
									int ncounter1W1 = nCount1 / 65536;
									int ncounter2W1 = nCount2 / 65536;
									int ncounter3W1 = nCount3 / 65536;
									int ncounter4W1 = nCount4 / 65536;
									int ncounter5W1 = nCount5 / 65536;
									int ncounter6W1 = nCount6 / 65536;
									int ncounter7W1 = nCount7 / 65536;
									int ncounter8W1 = nCount8 / 65536;

									int ncounter1W0 = nCount1 - ncounter1W1
											* 65536;
									int ncounter2W0 = nCount2 - ncounter2W1
											* 65536;
									int ncounter3W0 = nCount3 - ncounter3W1
											* 65536;
									int ncounter4W0 = nCount4 - ncounter4W1
											* 65536;
									int ncounter5W0 = nCount5 - ncounter5W1
											* 65536;
									int ncounter6W0 = nCount6 - ncounter6W1
											* 65536;
									int ncounter7W0 = nCount7 - ncounter7W1
											* 65536;
									int ncounter8W0 = nCount8 - ncounter8W1
											* 65536;

									try {
										System.out.println("## Einloggen! ##");
										// A new telnet session for this run. Every register write
										// is followed by a "wait" command and one progress step.
										// Registers 228 to 243 take the counters in pairs, low
										// word first, so counter k goes to 226 + 2k and 227 + 2k:
										// counter 1 to 228 and 229, counter 8 to 242 and 243.
										telnetConnections = new TelnetConnections(
												szTypedInIpAdress, sprache);
										/**
										 * WEARSCANNER Einstellungen
										 */


										telnetConnections.sendCommand("wait");
										nZaehler +=1;
										ProgressbarStatus.setValue(nZaehler);
										// Painting directly is needed because this runs on the
										// event thread, where a queued repaint would not show
										// until the whole method returns.
										ProgressbarStatus
												.paint(ProgressbarStatus
														.getGraphics());

										// SPSoutPutHightLow
										telnetConnections
												.sendCommand("wstoolbox -mb_adr 226 -val "
														+ nLowHigh);
										telnetConnections.sendCommand("wait");
										nZaehler +=1;
										ProgressbarStatus.setValue(nZaehler);
										ProgressbarStatus
												.paint(ProgressbarStatus
														.getGraphics());

										// Time ( Impulsdauer )
										telnetConnections
												.sendCommand("wstoolbox -mb_adr 227 -val "
														+ nTime);
										telnetConnections.sendCommand("wait");
										nZaehler +=1;
										ProgressbarStatus.setValue(nZaehler);
										ProgressbarStatus
												.paint(ProgressbarStatus
														.getGraphics());

										// counter 1 Wert 0

										telnetConnections
												.sendCommand("wstoolbox -mb_adr 228 -val "
														+ ncounter1W0);
										telnetConnections.sendCommand("wait");
										nZaehler +=1;
										ProgressbarStatus.setValue(nZaehler);
										ProgressbarStatus
												.paint(ProgressbarStatus
														.getGraphics());

										// counter 1 Wert 1

										telnetConnections
												.sendCommand("wstoolbox -mb_adr 229 -val "
														+ ncounter1W1);
										telnetConnections.sendCommand("wait");
										nZaehler +=1;
										ProgressbarStatus.setValue(nZaehler);
										ProgressbarStatus
												.paint(ProgressbarStatus
														.getGraphics());

										// counter 2 Wert 0

										telnetConnections
												.sendCommand("wstoolbox -mb_adr 230 -val "
														+ ncounter2W0);
										telnetConnections.sendCommand("wait");
										nZaehler +=1;
										ProgressbarStatus.setValue(nZaehler);
										ProgressbarStatus
												.paint(ProgressbarStatus
														.getGraphics());

										// counter 2 Wert 1

										telnetConnections
												.sendCommand("wstoolbox -mb_adr 231 -val "
														+ ncounter2W1);
										telnetConnections.sendCommand("wait");
										nZaehler +=1;
										ProgressbarStatus.setValue(nZaehler);
										ProgressbarStatus
												.paint(ProgressbarStatus
														.getGraphics());

										// counter 3 Wert 0

										telnetConnections
												.sendCommand("wstoolbox -mb_adr 232 -val "
														+ ncounter3W0);
										telnetConnections.sendCommand("wait");
										nZaehler +=1;
										ProgressbarStatus.setValue(nZaehler);
										ProgressbarStatus
												.paint(ProgressbarStatus
														.getGraphics());

										// counter 3 Wert 1

										telnetConnections
												.sendCommand("wstoolbox -mb_adr 233 -val "
														+ ncounter3W1);
										telnetConnections.sendCommand("wait");
										nZaehler +=1;
										ProgressbarStatus.setValue(nZaehler);
										ProgressbarStatus
												.paint(ProgressbarStatus
														.getGraphics());

										// counter 4 Wert 0

										telnetConnections
												.sendCommand("wstoolbox -mb_adr 234 -val "
														+ ncounter4W0);
										telnetConnections.sendCommand("wait");
										nZaehler +=1;
										ProgressbarStatus.setValue(nZaehler);
										ProgressbarStatus
												.paint(ProgressbarStatus
														.getGraphics());

										// counter 4 Wert 1

										telnetConnections
												.sendCommand("wstoolbox -mb_adr 235 -val "
														+ ncounter4W1);
										telnetConnections.sendCommand("wait");
										nZaehler +=1;
										ProgressbarStatus.setValue(nZaehler);
										ProgressbarStatus
												.paint(ProgressbarStatus
														.getGraphics());

										// counter 5 Wert 0

										telnetConnections
												.sendCommand("wstoolbox -mb_adr 236 -val "
														+ ncounter5W0);
										telnetConnections.sendCommand("wait");
										nZaehler +=1;
										ProgressbarStatus.setValue(nZaehler);
										ProgressbarStatus
												.paint(ProgressbarStatus
														.getGraphics());

										// counter 5 Wert 1

										telnetConnections
												.sendCommand("wstoolbox -mb_adr 237 -val "
														+ ncounter5W1);
										telnetConnections.sendCommand("wait");
										nZaehler +=1;
										ProgressbarStatus.setValue(nZaehler);
										ProgressbarStatus
												.paint(ProgressbarStatus
														.getGraphics());

										// counter 6 Wert 0

										telnetConnections
												.sendCommand("wstoolbox -mb_adr 238 -val "
														+ ncounter6W0);
										telnetConnections.sendCommand("wait");
										nZaehler +=1;
										ProgressbarStatus.setValue(nZaehler);
										ProgressbarStatus
												.paint(ProgressbarStatus
														.getGraphics());

										// counter 6 Wert 1

										telnetConnections
												.sendCommand("wstoolbox -mb_adr 239 -val "
														+ ncounter6W1);
										telnetConnections.sendCommand("wait");
										nZaehler +=1;
										ProgressbarStatus.setValue(nZaehler);
										ProgressbarStatus
												.paint(ProgressbarStatus
														.getGraphics());

										// counter 7 Wert 0

										telnetConnections
												.sendCommand("wstoolbox -mb_adr 240 -val "
														+ ncounter7W0);
										telnetConnections.sendCommand("wait");
										nZaehler +=1;
										ProgressbarStatus.setValue(nZaehler);
										ProgressbarStatus
												.paint(ProgressbarStatus
														.getGraphics());

										// counter 7 Wert 1

										telnetConnections
												.sendCommand("wstoolbox -mb_adr 241 -val "
														+ ncounter7W1);
										telnetConnections.sendCommand("wait");
										nZaehler +=1;
										ProgressbarStatus.setValue(nZaehler);
										ProgressbarStatus
												.paint(ProgressbarStatus
														.getGraphics());

										// counter 8 Wert 0

										telnetConnections
												.sendCommand("wstoolbox -mb_adr 242 -val "
														+ ncounter8W0);
										telnetConnections.sendCommand("wait");
										nZaehler +=1;
										ProgressbarStatus.setValue(nZaehler);
										ProgressbarStatus
												.paint(ProgressbarStatus
														.getGraphics());

										// counter 8 Wert 1

										telnetConnections
												.sendCommand("wstoolbox -mb_adr 243 -val "
														+ ncounter8W1);
										telnetConnections.sendCommand("wait");
										nZaehler +=1;
										ProgressbarStatus.setValue(nZaehler);
										ProgressbarStatus
												.paint(ProgressbarStatus
														.getGraphics());

										/*
										 * Ausloggen
										 */
										telnetConnections.disconnect();
										// actionDone shows the success message and clears the
										// device's ARP entry before the bar is reset.
										actionDone(szSPSSuccessfully);
										// The bar empties after success only if its maximum is
										// still the 19 set here. After a failure it keeps its
										// partial value.
										if(ProgressbarStatus.getMaximum() == 19){
												ProgressbarStatus.setValue(0);
												ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
												}
										System.out
												.println("\n\n## Ausgeloggt! ##");
									} catch (Exception e) {
										// A telnet failure returns before the record file, so
										// SPS-high.txt only describes runs whose writes were all
										// sent.
										e.printStackTrace();
										return;
									}
									// The record mirrors the sent commands without the wstoolbox
									// prefix. A WAIT ">" line comes before each SEND of a register
									// and value ending in \m, and a final WAIT closes it. It is
									// named SPS-high.txt for either polarity and overwrites the
									// previous one in the folder.
									BufferedWriter writer;
									/**
									 * Um die Befehle in der Textdatei
									 * abzuspeichern
									 */
									writer = new BufferedWriter(new FileWriter(
											SavePath + File.separator + "SPS-high.txt"));
									writer.write("WAIT \">\"\n");
									writer.write("SEND \"226 -val " + nLowHigh
											+ "\\m\"" + "\n");
									writer.write("WAIT \">\"\n");
									writer.write("SEND \"227 -val " + nTime
											+ "\\m\"" + "\n");
									writer.write("WAIT \">\"\n");
									writer.write("SEND \"228 -val "
											+ ncounter1W0 + "\\m\"" + "\n");
									writer.write("WAIT \">\"\n");
									writer.write("SEND \"229 -val "
											+ ncounter1W1 + "\\m\"" + "\n");
									writer.write("WAIT \">\"\n");
									writer.write("SEND \"230 -val "
											+ ncounter2W0 + "\\m\"" + "\n");
									writer.write("WAIT \">\"\n");
									writer.write("SEND \"231 -val "
											+ ncounter2W1 + "\\m\"" + "\n");
									writer.write("WAIT \">\"\n");
									writer.write("SEND \"232 -val "
											+ ncounter3W0 + "\\m\"" + "\n");
									writer.write("WAIT \">\"\n");
									writer.write("SEND \"233 -val "
											+ ncounter3W1 + "\\m\"" + "\n");
									writer.write("WAIT \">\"\n");
									writer.write("SEND \"234 -val "
											+ ncounter4W0 + "\\m\"" + "\n");
									writer.write("WAIT \">\"\n");
									writer.write("SEND \"235 -val "
											+ ncounter4W1 + "\\m\"" + "\n");
									writer.write("WAIT \">\"\n");
									writer.write("SEND \"236 -val "
											+ ncounter5W0 + "\\m\"" + "\n");
									writer.write("WAIT \">\"\n");
									writer.write("SEND \"237 -val "
											+ ncounter5W1 + "\\m\"" + "\n");
									writer.write("WAIT \">\"\n");
									writer.write("SEND \"238 -val "
											+ ncounter6W0 + "\\m\"" + "\n");
									writer.write("WAIT \">\"\n");
									writer.write("SEND \"239 -val "
											+ ncounter6W1 + "\\m\"" + "\n");
									writer.write("WAIT \">\"\n");
									writer.write("SEND \"240 -val "
											+ ncounter7W0 + "\\m\"" + "\n");
									writer.write("WAIT \">\"\n");
									writer.write("SEND \"241 -val "
											+ ncounter7W1 + "\\m\"" + "\n");
									writer.write("WAIT \">\"\n");
									writer.write("SEND \"242 -val "
											+ ncounter8W0 + "\\m\"" + "\n");
									writer.write("WAIT \">\"\n");
									writer.write("SEND \"243 -val "
											+ ncounter8W1 + "\\m\"" + "\n");
									writer.write("WAIT \">\"");
									writer.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							} catch (NumberFormatException e) {
								// Reached only for unparsable thresholds, before any connection.
								// The user has to start again from the button.
								JOptionPane.showMessageDialog(null,
										szSpsWrongInput, "WEARSCANNER®",
										JOptionPane.WARNING_MESSAGE);
							}
						}
					}
				}
			} else {
				// Reached when the pulse-duration dialog is closed or cancelled.
				System.out.println("Cancel");

			}
		}

	}


	/**
	 * Kontakt mit dem WEARSCANNER und die Konfigurationsdateien herunterladen
	 */
	private void getWearscannerConfig() {

		/**
		 * Verbindung mit FTP Server öffnen
		 */

		client = new FTPClient();
		// getWearscannerConfig downloads two files over FTP, builds the station folder, reads the
		// start log and then lays out the window according to DICHTL_TOOL. Connection or login
		// errors in the first step are only printed, and the check that follows decides whether to
		// go on.
		FileOutputStream fos = null;
		FileOutputStream fos1 = null;
		try {
			// Limits each data transfer to 5000 ms.
			client.setDataTimeout(5000);
			client.connect(szTypedInIpAdress);
			client.login("root", "admin");
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			// isConnected is false when the connect failed. Otherwise a second login is sent, and
			// its result decides. Either failure reports that the address is not a device and
			// resets nStateForConnection to 0.
			if (!client.isConnected() || !client.login("root", "admin")) {
				try {
					JOptionPane.showMessageDialog(null, szThisisnowearscanner,
							"WEARSCANNER®", JOptionPane.WARNING_MESSAGE);
					client.disconnect();
					nStateForConnection = 0;
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			} else {

				try {
					String filename = "wearscanner_config.txt";
					String filename1 = "serno_n_swtchs.txt";
					// Both files are created in the working directory, replacing earlier copies,
					// before the download starts.
					fos = new FileOutputStream(filename);
					fos1 = new FileOutputStream(filename1);
					// Binary mode keeps the bytes unchanged, so line ends stay as stored on the
					// device.
					client.setFileType(FTP.BINARY_FILE_TYPE);
					// The config comes from /mnt/wearscanner_files and the serial file from /tmp/.
					// If the first directory change fails, an exception leads to the not-a-device
					// message.
					boolean b = client
							.changeWorkingDirectory("/mnt/wearscanner_files");
					if (b == true) {
						client.sendCommand("get wearscanner_config.txt");
						client.retrieveFile(filename, fos);
						client.changeWorkingDirectory("/tmp/");
						client.retrieveFile(filename1, fos1);
						// The streams are closed before createStationFolder reads the files back.
						fos.close();
						fos1.close();
						client.disconnect();
						// Order matters. createStationFolder parses the files and sets SavePath,
						// which initialStartLog needs for the start-log backup. The start log then
						// supplies SoftwareFirmware and SoftwareType for the labels below.
						createStationFolder();
						initialStartLog();
						// A config without a DICHTL_TOOL key counts as "0", the reduced layout.
						if (szUltramodus == null) {
							szUltramodus = "0";
						}
						// For "1" the connect controls and the device picture are hidden, and
						// every device button is shown in the initial grid, including the mode
						// toggle.
						if (szUltramodus.equals("1")) {
							Connect.setVisible(false);
							Login.setVisible(false);
							IpAdress.setVisible(false);
							IpTextfield.setVisible(false);
							NameTextfield.setVisible(false);
							PasswordTextfield.setVisible(false);
							ConnectButton.setVisible(false);
							LabelUsername.setVisible(false);
							LabelPassword.setVisible(false);
							LabelWearscannerPicture.setVisible(false);

							LabelExtra.setVisible(true);
							LabelSettings.setVisible(true);
							LabelInternalMemory.setVisible(true);
							LabelDetection.setVisible(true);
							ButtonDataLogger.setVisible(true);
							ButtonReboot.setVisible(true);
							ButtonFloatingCounter.setVisible(true);
							ButtonFirmware.setVisible(true);
							ButtonMinMax.setVisible(true);
							ButtonDeleteInternalMemory.setVisible(true);
							ButtonGetInternalMemory.setVisible(true);
							ButtonGetStartLog.setVisible(true);
							ButtonFine.setVisible(true);
							ButtonStandard.setVisible(true);
							ButtonAdjustTime.setVisible(true);
							ButtonDigitalOutput.setVisible(true);
							ButtonChangeIp.setVisible(true);
							ButtonChangeMode.setVisible(true);
							ProgressbarStatus.setVisible(true);
							LabelSerialnumber.setText(LanguageLoader.GetText(languageRessource,"message.info.serialnumber " + szSnProduct,"S/N: " + szSnProduct ));
							LabelFirmwareVersion.setText(LanguageLoader.GetText(languageRessource,"message.info.firmware " + SoftwareFirmware,"Firmware Version: " + SoftwareFirmware ));
							LabelTYPE.setText(LanguageLoader.GetText(languageRessource,"message.info.type " + SoftwareType,"TYPE: VIB " + SoftwareType ));
							LabelSerialnumber.setVisible(true);
							LabelFirmwareVersion.setVisible(true);
							LabelTYPE.setVisible(true);
						} else if (szUltramodus.equals("0")) {
							// For "0" the three labels and the shown buttons move to a
							// three-column grid at x 45, 235 and 420. Calling addComponent again
							// only repositions components already in the pane.
							addComponent(contentPane, LabelSettings, 45, 85, 85,28);							
							addComponent(contentPane, LabelExtra, 235, 85, 60, 28);
							addComponent(contentPane, LabelInternalMemory, 420, 85, 85, 28);						
							addComponent(contentPane, ButtonChangeIp, 45, 125, 150, 28);
							addComponent(contentPane, ButtonAdjustTime, 45, 175, 150, 28);
							addComponent(contentPane, ButtonReboot, 235, 125, 150, 28);
							addComponent(contentPane, ButtonGetStartLog, 235, 175,150, 28);						
							addComponent(contentPane, ButtonGetInternalMemory,420, 125, 150, 28);							
							addComponent(contentPane, LabelTYPE, 10, 279, 180, 28);
							addComponent(contentPane, LabelSerialnumber,  180, 279, 120, 28);
							addComponent(contentPane, LabelFirmwareVersion, 260, 279, 120, 28);
							addComponent(contentPane, ProgressbarStatus, 420, 282, 81, 17);
							addComponent(contentPane, LabelSoftwareVersion, 530, 279, 90, 28);
							Connect.setVisible(false);
							Login.setVisible(false);
							IpAdress.setVisible(false);
							IpTextfield.setVisible(false);
							NameTextfield.setVisible(false);
							PasswordTextfield.setVisible(false);
							ConnectButton.setVisible(false);
							LabelUsername.setVisible(false);
							LabelPassword.setVisible(false);
							LabelWearscannerPicture.setVisible(false);
							LabelExtra.setVisible(true);
							LabelSettings.setVisible(true);
							LabelInternalMemory.setVisible(true);
							LabelDetection.setVisible(false);
							ButtonDataLogger.setVisible(false);
							ButtonReboot.setVisible(true);
							ButtonFloatingCounter.setVisible(false);
							ButtonFirmware.setVisible(false);
							ButtonMinMax.setVisible(false);
							ButtonDeleteInternalMemory.setVisible(false);
							ButtonGetInternalMemory.setVisible(true);
							ButtonGetStartLog.setVisible(true);
							ButtonFine.setVisible(false);
							ButtonStandard.setVisible(false);
							ButtonAdjustTime.setVisible(true);
							ButtonDigitalOutput.setVisible(false);
							ButtonChangeIp.setVisible(true);
							ProgressbarStatus.setVisible(true);
							LabelSerialnumber.setText(LanguageLoader.GetText(languageRessource,"message.info.serialnumber " + szSnProduct,"S/N: " + szSnProduct ));
							LabelFirmwareVersion.setText(LanguageLoader.GetText(languageRessource,"message.info.firmware " + SoftwareFirmware,"Firmware Version: " + SoftwareFirmware ));
							LabelTYPE.setText(LanguageLoader.GetText(languageRessource,"message.info.type " + SoftwareType,"TYPE: VIB " + SoftwareType ));
							LabelSerialnumber.setVisible(true);
							LabelFirmwareVersion.setVisible(true);
							LabelTYPE.setVisible(true);
							ButtonChangeMode.setVisible(false);
						} else {
							// Any other DICHTL_TOOL value rejects the device and drops the
							// connection.
							JOptionPane.showMessageDialog(null, szThisisnowearscanner,
									"WEARSCANNER®", JOptionPane.WARNING_MESSAGE);
							client.disconnect();
							nStateForConnection = 0;
						}
					} else {
						// A missing config directory is treated like a non-device.
						throw new IOException("no /mnt/wearscanner_files");
					}

				} catch (IOException e) {
					e.printStackTrace();
					// Rethrown so that the outer catch shows the not-a-device message and resets
					// the state.
					throw e;
				} finally {
					// closeQuietly covers streams left open by an exception. Closing a stream that
					// is already closed has no effect.
					Util.closeQuietly(fos);
					Util.closeQuietly(fos1);
				}
			}
		} catch (HeadlessException e) {
			e.printStackTrace();
		} catch (IOException e) {

			// Any I/O failure during the download ends here, with state 0 and the window still on
			// the connect screen.
			JOptionPane.showMessageDialog(null, szThisisnowearscanner,
					"WEARSCANNER®", JOptionPane.WARNING_MESSAGE);
			nStateForConnection = 0;
		}
	}

	/**
	 * change the IP Adress from the WEARCANNER
	 */
	private void changeIp() {
		// changeIp asks for address, netmask and gateway, prefilled from the local config, and
		// validates them. It then writes a three-line config, uploads it to the device, copies it
		// into SavePath and restarts the program on the new address.
		JTextField ip = new JTextField();
		JTextField netmask = new JTextField();
		JTextField gateway = new JTextField();
		Object[] message = { szIpaddressText, ip, szNetmaskText, netmask,
				szGatewayText, gateway };
		// setText with a null field value leaves the text field empty.
		ip.setText(szIpAdres);
		netmask.setText(szNetmask);
		gateway.setText(szGateway);
		JOptionPane pane = new JOptionPane(message, JOptionPane.PLAIN_MESSAGE,
				JOptionPane.OK_CANCEL_OPTION);
		JDialog dialog = pane.createDialog(null, szIpConfig);
		dialog.show();
		Object selectedValue = pane.getValue();

		if (selectedValue instanceof Integer) {
			Integer val = (Integer) selectedValue;
			if (val.intValue() == JOptionPane.OK_OPTION) {
				/**
				 * RegEx expression um für IP Adresse, Subnetmask herauszufinden
				 * Gateway wird über die LENGTH herausgesucht ( Gateway ist
				 * optinal)
				 */
				String szIpMatcher = ip.getText();
				// Each of the four octets must be 0 to 255, written in up to three digits, such as
				// 255, 10 or 007. matches tests the whole string, so leading or trailing spaces
				// fail.
				boolean bszIpMatcher = szIpMatcher
						.matches("\\b(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\b");
				String szNetmaskMatcher = netmask.getText();
				boolean bNetmaskMatcher = szNetmaskMatcher
						.matches("\\b(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\b");
				String szGatewayMatcher = gateway.getText();
				// The gateway length lets an empty gateway pass, while a non-empty one must match
				// the same pattern.
				int GatewayAnzahl = szGatewayMatcher.length();
				boolean bGatewayMatcher = szGatewayMatcher
						.matches("\\b(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\b");
				// Accepted when address and netmask match and the gateway either matches or is
				// empty. Any other combination shows the values-not-correct warning.
				if ((bszIpMatcher && bNetmaskMatcher && bGatewayMatcher)
						|| (bszIpMatcher && bNetmaskMatcher && GatewayAnzahl == 0)
						|| (bszIpMatcher && bNetmaskMatcher && GatewayAnzahl == 0)
						|| (bszIpMatcher && bNetmaskMatcher && bGatewayMatcher)
						|| (bszIpMatcher && bNetmaskMatcher && bGatewayMatcher)
						|| (bszIpMatcher && bNetmaskMatcher && bGatewayMatcher)
						|| (bszIpMatcher && bNetmaskMatcher && GatewayAnzahl == 0)
						|| (bszIpMatcher && bNetmaskMatcher && GatewayAnzahl == 0)) {
					JOptionPane.setDefaultLocale(sprache);
					// The summary lists the three values as typed and asks for confirmation. No
					// answers nothing further.
					int eingabe = JOptionPane.showConfirmDialog(null, "IP Address: "
							+ ip.getText() + "\n" + "Subnetmask: "
							+ netmask.getText() + "\n" + "Gateway: "
							+ gateway.getText() + "\n" + "\n"
							+ "Accept the changes?", "WEARSCANNER®",
							JOptionPane.YES_NO_OPTION);
					if (eingabe == JOptionPane.YES_OPTION) {
						BufferedWriter writer;
						try {
							// Once accepted, the local config is overwritten with only the three
							// network lines, in the "< KEY = value >" form that getConfig parses back.
							writer = new BufferedWriter(new FileWriter(
									"wearscanner_config.txt"));
							writer.write("Netzwerk-Konfiguration" + "\n");
							writer.write("----------------------" + "\n");
							writer.write("< IP_ADDRESS = " + ip.getText() + " >"
									+ "\n");
							writer.write("< NETMASK = " + netmask.getText() + " >"
									+ "\n");
							writer.write("< GATEWAY = " + gateway.getText() + " >"
									+ "\n");
							writer.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						// The upload goes to the address still held in szTypedInIpAdress, the
						// device's current one. Connect, socket and data timeouts are each 5000
						// ms.
						client = new FTPClient();
						FileInputStream fis = null;
						try {
							client.setConnectTimeout(5000);
							client.setDefaultTimeout(5000);
							client.setDataTimeout(5000);
							client.connect(szTypedInIpAdress);
							client.login("root", "admin");
							// The reply code here is the login's reply. A non-positive one ends
							// the program with status 1.
							int reply = client.getReplyCode();
							if (!FTPReply.isPositiveCompletion(reply)) {
								client.disconnect();
								System.err.println("FTP server refused connection.");
								System.exit(1);
							}
							// The same second-login check as at connect. Failure only warns and
							// leaves the device untouched.
							if (!client.isConnected()
									|| !client.login("root", "admin")) {
								JOptionPane.showMessageDialog(null,
										szIpaddressnotavailable,
										"WEARSCANNER®", JOptionPane.WARNING_MESSAGE);
							} else {

								String filename = "wearscanner_config.txt";
								fis = new FileInputStream(filename);
								client.setFileType(FTP.BINARY_FILE_TYPE);
								client.changeWorkingDirectory("/mnt/wearscanner_files");
								// Stored under the same name in /mnt/wearscanner_files, replacing
								// the device's copy.
								client.storeFile(filename, fis);
								fis.close();
								client.logout();
								// actionDone runs while szTypedInIpAdress still holds the old
								// address, so the old address's ARP entry is the one cleared.
								actionDone(szResetwearscanner);
								/**
								 * wearscanner_config.txt in den Stationsordner kopieren
								 */
								try {
									System.out.println("*****************");
									System.out.println("***  Kopieren ***");
									System.out.println("*****************");

									String szCurrentLine;

									// The new three-line config is also copied into the station
									// folder as wearscanner_config.txt, next to the backup of the
									// original.
									BufferedReader inFile = new BufferedReader(
											new FileReader(
													"wearscanner_config.txt"));
									BufferedWriter inFile2 = new BufferedWriter(
											new FileWriter(
													SavePath
															+ File.separator
															+ "wearscanner_config.txt"));

									// Solange öffnen bis zeile lehr ist
									while ((szCurrentLine = inFile.readLine()) != null) {
										inFile2.write(szCurrentLine);
										inFile2.newLine();
										System.out.println(szCurrentLine);
									}
									inFile.close();
									inFile2.close();

								} catch (Exception ex) {
									System.out
											.println("Irgendwas ist schief gelaufen !!!");
									System.out.println(ex.getMessage());
								}

								// Switching to the new address first makes the second actionDone
								// clear the ARP entry of the new address. Then the executable is
								// opened again, and this process exits.
								szTypedInIpAdress = ip.getText();
								actionDone(szIpadresschanged);
								restartProgram();
								System.exit(1);
							}
						} catch (IOException e) {
							/**
							 * Sobald eine IOException auftritt wird eine
							 * Meldung angezeigt
							 */
							JOptionPane.showMessageDialog(null, szIpaddressnotavailable,
									"WEARSCANNER®", JOptionPane.WARNING_MESSAGE);

						} finally {
							// Runs on the warning and error paths, closing the upload stream and
							// dropping a connection that is still open.
							Util.closeQuietly(fis);
							if (client.isConnected()) {
								try {
									client.disconnect();
								} catch (IOException e) {
								}
							}
						}
					}
				} else {
					// Shown for invalid address, netmask or gateway. The local config stays
					// unchanged.
					JOptionPane.showMessageDialog(null, szValuesnotcorrect,
							"WEARSCANNER®", JOptionPane.WARNING_MESSAGE);
				}

			} else {
				System.out.println("Cancel Button");
			}
		}
	}

	/**
	 * Liest die einzelnen Zeilen aus wearscanner_config.txt um
	 * Variablenwert anzuzeigen und darauf zu zugreifen!
	 */
	private void getVarsNetworkSettings() {
		// Every line is upper-cased before parsing, so keys match in any case and the stored
		// values come back upper-cased as well.
		Scanner scanner = null;

		// The existence check lets a first start without a downloaded config leave the fields null
		// and only print a note.
		File file = new File("wearscanner_config.txt");
		if (file.exists()) {
			try {
				scanner = new Scanner(new File("wearscanner_config.txt"));
				while (scanner.hasNextLine()) {
					String s = scanner.nextLine().toUpperCase();
					getConfig(s);
				}
				scanner.close();
				// A key that no parse so far has seen yields null. The connect field and the
				// changeIp dialog then show empty text.
				szIpAdres = map.get("IP_ADDRESS");
				szUltramodus = map.get("DICHTL_TOOL");
				szNetmask = map.get("NETMASK");
				szGateway = map.get("GATEWAY");

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

		} else
			System.out.println("File does not exists");

	}

	/**
	 * Liest serno_n_swtchs.txt ein, speichert die Werte ab und löscht die Datei
	 */
	private void delteSernoNSwtchs() {
		// Reads the serial values that getWearscannerConfig just downloaded, then deletes the
		// file. The values survive only in the fields and the shared map.
		Scanner scanner = null;

		try {
			scanner = new Scanner(new File("serno_n_swtchs.txt"));
			while (scanner.hasNextLine()) {
				String s = scanner.nextLine().toUpperCase();
				getConfig(s);
			}

			// Six keys are copied into fields. Other keys in the file stay in the map only.
			szAmpOffset = map.get("AMP_OFFSET");
			szSnProduct = map.get("SN_PRODUCT");
			szSnWsMain = map.get("SN_WS_MAIN");
			szSnWsMainIdx = map.get("SN_WS_MAIN_IDX");
			szSnCoil = map.get("SN_COIL");
			szSnCoilIdx = map.get("SN_COIL_IDX");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		scanner.close();
		// The file is deleted after scanning, so each connect needs a fresh download.
		File file = new File("serno_n_swtchs.txt");
		if (file.exists())
			file.delete();
		else
			System.out.println("serno_n_switchs konnte nicht gelöscht werden");
	}

	/**
	 * Liest die Zeile und speichert Schlüssel und Wert in der Map ab
	 * 
	 * @param line
	 */
	private void getConfig(String line) {
		// A line yields a map entry only when it contains a key, and the value is null when no
		// number follows. For example, "< SN_COIL = 456 >" stores SN_COIL with 456, while a
		// heading stores its leading letters with null. Both patterns are compiled again on every
		// call.
		String tmpKey = null;
		String tmpVal = null;
		Matcher mKey = Pattern.compile(key_pat).matcher(line);
		if (mKey.find()) {
			tmpKey = mKey.group();
		}
		Matcher mVal = Pattern.compile(val_pat).matcher(line);
		if (mVal.find()) {
			tmpVal = mVal.group();
		}
		// A repeated key replaces the earlier value, so the last line or file read wins.
		if (tmpKey != null)
			map.put(tmpKey, tmpVal);
	}

	/**
	 * Adjust Time ( Uhrzeit, Datum ändern )
	 */
	private void adjustTime() {
		/**
		 * ProgressbarStatus wird angezeigt
		 */
		int nZaehler = 0;
		// adjustTime presets six spinners with this computer's current time and date. It sends the
		// confirmed values over telnet in nine progress steps, records them in Time.txt and opens
		// TicTacToe when every spinner stands at its maximum.
		ProgressbarStatus.setIndeterminate(true);
		ProgressbarStatus.setValue(nZaehler);
		ProgressbarStatus.setMinimum(0);
		ProgressbarStatus.setMaximum(9);
		ProgressbarStatus.setIndeterminate(false);

		// Datum
		Date date = new Date();
		nDay = date.getDate();
		nMonth = date.getMonth() + 1;
		nYear = date.getYear() + 1900;
		nHour = date.getHours();
		nMinute = date.getMinutes();
		nSecond = date.getSeconds();

		// The ranges are the time of day, a day of 1 to 31 for every month, a month of 1 to 12 and
		// a year of 2000 to 2099.
		SpinnerNumberModel spinnerModel1 = new SpinnerNumberModel(nHour, 0, 23,
				1);
		SpinnerNumberModel spinnerModel2 = new SpinnerNumberModel(nMinute, 0,
				59, 1);
		SpinnerNumberModel spinnerModel3 = new SpinnerNumberModel(nSecond, 0,
				59, 1);
		SpinnerNumberModel spinnerModel4 = new SpinnerNumberModel(nDay, 1, 31,
				1);
		SpinnerNumberModel spinnerModel5 = new SpinnerNumberModel(nMonth, 1,
				12, 1);
		SpinnerNumberModel spinnerModel6 = new SpinnerNumberModel(nYear, 2000,
				2099, 1);

		JSpinner spinner1 = new JSpinner(spinnerModel1);
		JSpinner spinner2 = new JSpinner(spinnerModel2);
		JSpinner spinner3 = new JSpinner(spinnerModel3);
		JSpinner spinner4 = new JSpinner(spinnerModel4);
		JSpinner spinner5 = new JSpinner(spinnerModel5);
		JSpinner spinner6 = new JSpinner(spinnerModel6);
		// The "0" pattern drops the grouping separator the default number editor would show, such
		// as the comma in 2,050 in English.
		spinner6.setEditor(new JSpinner.NumberEditor(spinner6, "0"));

		JSpinner.DefaultEditor spinnerEditor = (JSpinner.DefaultEditor) spinner1
				.getEditor();
		// The editors are read-only, so values change only through the arrows and always stay
		// within each model's range.
		spinnerEditor.getTextField().setEditable(false);
		JSpinner.DefaultEditor spinnerEditor1 = (JSpinner.DefaultEditor) spinner2
				.getEditor();
		spinnerEditor1.getTextField().setEditable(false);
		JSpinner.DefaultEditor spinnerEditor2 = (JSpinner.DefaultEditor) spinner3
				.getEditor();
		spinnerEditor2.getTextField().setEditable(false);
		JSpinner.DefaultEditor spinnerEditor3 = (JSpinner.DefaultEditor) spinner4
				.getEditor();
		spinnerEditor3.getTextField().setEditable(false);
		JSpinner.DefaultEditor spinnerEditor4 = (JSpinner.DefaultEditor) spinner5
				.getEditor();
		spinnerEditor4.getTextField().setEditable(false);
		JSpinner.DefaultEditor spinnerEditor5 = (JSpinner.DefaultEditor) spinner6
				.getEditor();
		spinnerEditor5.getTextField().setEditable(false);

		// Labels and spinners alternate in the message array, so each label is placed above its
		// spinner.
		Object[] message = { szHours, spinner1, szMinutes, spinner2, szSeconds,
				spinner3, szDay, spinner4, szMonth, spinner5, szYear, spinner6 };
		Object[] options = { szOk, szCancel };
		System.out.println(spinner6.getValue());
		JOptionPane optionPane = new JOptionPane(message,
				JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null,
				options);
		JDialog dialog = optionPane.createDialog(this, "Adjust Time");
		dialog.show();
		Object selectedValue = optionPane.getValue();

		// Only the option whose text is exactly "OK" proceeds, as in digitalConfiguration.
		if ("OK".equals(selectedValue)) {

			/**
			 * Telnet Verbindung ( einzelne Register verschicken )
			 */
			try {
				System.out.println("## Einloggen! ##");
				// Nine progress steps: the initial wait, the two writes to register 6 and the six
				// time fields.
				telnetConnections = new TelnetConnections(szTypedInIpAdress, sprache);
				telnetConnections.sendCommand("wait");
				nZaehler +=1;
				ProgressbarStatus.setValue(nZaehler);
				ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
				// Register 6 is written 1 before the six fields and 2 after them. Registers 0 to 5
				// take year, month, day, hour, minute and second, in that order.
				telnetConnections.sendCommand("wstoolbox -mb_adr 6 -val 1");
				telnetConnections.sendCommand("wait");
				nZaehler +=1;
				ProgressbarStatus.setValue(nZaehler);
				ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
				telnetConnections.sendCommand("wstoolbox -mb_adr 0 -val "
						+ spinner6.getValue());
				telnetConnections.sendCommand("wait");
				nZaehler +=1;
				ProgressbarStatus.setValue(nZaehler);
				ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
				telnetConnections.sendCommand("wstoolbox -mb_adr 1 -val "
						+ spinner5.getValue());
				telnetConnections.sendCommand("wait");
				nZaehler +=1;
				ProgressbarStatus.setValue(nZaehler);
				ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
				telnetConnections.sendCommand("wstoolbox -mb_adr 2 -val "
						+ spinner4.getValue());
				telnetConnections.sendCommand("wait");
				nZaehler +=1;
				ProgressbarStatus.setValue(nZaehler);
				ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
				telnetConnections.sendCommand("wstoolbox -mb_adr 3 -val "
						+ spinner1.getValue());
				telnetConnections.sendCommand("wait");
				nZaehler +=1;
				ProgressbarStatus.setValue(nZaehler);
				ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
				telnetConnections.sendCommand("wstoolbox -mb_adr 4 -val "
						+ spinner2.getValue());
				telnetConnections.sendCommand("wait");
				nZaehler +=1;
				ProgressbarStatus.setValue(nZaehler);
				ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
				telnetConnections.sendCommand("wstoolbox -mb_adr 5 -val "
						+ spinner3.getValue());
				telnetConnections.sendCommand("wait");
				nZaehler +=1;
				ProgressbarStatus.setValue(nZaehler);
				ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
				telnetConnections.sendCommand("wstoolbox -mb_adr 6 -val 2");
				telnetConnections.sendCommand("wait");
				nZaehler +=1;
				ProgressbarStatus.setValue(nZaehler);
				ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
				telnetConnections.disconnect();
				// A telnet failure skips this message, the bar reset and the Time.txt record.
				actionDone(szClockchanged);
				if(ProgressbarStatus.getMaximum() == 9){
					ProgressbarStatus.setValue(0);
					ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
					}
				System.out.println("\n\n## Ausgeloggt! ##");
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}

			/**
			 * Time.txt schreiben
			 */
			try {
				// Time.txt records the values as hour:minute:second day:month:year and overwrites
				// the previous record in the folder.
				System.out.println(SavePath);
				BufferedWriter out = new BufferedWriter(new FileWriter(SavePath
						+ File.separator + "Time.txt"));
				out.write("Time changed to: " + spinner1.getValue() + ":"
						+ spinner2.getValue() + ":" + spinner3.getValue() + " "
						+ spinner4.getValue() + ":" + spinner5.getValue() + ":"
						+ spinner6.getValue());
				out.close();
			} catch (IOException e) {
				System.out.println("Error");
			}
			/**
			 * TicTacToe im Hinterhalt
			 */
			double value1 = ((Integer) spinner1.getValue()).doubleValue();
			double value2 = ((Integer) spinner2.getValue()).doubleValue();
			double value3 = ((Integer) spinner3.getValue()).doubleValue();
			double value4 = ((Integer) spinner4.getValue()).doubleValue();
			double value5 = ((Integer) spinner5.getValue()).doubleValue();
			double value6 = ((Integer) spinner6.getValue()).doubleValue();
			if (value1 == 23 && value2 == 59 && value3 == 59 && value4 == 31
					&& value5 == 12 && value6 == 2099) {
				new TicTacToe();
			}

		}

	}

	/**
	 * Standard Messdetektor Einstellungen
	 */
	private void standard() {
		/**
		 * ProgressbarStatus wird angezeigt
		 */
		int nZaehler = 0;
		// standard sends a fixed set of register values in sixteen progress steps, one initial
		// wait and fifteen writes, and then writes the same sequence to Standard.txt. The record
		// repeats the sent values literally, so changing a value means changing both places.
		ProgressbarStatus.setIndeterminate(true);
		ProgressbarStatus.setValue(nZaehler);
		ProgressbarStatus.setMinimum(0);
		ProgressbarStatus.setMaximum(16);
		ProgressbarStatus.setIndeterminate(false);
		try {
			System.out.println("## Einloggen! ##");
			telnetConnections = new TelnetConnections(szTypedInIpAdress, sprache);
			/**
			 * WEARSCANNER Einstellungen ( Registerwerte der Standard-Konfiguration )
			 */
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			// Register 27 is written before 26. The record keeps the same order.
			telnetConnections.sendCommand("wstoolbox -mb_adr 27 -val 31");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 26 -val 24248");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 28 -val 2");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 29 -val 1");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 31 -val 1");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 32 -val 100");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 34 -val 5");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 35 -val 5");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 36 -val 40");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 37 -val 80");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 38 -val 0");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 39 -val 0");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 40 -val 0");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 41 -val 0");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 42 -val 0");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
			/*
			 * Ausloggen
			 */
			telnetConnections.disconnect();
			// Success is reported only after every write and the disconnect completed. The bar
			// then empties if its maximum is still 16.
			actionDone(szWearscannerstandard);
			if(ProgressbarStatus.getMaximum() == 16){
				ProgressbarStatus.setValue(0);
				ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
				}
			System.out.println("\n\n## Ausgeloggt! ##");
		} catch (Exception e) {
			// Any telnet error prints "Error" and returns before the record is written.
			System.out.println("Error");
			return;
		}
		/**
		 * Die Werte reinschreiben
		 */
		BufferedWriter writer;
		// SavePath has to be set by a connect, so the record lands in the current station folder
		// and replaces an earlier Standard.txt there.
		try {
			// This file and the others in this class are joined with File.separator, so the paths
			// suit any file system.
			writer = new BufferedWriter(new FileWriter(SavePath + File.separator
					+ "Standard.txt"));
			// One WAIT ">" line before each SEND, and a final WAIT without a newline.
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"27 -val 31\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"26 -val 24248\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"28 -val 2\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"29 -val 1\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"31 -val 1\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"32 -val 100\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"34 -val 5\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"35 -val 5\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"36 -val 40\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"37 -val 80\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"38 -val 0\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"39 -val 0\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"40 -val 0\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"41 -val 0\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"42 -val 0\\m\"\n");
			writer.write("WAIT \">\"");
			writer.close();
		} catch (IOException e) {
			System.out.println("Error");
		}
	}

	/**
	 * Fein Messdetektor Einstellungen
	 */
	private void fine() {
		/**
		 * ProgressbarStatus wird angezeigt
		 */
		int nZaehler = 0;
		// fine follows the same sequence and steps as standard. The values for registers 27, 26,
		// 36, 37 and 38 differ, and the record goes to Fine.txt.
		ProgressbarStatus.setIndeterminate(true);
		ProgressbarStatus.setValue(nZaehler);
		ProgressbarStatus.setMinimum(0);
		ProgressbarStatus.setMaximum(16);
		ProgressbarStatus.setIndeterminate(false);
		try {
			System.out.println("## Einloggen! ##");
			telnetConnections = new TelnetConnections(szTypedInIpAdress, sprache);
			/**
			 * WEARSCANNER Einstellungen ( Registerwerte der Fein-Konfiguration )
			 */
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			// 27 comes before 26 here too, matching the order in Fine.txt.
			telnetConnections.sendCommand("wstoolbox -mb_adr 27 -val 48");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 26 -val 56360");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 28 -val 2");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 29 -val 1");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 31 -val 1");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 32 -val 100");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 34 -val 5");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 35 -val 5");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 36 -val 10");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 37 -val 30");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 38 -val 60");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 39 -val 0");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 40 -val 0");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 41 -val 0");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());

			telnetConnections.sendCommand("wstoolbox -mb_adr 42 -val 0");
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
			// Ausloggen

			telnetConnections.disconnect();
			actionDone(szWearscannerfine);
			if(ProgressbarStatus.getMaximum() == 16){
				ProgressbarStatus.setValue(0);
				ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
				}
			System.out.println("\n\n## Ausgeloggt! ##");
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		BufferedWriter writer;
		try {
			// Written only after every telnet write succeeded, replacing an earlier Fine.txt in
			// the station folder.
			writer = new BufferedWriter(new FileWriter(SavePath + File.separator
					+ "Fine.txt"));
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"27 -val 48\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"26 -val 56360\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"28 -val 2\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"29 -val 1\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"31 -val 1\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"32 -val 100\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"34 -val 5\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"35 -val 5\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"36 -val 10\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"37 -val 30\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"38 -val 60\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"39 -val 0\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"40 -val 0\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"41 -val 0\\m\"\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"42 -val 0\\m\"\n");
			writer.write("WAIT \">\"");
			writer.close();
		} catch (IOException e) {
			System.out.println("Error");
		}

	}
	
	/**
	 * MinMax Oil Flow Rate ( Filter Einstellungen )
	 */
	private void minMaxOilFlowRate() {
		// minMaxOilFlowRate edits a minimum and a maximum flow between 0.0 and 999.9 in 0.1 steps.
		// Unlike the other dialogs, the editors stay editable. Letters are therefore consumed, and
		// "." is converted by the frame's focus and key listeners.
		SpinnerNumberModel spinnerModel1 = new SpinnerNumberModel(0.0, 0.0,
				999.9, 0.1);
		SpinnerNumberModel spinnerModel2 = new SpinnerNumberModel(0.0, 0.0,
				999.9, 0.1);
		// New spinners are stored in the fields on every call, so the listeners below always watch
		// the current dialog's editors.
		spinner1 = new JSpinner(spinnerModel1);
		spinner2 = new JSpinner(spinnerModel2);

		/**
		 * Wenn der Benutzer einen Buchstaben eingibt im JSpinner, wird er konsumiert
		 */
		((JSpinner.DefaultEditor) spinner1.getEditor()).getTextField()
				.addKeyListener(new KeyAdapter() {
					@Override
					public void keyTyped(KeyEvent e) {
						// isLetter drops letters only. Digits, separators, signs and control keys
						// pass.
						if (Character.isLetter(e.getKeyChar())) {
							e.consume();
						}
					}
				});
		/**
		 * Wenn der Benutzer einen Buchstaben eingibt im JSpinner, wird er konsumiert
		 */
		((JSpinner.DefaultEditor) spinner2.getEditor()).getTextField()
				.addKeyListener(new KeyAdapter() {
					@Override
					public void keyTyped(KeyEvent e) {
						if (Character.isLetter(e.getKeyChar())) {
							e.consume();
						}
					}
				});
		
		// Keeping the editor fields lets focusLost and keyPressed tell the two apart by identity.
		spinnerMinTextfield = ((JSpinner.DefaultEditor)spinner1.getEditor()).getTextField();
		spinnerMinTextfield.addFocusListener(this);
		spinnerMaxTextfield = ((JSpinner.DefaultEditor)spinner2.getEditor()).getTextField();
		spinnerMaxTextfield.addFocusListener(this);
		
		// The frame also listens for Enter on both fields, so pressing Enter converts "." as
		// leaving the field does.
		spinnerMinTextfield.addKeyListener(this);
		spinnerMaxTextfield.addKeyListener(this);
		// A typed "." becomes the decimal separator of the spinners' locale: "," in German, where
		// "." groups thousands, and "." itself in English, where "," does.
		szDecimalSeparator = String.valueOf(((JSpinner.NumberEditor) spinner1.getEditor())
				.getFormat().getDecimalFormatSymbols().getDecimalSeparator());
		
		

		// Labels and spinners alternate, minimum first, with the same custom OK and Cancel options
		// as the other dialogs.
		Object[] message = { szminimumliters, spinner1, szMaximumliters,
				spinner2 };
		Object[] options = { szOk, szCancel };
		JOptionPane optionPane = new JOptionPane(message,
				JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null,
				options);
		JDialog dialog = optionPane.createDialog(this, szOilflow);
		dialog.show();

		// The values are read before the choice is known, so cancelling also updates
		// dMinimumLiters and dMaximumLiters.
		Object min = spinnerModel1.getValue();
		Object max = spinnerModel2.getValue();

		String str = min.toString();
		String str1 = max.toString();

		dMinimumLiters = Double.valueOf(str);
		dMaximumLiters = Double.valueOf(str1);

		Object selectedValue = optionPane.getValue();
		if ("OK".equals(selectedValue)) {
			// A minimum above the maximum offers a retry, which reopens the dialog from scratch
			// with both spinners back at 0.0. Equal values are accepted.
			if (dMinimumLiters > dMaximumLiters) {
				int eingabe = JOptionPane.showConfirmDialog(null,
						szValuesnewinput, "WEARSCANNER®",
						JOptionPane.YES_NO_OPTION);
				if (eingabe == JOptionPane.YES_OPTION) {
					minMaxOilFlowRate();
				} else
					System.out.println("hallo");
			} else {
				// Only an ordered pair reaches the device.
				minMaxOilFlowRateSetValues();
			}

		} else {
			System.out.println("hallo");
		}
	}

	/**
	 * Filter Einstellungen
	 */
	private void minMaxOilFlowRateSetValues() {
		// The spinners step by 0.1, so a sum such as 0.1 + 0.1 + 0.1 lies just above 0.3: the
		// tables below are read at one decimal, where their ranges meet.
		double dMinimum = Math.round(dMinimumLiters * 10) / 10.0;
		// Both tables map the rounded flow to an index through closed ranges that meet at one
		// decimal. A minimum of 0.5 lies in 0.4 to 0.6 and gives 3, and a maximum of 50.0 lies in
		// 41.9 to 83.6 and gives 4. Minimum indices run 0 to 11 and maximum indices 0 to 7.
		double dMaximum = Math.round(dMaximumLiters * 10) / 10.0;
		// MINIMUMLITERS in einen Int Wert umwandeln
		if (dMinimum == 0) {
			nValueMinimumLiters = 0;
		} else if (dMinimum == 0.1) {
			nValueMinimumLiters = 1;
		} else if (dMinimum >= 0.2 && dMinimum <= 0.3) {
			nValueMinimumLiters = 2;
		} else if (dMinimum >= 0.4 && dMinimum <= 0.6) {
			nValueMinimumLiters = 3;
		} else if (dMinimum >= 0.7 && dMinimum <= 1.6) {
			nValueMinimumLiters = 4;
		} else if (dMinimum >= 1.7 && dMinimum <= 3.3) {
			nValueMinimumLiters = 5;
		} else if (dMinimum >= 3.4 && dMinimum <= 6.6) {
			nValueMinimumLiters = 6;
		} else if (dMinimum >= 6.7 && dMinimum <= 16.7) {
			nValueMinimumLiters = 7;
		} else if (dMinimum >= 16.8 && dMinimum <= 33.4) {
			nValueMinimumLiters = 8;
		} else if (dMinimum >= 33.5 && dMinimum <= 50.1) {
			nValueMinimumLiters = 9;
		} else if (dMinimum >= 50.2 && dMinimum <= 66.8) {
			nValueMinimumLiters = 10;
		} else if (dMinimum >= 66.9) {
			nValueMinimumLiters = 11;
		}

		// MAXIMUMLITERS in einen Int Wert umwandeln
		if (dMaximum <= 0.8) {
			nValueMaxiumumLiters = 0;
		} else if (dMaximum >= 0.9 && dMaximum <= 2.0) {
			nValueMaxiumumLiters = 1;
		} else if (dMaximum >= 2.1 && dMaximum <= 20.9) {
			nValueMaxiumumLiters = 2;
		} else if (dMaximum >= 21.0 && dMaximum <= 41.8) {
			nValueMaxiumumLiters = 3;
		} else if (dMaximum >= 41.9 && dMaximum <= 83.6) {
			nValueMaxiumumLiters = 4;
		} else if (dMaximum >= 83.7 && dMaximum <= 125.4) {
			nValueMaxiumumLiters = 5;
		} else if (dMaximum >= 125.5 && dMaximum <= 167.2) {
			nValueMaxiumumLiters = 6;
		} else if (dMaximum >= 167.3) {
			nValueMaxiumumLiters = 7;
		}
		/**
		 * Zeitfenster ( Register 32 ) ausrechnen, höchstens 1000
		 */
		double d = 223 / dMinimumLiters;
		float maximum = Math.round(d);
		if (maximum > 1000) {
			maximum = 1000;
		}
		System.out.println(maximum);
		/**
		 * ProgressbarStatus wird angezeigt
		 */
		int nZaehler = 0;
		ProgressbarStatus.setIndeterminate(true);
		ProgressbarStatus.setValue(nZaehler);
		ProgressbarStatus.setMinimum(0);
		// Three progress steps: after the first wait, after register 29 and after register 32. The
		// register 28 write has no step of its own.
		ProgressbarStatus.setMaximum(3);
		ProgressbarStatus.setIndeterminate(false);

		try {
			System.out.println("## Einloggen! ##");
			telnetConnections = new TelnetConnections(szTypedInIpAdress, sprache);
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
			// Register 29 takes the minimum index and 28 the maximum index. The record below lists
			// 28 before 29, the reverse of the sending order.
			telnetConnections.sendCommand("wstoolbox -mb_adr 29 -val "
					+ nValueMinimumLiters);
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
			telnetConnections.sendCommand("wstoolbox -mb_adr 28 -val "
					+ nValueMaxiumumLiters);
			telnetConnections.sendCommand("wait");
			telnetConnections.sendCommand("wstoolbox -mb_adr 32 -val "
					+ maximum);
			telnetConnections.sendCommand("wait");
			nZaehler +=1;
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
			telnetConnections.disconnect();
			// The message lists both indices and the time window with "ms" appended.
			actionDone(szSettingschanged + nValueMinimumLiters + szLowpass+ nValueMaxiumumLiters
					+ szTimewindow + maximum + "ms");
			if(ProgressbarStatus.getMaximum() == 3){
				ProgressbarStatus.setValue(0);
				ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
				}
			System.out.println("\n\n## Ausgeloggt! ##");
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		BufferedWriter writer;
		try {
			// Liters.txt replaces an earlier record in the folder. It is written only after all
			// three writes succeeded.
			writer = new BufferedWriter(new FileWriter(SavePath + File.separator
					+ "Liters.txt"));
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"28 -val " + nValueMaxiumumLiters + "\\m\""
					+ "\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"29 -val " + nValueMinimumLiters + "\\m\""
					+ "\n");
			writer.write("WAIT \">\"\n");
			writer.write("SEND \"32 -val " + maximum + "\\m\"" + "\n");
			writer.write("WAIT \">\"");
			writer.close();
		} catch (IOException e) {
			System.out.println("Error");
		}
	}

	/**
	 * Get Start log von den Wearscanner runterladen
	 */
	private void getStartLog() {
		// getStartLog asks for confirmation first. It then downloads start_log.txt from the FTP
		// login directory into the working directory and moves it into SavePath, replacing an
		// earlier start_log.txt there.
		int eingabe = JOptionPane
				.showConfirmDialog(
						null,
						"Please Reboot before proceeding to this process! \nDo you want to run Get Settings now ?",
						"WEARSCANNER®", JOptionPane.YES_NO_OPTION);
		if (eingabe == JOptionPane.YES_OPTION) {
			/**
			 * ProgressbarStatus wird angezeigt
			 */
			int nZaehler = 0;
			ProgressbarStatus.setIndeterminate(true);
			ProgressbarStatus.setValue(nZaehler);
			ProgressbarStatus.setMinimum(0);
			ProgressbarStatus.setMaximum(1);
			ProgressbarStatus.setIndeterminate(false);
			/**
			 * Verbindung mit FTP Server öffnen
			 */
			client = new FTPClient();
			FileOutputStream out = null;

			try {
				// Connect, socket and data timeouts are each 5000 ms, so an unreachable device
				// fails into the not-available warning.
				client.setConnectTimeout(5000);
				client.setDefaultTimeout(5000);
				client.setDataTimeout(5000);
				client.connect(szTypedInIpAdress);
				client.login("root", "admin");
				int reply = client.getReplyCode();
				// The reply code here is the login's. A non-positive reply ends the program with
				// status 1.
				if (!FTPReply.isPositiveCompletion(reply)) {
					client.disconnect();
					System.err.println("FTP server refused connection.");
					System.exit(1);
				}

				// The local file is created before the download, so a failed transfer can leave an
				// empty start_log.txt in the working directory.
				String filename = "start_log.txt";
				out = new FileOutputStream(filename);
				client.setFileType(FTP.BINARY_FILE_TYPE);
				client.retrieveFile(filename, out);
				out.close();
				nZaehler +=1;
				ProgressbarStatus.setValue(nZaehler);
				ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
				client.logout();

				/**
				 * Datei verschieben
				 */
				// Verzeichnis festlegen
				File datei = new File("start_log.txt");
				File dateiVer = new File(SavePath + File.separator + "start_log.txt");

				// renameTo does not replace an existing target on every platform, so an earlier
				// copy is deleted first. The outcome of the move is only printed.
				if (dateiVer.exists()) {
					dateiVer.delete();
				}

				// Übergang starten

				boolean dVersch = datei.renameTo(dateiVer);

				// Überprüfen ob Datei verschoben wurde

				if (dVersch) {
					System.out.println("### Datei  verschoben nach");
				} else {
					System.out.println("!!! Fehler beim verschieben vom Ordner ");
				}

				// The message shows the station folder so the user can find the file.
				actionDone(szStartlogsaved + "\n" + SavePath);
				if (ProgressbarStatus.getMaximum() == 1) {
					ProgressbarStatus.setValue(0);
					ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
				}

			} catch (IOException e) {
				/**
				 * Sobald eine IOException auftritt wird eine Meldung angezeigt
				 */
				JOptionPane.showMessageDialog(null,
						szWearscannernotavailablenetwork, "WEARSCANNER®",
						JOptionPane.WARNING_MESSAGE);

			} finally {
				// Closes the local stream and drops any remaining connection on every path,
				// including after a warning.
				Util.closeQuietly(out);
				if (client.isConnected()) {
					try {
						client.disconnect();
					} catch (IOException e) {
					}
				}
			}

		} else
			System.out.println("NO");

	}

	/**
	 * Internen Speicher über netcat herunterladen
	 */
	private void getInternalMemory() {
		// netcat Pfad
		File netcat = new File("netcat.exe");
		// getInternalMemory runs netcat.exe from the working directory against port 2000 of the
		// device through a generated netcat.bat, and waits for it. It then copies the captured
		// WSC_<serial>.csv into a folder the user picks and deletes the local capture. Without
		// netcat.exe only a warning appears.
		if (netcat.exists()) {
			/**
			 * Save location fürs Internal memory
			 */
			JFileChooser save = new JFileChooser(SavePath);
			// Only directories can be chosen, and the chooser opens in the current station folder.
			save.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			save.setDialogTitle(szSelectpath);
			save.setAcceptAllFileFilterUsed(false);

			if (save.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				try {
					// The batch line holds the numeric address and redirects netcat's output into
					// WSC_ plus the serial plus .csv in the working directory.
					String szDeviceAddress = deviceAddress();
					BufferedWriter writer = new BufferedWriter(new FileWriter(
							"netcat.bat"));
					writer.write("netcat.exe " + szDeviceAddress + " 2000 >"
							+ "WSC_" + szSnProduct + ".csv" + "\n");
					writer.write("exit");
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					// start /WAIT opens the batch in its own console and waits for it, and with
					// cmd /c, waitFor returns once that console has closed. The batch's final exit
					// closes it.
					ProcessBuilder builder = new ProcessBuilder("cmd", "/c",
							"start", "/WAIT", "netcat.bat");
					Process curProcess = builder.start();
					try {
						curProcess.waitFor();
						System.out.println("Warten..?");
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					try {
						System.out.println("*****************");
						System.out.println("***  Kopieren ***");
						System.out.println("*****************");

						String szCurrentLine;

						// The capture is copied line by line with the platform's line ends into
						// the chosen folder under the same name.
						BufferedReader inFile = new BufferedReader(
								new FileReader("WSC_" + szSnProduct + ".csv"));
						BufferedWriter inFile2 = new BufferedWriter(
								new FileWriter(save.getSelectedFile()
										+ File.separator + "WSC_" + szSnProduct+ ".csv"));

						// Solange öffnen bis zeile lehr ist
						while ((szCurrentLine = inFile.readLine()) != null) {
							inFile2.write(szCurrentLine);
							inFile2.newLine();
							System.out.println(szCurrentLine);
						}
						// The local capture is deleted after its reader is closed, and the copy's
						// writer closes after that.
						File file = new File("WSC_" + szSnProduct + ".csv");
						inFile.close();
						file.delete();
						inFile2.close();

						actionDone(szInternalmemorysaved + "\n"
								+ save.getSelectedFile() + File.separator
								+ "WSC_" + szSnProduct + ".csv");
						// Enabled only here, after a copy exists, so deletion is offered only
						// after a successful download.
						ButtonDeleteInternalMemory.setEnabled(true);

					} catch (Exception ex) {
						System.out
								.println("Irgendwas ist schief gelaufen !!!");
						System.out.println(ex.getMessage());
					}
				} catch (IOException e) {
					/**
					 * Nachricht wenn keine Datei existiert
					 */
					System.out.println("Datei nicht vorhanden");
				}

			} else
				System.out.println("dhdhdh");

		} else
			JOptionPane.showMessageDialog(null, szNetcat, "WEARSCANNER®",
					JOptionPane.WARNING_MESSAGE);

	}

	/**
	 * Internen Speicher löschen
	 */

	private void deteleteInternalMemory() {
		
		
		BufferedWriter writer;
		// Deletion is one telnet write of 1234 to register 81 after confirmation. On success,
		// Delete.txt is written, the program is launched again and this process exits. A failed
		// record write prints "Error", and the program keeps running.
		int eingabe = JOptionPane.showConfirmDialog(null,
				"Do you want to delte the memory", "WEARSCANNER®",
				JOptionPane.YES_NO_OPTION);
		if (eingabe == JOptionPane.YES_OPTION) {
			/**
			 * Durch die Telnet Oberfläche durch den Befehl "wstoolbox -mb_adr 81 -val
			 * 1234"
			 */
			
			try {
				System.out.println("## Einloggen! ##");
				// The session sends a wait, the delete write and another wait before
				// disconnecting.
				telnetConnections = new TelnetConnections(szTypedInIpAdress, sprache);
				telnetConnections.sendCommand("wait");
				telnetConnections.sendCommand("wstoolbox -mb_adr 81 -val 1234");
				telnetConnections.sendCommand("wait");
				telnetConnections.disconnect();
				actionDone(szMemorydelte);
				System.out.println("\n\n## Ausgeloggt! ##");
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			/**
			 * Delete Datei schreiben
			 */
			try {
				// The exit sits inside this try, so the "Error" line after it is reached only when
				// the record cannot be written.
				writer = new BufferedWriter(new FileWriter(SavePath + File.separator		
						+ "Delete.txt"));
				writer.write("WAIT \">\"\n");
				writer.write("SEND \"81 -val 1234\\m\"\n");
				writer.write("WAIT \">\"");
				writer.close();
				
				restartProgram();
				System.exit(1);
			} catch (IOException e) {
			}
			System.out.println("Error");
		
		}
	}
	/**
	 * Firmware updaten 
	 */
	private void updateFirmware() {
		// updateFirmware accepts only a file named exactly wearscanner_image.gz and uploads it
		// under that name into the FTP login directory, with 5000 ms timeouts. It then writes
		// FirmwareUpdate.txt into SavePath, shows the firmware message and restarts the program.
		client = new FTPClient();
		boolean error = false;
		FileInputStream fis = null;
		JFileChooser FirmwareUpdate = new JFileChooser(".");
		FirmwareUpdate.setDialogTitle(szImagefile);
		if (FirmwareUpdate.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			File file = FirmwareUpdate.getSelectedFile();
			System.out.println(FirmwareUpdate.getSelectedFile());
			// The check is on the name alone, case-sensitive, so a renamed file with this name
			// passes.
			if (file.getName().equals("wearscanner_image.gz")) {
				try {
					client.setConnectTimeout(5000);
					client.setDefaultTimeout(5000);
					client.setDataTimeout(5000);
					client.connect(szTypedInIpAdress);
					client.login("root", "admin");
					// The server's reply to the login is printed before its code is checked.
					System.out.print(client.getReplyString());
					int reply = client.getReplyCode();
					if (!FTPReply.isPositiveCompletion(reply)) {
						client.disconnect();
						System.err.println("FTP server refused connection.");
						System.exit(1);
					}
					try {
						fis = new FileInputStream(file);
						client.setFileType(FTP.BINARY_FILE_TYPE);
						// A refused upload (storeFile false) is a failure like a thrown one.
						if (!client.storeFile("wearscanner_image.gz", fis)) {
							throw new IOException(client.getReplyString());
						}
						fis.close();
						client.disconnect();
						BufferedWriter writer;
						try {
							writer = new BufferedWriter(new FileWriter(
									SavePath + File.separator + "FirmwareUpdate.txt"));
							writer.write("FirmwareUpdate was successfully");
							writer.close();
						} catch (IOException e) {
							System.out.println("Error");
						}

						// After the upload, the program restarts and exits. A failed upload is
						// passed on to the error handling below, which tells the user.
						actionDone(szFirmwaresend);
						restartProgram();
						System.exit(1);
					} catch (IOException e) {
						e.printStackTrace();
						throw e;
					}

					client.logout();
				} catch (IOException e) {
					// Any connect, login or upload failure lands here with the not-available
					// warning. The finally block then closes the file stream and the connection.
					error = true;
					JOptionPane.showMessageDialog(null,
							szWearscannernotavailable1, "WEARSCANNER®",
							JOptionPane.WARNING_MESSAGE);

				} finally {
					Util.closeQuietly(fis);
					if (client.isConnected()) {
						try {
							client.disconnect();
						} catch (IOException e) {
						}
					}

				}
			} else
				JOptionPane.showMessageDialog(null, szWrongfile, "WEARSCANNER®",
						JOptionPane.WARNING_MESSAGE);
		}

	}

	/**
	 * floatingCounter
	 */
	private void floatingCounter() {
		/**
		 * ProgressbarStatus wird angezeigt
		 */
		int nZaehler = 0;
		// floatingCounter writes the chosen period, 1 to 30 and in minutes by the dialog text, to
		// register 31 in one progress step and records it in RecordPeriod.txt. standard and fine
		// also write register 31, with the value 1.
		ProgressbarStatus.setIndeterminate(true);
		ProgressbarStatus.setValue(nZaehler);
		ProgressbarStatus.setMinimum(0);
		ProgressbarStatus.setMaximum(1);
		ProgressbarStatus.setIndeterminate(false);

		// The editor is read-only, so only the arrows change the period, and it always stays
		// between 1 and 30.
		SpinnerNumberModel spinnerModel1 = new SpinnerNumberModel(1, 1, 30, 1);
		JSpinner spinner1 = new JSpinner(spinnerModel1);
		JSpinner.DefaultEditor spinnerEditor = (JSpinner.DefaultEditor) spinner1
				.getEditor();
		spinnerEditor.getTextField().setEditable(false);

		Object[] message = { szPeriod, spinner1 };
		Object[] options = { szOk, szCancel };
		JOptionPane optionPane = new JOptionPane(message,
				JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null,
				options);
		JDialog dialog = optionPane.createDialog(this,
				"WEARSCANNER® - Floating counter period");
		dialog.show();

		// The value is read as its Integer text, such as 15, and sent and recorded unchanged.
		Object min = spinnerModel1.getValue();

		String str = min.toString();

		Object selectedValue = optionPane.getValue();
		if ("OK".equals(selectedValue)) {

			/**
			 * Telnet Verbindung ( Register verschicken )
			 */
			try {
				System.out.println("## Einloggen! ##");
				telnetConnections = new TelnetConnections(szTypedInIpAdress, sprache);
				telnetConnections.sendCommand("wait");
				nZaehler +=1;
				ProgressbarStatus.setValue(nZaehler);
				ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
				telnetConnections.sendCommand("wstoolbox -mb_adr 31 -val " + str);

				/*
				 * Ausloggen
				 */
				telnetConnections.disconnect();
				actionDone(szFloatingcounterchanged);
				if(ProgressbarStatus.getMaximum() == 1){
					ProgressbarStatus.setValue(0);
					ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
					}
				System.out.println("\n\n## Ausgeloggt! ##");
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			/**
			 * Datei schreiben
			 */
			
			BufferedWriter writer;
			try {
				// The record holds a WAIT and one SEND line without a closing WAIT. It replaces an
				// earlier RecordPeriod.txt in the folder.
				writer = new BufferedWriter(new FileWriter(SavePath + File.separator
						+ "RecordPeriod.txt"));
				writer.write("WAIT \">\"\n");
				writer.write("SEND \"31 -val " + str + "\\m\"" + "\n");
				writer.close();
				
			}catch (IOException e) {
				System.out.println("Error");
			} 
			
		} else {
			
			System.out.println("hallo");
		}

	}

	/**
	 * Wearscanner neu starten
	 */

	private void reboot() {
		// reboot asks for confirmation in the current locale and sends the reboot through
		// TelnetConnections.reboot. It then records Reboot.txt and relaunches the program before
		// exiting. A negative answer only prints.
		JOptionPane.setDefaultLocale(sprache);
		int eingabe = JOptionPane.showConfirmDialog(null,
				szWanttoreboot,"WEARSCANNER®",
				JOptionPane.YES_NO_OPTION);
		if (eingabe == JOptionPane.YES_OPTION) {
			/**
			 * Durch die Telnet Oberfläche durch den Befehl "reboot"
			 */
			try {
				System.out.println("## Einloggen! ##");
				telnetConnections = new TelnetConnections(szTypedInIpAdress, sprache);	
				// A telnet reboot that throws returns in the catch, before the record and the
				// restart below.
				telnetConnections.reboot("reboot");
				telnetConnections.disconnect();
				actionDone(szResetwearscanner);
				System.out.println("\n\n## Ausgeloggt! ##");
				
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			/**
			 * Reboot Datei schreiben
			 */
			
			
			BufferedWriter writer;
			// Reboot.txt holds only the word reboot. A failed write prints "Error", and the
			// restart still follows.
			try {
				writer = new BufferedWriter(new FileWriter(SavePath + File.separator		
						+ "Reboot.txt"));
				writer.write("reboot");
				writer.close();				
			}catch (IOException e) {
				System.out.println("Error");
			}
						
			// The program is relaunched and this process exits even when the record could not be
			// written.
			restartProgram();		
			System.exit(1);
		} else{
			System.out.println("asdasjd");
		}

	}
	/**
	 * Data Logger Interval
	 */
	private void dataLoggerInterval() {
		/**
		 * ProgressbarStatus wird angezeigt
		 */
		int nZaehler = 0;
		// dataLoggerInterval is the same as floatingCounter, except that it writes register 43
		// with its own dialog title and records DataLoggerInterval.txt.
		ProgressbarStatus.setIndeterminate(true);
		ProgressbarStatus.setValue(nZaehler);
		ProgressbarStatus.setMinimum(0);
		ProgressbarStatus.setMaximum(1);
		ProgressbarStatus.setIndeterminate(false);

		SpinnerNumberModel spinnerModel1 = new SpinnerNumberModel(1, 1, 30, 1);
		JSpinner spinner1 = new JSpinner(spinnerModel1);
		JSpinner.DefaultEditor spinnerEditor = (JSpinner.DefaultEditor) spinner1
				.getEditor();
		spinnerEditor.getTextField().setEditable(false);

		Object[] message = { szPeriod, spinner1 };
		Object[] options = { szOk, szCancel };
		JOptionPane optionPane = new JOptionPane(message,
				JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null,
				options);
		JDialog dialog = optionPane.createDialog(this, szWearscannerdatalogger);
		dialog.show();

		Object min = spinnerModel1.getValue();

		String str = min.toString();

		Object selectedValue = optionPane.getValue();
		if ("OK".equals(selectedValue)) {

			/**
			 * Telnet Verbindung ( Register verschicken )
			 */
			try {
				System.out.println("## Einloggen! ##");
				telnetConnections = new TelnetConnections(szTypedInIpAdress, sprache);
				telnetConnections.sendCommand("wait");
				nZaehler +=1;
				ProgressbarStatus.setValue(nZaehler);
				ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
				// The chosen period, 1 to 30, goes to register 43 as its Integer text.
				telnetConnections.sendCommand("wstoolbox -mb_adr 43 -val " + str);

				/*
				 * Ausloggen
				 */
				telnetConnections.disconnect();
				actionDone(szLoggerintervalchanged);
				if(ProgressbarStatus.getMaximum() == 1){
					ProgressbarStatus.setValue(0);
					ProgressbarStatus.paint(ProgressbarStatus.getGraphics());
					}
				System.out.println("\n\n## Ausgeloggt! ##");
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			/**
			 * Datei schreiben
			 */
			
			BufferedWriter writer;
			try {
				writer = new BufferedWriter(new FileWriter(SavePath + File.separator
						+ "DataLoggerInterval.txt"));
				writer.write("WAIT \">\"\n");
				writer.write("SEND \"43 -val " + str + "\\m\"" + "\n");
				writer.close();
				
			}catch (IOException e) {
				System.out.println("Error");
			} 
			
		} else {
			
			System.out.println("hallo");
		}

	}

	/**
	 * Fenster mit Infos, danach wird der ARP-Eintrag des Geräts gelöscht
	 * @param szActionDone
	 */
	
	private void actionDone(String szActionDone) {
		// The message blocks until it is dismissed; only then is arp -d started for the device's
		// numeric address. The process is not waited for and its output is not read. An
		// unresolvable address raises UnknownHostException, an IOException, and ends in the same
		// catch as a failed start.
		JOptionPane.showMessageDialog(null, szActionDone, "WEARSCANNER®", JOptionPane.PLAIN_MESSAGE);
		try {
			new ProcessBuilder("arp", "-d", deviceAddress()).start();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Liefert die numerische Adresse des verbundenen Geräts
	 */
	private String deviceAddress() throws UnknownHostException {
		// A dotted address resolves to itself. A host name is looked up, and its address is
		// returned in numeric form.
		return InetAddress.getByName(szTypedInIpAdress).getHostAddress();
	}

	/**
	 * Programm Neu Starten
	 */
	private void restartProgram() {

		// Opens wearscanner.exe from the working directory with the desktop's default handler.
		// Every caller calls System.exit(1) right after.
		File file = new File("wearscanner.exe");
		System.out.println(file.getAbsolutePath());
		try {
			// A failure to open is only printed, and the caller still exits.
			Desktop.getDesktop().open(file.getAbsoluteFile());
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Start_Log vom Wearscanner initial runterladen
	 */
	private void initialStartLog() {
		/**
		 * Verbindung mit FTP Server öffnen
		 */
		client = new FTPClient();
		// initialStartLog is the silent variant of getStartLog used during connect. It downloads
		// start_log.txt and parses it into the shared map, setting SoftwareFirmware from
		// SOFTWARE-RELEASE and SoftwareType from TYPE. It then moves the file into SavePath as
		// backup_start_log.txt, which requires createStationFolder to have set SavePath.
		FileOutputStream out = null;

		try {
			client.setConnectTimeout(5000);
			client.setDefaultTimeout(5000);
			client.setDataTimeout(5000);
			client.connect(szTypedInIpAdress);
			client.login("root", "admin");
			int reply = client.getReplyCode();
			if (!FTPReply.isPositiveCompletion(reply)) {
				client.disconnect();
				System.err.println("FTP server refused connection.");
				System.exit(1);
			}

			String filename = "start_log.txt";
			// The local file is overwritten by each download before it is parsed.
			out = new FileOutputStream(filename);
			client.setFileType(FTP.BINARY_FILE_TYPE);
			client.retrieveFile(filename, out);
			out.close();
			client.logout();

			/**
			 * Datei einlesen und verschieben
			 */
			// Verzeichnis festlegen
			File datei = new File("start_log.txt");

			Scanner scanner = null;

			File file = new File("start_log.txt");
			// The existence check protects the parse. A missing file leaves the firmware and type
			// values from an earlier parse.
			if (file.exists()) {
				try {
					scanner = new Scanner(new File("start_log.txt"));
					while (scanner.hasNextLine()) {
						String s = scanner.nextLine().toUpperCase();
						getConfig(s);
					}
					scanner.close();
					// SOFTWARE-RELEASE matches only because key_pat allows "-". A dotted value
					// such as 1.2.3 stays whole through val_pat.
					SoftwareFirmware = map.get("SOFTWARE-RELEASE");
					SoftwareType = map.get("TYPE");

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}

			} else {
				System.out.println("File does not exists");
			}

			// An earlier backup in the same folder is deleted first, so the move can replace it.
			File dateiVer = new File(SavePath + File.separator + "backup_start_log.txt");

			if (dateiVer.exists()) {
				dateiVer.delete();
			}

			// Übergang starten

			boolean dVersch = datei.renameTo(dateiVer);

			// Überprüfen ob Datei verschoben wurde

			if (dVersch) {
				System.out.println("### Datei  verschoben nach");
			} else {
				System.out.println("!!! Fehler beim verschieben vom Ordner ");
			}
		} catch (IOException e) {
			/**
			 * Sobald eine IOException auftritt wird eine Meldung angezeigt
			 */
			JOptionPane.showMessageDialog(null, szWearscannernotavailable1,
					"WEARSCANNER®", JOptionPane.WARNING_MESSAGE);

		} finally {
			// Closes the local stream and any open connection, also after the not-available
			// warning.
			Util.closeQuietly(out);
			if (client.isConnected()) {
				try {
					client.disconnect();
				} catch (IOException e) {
				}
			}

		}
	}
	/**
	 * Reloads every dialog and message string. The bundle lookup with the given locale only serves
	 * as a check, because its result is dropped. When no bundle is found, MissingResourceException
	 * skips every assignment, leaving the strings unchanged (null on the first call) and setting
	 * the window title instead. The texts come from LanguageLoader.GetText with the base name, a
	 * key and a literal.
	 */
	private void InitLanguage(Locale LangLocale) {
		  try {
		  // Throws MissingResourceException when no bundle exists for the base name, which skips
		  // all the assignments below.
		  ResourceBundle.getBundle(languageRessource, LangLocale);
		 
		  
		  szAllreadyrun = LanguageLoader.GetText(languageRessource,"message.info.allreadyrun","WEARSCANNER® utility is already running." );
		  szSwitchingSignalMode = LanguageLoader.GetText(languageRessource,"message.info.switchingsignal","Switching Signal Mode" );
		  szHighActive = LanguageLoader.GetText(languageRessource,"message.info.highactive","High Active" );
		  szLowActive = LanguageLoader.GetText(languageRessource,"message.info.lowactive","Low Active" );
		  szSPSoutput = LanguageLoader.GetText(languageRessource,"message.info.spsoutput","WEARSCANNER® - Digital Output" );
		  szHours = LanguageLoader.GetText(languageRessource,"message.info.hours","Hour(s):" );
		  szMinutes = LanguageLoader.GetText(languageRessource,"message.info.minute","Minute(s):" );
		  szSeconds = LanguageLoader.GetText(languageRessource,"message.info.seconds","Seconds(s):" );
		  szDay = LanguageLoader.GetText(languageRessource,"message.info.day","Day:" );
		  szMonth = LanguageLoader.GetText(languageRessource,"message.info.month","Month:" );
		  szYear = LanguageLoader.GetText(languageRessource,"message.info.year","Year:" );
		  szOk = LanguageLoader.GetText(languageRessource,"message.info.ok","OK" );
		  szCancel = LanguageLoader.GetText(languageRessource,"message.info.cancel","Cancel" );
		  szSpsPulseDurationTime = LanguageLoader.GetText(languageRessource,"message.info.pulseduration","WEARSCANNER® - Pulse Duration Time" );
		  szPulseBiggerThen = LanguageLoader.GetText(languageRessource,"message.info.pulsdurationtime","The pulse time must be higher than 0s." );
		  szSPSSuccessfully = LanguageLoader.GetText(languageRessource,"message.info.spsconfiguration","SPS Configurations were successfully changed" );
		  szSpsWrongInput =  LanguageLoader.GetText(languageRessource,"message.info.wronginput","Wrong Input into the fields" );
		  szCounter1 = LanguageLoader.GetText(languageRessource,"message.info.counter1","Counter 1 threshold (particles) *" );
		  szCounter2 = LanguageLoader.GetText(languageRessource,"message.info.counter2","Counter 2 threshold (particles) *" );
		  szCounter3 = LanguageLoader.GetText(languageRessource,"message.info.counter3","Counter 3 threshold (particles) *" );
		  szCounter4 = LanguageLoader.GetText(languageRessource,"message.info.counter4","Counter 4 threshold (particles) *" );
		  szCounter5 = LanguageLoader.GetText(languageRessource,"message.info.counter5","Counter 5 threshold (particles) *" );
		  szCounter6 = LanguageLoader.GetText(languageRessource,"message.info.counter6","Counter 6 threshold (particles) *" );
		  szCounter7 = LanguageLoader.GetText(languageRessource,"message.info.counter7","Counter 7 threshold (particles) *" );
		  szCounter8= LanguageLoader.GetText(languageRessource,"message.info.counter8","Counter 8 threshold (particles) *" );
		  szCounter9 = LanguageLoader.GetText(languageRessource,"message.info.spsdisabled","* = 0 is SPS disabled" );
		  szIpaddressText = LanguageLoader.GetText(languageRessource,"message.info.ipadress","IP Address" );
		  szNetmaskText = LanguageLoader.GetText(languageRessource,"message.info.netmask","Netmask" );
		  szGatewayText = LanguageLoader.GetText(languageRessource,"message.info.gateway","Gateway" );
		  szHostaddressText = LanguageLoader.GetText(languageRessource,"message.info.hostadress","Host Address" );
		  szBroadcastText = LanguageLoader.GetText(languageRessource,"message.info.broadcast","Broadcast" );
		  szLogin = LanguageLoader.GetText(languageRessource,"message.info.login","WEARSCANNER® - Login" );
		  szinsertIP = LanguageLoader.GetText(languageRessource,"message.info.insertip","Insert WEARSCANNER® IP Address" );
		  szWrongIP = LanguageLoader.GetText(languageRessource,"message.info.wrongip","Wrong IP address" );
		  szNotAvailableIP = LanguageLoader.GetText(languageRessource,"message.info.ipnotavailable","IP address not available" );
		  szUsernamePassword = LanguageLoader.GetText(languageRessource,"message.info.usernamepassword","Enter Username and Password" );
		  szWrongUsernamePassword = LanguageLoader.GetText(languageRessource,"message.info.wrongusername","Wrong Username/Password" );
		  szThisisnowearscanner = LanguageLoader.GetText(languageRessource,"message.info.thisisnowearscanner","This is not a WEARSCANNER® IP address" );
		  szIpConfig = LanguageLoader.GetText(languageRessource,"message.info.ipconfigwearscanner","WEARSCANNER® - IP Config" );
		  szIpadresschanged = LanguageLoader.GetText(languageRessource,"message.info.ipadresschanged","The IP settings were successfully changed.\nPlease re-connect." );
		  szIpaddressnotavailable = LanguageLoader.GetText(languageRessource,"message.info.ipadressnotavailable","This IP address is not available" );
		  szValuesnotcorrect = LanguageLoader.GetText(languageRessource,"message.info.valuesnocorrect","The values are not correct" );
		  szClockchanged = LanguageLoader.GetText(languageRessource,"message.info.clockchanged","The WEARSCANNER® clock was now changed." );
		  szWearscannerstandard = LanguageLoader.GetText(languageRessource,"message.info.wearscannerstandard","WEARSCANNER® was set in the Standard configuration.\nCheck the manual for further information." );
		  szWearscannerfine = LanguageLoader.GetText(languageRessource,"message.info.wearscannerfine","WEARSCANNER® was set in the Fine configuration.\nCheck the manual for further information." );
		  szminimumliters = LanguageLoader.GetText(languageRessource,"message.info.minimumliters","Minimum (L/min)" );
		  szMaximumliters = LanguageLoader.GetText(languageRessource,"message.info.maximumliters","Maximum (L/min)" );
		  szOilflow =  LanguageLoader.GetText(languageRessource,"message.info.oilflow","WEARSCANNER® - Oil flow rate" );
		  szValuesnewinput = LanguageLoader.GetText(languageRessource,"message.info.valuesnewinput","The values are not correct. \nWhould you like repeat the input?" );
		  szSettingschanged = LanguageLoader.GetText(languageRessource,"message.info.settingschanged","The following settings were successfully applied:\nHigh pass filter ID =" );
		  szLowpass = LanguageLoader.GetText(languageRessource,"message.info.lowpass","\nLow pass filter ID = " );
		  szTimewindow = LanguageLoader.GetText(languageRessource,"message.info.timewindow","Timewindow =" );
		  szStartlogsaved = LanguageLoader.GetText(languageRessource,"message.info.startlogsaved","start_log.txt was saved in the folder:" );
		  szWearscannernotavailablenetwork = LanguageLoader.GetText(languageRessource,"message.info.wearscannernotavailablenetwork","WEARSCANNER® is not available ! Please check your Network" );
		  szSelectpath = LanguageLoader.GetText(languageRessource,"message.info.selectpath","WEARSCANNER® - Select save path" );
		  szInternalmemorysaved = LanguageLoader.GetText(languageRessource,"message.info.internalmemorysaved","WEARSCANNER® Internal Memory was saved to:" );
		  szNetcat = LanguageLoader.GetText(languageRessource,"message.info.netcat","netcat.exe is not available" );
		  szMemorydelte = LanguageLoader.GetText(languageRessource,"message.info.memorydelete","WEARSCANNER® Internal Memory was successfully deleted.\nThe device will reset right now.\nPlease wait a while. Please re-connect" );
		  szImagefile = LanguageLoader.GetText(languageRessource,"message.info.impagefile","WEARSCANNER® - Select WEARSCANNER® image file" );
		  szFirmwaresend = LanguageLoader.GetText(languageRessource,"message.info.firmwaresend","The firmware file was sent to WEARSCANNER®.\n Please wait 2-3 minutes till the device process it and re-connect." );
		  szWearscannernotavailable1 =  LanguageLoader.GetText(languageRessource,"message.info.wearscannernotavailable1","WEARSCANNER® is not available" );
		  szWrongfile = LanguageLoader.GetText(languageRessource,"message.info.wrongfile","Wrong Firmware File" );
		  szPeriod = LanguageLoader.GetText(languageRessource,"message.info.period","Period (in minutes):" );
		  szFloatingcounterchanged = LanguageLoader.GetText(languageRessource,"message.info.floatingcounterchanged","The floating counter period was successfully changed." );
		  szWanttoreboot = LanguageLoader.GetText(languageRessource,"message.info.wanttoreboot","Do you want to reboot?" );
		  szResetwearscanner = LanguageLoader.GetText(languageRessource,"message.info.resetewearscanner","Wait about a minute, click OK and re-connect!" );
		  szWearscannerdatalogger = LanguageLoader.GetText(languageRessource,"message.info.wearscannerdatalogger","WEARSCANNER® - Data Logger Interval" );
		  szLoggerintervalchanged = LanguageLoader.GetText(languageRessource,"message.info.loggerintervalchanged","The data logger interval was successfully changed." );
		 }
		 catch (MissingResourceException Exc) {
			  // Only the title changes here, and the strings keep their previous values.
			  this.setTitle("Ip Config");
		 } 
		}
	
	/**
	 * Relabels the buttons and info fields from the bundle for the given locale. getString throws
	 * MissingResourceException for any absent key, and the empty catch stops the relabelling at
	 * that point, so later components keep their old text.
	 */
	private void InitLanguageLabels(Locale LangLocale) {
		  try {
		  ResourceBundle MyBundle = ResourceBundle.getBundle(languageRessource, LangLocale);
		  ButtonChangeIp.setText(MyBundle.getString("message.info.ipconfig"));
		  ButtonChangeIp.setToolTipText(MyBundle.getString("message.info.ipconfig"));
		  ButtonChangeMode.setText(MyBundle.getString("message.info.changemode"));
		  ButtonChangeMode.setToolTipText(MyBundle.getString("message.info.changemode"));
		  ButtonDigitalOutput.setText(MyBundle.getString("message.info.sps"));
		  ButtonDigitalOutput.setToolTipText(MyBundle.getString("message.info.sps"));
		  ButtonAdjustTime.setText(MyBundle.getString("message.info.time"));
		  ButtonAdjustTime.setToolTipText(MyBundle.getString("message.info.time"));
		  ButtonStandard.setText(MyBundle.getString("message.info.standard"));
		  ButtonStandard.setToolTipText(MyBundle.getString("message.info.standard"));
		  ButtonFine.setText(MyBundle.getString("message.info.fine"));
		  ButtonFine.setToolTipText(MyBundle.getString("message.info.fine"));
		  ButtonGetStartLog.setText(MyBundle.getString("message.info.startlog"));
		  ButtonGetStartLog.setToolTipText(MyBundle.getString("message.info.startlog"));
		  ButtonGetInternalMemory.setText(MyBundle.getString("message.info.internalmemory"));
		  ButtonGetInternalMemory.setToolTipText(MyBundle.getString("message.info.internalmemory"));
		  ButtonDeleteInternalMemory.setText(MyBundle.getString("message.info.deletememory"));
		  ButtonDeleteInternalMemory.setToolTipText(MyBundle.getString("message.info.deletememory"));
		  ButtonMinMax.setText(MyBundle.getString("message.info.minmaxoil"));
		  ButtonMinMax.setToolTipText(MyBundle.getString("message.info.minmaxoil"));
		  ButtonFirmware.setText(MyBundle.getString("message.info.updatefirmware"));
		  ButtonFirmware.setToolTipText(MyBundle.getString("message.info.updatefirmware"));
		  ButtonFloatingCounter.setText(MyBundle.getString("message.info.floatingcounter"));
		  ButtonFloatingCounter.setToolTipText(MyBundle.getString("message.info.floatingcounter"));
		  ButtonReboot.setText(MyBundle.getString("message.info.reebot"));
		  ButtonReboot.setToolTipText(MyBundle.getString("message.info.reebot"));
		  ButtonDataLogger.setText(MyBundle.getString("message.info.datalogger"));
		  ButtonDataLogger.setToolTipText(MyBundle.getString("message.info.datalogger"));		
		  LabelDetection.setText(MyBundle.getString("message.info.labeldetection"));
		  LabelInternalMemory.setText(MyBundle.getString("message.info.labelinternalmemory"));
		  LabelSettings.setText(MyBundle.getString("message.info.labelsettings"));
		  LabelExtra.setText(MyBundle.getString("message.info.labelextra"));
		  LabelSoftwareVersion.setText(MyBundle.getString("message.info.version"));
		  // The serial, type and firmware texts go through LanguageLoader with the bundle itself.
		  // Their key and fallback are composed from the current values.
		  LabelSerialnumber.setText(LanguageLoader.GetText(MyBundle,"message.info.serialnumber " + szSnProduct,"S/N: " + szSnProduct ));
		  LabelTYPE.setText(LanguageLoader.GetText(MyBundle,"message.info.type " + SoftwareType,"TYPE: VIB " + SoftwareType ));
		  LabelFirmwareVersion.setText(LanguageLoader.GetText(MyBundle,"message.info.firmware " + SoftwareFirmware,"Firmware Version: " + SoftwareFirmware ));
		 }
		 catch (MissingResourceException e) {
		 }
	}

	/**
	 * Base name of the resource bundle, resolved on the classpath as
	 * dalrovex/ressources/wearscanner with locale suffixes.
	 */
	String languageRessource = "dalrovex.ressources.wearscanner";
	/**
	 * Localised texts filled by InitLanguage, each with an English literal passed along. They are
	 * read whenever a dialog or message is built, so a language change affects the next dialog.
	 */
	private String szAllreadyrun;
	private String szCounter1;
	private String szCounter2;
	private String szCounter3;
	private String szCounter4;
	private String szCounter5;
	private String szCounter6;
	private String szCounter7;
	private String szCounter8;
	private String szCounter9;
	private String szIpaddressText;
	private String szNetmaskText;
	private String szGatewayText;
	private String szHostaddressText;
	private String szBroadcastText;
	private JTextField counter9;
	private String szinsertIP;
	private String szWrongIP;
	private String szNotAvailableIP;
	private String szUsernamePassword;
	private String szWrongUsernamePassword;
	private String szSwitchingSignalMode;
	private String szHighActive;
	private String szLowActive;
	private String szSpsOutput;
	private String szHours;
	private String szMinutes;
	private String szSeconds;
	private String szDay;
	private String szMonth;
	private String szYear;
	private String szOk;
	private String szCancel;
	private String szSpsPulseDurationTime;
	private String szPulseBiggerThen;
	private String szSPSSuccessfully;
	private String szSpsWrongInput;
	private String szLogin;
	private String szThisisnowearscanner;
	private String szIpConfig;
	private String szIpadresschanged;
	private String szIpaddressnotavailable;
	private String szValuesnotcorrect;
	private String szClockchanged;
	private String szWearscannerstandard;
	private String szWearscannerfine;
	private String szminimumliters;
	private String szMaximumliters;
	private String szOilflow;
	private String szValuesnewinput;
	private String szSettingschanged;
	private String szLowpass;
	private String szTimewindow;
	private String szStartlogsaved;
	private String szWearscannernotavailablenetwork;
	private String szSelectpath;
	private String szInternalmemorysaved;
	private String szNetcat;
	private String szMemorydelte;
	private String szImagefile;
	private String szFirmwaresend;
	private String szWearscannernotavailable1;
	private String szWrongfile;
	private String szPeriod;
	private String szFloatingcounterchanged;
	private String szWanttoreboot;
	private String szResetwearscanner;
	private String szWearscannerdatalogger;
	private String szLoggerintervalchanged;
	private String szwearscannernotavalable;
	private String szSPSoutput;
	/**
	 * Connect-screen components. getWearscannerConfig hides all of them once a device is
	 * recognised.
	 */
	private JLabel Connect;
	private JLabel Login;
	private JLabel IpAdress;
	/**
	 * The address field read on every connect click, prefilled from szIpAdres.
	 */
	private JTextField IpTextfield;
	private JTextField NameTextfield;
	private JPasswordField PasswordTextfield;
	private JLabel LabelUsername;
	private JLabel LabelPassword;
	private JLabel LabelWearscannerPicture;
	private JButton ConnectButton;
	/**
	 * 0 at start and after a failed connect, 2 after the normal set is shown, 1 after a successful
	 * extended login. changeMode reads it to choose the next set.
	 */
	private int nStateForConnection;
	/**
	 * loginPassword prompts only while this is 0, its initial value, and otherwise stores state 2.
	 */
	private int extended;
}
