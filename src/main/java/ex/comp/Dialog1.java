/*
 * A simple text viewer dialog with a scrolling text area in the centre and a CLOSE button at the
 * bottom right. Callers fill it through setText and then show it. The button only hides the
 * dialog, so the same instance can be filled and shown again.
 */
package ex.comp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Dialog1 extends JDialog
{
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JButton jButtonExit = new JButton();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  BorderLayout borderLayout3 = new BorderLayout();
  JTextArea jTextArea1 = new JTextArea();

  /**Construct the dialog*/
  public Dialog1(Frame frame, String title, boolean modal)
  {
    // If jbInit throws, the stack trace is printed and pack is skipped, so the dialog is left
    // unsized.
    super(frame, title, modal);
    try
    {
      jbInit();
      pack();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
  /**Construct the dialog*/
  public Dialog1()
  {
    // Creates the dialog with no owner, an empty title, and no modality.
    this(null, "", false);
  }
  /**Component initialization*/
  void jbInit() throws Exception  {
    panel1.setLayout(borderLayout1);
    jButtonExit.setBackground(new Color(150, 200, 250));
    jButtonExit.setText("CLOSE");
    jPanel2.setLayout(borderLayout2);
    borderLayout2.setHgap(20);
    borderLayout2.setVgap(20);
    jPanel1.setLayout(borderLayout3);
    jTextArea1.setMargin(new Insets(5, 5, 5, 5));
    jTextArea1.setText("a");
    getContentPane().add(panel1);
    panel1.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(jTextArea1, null);
    panel1.add(jPanel2, BorderLayout.SOUTH);
    // EAST keeps the button at its preferred width on the right instead of stretching it across
    // the bottom panel.
    jPanel2.add(jButtonExit, BorderLayout.EAST);
    jButtonExit.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        jButtonExit_actionPerformed(e);
      }
    });
  }

  protected  void setText(String mess)
  {
      // Replaces the whole text, including the placeholder "a" set in jbInit.
      jTextArea1.setText(mess);
  }

  void jButtonExit_actionPerformed(ActionEvent e) 
  {
      // Hides the dialog rather than disposing it, so its components stay in place for the next
      // setText and show.
      setVisible(false);
  }
}
