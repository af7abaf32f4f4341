/*
 * Shows a fixed-size dialog with three lines of text stacked in a three-row grid above a centred
 * close button. The constructor builds the component tree in jbInit and then packs it. Both the
 * close button and the window's close box end in cancel, which disposes the dialog.
 */
package ex.comp;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * バージョン情報の表示DLG
 */
public class Frame1_AboutBox extends JDialog implements ActionListener
{
  JPanel panel1 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  JPanel insetsPanel2 = new JPanel();
  JButton button1 = new JButton();
  JLabel label1 = new JLabel();
  JLabel label2 = new JLabel();
  JLabel label3 = new JLabel();
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  GridLayout gridLayout1 = new GridLayout();

  public Frame1_AboutBox(Frame parent)
  {
    super(parent);
    // Window events must be enabled so that processWindowEvent receives them even though no
    // WindowListener is registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // If jbInit throws, the stack trace is printed and the constructor still packs and returns,
    // with whatever part of the tree was built.
    try
    {
        jbInit();
    }
    catch(Exception e)
    {
        e.printStackTrace();
    }
    // Packed here, so the preferred size that Frame1 reads to centre the dialog is real.
    pack();
  }
  private void jbInit() throws Exception
  {
    setTitle("バージョン情報");
    setResizable(false);
    panel1.setLayout(borderLayout1);
    insetsPanel2.setLayout(gridLayout1);
    // The empty border adds 10 px above and below the labels and 40 px on each side, so the packed
    // dialog is wider and taller than the label text alone.
    insetsPanel2.setBorder(BorderFactory.createEmptyBorder(10, 40, 10, 40));
    // With three rows and one column, each label takes one equal-height row, in the order the
    // labels are added.
    gridLayout1.setRows(3);
    gridLayout1.setColumns(1);
    label1.setText("CompareJ");
    label2.setText("Version 1.0");
    label3.setText("コピー元とコピー先のファイルを比較");
    button1.setText("閉じる");
    button1.addActionListener(this);
    insetsPanel1.setLayout(flowLayout1);
    // A null constraint places panel1 in the centre of the content pane's BorderLayout.
    getContentPane().add(panel1, null);
    insetsPanel2.add(label1, null);
    insetsPanel2.add(label2, null);
    insetsPanel2.add(label3, null);
    panel1.add(insetsPanel2, BorderLayout.CENTER);
    insetsPanel1.add(button1, null);
    panel1.add(insetsPanel1, BorderLayout.SOUTH);
  }
  //Overridden so we can close the dialog when the window is closing
  protected void processWindowEvent(WindowEvent e)
  {
    // cancel runs before super, so the close box disposes the dialog instead of only hiding it.
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
        cancel();
    }
    super.processWindowEvent(e);
  }
  //Close the dialog
  void cancel()
  {
    dispose();
  }

  public void actionPerformed(ActionEvent e)
  {
      // button1 is the only component registered with this listener; the source check keeps any
      // other sender from closing the dialog.
      if ( e.getSource() == button1)
      {
          cancel();
      }
  }
}
