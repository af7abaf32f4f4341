/*
 * Opens the two help menu items of a frame placed at (100, 100) and checks the dialogs they show.
 * The About box must be modal, show the name and version, sit centred over the frame and be
 * disposed by its button. The manual box must load index.html, follow a link handed to its editor
 * pane as an activated hyperlink event, scroll to the link's target and return to the top on its
 * button.
 */
package ex.comp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Document;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class Frame1HelpTest
{
    Frame1 frame;

    @Before
    public void showFrame()
    {
        frame = new Frame1();
        // A fixed location makes the centred position computable: a 400 px frame and a 200 px
        // dialog give x = (400 - 200) / 2 + 100 = 200.
        frame.setLocation(100, 100);
        frame.setVisible(true);
    }

    @After
    public void closeFrame()
    {
        frame.dispose();
    }

    @Test
    public void aboutShowsNameAndVersionCentredOverTheFrame() throws Exception
    {
        // invokeLater is used because the modal About box would hold an invokeAndWait call until
        // it closed.
        SwingUtilities.invokeLater(frame.menuHelpAbout::doClick);
        JDialog dialog = TestDialogs.waitFor();
        assertEquals("バージョン情報", dialog.getTitle());
        assertTrue(dialog.isModal());
        String text = TestDialogs.textOf(dialog.getContentPane());
        assertTrue(text, text.contains("CompareJ") && text.contains("Version 1.0"));
        assertEquals(new Point((frame.getWidth() - dialog.getWidth()) / 2 + 100,
                               (frame.getHeight() - dialog.getHeight()) / 2 + 100), dialog.getLocation());
        SwingUtilities.invokeAndWait(((Frame1_AboutBox) dialog).button1::doClick);
        // A disposed dialog is no longer displayable, which a hidden one still would be.
        assertFalse(dialog.isDisplayable());
    }

    @Test
    public void manualLoadsThePageFollowsLinksAndGoesBackToTop() throws Exception
    {
        SwingUtilities.invokeLater(frame.menuHelpManual::doClick);
        Frame1_HelpBox box = (Frame1_HelpBox) TestDialogs.waitFor();
        try {
            // The box's title is the URL of the page it has loaded.
            assertEquals("file:./index.html", box.getTitle());
            Document doc = box.jEditorPane1.getDocument();
            // The page text may arrive after the box shows, so the test polls for up to 5 s (100 ×
            // 50 ms).
            for (int i = 0; i < 100 && !doc.getText(0, doc.getLength()).contains("byte目が一致しない"); i++) {
                Thread.sleep(50);
            }
            assertTrue(doc.getText(0, doc.getLength()).contains("比較 開始"));

            // A box smaller than the page, so that jumping to the last section scrolls.
            SwingUtilities.invokeAndWait(() -> { box.setSize(300, 200); box.validate(); });
            URL link = null;
            // The loop keeps the last anchor that has an href, resolved against the document's
            // base URL.
            for (HTMLDocument.Iterator a = ((HTMLDocument) doc).getIterator(HTML.Tag.A); a.isValid(); a.next()) {
                Object href = a.getAttributes().getAttribute(HTML.Attribute.HREF);
                if (href != null) link = new URL(((HTMLDocument) doc).getBase(), (String) href);
            }
            HyperlinkEvent click = new HyperlinkEvent(box.jEditorPane1, HyperlinkEvent.EventType.ACTIVATED, link);
            // The event is fired on the event thread; the handler must set the title to the link's
            // URL and scroll away from the top.
            SwingUtilities.invokeAndWait(() -> box.jEditorPane1.fireHyperlinkUpdate(click));
            assertEquals(link.toString(), box.getTitle());
            assertTrue(box.jEditorPane1.getVisibleRect().y > 0);

            SwingUtilities.invokeAndWait(box.jButton1::doClick);
            // The button must bring the view back to y = 0.
            assertEquals(0, box.jEditorPane1.getVisibleRect().y);
        }
        finally {
            // Disposal runs on the event thread and in finally, so a failed check still closes the
            // box.
            SwingUtilities.invokeAndWait(box::dispose);
        }
    }
}
