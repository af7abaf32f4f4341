/*
 * Checks three parts of a shown Frame1 without running a compare. The drive and folder choosers
 * must fill the source field; the list-up run must write every file and folder of the source to
 * the result area; and the enlarge button must copy that text into a modal dialog. Components
 * inside the chooser beans are reached with find.
 */
package ex.comp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Frame1Test
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    Frame1 frame;

    @Before
    public void showFrame()
    {
        frame = new Frame1();
        frame.setVisible(true);
    }

    @After
    public void closeFrame()
    {
        frame.dispose();
    }

    /**
     * Searches depth-first and returns the first match, or null, so the tests get the first
     * JComboBox or JList in component order.
     */
    static <T> T find(Container c, Class<T> type)
    {
        for (Component x : c.getComponents()) {
            if (type.isInstance(x)) return type.cast(x);
            if (x instanceof Container) {
                T found = find((Container) x, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void choosingFoldersFillsTheSourceField() throws Exception
    {
        JComboBox drives = find(frame.driveSelectBean1, JComboBox.class);
        // Choosing the root drive must set both the source field and the folder bean's current
        // directory.
        SwingUtilities.invokeAndWait(() -> drives.setSelectedItem(new File("/")));
        assertEquals("/", frame.jTextField1.getText());
        assertEquals(new File("/"), frame.directorySelectBean1.getCurrentDirectory());

        File child = tmp.newFolder("child");
        JList list = find(frame.directorySelectBean1, JList.class);
        // Iterating a Path yields each name from the root down; for example, /tmp/x/child gives
        // tmp, x and child. Each name is selected and clicked in turn to walk down from "/".
        for (Path name : child.toPath()) {
            SwingUtilities.invokeAndWait(() -> {
                list.setSelectedValue(name.toString(), false);
                // The event is a single click (click count 1) at (5, 5) inside the list.
                list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
            });
        }
        assertEquals(child.getPath(), frame.jTextField1.getText());
        assertEquals(child, frame.directorySelectBean1.getCurrentDirectory());

        // Clicks each JButton directly inside the folder bean; the field must then hold child's
        // parent, the temporary root.
        for (Component up : frame.directorySelectBean1.getComponents()) {
            if (up instanceof JButton) SwingUtilities.invokeAndWait(((JButton) up)::doClick);
        }
        assertEquals(tmp.getRoot().getPath(), frame.jTextField1.getText());
    }

    @Test
    public void listUpShowsEveryFileAndFolderOfTheSource() throws Exception
    {
        File root = tmp.getRoot();
        Files.write(new File(root, "a.txt").toPath(), new byte[3]);
        File sub = tmp.newFolder("sub");
        Files.write(new File(sub, "b.txt").toPath(), new byte[5]);
        frame.jTextField1.setText(root.getPath());
        SwingUtilities.invokeAndWait(frame.jButtonListUp::doClick);
        // Waits up to 10 s for the list-up worker before the text is read.
        frame.m_threadListUp.join(10000);

        // Files and folders are numbered separately from 1, files show their byte size, and root
        // itself is listed among the folders.
        assertEquals("\n -----------  ファイル -----------\n"
                     + " 1 " + new File(root, "a.txt") + "\t3 [Bytes]\n"
                     + " 2 " + new File(sub, "b.txt") + "\t5 [Bytes]\n"
                     + "\n -----------  フォルダ-----------\n"
                     + " 1 " + root + "\n"
                     + " 2 " + sub + "\n"
                     + "\n -----------  以上 -----------\n", frame.jTextArea1.getText());
        assertEquals("終了：コピー元のファイル及びフォルダは全て表示されました", frame.statusBar.getText());
        assertTrue(frame.jButtonRun.isEnabled());
    }

    @Test
    public void enlargeShowsTheTextAsItWas() throws Exception
    {
        frame.jTextArea1.setText("結果の行");
        // invokeLater is used because the modal dialog would otherwise hold the click until it
        // closed.
        SwingUtilities.invokeLater(frame.jButtonShowDialog::doClick);
        JDialog dialog = TestDialogs.waitFor();
        // Changing the frame's text after the dialog shows must leave the dialog's text as it was
        // when it opened.
        SwingUtilities.invokeAndWait(() -> frame.jTextArea1.setText("後の行"));
        assertEquals("比較結果", dialog.getTitle());
        assertTrue(dialog.isModal());
        assertEquals("結果の行", ((Dialog1) dialog).jTextArea1.getText());

        // The exit button must hide the dialog; the test then disposes of it itself.
        SwingUtilities.invokeAndWait(((Dialog1) dialog).jButtonExit::doClick);
        assertFalse(dialog.isVisible());
        dialog.dispose();
    }
}
