/*
 * Blocks user input to a window while work runs by showing its glass pane with a wait cursor and
 * do-nothing mouse and key listeners, then hides it again. setBusy and clearBusy are meant to be
 * called as a pair. While busy, the focus listener records which component lost focus to the glass
 * pane, so clearBusy can hand focus back to it.
 */
package eltatix.itunes.gui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseListener;

import javax.swing.RootPaneContainer;

/**
 * Utility class to show the cursor as 'busy' and to prevent the
 * user from performing any activity in the frame meanwhile.
 */
public class BusyCursor
{
    private final RootPaneContainer rootContainer;
    /**
     * Component that lost focus to the glass pane while busy; null when there is nothing to
     * restore.
     */
    private Component restoreFocusComponent;

    /**
     * A glass pane with any mouse listener consumes mouse events, so clicks never reach the
     * components beneath it.
     */
    private final MouseListener mouseListener = new MouseAdapter() {
	  // Intentionally do nothing
    };

    private final KeyListener keyListener = new KeyAdapter() {
      // Intentionally do nothing
    };

    private final FocusListener focusListener = new FocusAdapter()
    {
      @Override
      public void focusGained(FocusEvent event)
      {
        // The opposite component is the one that lost focus, and it may be null.
        restoreFocusComponent = event.getOppositeComponent();
      }
    };

    public BusyCursor(RootPaneContainer theContainer)
    {
        rootContainer = theContainer;
    }

    public void setBusy()
    {
        rootContainer.getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        rootContainer.getGlassPane().addMouseListener(mouseListener);
        rootContainer.getGlassPane().addKeyListener(keyListener);
        rootContainer.getGlassPane().addFocusListener(focusListener);
        rootContainer.getGlassPane().setVisible(true);
        // Without this, Tab could move focus off the glass pane to the controls beneath.
        rootContainer.getGlassPane().setFocusTraversalKeysEnabled(false);
        rootContainer.getGlassPane().requestFocusInWindow();
    }

    public void clearBusy()
    {
        rootContainer.getGlassPane().setVisible(false);
        rootContainer.getGlassPane().removeFocusListener(focusListener);
        rootContainer.getGlassPane().removeKeyListener(keyListener);
        rootContainer.getGlassPane().removeMouseListener(mouseListener);
        rootContainer.getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        // Stays null if the glass pane never gained focus, in which case focus is left where it
        // is.
        if (restoreFocusComponent != null)
        {
          restoreFocusComponent.requestFocusInWindow();
          restoreFocusComponent = null;
        }
    }
}
