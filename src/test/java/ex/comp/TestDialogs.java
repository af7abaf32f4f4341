package ex.comp;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper: finds the dialog that is showing, reads its text and closes it.
 */
public class TestDialogs
{
    /** Waits up to 20 s for a showing dialog. */
    public static JDialog waitFor() throws InterruptedException
    {
        for (int i = 0; i < 400; i++) {
            for (Window w : Window.getWindows()) {
                // The first showing dialog wins, so a test must leave no other dialog open.
                if (w instanceof JDialog && w.isShowing()) return (JDialog) w;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog showed");
    }

    /** The texts of every label and text component in c, one a line. */
    public static String textOf(Container c)
    {
        StringBuilder text = new StringBuilder();
        for (Component x : c.getComponents()) {
            if (x instanceof JLabel) text.append(((JLabel) x).getText()).append('\n');
            if (x instanceof JTextComponent) text.append(((JTextComponent) x).getText()).append('\n');
            if (x instanceof Container) text.append(textOf((Container) x));
        }
        return text.toString();
    }

    /** Waits for a showing dialog, disposes it and returns its title and text. */
    public static String close() throws Exception
    {
        JDialog dialog = waitFor();
        String text = dialog.getTitle() + "\n" + textOf(dialog.getContentPane());
        // Disposed on the event thread and waited for, so the next waitFor cannot find this one.
        SwingUtilities.invokeAndWait(dialog::dispose);
        return text;
    }
}
