/*
 * Singleton variant of the board state with the same 9x8 layout, drop placement and four-in-a-row
 * check, but without an AI opponent. Its cursor clamps at columns 0 and 8 instead of skipping full
 * columns. The single instance is created on the first getInstance call and shared by every
 * caller, so all moves change the same board.
 */
package edu.beldetec.vier;

public class GameData
{

    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static GameData instance = null;

    private int[][] feld = new int[9][8];
    private int courserX;
    private int aktivPlayer = 1;
    private int winner;

    private GameData()
    {
        courserX = 0;
        winner = 0;
        for (int i = 0; i < 9; i++)
            for (int o = 0; o < 8; o++)
                feld[i][o] = 0;
    }

    public static GameData getInstance()
    {
        if (instance == null)
            instance = new GameData();
        return instance;
    }
    
    /**
     * Liefert den Wert des Feldes mit der angebenen Position
     */
    public int getFeld(int x, int y)
    {
        // Index errors return 0, so edge probes in checkWinner read as empty.
        try
        {
            return feld[x][y];
        }
        catch (java.lang.Exception e)
        {
            return 0;
        }
    }

    /**
     * Liefert die x Position des Courser
     */
    public int getCourserX()
    {
        return courserX;
    }

    /**
     * Bewegt den Courser nach links
     */
    public void courserLeft()
    {
        if (courserX > 0)
            courserX--;
    }

    /**
     * Bewegt den Courser nach rechts
     */
    public void courserRight()
    {
        if (courserX < 8)
            courserX++;
    }

    /**
     * Wirft einen Stein
     */
    public void drop()
    {
        // Same fall as Game.drop: the stone lands in the lowest empty cell, and a full column
        // takes no stone and keeps the turn.
        if (feld[courserX][0] != 0)
            return;
        for (int i = 0; i < 8; i++)
        {
            if (feld[courserX][i] == 0)
            {
                feld[courserX][i] = aktivPlayer;
                if (i > 0)
                    feld[courserX][i - 1] = 0;
            }

        }
        if (aktivPlayer == 1)
            aktivPlayer = 2;
        else
            aktivPlayer = 1;
        
        winner = checkWinner();
    }

    /**
     * Liefert den Spieler, der gerade am Zug ist
     */
    public int getAktivPlayer()
    {
        return aktivPlayer;
    }

    private int checkWinner()
    {
        System.out.println("Check");
        int tmp = 0;
        for (int o = 0; o < 8; o++)
        {
            for (int i = 0; i < 9; i++)
            {
                if (getFeld(i, o) != 0)
                {
                    tmp = getFeld(i, o);
                    // Prints each stone's value to standard output during the scan.
                    System.out.println(tmp);
                    // Tests right, down, down-right and up-right; off-board reads of 0 stop lines
                    // at the edges.
                    if (getFeld(i + 1, o) == tmp && getFeld(i + 2, o) == tmp && getFeld(i + 3, o) == tmp)
                        return tmp;
                    if (getFeld(i, o + 1) == tmp && getFeld(i, o + 2) == tmp && getFeld(i, o + 3) == tmp)
                        return tmp;
                    if (getFeld(i + 1, o + 1) == tmp && getFeld(i + 2, o + 2) == tmp && getFeld(i + 3, o + 3) == tmp)
                        return tmp;
                    if (getFeld(i + 1, o - 1) == tmp && getFeld(i + 2, o - 2) == tmp && getFeld(i + 3, o - 3) == tmp)
                        return tmp;
                }
            }
        }
        return 0;
    }
    
    /**
     * Liefert den Gewinner
     */
    public int getWinner()
    {
        return winner;
    }
}
