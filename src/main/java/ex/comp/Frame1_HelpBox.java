/*
 * A small HTML help browser dialog that opens a fixed top page in a read-only editor pane and
 * follows links inside it. Hyperactive handles clicks: frame-targeted links are passed to the HTML
 * document, and other links replace the page and update the title and m_URL. A top-page button
 * reloads m_TopURL. The close button and the window's close box both dispose the dialog.
 */
package ex.comp;

import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

public class Frame1_HelpBox extends JDialog implements ActionListener
{
  JPanel panel1 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  JButton button1 = new JButton();
  ImageIcon imageIcon;
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  JEditorPane jEditorPane1;
  JPanel jPanel1 = new JPanel();
  JButton jButton1 = new JButton();
  XYLayout xYLayout1 = new XYLayout();
  URL  m_URL ;
  /**
   * A file URL with a relative path, loaded at construction and again by the top-page button.
   */
  String m_TopURL = "file:./index.html";
  /**
   * A reference to this dialog, set in jbInit so that Hyperactive can change the dialog's title.
   */
  JDialog m_this;


  FlowLayout flowLayout1 = new FlowLayout();

  public Frame1_HelpBox(Frame parent)
  {
    super(parent);
    // Makes window events reach processWindowEvent even when no WindowListener is registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try
    {
        jEditorPane1 = new JEditorPane();
        jEditorPane1.addHyperlinkListener(new Hyperactive());
        jEditorPane1.setEditable(false); 
        // The page is loaded before jbInit because jbInit reads it for the title. If loading
        // throws, jbInit is skipped and the dialog shows no content.
        jEditorPane1.setPage(m_TopURL);

        jbInit();
    }
    catch(Exception e)
    {
        e.printStackTrace();
        System.out.println(m_URL+"表示するファイルがない？");
    }
    pack();

    // Runs after pack so this fixed size wins. setResizable(true) below likewise overrides the
    // false set inside jbInit.
    setSize(300,300);
    setResizable(true);
  }
  private void jbInit() throws Exception
  {

    m_this = this;
    setTitle(jEditorPane1.getPage().toString() );
    setResizable(false);
    panel1.setLayout(borderLayout1);
    button1.setText("閉じる");
    button1.addActionListener(this);
    jButton1.setText("TOPページ");
    jButton1.addActionListener(new java.awt.event.ActionListener()
    {
	    public void actionPerformed(ActionEvent e)
        {
	        jButton1_actionPerformed(e);
	    }
	});
    jPanel1.setLayout(xYLayout1);
    insetsPanel1.setLayout(flowLayout1);
    getContentPane().add(panel1, null);
    insetsPanel1.add(button1, null);
    panel1.add(jPanel1, BorderLayout.NORTH);
    panel1.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(jEditorPane1, null);

    panel1.add(insetsPanel1, BorderLayout.SOUTH);
    insetsPanel1.add(jButton1, null);

  }
  //Overridden so we can close the dialog when the window is closing
  protected void processWindowEvent(WindowEvent e)
  {
    // Disposing on WINDOW_CLOSING releases the dialog's native resources instead of only hiding
    // it.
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
      // Only the close button is routed here; the top-page button has its own anonymous listener.
      if ( e.getSource() == button1)
      {
          cancel();
      }
  }

    class  Hyperactive implements  HyperlinkListener
    {
        public void hyperlinkUpdate(HyperlinkEvent e)
        {

            if (e.getEventType()== HyperlinkEvent.EventType.ACTIVATED )
            {
                JEditorPane    pane = (JEditorPane) e.getSource();

                // A link inside a frameset must load into its target frame, so the HTML document
                // processes it instead of the whole pane being replaced.
                if ( e instanceof HTMLFrameHyperlinkEvent )
                {
                    HTMLFrameHyperlinkEvent  evt = (HTMLFrameHyperlinkEvent) e;
                    HTMLDocument doc = (HTMLDocument)pane.getDocument();
                    doc.processHTMLFrameHyperlinkEvent(evt);
                }
                else 
                {
                    //Anchor HyperlinkEvent
                    try 
                    {
                        // If setPage throws, the trace is printed and the title and m_URL keep
                        // their previous values.
                        pane.setPage(e.getURL());
                        m_this.setTitle(e.getURL().toString() );
                        m_URL = e.getURL();
                    }
                    catch(  Throwable t)
                    {
                        t.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns the pane to the top page without updating the title or m_URL; any exception from
     * loading is discarded.
     */
    void jButton1_actionPerformed(ActionEvent e)  {
        try
        {
            //IOException
            jEditorPane1.setPage(m_TopURL);
        }
        catch(Exception ae)
        {

        }

    }
}
