/*
 * Draws and drives the game as a small state machine in gamemode: 0 is the menu, 1 a running
 * match, and 2 the finished board with its winner. keyPressed moves the menu selection or the Game
 * cursor. The fire key starts a Game with or without AI, drops a stone, or returns from the result
 * to the menu. paint reads the Game through getFeld, getCourserX, getAktivPlayer and getWinner.
 */
package edu.beldetec.vier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

class VierCanvas extends Canvas {
    Vier myVierApp;
    /**
     * Board drawing uses FELD_SIZE_X+1 columns and FELD_SIZE_Y rows, matching Game's 9x8 array.
     */
    public static int FELD_SIZE_X=8;
    public static int FELD_SIZE_Y=8;
    private int gamemode = 0;
    /**
     * Menu entry 0 to 2 (1 player, 2 players, exit); up and down wrap around.
     */
    private int menuSelected = 0;
    
    private Game myGame = null; 
    
    VierCanvas(Vier newVierApp) {
        myVierApp = newVierApp;
    }
    
    void init() {
    }
    
    void destroy() {
    }
    
    protected void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        if(gamemode == 0)
        {
            g.setColor(255,155,255);
            g.drawString("Reverse V1.0",10,2,0);
            if(menuSelected == 0) 
                g.setColor(255,0,0);
            else
                g.setColor(0,0,255);
            g.drawString("1 Player",10,20,0);
            if(menuSelected == 1)
                g.setColor(255,0,0);
            else
                g.setColor(0,0,255);
            g.drawString("2 Player",10,40,0);
            if(menuSelected == 2)
                g.setColor(255,0,0);
            else
                g.setColor(0,0,255);
            g.drawString("Exit",10,60,0);
        }
        if(gamemode == 1)
        {
            if(myGame.getAktivPlayer() == 1)
            {
                g.setColor(255,0,0);
                g.drawString("Spieler 1",5,0,0);
            }
            else
            {
                g.setColor(0,255,0);
                g.drawString("Spieler 2",5,0,0);
            }
            g.setColor(230,230,230);
            // Lines at 14-pixel steps from (5,35): 10 vertical and 9 horizontal lines frame 9
            // columns by 8 rows, 126 by 112 pixels.
            for(int i = 0; i < FELD_SIZE_X+2; i++)
                g.drawLine((i*14)+5,35,(i*14)+5,147);
            for(int i = 0; i < FELD_SIZE_Y+1; i++)
                g.drawLine(5,(i*14)+35,131,(i*14)+35);
            for(int i = 0; i < FELD_SIZE_Y; i++)
                for(int o = 0; o < FELD_SIZE_X+1; o++)
                {
                    if(myGame.getFeld(o,i) != 0)
                        drawButton(myGame.getFeld(o,i),o*14+12,i*14+42,g);
                }
            // The cursor is drawn as colour 3 above the grid, at y 28, over the cursor column.
            drawButton(3,myGame.getCourserX()*14+12,28,g);
        }
        if(gamemode == 2)
        {
            if(myGame.getWinner() == 1)
            {
                g.setColor(0,0,255);
                g.drawString("Gewinner 1",15,15,0);
            }
            if(myGame.getWinner() == 2)
            {
                g.setColor(0,0,255);
                g.drawString("Gewinner 2",15,15,0);
            }
            g.setColor(230,230,230);
            for(int i = 0; i < FELD_SIZE_X+2; i++)
                g.drawLine((i*14)+5,35,(i*14)+5,147);
            for(int i = 0; i < FELD_SIZE_Y+1; i++)
                g.drawLine(5,(i*14)+35,131,(i*14)+35);
            for(int i = 0; i < FELD_SIZE_Y; i++)
                for(int o = 0; o < FELD_SIZE_X+1; o++)
                {
                    if(myGame.getFeld(o,i) != 0)
                        drawButton(myGame.getFeld(o,i),o*14+12,i*14+42,g);
                }
        }
    }
    
    public void keyPressed(int code) {
    	int aktion = getGameAction(code);
        switch (aktion) {
        	case Canvas.UP:
        	case Canvas.KEY_NUM2:
                if(gamemode == 0)
                {
                    if(menuSelected > 0)
                        menuSelected--;
                    else
                        menuSelected = 2;
                }
                break;
            case Canvas.LEFT:
            case Canvas.KEY_NUM4:
                if(gamemode == 1)
                    myGame.courserLeft();
                break;
            case Canvas.RIGHT:
            case Canvas.KEY_NUM6:
                if(gamemode == 1)
                    myGame.courserRight();
                break;
            case Canvas.DOWN:
            case Canvas.KEY_NUM8:
                if(gamemode == 0)
                {
                    if(menuSelected < 2)
                        menuSelected++;
                    else
                        menuSelected = 0;
                }
                break;
            case Canvas.FIRE:
            case Canvas.KEY_NUM5:
                if(gamemode == 0)
                {
                    if(menuSelected == 0)
                    {
                        myGame = new Game(true);
                        gamemode = 1;
                        // Breaking here ends the switch; otherwise the gamemode 1 block below
                        // would run in the same key press and drop a stone at once.
                        break;
                    }
                    else if(menuSelected == 1)
                    {
                        myGame = new Game(false);
                        gamemode = 1;
                        break;
                    }
                    else if(menuSelected == 2)
                        myVierApp.destroyApp(true);
                        
                }
                if(gamemode == 1)
                {
                    myGame.drop();
                    if(myGame.getWinner() != 0)
                    {
                        gamemode = 2;
                        // The break keeps the gamemode 2 check below from sending the result
                        // screen straight back to the menu.
                        break;
                    }
                }
                // On the result screen, fire returns to the menu.
                if(gamemode == 2)
                    gamemode = 0;
                break;
            default:
                // Unhandled keys return without a repaint.
                return;
        }
    	repaint();
    }

    public int getGameMode()
    {
        return gamemode;
    }

    public void setGameMode(int newMode)
    {
        gamemode =newMode;
    }

    public void exitAction()
    {
        // Exit quits from the menu and otherwise leaves the match or result screen for the menu;
        // the Game stays until a new one is started.
        if(gamemode == 0)
            myVierApp.destroyApp(true);
        else
            gamemode = 0;
    }

    private void drawButton(int player, int x, int y, Graphics g)
    {
        // Colour by owner: 1 red, 2 green, 3 the cursor; other values keep the current colour.
        if(player == 1)
            g.setColor(255,0,0);
        if(player == 2)
            g.setColor(0,255,0);
        if(player == 3)
            g.setColor(200,200,100);
        // An 11-pixel rounded square centred on (x, y).
        g.fillRoundRect(x-5,y-5,11,11,8,8);
    }

}
