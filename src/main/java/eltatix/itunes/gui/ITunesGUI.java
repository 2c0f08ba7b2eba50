package eltatix.itunes.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import eltatix.itunes.ITunes;
import eltatix.itunes.ITunesException;
import eltatix.itunes.ITunesPrefs;
import eltatix.itunes.Resources;
import eltatix.itunes.controls.Controls;
import eltatix.utils.JarUtilities;
import eltatix.utils.Messages;

/**
 * Simple Swing GUI wiring for {@link ITunes} checking.
 */
public class ITunesGUI implements ActionListener
{
  /**
   * Manifest attribute names that main() reads to decide whether to relaunch with more memory.
   */
  private static final String MAX_MEMORY = "Maximum-Memory";
  private static final String COMMAND_LINE = "Command-Line";

  // One megabyte; memory sizes are rounded up to a multiple of this
  private static final long ONE_MEG = 1L << 20;
  private static final String ITUNES_PREF_CONTROL_FILE = "itunes.pref.control.file";

  private JFrame topFrame;
  private FileSelectionPanel controlFilePanel;
  private JCheckBox verbose;
  private JButton checkButton;

  private Controls controls;
  private BusyCursor busyCursor;

  /**
   * The look and feel must be set before any component is created, so this runs before mkFrame().
   * If it fails, the default look and feel is kept.
   */
  public ITunesGUI()
  {
    try
    {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (ClassNotFoundException e)
    {
      // Do nothing - just use the default look and feel
    }
    catch (InstantiationException e)
    {
      // Do nothing - just use the default look and feel
    }
    catch (IllegalAccessException e)
    {
      // Do nothing - just use the default look and feel
    }
    catch (UnsupportedLookAndFeelException e)
    {
      // Do nothing - just use the default look and feel
    }

    topFrame = mkFrame();
  }

  private JFrame mkFrame()
  {
    JFrame frame = new JFrame(Resources.getString("itunes.gui.title"));
    frame.getContentPane().setLayout(new BorderLayout());
    frame.getContentPane().add("Center", mkTopPanel());
    // checkButton exists only after mkTopPanel() above has run. Enter then triggers it whenever it
    // is enabled.
    frame.getRootPane().setDefaultButton(checkButton);

    frame.addWindowListener(new WindowAdapter()
    {
      @Override
      public void windowClosing(WindowEvent e)
      {
        // Closing the frame ends the whole process.
        System.exit(0);
      }
    });

    busyCursor = new BusyCursor(frame);

    frame.pack();
    centerWindow(frame);

    return frame;
  }

  private void show()
  {
    topFrame.setVisible(true);
  }

  private void centerWindow(JFrame frame)
  {
    // The size is clamped to the screen, so an oversized frame lands at 0 rather than at a
    // negative position. For example, a 1400-wide frame on a 1280-wide screen gives x = 0.
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    Dimension frameSize = frame.getSize();
    if (frameSize.height > screenSize.height)
      frameSize.height = screenSize.height;

    if (frameSize.width > screenSize.width)
      frameSize.width = screenSize.width;

    frame.setLocation((screenSize.width - frameSize.width) / 2,
                      (screenSize.height - frameSize.height) / 2);


  }

  private JPanel mkTopPanel()
  {
    BorderLayout layout = new BorderLayout();
    layout.setHgap(5);
    layout.setVgap(10);

    JPanel topPanel = new JPanel(layout);

    topPanel.setBorder(BorderFactory.createEmptyBorder(15, 10, 10, 10));

    // The button panel must be built first. mkFilePanel() calls checkButton.setEnabled() and would
    // fail if checkButton were still null.
    topPanel.add("South", mkButtonPanel());
    topPanel.add("Center", mkFilePanel());

    return topPanel;
  }



  private FileSelectionPanel mkFilePanel()
  {
    controlFilePanel = new FileSelectionPanel(Resources.getString("itunes.gui.control_file_label"),
                                              Resources.getString("itunes.gui.control_file_browse"),
                                              Resources.getString("itunes.gui.control_file_title"),
                                              ITunesPrefs.getInstance().getString(ITUNES_PREF_CONTROL_FILE));

                                      

    // Enable Check button only if there is a selected file
    checkButton.setEnabled(controlFilePanel.getSelectedFile() != null);
    controlFilePanel.setToolTipText(Resources.getString("itunes.gui.control_file_tooltip"));

    // Re-evaluated after every edit or browse, keyed on the same resource property name that
    // FileSelectionPanel fires.
    controlFilePanel.addPropertyChangeListener(new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent e)
      {
        if (e.getPropertyName().equals(Resources.getString("itunes.int.file_selected_property")))
          checkButton.setEnabled(controlFilePanel.getSelectedFile() != null);
      }
    });

