/*
 * MIDlet entry point that shows a VierCanvas and routes its exit command to it; the canvas decides
 * whether exit returns to the menu or ends the application through destroyApp.
 */
package edu.beldetec.vier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Vier extends MIDlet implements CommandListener {
    private Display myDisplay;
    private VierCanvas myCanvas;
    private Command exitCommand = new Command("exit", Command.EXIT, 1);
    
    public Vier() {
        myDisplay = Display.getDisplay(this);
        myCanvas = new VierCanvas(this);
        myCanvas.setCommandListener(this);
        myCanvas.addCommand(exitCommand);
    }
    
    public void init() throws MIDletStateChangeException {
    }
    
    public void startApp() throws MIDletStateChangeException {
        myDisplay.setCurrent(myCanvas);
    }
    
    public void pauseApp() {
    }
    
    public void destroyApp(boolean cond) {
        // Clears the screen, lets the canvas release its state, then tells the platform the MIDlet
        // is finished.
        myDisplay.setCurrent(null);
        myCanvas.destroy();
        notifyDestroyed();
    }

    public void commandAction(Command cmd, Displayable disp) {
    	if (cmd == exitCommand)
            myCanvas.exitAction();
        // Repaints after every command so a switch back to the menu shows at once.
        myCanvas.repaint();
    }
}
