package eltatix.itunes.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import eltatix.itunes.Resources;

/**
 * Custom panel to allow a file to be selected, either by entering its name in a text box or by 
 * selecting it from a file dialog.
 */
public class FileSelectionPanel extends JPanel
{
  private static final int FILE_NAME_WIDTH = 40;

  private JTextField fileBox;


  /**
   * "Before" and "After" are BorderLayout's orientation-aware line start and end positions.
   * contents pre-fills the text box.
   */
  public FileSelectionPanel(String fieldLabel, String buttonLabel, String browseTitle, String contents)
  {
    super(new BorderLayout(5, 10));
    add("Before", new JLabel(fieldLabel));

    createFileNameBox(contents);
    createBrowseButton(buttonLabel, browseTitle);
    fileBox.requestFocus();
  }

  private void createFileNameBox(String contents)
  {
    fileBox = new JTextField(FILE_NAME_WIDTH);
    // setText() *must* precede addDocumentListener()!!
    fileBox.setText(contents);
    // Select contents at start up
    fileBox.selectAll();

    add("Center", fileBox);

    // The listener is attached after the initial setText(), so only later edits fire
    // notifyChange().
    fileBox.getDocument().addDocumentListener(new DocumentListener()
    {
      // This reports attribute changes only, which never alter the file name.
      public void changedUpdate(DocumentEvent e)
      {
        // Does nothing
      }

      public void insertUpdate(DocumentEvent e)
      {
        notifyChange();
      }

      public void removeUpdate(DocumentEvent e)
      {
        notifyChange();
      }
    });

  }

  private void createBrowseButton(String buttonLabel, final String browseTitle)
  {
    JButton browse = new JButton(buttonLabel);
    add("After", browse);
    browse.addActionListener(new ActionListener()
    {
      private static final String MAC_OS = "Mac OS";

      // Macs open up a Mac-native file dialogue; other platforms open Java's JFileChooser.
      private boolean isMacOS()
      {
        return System.getProperty("os.name").startsWith(MAC_OS);
      }

      public void actionPerformed(ActionEvent e)
      {
        File file = isMacOS() ? showMacBrowseDialog(browseTitle, getSelectedFile()) :
                showBrowseDialog(browseTitle, getSelectedFile());
        if (file != null)
        {
          fileBox.setText(file.getPath());
          fileBox.selectAll();
          notifyChange();
        }
        // Focus returns to the text box whether or not a file was chosen.
        fileBox.requestFocus();
      }
    });
  }

  @eltatix.annotations.SuppressWarnings("BC")
  private File showMacBrowseDialog(String browseTitle, File defaultFile)
  {
    // Find the enclosing frame, if any
    Component component = this;
    // Walks up to the nearest Frame to own the dialog. If there is none, the owner passed is null.
    do
    {
      component = component.getParent();
    } while (component != null && !(component instanceof Frame));

    FileDialog chooser = new FileDialog((Frame) component, browseTitle);
    chooser.setFile(defaultFile == null ? null : defaultFile.getPath());
    // The dialog is modal, so this blocks until it closes. A null file name below means the user
    // cancelled.
    chooser.setVisible(true);
    String dir = chooser.getDirectory();
    String name = chooser.getFile();
    return name == null ? null : new File(dir, name);
  }

  private File showBrowseDialog(String browseTitle, File defaultFile)
  {
    // A null defaultFile is accepted. The chooser then opens in the user's default directory.
    JFileChooser chooser = new JFileChooser(defaultFile);
    chooser.setDialogTitle(browseTitle);
    return chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
  }

  /**
   * Return the currently selected file, or null if no file currently selected.
   *
   * @return the currently selected file
   */
  public File getSelectedFile()
  {
    String path = fileBox.getText();
    // An empty box means no file, never a File for the empty path.
    return path.length() == 0 ? null : new File(path);
  }

  @Override
  public void setToolTipText(String text)
  {
    // The tooltip is set on the text box rather than on the panel itself.
    fileBox.setToolTipText(text);
  }

  private void notifyChange()
  {
    // The old and new values differ, so the event always fires. Listeners check only the property
    // name.
    firePropertyChange(Resources.getString("itunes.int.file_selected_property"), "", "X");
  }
}
