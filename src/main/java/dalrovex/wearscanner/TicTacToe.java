package dalrovex.wearscanner;

import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * TicTacToe für zwei Spieler in einem eigenen Fenster: X beginnt, drei in einer Reihe, Spalte
 * oder Diagonale gewinnen, ein volles Feld ohne Reihe ist unentschieden.
 */
public class TicTacToe extends JFrame {

	/**
	 * Squares are numbered 0 to 8 row by row. The list holds the rows, then the columns, then the
	 * two diagonals.
	 */
	private static final int[][] LINES = { { 0, 1, 2 }, { 3, 4, 5 }, { 6, 7, 8 }, { 0, 3, 6 },
			{ 1, 4, 7 }, { 2, 5, 8 }, { 0, 4, 8 }, { 2, 4, 6 } };
	private JButton[] aButtons = new JButton[9];
	private String szPlayer = "X";
	private int nMoves;

	public TicTacToe() {
		super("TicTacToe");
		// Closing the game closes only its own window, never the utility.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new GridLayout(3, 3));
		for (int i = 0; i < 9; i++) {
			JButton button = new JButton("");
			button.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 32));
			// Each listener captures its own button, so a click marks only that square.
			button.addActionListener(e -> play(button));
			aButtons[i] = button;
			getContentPane().add(button);
		}
		setSize(240, 240);
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void play(JButton button) {
		// A taken square stays as it is.
		if (!button.getText().isEmpty()) {
			return;
		}
		button.setText(szPlayer);
		nMoves++;
		// Only the player who just moved is checked, since only their mark changed. A line made on
		// the ninth move counts as a win, not a draw.
		if (hasWon()) {
			gameOver(szPlayer + " wins!");
		} else if (nMoves == 9) {
			gameOver("Draw!");
		} else {
			// The turn passes only while the game goes on, so after gameOver X moves first.
			szPlayer = szPlayer.equals("X") ? "O" : "X";
		}
	}

	private boolean hasWon() {
		for (int[] line : LINES) {
			if (aButtons[line[0]].getText().equals(szPlayer) && aButtons[line[1]].getText().equals(szPlayer)
					&& aButtons[line[2]].getText().equals(szPlayer)) {
				return true;
			}
		}
		return false;
	}

	// Shows the result, then the board starts over with X.
	private void gameOver(String szResult) {
		JOptionPane.showMessageDialog(this, szResult, "TicTacToe", JOptionPane.INFORMATION_MESSAGE);
		for (JButton button : aButtons) {
			button.setText("");
		}
		szPlayer = "X";
		nMoves = 0;
	}
}
