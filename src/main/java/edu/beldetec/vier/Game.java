/*
 * Holds one match on a 9-column, 8-row board. The cursor column picks where drop lets the active
 * player's stone fall. The turn then passes and the winner is recomputed; a full column takes no
 * stone and keeps the turn. With an AI opponent, drop also has a Robot place player 2's stone
 * before the winner check, unless player 1 has just made four, so the turn comes straight back to
 * player 1. getFeld maps off-board positions to 0, the empty value.
 */
package edu.beldetec.vier;

public class Game
{
    /**
     * Indexed feld[column][row], with row 0 at the top; 0 is empty, and 1 and 2 are the players'
     * stones.
     */
    private int[][] feld = new int[9][8];
    private int courserX;
    private int aktivPlayer;
    private boolean ai;
    private int winner;
    
    private Robot myRobot = null;
    
    public Game(boolean withAi)
    {
        ai = withAi;
        aktivPlayer = 1;
        courserX = 0;
        winner = 0;
        for (int i = 0; i < 9; i++)
            for (int o = 0; o < 8; o++)
                feld[i][o] = 0;
        if (ai)
            myRobot=new Robot();
    }
    
    /**
     * Liefert den Wert des Feldes mit der angebenen Position
     */
    public int getFeld(int x, int y)
    {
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
        // Full columns are skipped, wrapping from -1 to 8: cursor 3 with column 2 full ends at 1.
        // On a full board the walk stops after one round of the 9 columns.
        int schritte = 0;
        while (feld[courserX][0] != 0 && schritte++ < 9)
        {
            courserX--;
            
            if (courserX < 0)
                courserX = 8;
        }
    }

    /**
     * Bewegt den Courser nach rechts
     */
    public void courserRight()
    {
        if (courserX < 8)
            courserX++;
        int schritte = 0;
        while (feld[courserX][0] != 0 && schritte++ < 9)
        {
            courserX++;
            
            if (courserX > 8)
                courserX = 0;
        }
    }

    /**
     * Wirft einen Stein
     */
    public void drop()
    {
        // A full column takes no stone, and the turn stays.
        if (feld[courserX][0] != 0)
            return;
        // The stone is written into each empty cell from the top and erased from the one above, so
        // it stays in the last empty cell: with rows 6 and 7 taken it ends at row 5.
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
        // Once player 1 has four in a row the robot places no stone, so the win is not lost to a
        // robot line that the winner check meets first.
        if(ai && checkWinner() == 0)
        {
            if(aktivPlayer == 2)
            {
                dropAi();
                aktivPlayer = 1;
            }
            
        }
        winner = checkWinner();
    }

    private void dropAi()
    {
        int zahl = myRobot.drop(feld);
        // Moves right past full columns, wrapping from 8 to 0, before the same falling placement
        // as drop.
        while(feld[zahl][0] != 0)
        {
            zahl++;
            if (zahl > 8)
                zahl = 0;
        }
        for (int i = 0; i < 8; i++)
        {
            if (feld[zahl][i] == 0)
            {
                feld[zahl][i] = 2;
                if (i > 0)
                    feld[zahl][i - 1] = 0;
            }
            
        }
    }
    
    /**
     * Liefert den Spieler, der gerade am Zug ist
     */
    public int getAktivPlayer()
    {
        return aktivPlayer;
    }

    /**
     * Tests the cells right, down, down-right and up-right of every stone; off-board reads give 0,
     * so no line crosses an edge.
     */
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