    return controlFilePanel;
  }

  private JPanel mkButtonPanel()
  {
    FlowLayout layout = new FlowLayout();
    layout.setHgap(20);
    JPanel buttonPanel = new JPanel(layout);

    verbose = new JCheckBox(Resources.getString("itunes.gui.verbose_box"), false);
    verbose.setToolTipText(Resources.getString("itunes.gui.verbose_tooltip"));

    buttonPanel.add(verbose);

    checkButton = new JButton(Resources.getString("itunes.gui.check_button"));
    checkButton.setToolTipText(Resources.getString("itunes.gui.check_tooltip"));
    checkButton.setEnabled(false);
    buttonPanel.add(checkButton);
    checkButton.addActionListener(this);
    return buttonPanel;
  }


  private void showPassDialog()
  {
    JOptionPane.showMessageDialog(null,
                                  Resources.getString("itunes.gui.passed_all_checks", controls.getMusicRoot()),
                                  Resources.getString("itunes.gui.passed"),
                                  JOptionPane.INFORMATION_MESSAGE);
  }

  private void showVerbosePass()
  {
    // The pass line is appended to the message log so it appears at the end of the collected
    // messages.
    Messages.stream().println(Resources.getString("itunes.gui.passed_all_checks", controls.getMusicRoot()));

    JOptionPane.showMessageDialog(null,
                                  getMessages(),
                                  Resources.getString("itunes.gui.passed"),
                                  JOptionPane.INFORMATION_MESSAGE);

  }

  private void showFailDialog()
  {
    JOptionPane.showMessageDialog(null,
                                  getMessages(),
                                  Resources.getString("itunes.gui.failed"),
                                  JOptionPane.WARNING_MESSAGE);
  }

  private void showRTE(Throwable e)
  {
    // Try to write the exception to the error window
    String ureHeader = Resources.getString("itunes.gui.ure");
    Messages.stream().println(ureHeader);
    e.printStackTrace(Messages.stream());

    JOptionPane.showMessageDialog(null,
                                  getMessages(),
                                  ureHeader,
                                  JOptionPane.ERROR_MESSAGE);

  }

  private JScrollPane getMessages()
  {
    String messages = Messages.messages();

    // split drops trailing empty strings, so trailing newlines add no lines. Under 10 lines gives
    // 10 rows, 10 to 23 gives lines + 2, and over 23 gives 25. For example, 15 lines gives 17
    // rows.
    int lines = messages.split("\n").length;

    // Size the text area to the number of message lines, within limits
    int rows = lines < 10 ? 10 : (lines > 23 ? 25 : lines + 2);

    // The log is cleared below, so each dialog shows only what was logged since the previous one.
    JTextArea text = new JTextArea(messages,
                                   rows,
                                   70);
    text.setEditable(false);
    text.setFont(new Font("Dialog", Font.PLAIN, 12));
    text.setLineWrap(true);
    text.setWrapStyleWord(true);
    // Clear existing messages after displaying
    Messages.clear();

    return new JScrollPane(text,
                           ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                           ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
  }


  /**
   *  Respond to the "Check" button etc.
   */
  public void actionPerformed(ActionEvent e)
  {
    boolean verboseFlag = verbose.isSelected();
    // This is non-null because the Check button is enabled only while a file is selected.
    File controlFile = controlFilePanel.getSelectedFile();
    // Remember the current CONTROL file for future iTunesChecks by putting it into
    // the preferences system
    ITunesPrefs.getInstance().putString(ITUNES_PREF_CONTROL_FILE, controlFile.toString());

    if (!runChecks(controlFile, verboseFlag))
      showFailDialog();
    else
      if (verboseFlag)
        showVerbosePass();
      else
        showPassDialog();
  }

  private static void showGUI()
  {
    final ITunesGUI gui = new ITunesGUI();

    // Allow uncaught RTEs to be displayed in a gui dialog
    Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
    {
      public void uncaughtException(Thread t, final Throwable e)
      {
        // Show the dialog on the AWT event dispatch thread
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            gui.showRTE(e);
          }
        });
      }
    });

    // The handler is installed before the frame is shown, so errors from the first event onward
    // reach the dialog.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        gui.show();
      }
    });
  }

  private boolean runChecks(File controlFile, boolean verboseFlag)
  {
    // controls is kept in a field because the pass dialogs read its music root.
    controls = new Controls(controlFile);

    ITunes iTunes = new ITunes(controls, verboseFlag);

    // An ITunesException is logged and returns false. Other exceptions propagate to the default
    // handler. The finally clears the busy state on every path, even if setBusy() itself throws.
    try
    {
      busyCursor.setBusy();
      return iTunes.runChecks();
    }
    catch (ITunesException ite)
    {
        Messages.stream().println(Resources.getString("itunes.msgs.unexpected_exception_file", controlFile.getPath()));
        ite.printStackTrace(Messages.stream());
    }
    finally
    {
      busyCursor.clearBusy();
    }

    return false;
  }

  @eltatix.annotations.SuppressWarnings("REC")
  public static void main(String[] args)
  {
    JarUtilities jar;

    // Spawn a separate process that has the correct max memory size
    try
    {
      jar = new JarUtilities();

      long maxMemory = jar.getManifestLong(MAX_MEMORY);
      // Rounds up to whole megabytes. For example, 1,572,864 bytes (1.5 MB) becomes 2,097,152. A
      // manifest value at or below this skips the relaunch.
      long myMaxMemory = ((Runtime.getRuntime().maxMemory() + ONE_MEG - 1) / ONE_MEG) * ONE_MEG;

      // Setting the NO_RELAUNCH system property suppresses the relaunch regardless of memory.
      if (maxMemory > myMaxMemory && System.getProperty("NO_RELAUNCH") == null)
      {
        // The Command-Line manifest value is a format string that receives the jar path. Each word
        // is formatted alone, so a jar path with spaces stays one argument.
        String[] cmd = jar.getManifestString(COMMAND_LINE).split(" ");
        for (int i = 0; i < cmd.length; i++)
          cmd[i] = String.format(cmd[i], jar.getJarPath());
        System.err.println("Relaunching with command " + String.join(" ", cmd));
        // exec() returns without waiting. This process then ends without building any GUI.
        Runtime.getRuntime().exec(cmd);
        // Do not open GUI from this process; the relaunched one will
        return;
      }
    }
    catch (Exception e)
    {
      // If relaunching failed, fall back to showing the gui in this process
      e.printStackTrace();
    }

    showGUI();
  }
}
