/*
 * The first test sets the device clock to the last second its spinners allow and waits for a
 * TicTacToe window to show. The second builds a game on the event thread and plays a diagonal win
 * and then a draw, checking each result message and that the board is empty afterwards.
 */
package dalrovex.wearscanner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class TicTacToeTest {

	@Test
	void adjustTimeToTheLastSecondOf2099OpensTheGame() throws Exception {
		Gui.connect("1");
		Gui.click(Wearscanner.AC_ADJUSTTIME);
		RegisterJobsTest.spinners("OK", 23, 59, 59, 31, 12, 2099);
		assertEquals("The WEARSCANNER® clock was now changed.", Gui.confirm());
		Gui.await(() -> Arrays.stream(Frame.getFrames()).anyMatch(f -> f instanceof TicTacToe && f.isShowing()));
	}

	@Test
	void aDiagonalWinsAndAFullBoardIsADrawThenTheBoardIsEmpty() throws Exception {
		// The game is built on the event thread, and its constructor shows the window.
		TicTacToe game = Gui.onEdt(TicTacToe::new);
		List<JButton> board = new ArrayList<>();
		Gui.collect(game.getContentPane(), JButton.class, b -> true, board);
		assertEquals(9, board.size());

		// X 0, O tries the taken 0 and then takes 1, X 4, O 2, X 8: the diagonal 0-4-8
		play(board, 0, 0, 1, 4, 2, 8);
		assertEquals("X wins!", Gui.confirm());
		assertEmpty(board);

		// X takes 0, 2, 3, 7 and 8 and O takes 1, 4, 5 and 6, so no line is complete and the ninth
		// move gives the draw.
		play(board, 0, 1, 2, 4, 3, 5, 7, 6, 8);
		assertEquals("Draw!", Gui.confirm());
		assertEmpty(board);
	}

	private static void play(List<JButton> board, int... anSquares) throws Exception {
		for (int nSquare : anSquares) {
			// Clicks are queued in order on the event thread without waiting for them. Each game's
			// list ends on the square that decides it.
			SwingUtilities.invokeLater(board.get(nSquare)::doClick);
		}
	}

	private static void assertEmpty(List<JButton> board) throws Exception {
		// The texts are read on the event thread after the result dialog's OK, which resets the
		// board.
		Gui.onEdt(() -> {
			board.forEach(b -> assertTrue(b.getText().isEmpty()));
			return null;
		});
	}
}
