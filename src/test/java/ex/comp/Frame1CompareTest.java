/*
 * Drives a shown Frame1's compare end to end. Each test writes a source folder and a copy folder,
 * fills the two path fields and presses 比較 開始 on the event thread. It then closes the dialogs the
 * run shows through TestDialogs and joins the frame's worker thread before reading the result
 * text, counters, progress bar and status bar. Two tests press 中止: one while the compare is
 * blocked opening a named pipe, and one while the first scan is held inside a status-bar listener.
 */
package ex.comp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Frame1CompareTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    Frame1 frame;
    File source, copy;

    @Before
    public void showFrame() throws Exception
    {
        frame = new Frame1();
        frame.setVisible(true);
        source = tmp.newFolder("source");
        copy = tmp.newFolder("copy");
    }

    @After
    public void closeFrame()
    {
        frame.dispose();
    }

    static void write(File dir, String name, String content) throws Exception
    {
        Files.write(new File(dir, name).toPath(), content.getBytes("UTF-8"));
    }

    /** Sets both fields and presses 比較 開始. */
    void pressRun() throws Exception
    {
        frame.jTextField1.setText(source.getPath());
        frame.jTextField2.setText(copy.getPath());
        // invokeAndWait returns only after the click handler has finished on the event thread.
        SwingUtilities.invokeAndWait(frame.jButtonRun::doClick);
    }

    @Test
    public void compareListsEveryMismatch() throws Exception
    {
        write(source, "same.txt", "same");
        write(copy, "same.txt", "same");
        write(source, "missing.txt", "x");
        write(source, "size.txt", "abc");
        write(copy, "size.txt", "abcdef");
        write(source, "diff.txt", "0123456789");
        write(copy, "diff.txt", "012345X789");
        new File(source, "folder").mkdir();
        pressRun();
        // Two dialogs appear in turn, the mismatch notice first and then the one titled 比較結果.
        assertTrue(TestDialogs.close().contains("一致しないファイルがありました"));
        assertTrue(TestDialogs.close().startsWith("比較結果"));
        // The join has a time limit, so a compare that hangs fails the test instead of stalling
        // it.
        frame.m_threadCompare.join(10000);

        String text = frame.jTextArea1.getText();
        assertTrue(text, text.contains(" 存在しない　:" + new File(copy, "missing.txt").getPath() + "\n"));
        assertTrue(text, text.contains(" サイズ不一致　:" + new File(source, "size.txt").getPath() + "\n"));
        // "0123456789" and "012345X789" first differ at index 6, which is reported one-based as
        // byte 7.
        assertTrue(text, text.contains(" 内容不一致　：" + new File(source, "diff.txt").getPath() + "：7 byte目が一致しない\n"));
        // A folder missing from the copy is reported the same way as a missing file.
        assertTrue(text, text.contains(" 存在しない　:" + new File(copy, "folder").getPath() + "\n"));
        assertFalse(text, text.contains("same.txt"));
        assertTrue(text, text.endsWith(" NG : 一致しないファイルがありました"));
        // The source holds 4 files of 4 + 1 + 3 + 10 = 18 bytes; the copy holds 3 files of 4 + 6 +
        // 10 = 20 bytes. So jLabel6 and jLabel9 show the source's count and size, and jLabel7 and
        // jLabel10 show the copy's.
        assertEquals("4", frame.jLabel6.getText());
        assertEquals("3", frame.jLabel7.getText());
        assertEquals("18", frame.jLabel9.getText());
        assertEquals("20", frame.jLabel10.getText());
    }

    @Test
    public void identicalTreesEndOkWithTheBarFull() throws Exception
    {
        write(source, "a.txt", "content");
        write(copy, "a.txt", "content");
        new File(source, "sub").mkdir();
        new File(copy, "sub").mkdir();
        pressRun();
        assertTrue(TestDialogs.close().startsWith("比較終了"));
        TestDialogs.close();
        frame.m_threadCompare.join(10000);

        assertTrue(frame.jTextArea1.getText().endsWith(" OK : 全ファイルの内容は一致しています"));
        // A full bar means the value equals the maximum, and that maximum is above zero.
        assertEquals(frame.jProgressBar1.getMaximum(), frame.jProgressBar1.getValue());
        assertTrue(frame.jProgressBar1.getValue() > 0);
    }

    @Test
    public void placeholdersAreRejected() throws Exception
    {
        // invokeLater lets the test thread go on to find and close the warning the click raises
        // while the fields still hold the frame's initial text.
        SwingUtilities.invokeLater(frame.jButtonRun::doClick);
        assertTrue(TestDialogs.close().contains("比較するフォルダを設定して下さい"));
        // A rejected run starts no worker and leaves the run button enabled.
        assertNull(frame.m_threadCompare);
        assertTrue(frame.jButtonRun.isEnabled());
    }

    @Test
    public void stopEndsACompareThatCannotFinish() throws Exception
    {
        write(source, "pipe", "");
        // mkfifo makes a named pipe, and opening it for reading blocks until a writer opens it, so
        // the compare cannot finish; the source's pipe is an ordinary empty file.
        assertEquals(0, new ProcessBuilder("mkfifo", new File(copy, "pipe").getPath()).start().waitFor());
        pressRun();
        // Waits up to 10 s (200 × 50 ms) for the status bar to show that the compare phase has
        // begun.
        for (int i = 0; i < 200 && !"ファイル内容の比較開始".equals(frame.statusBar.getText()); i++) {
            Thread.sleep(50);
        }
        // The worker is kept here so it can still be joined after 中止 has been pressed.
        Thread worker = frame.m_threadCompare;
        SwingUtilities.invokeAndWait(frame.jButtonStop::doClick);
        assertEquals("作業を中止しました", frame.statusBar.getText());
        assertTrue(frame.jButtonRun.isEnabled());
        // Gives the blocked open of the pipe a writer, so the stopped worker can return and end.
        try (RandomAccessFile writer = new RandomAccessFile(new File(copy, "pipe"), "rw")) {
            worker.join(10000);
        }
        assertFalse(worker.isAlive());
    }

    @Test
    public void stopDuringTheScanKeepsTheCompareFromStarting() throws Exception
    {
        write(source, "a.txt", "content");
        write(copy, "a.txt", "content");
        Thread[] scan = new Thread[1];
        // Holds the scan at its first progress report until 中止 raises the flag, for at most 2 s.
        frame.statusBar.addPropertyChangeListener("text", e -> {
            // Updates made on the event thread, and every update after the first, are ignored, so
            // only the scanning thread is held, and only once.
            if (SwingUtilities.isEventDispatchThread() || scan[0] != null) return;
            scan[0] = Thread.currentThread();
            // The scanning thread is held in 10 ms steps, 200 at most, until isCanceled turns
            // true.
            for (int i = 0; i < 200 && !frame.isCanceled(); i++) {
                try { Thread.sleep(10); } catch (InterruptedException x) { return; }
            }
        });
        Thread.sleep(600); // the scanner reports at most every 500 ms
        pressRun();
        for (int i = 0; i < 200 && scan[0] == null; i++) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(frame.jButtonStop::doClick);
        scan[0].join(10000);
        // A stop during the scan must leave no compare thread behind.
        assertNull(frame.m_threadCompare);
        assertEquals("作業を中止しました", frame.statusBar.getText());
    }
}
