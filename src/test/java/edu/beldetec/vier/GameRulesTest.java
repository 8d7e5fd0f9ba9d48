/*
 * The rules the jobs rest on: Game's winner check, cursor and full columns, Robot's choice, and
 * GameData's shared board.
 */
package edu.beldetec.vier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

public class GameRulesTest
{
    /** A two-player Game after the players, in turn, dropped into the given columns. */
    private static Game play(String spalten)
    {
        Game game = new Game(false);
        for (char c : spalten.toCharArray())
        {
            int spalte = c - '0';
            while (game.getCourserX() < spalte)
                game.courserRight();
            while (game.getCourserX() > spalte)
                game.courserLeft();
            game.drop();
        }
        return game;
    }

    /**
     * Fills the Game's columns from the given one to 8 in pairs that alternate row by row: no
     * four in a row, and no three side by side.
     */
    private static void paarweiseFuellen(Game game, int ab) throws Exception
    {
        int[][] feld = (int[][]) VierJobsTest.field(game, "feld");
        for (int i = ab; i < 9; i++)
            for (int o = 0; o < 8; o++)
                feld[i][o] = (i / 2 + o) % 2 + 1;
    }

    @Test
    public void winnerCheckFindsLinesOfEitherPlayer()
    {
        assertEquals("horizontal", 1, play("0011223").getWinner());
        assertEquals("vertical", 2, play("01210121").getWinner());
        assertEquals("up-right", 1, play("01122323353").getWinner());
        assertEquals("down-right", 2, play("087766565535").getWinner());
        assertEquals("three are not four", 0, play("001122").getWinner());
    }

    @Test
    public void winnerCheckFindsNoLineAcrossAnEdge()
    {
        // Player 1 holds columns 6, 7, 8 and 0 of the bottom row.
        assertEquals(0, play("6676870").getWinner());
    }

    @Test(timeout = 5000)
    public void cursorSkipsFullColumnsAndWraps() throws Exception
    {
        Game game = play("11111111");
        game.courserRight();
        assertEquals(2, game.getCourserX());
        game.courserLeft();
        assertEquals(0, game.getCourserX());
        game = play("00000000");
        game.courserRight();
        game.courserLeft();
        assertEquals(8, game.getCourserX());
        // A drawn board, every column full and no four in a row: the cursor stops after a round.
        game = new Game(true);
        paarweiseFuellen(game, 0);
        game.courserRight();
        game.courserLeft();
        assertEquals(0, game.getCourserX());
        game.drop();
        assertEquals(1, game.getAktivPlayer());
    }

    @Test
    public void fullColumnTakesNoStone()
    {
        Game voll = play("00000000");
        Game danach = play("00000000");
        danach.drop();
        for (int i = 0; i < 9; i++)
            for (int o = 0; o < 8; o++)
                assertEquals(voll.getFeld(i, o), danach.getFeld(i, o));
        assertEquals("the turn stays", voll.getAktivPlayer(), danach.getAktivPlayer());
    }

    @Test
    public void robotStoneWalksPastFullColumnsAndWraps() throws Exception
    {
        Game game = new Game(true);
        // Columns 1 to 8 are full and the robot finds no three in a row: wherever it chooses,
        // its stone can only go to column 0.
        paarweiseFuellen(game, 1);
        for (int zug = 0; zug < 4; zug++)
            game.drop();
        for (int o = 0; o < 8; o++)
            assertEquals(2 - o % 2, game.getFeld(0, o));
    }

    @Test
    public void robotTakesTheSupportedEndOfThree()
    {
        int[][] feld = new int[9][8];
        feld[2][7] = feld[3][7] = feld[4][7] = 1;
        assertEquals(5, new Robot().drop(feld));
        feld[5][7] = 2;
        assertEquals(1, new Robot().drop(feld));
    }

    @Test
    public void playerOnesFourEndsTheMatchBeforeTheRobotMoves() throws Exception
    {
        Game game = new Game(true);
        int[][] feld = (int[][]) VierJobsTest.field(game, "feld");
        // Bottom row 1 1 1 2 _ 1 1 1 2, and the robot's three above it on columns 0 to 2, so
        // its stone on column 3 would make a four that the winner check meets first.
        int[] reihe = {1, 1, 1, 2, 0, 1, 1, 1, 2};
        for (int i = 0; i < 9; i++)
            feld[i][7] = reihe[i];
        feld[0][6] = feld[1][6] = feld[2][6] = feld[8][6] = 2;
        for (int i = 0; i < 4; i++)
            game.courserRight();
        game.drop();
        assertEquals(1, game.getWinner());
        assertEquals(0, game.getFeld(3, 6));
    }

    @Test
    public void robotRandomColumnStaysOnTheBoard() throws Exception
    {
        // 0 has no first digit, and Integer.MIN_VALUE stays negative when its sign is turned.
        for (final int zahl : new int[] {0, Integer.MIN_VALUE})
        {
            Robot robot = new Robot();
            java.lang.reflect.Field zufall = Robot.class.getDeclaredField("myRandom");
            zufall.setAccessible(true);
            zufall.set(robot, new Random()
            {
                public int nextInt()
                {
                    return zahl;
                }
            });
            int spalte = robot.drop(new int[9][8]);
            assertTrue("column " + spalte, spalte >= 0 && spalte <= 8);
        }
    }

    @Test
    public void gameDataIsOneBoardWithClampedCursor()
    {
        GameData erster = GameData.getInstance();
        GameData zweiter = GameData.getInstance();
        erster.courserLeft();
        assertEquals(0, zweiter.getCourserX());
        erster.drop();
        assertEquals(1, zweiter.getFeld(0, 7));
        assertEquals(2, zweiter.getAktivPlayer());
        for (int i = 0; i < 10; i++)
            zweiter.courserRight();
        assertEquals(8, erster.getCourserX());
        for (int i = 0; i < 8; i++)
            erster.drop();
        erster.drop();
        assertEquals("a full column keeps the turn", 2, zweiter.getAktivPlayer());
    }
}
