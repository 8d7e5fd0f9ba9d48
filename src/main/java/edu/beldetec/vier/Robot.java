/*
 * Chooses the computer player's column: a supported free cell next to three equal stones in a row,
 * or else a number derived from a random int.
 */
package edu.beldetec.vier;

import java.util.Random;

public class Robot
{
    private int[][] feld = new int[9][8];
    private Random myRandom = new Random();

    public int drop(int[][] newFeld)
    {
        int spalte = 0;
        feld = newFeld;
        for (int o = 0; o < 8; o++)
        {
            for (int i = 0; i < 9; i++)
            {
                int tmp = getFeld(i, o);
                if (tmp != 0)
                {
                    if (getFeld(i + 1, o) == tmp && getFeld(i + 2, o) == tmp)
                    {
                        if(getFeld(i + 3, o) == 0 && getFeld(i + 3, o+1) != 0)
                            return i + 3;
                        if(getFeld(i - 1, o) == 0 && getFeld(i - 1, o+1) != 0)
                            return i - 1;
                    }
                }
            }
        }
        // Setting the lowest bit rules out 0, which has no first digit from 1 to 9, and
        // Integer.MIN_VALUE, whose sign can't be turned. The absolute value is divided by 10 until
        // it is at most 9, then reduced by 1 to a column from 0 to 8: 4711 gives 4, so column 3.
        spalte = myRandom.nextInt() | 1;
        if(spalte<0)
            spalte=spalte*-1;
        while(spalte>9)
            spalte = spalte/10;
        spalte--;
        return spalte ;
    }

    private int getFeld(int x, int y)
    {
        try
        {
            return feld[x][y];
        }
        catch (java.lang.Exception e)
        {
            // -1 instead of 0 keeps off-board cells from reading as empty, so the position below
            // the bottom row counts as support.
            return -1;
        }
    }
}
