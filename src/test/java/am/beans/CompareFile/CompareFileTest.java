/*
 * Exercises CompareFile's two comparison calls against files written to a JUnit temporary folder.
 * compare_A is checked for its boolean result and for the message getMessage returns after each
 * failure. compare_A1 is checked for the group numbers it stores in FileForSort entries. Through
 * compareA1ShowingError it is also checked for the error dialog it shows on a missing file or a
 * folder: the call runs on a thread of its own, while the test thread finds and closes the dialog.
 */
package am.beans.CompareFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import am.beans.SortFile.FileForSort;
import ex.comp.TestDialogs;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.FutureTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CompareFileTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Content is written as UTF-8, so each ASCII test string gives a file whose length in bytes
     * equals its character count.
     */
    File file(String name, String content) throws Exception
    {
        File f = new File(tmp.getRoot(), name);
        Files.write(f.toPath(), content.getBytes("UTF-8"));
        return f;
    }

    @Test
    public void compareAChecksExistenceKindSizeAndEveryByte() throws Exception
    {
        CompareFile compare = new CompareFile();
        File a = file("a", "0123456789");
        File dir = tmp.newFolder("dir");
        File missing = new File(tmp.getRoot(), "missing");

        // Two folders also compare as equal, so for folders no size or byte check turns the result
        // false.
        assertTrue(compare.compare_A(a, file("same", "0123456789")));
        assertTrue(compare.compare_A(dir, tmp.newFolder("dir2")));

        // A missing file is reported by its absolute path on either side of the comparison.
        assertFalse(compare.compare_A(missing, a));
        assertEquals(" 存在しない　:" + missing.getAbsolutePath(), compare.getMessage());
        assertFalse(compare.compare_A(a, missing));
        assertEquals(" 存在しない　:" + missing.getAbsolutePath(), compare.getMessage());
        assertFalse(compare.compare_A(dir, a));
        assertEquals(dir.getAbsolutePath() + " はディレクトリ", compare.getMessage());
        assertFalse(compare.compare_A(a, dir));
        assertEquals(dir.getAbsolutePath() + " はディレクトリ", compare.getMessage());
        assertFalse(compare.compare_A(a, file("short", "012345678")));
        assertEquals(" サイズ不一致　:" + a.getAbsolutePath(), compare.getMessage());

        // With a 4-byte buffer, the 10-byte files are read in three chunks (4, 4 and 2 bytes). The
        // difference at index 8 therefore lies in the third chunk, and the message reports it
        // one-based, as byte 9.
        compare.setBufferSize(4);
        assertFalse(compare.compare_A(a, file("b", "01234567X9")));
        assertEquals(" 内容不一致　：" + a.getAbsolutePath() + "：9 byte目が一致しない", compare.getMessage());
    }

    @Test
    public void compareA1GroupsEqualContentLargestFirst() throws Exception
    {
        // 40 files of sizes 1 to 3; each size holds two contents, and f00 a content of its own.
        File[] files = new File[40];
        for (int i = 0; i < files.length; i++) {
            byte[] content = new byte[1 + i % 3];
            // File f00 is filled with 9. Every other file is filled with i/3%2: for example, i=3
            // gives one byte of 1, and i=6 gives one byte of 0. Each of the three sizes therefore
            // holds files of 0s and files of 1s.
            Arrays.fill(content, (byte) (i == 0 ? 9 : i / 3 % 2));
            files[i] = new File(tmp.getRoot(), String.format("f%02d", i));
            Files.write(files[i].toPath(), content);
        }
        FileForSort[] sorted = new CompareFile().compare_A1(files);

        int lastGroup = 0;
        for (int i = 0; i < sorted.length; i++) {
            // Entries must come out in non-increasing order of length.
            if (i > 0) assertTrue(sorted[i - 1].mLength >= sorted[i].mLength);
            int group = sorted[i].mUniqueType;
            if (sorted[i].getName().equals("f00")) assertEquals(Integer.MIN_VALUE, group);
            // Group numbers must appear in the order they are first met, each new one exactly one
            // above the highest seen so far.
            if (group > lastGroup) assertEquals(++lastGroup, group);
            for (int j = 0; j < i; j++) {
                boolean same = Arrays.equals(Files.readAllBytes(sorted[i].toPath()),
                                             Files.readAllBytes(sorted[j].toPath()));
                // Two entries share content exactly when they share a group number other than
                // Integer.MIN_VALUE, the number that f00, which matches no other file, must carry.
                assertEquals(same, group != Integer.MIN_VALUE && group == sorted[j].mUniqueType);
            }
        }
        // There are three sizes times two fill values, so six groups; f00 stays outside all of
        // them.
        assertEquals(6, lastGroup);
    }

    /** Runs compare_A1 aside, checks the error dialog it shows, closes it and gives the result. */
    static FileForSort[] compareA1ShowingError(File[] files, String error) throws Exception
    {
        // compare_A1 runs on another thread so that the test thread can find and dispose of the
        // dialog; task.get then returns what compare_A1 gave back.
        FutureTask<FileForSort[]> task = new FutureTask<>(() -> new CompareFile().compare_A1(files));
        new Thread(task).start();
        String text = TestDialogs.close();
        assertTrue(text, text.contains(error));
        return task.get();
    }

    @Test
    public void compareA1RejectsMissingFilesAndFolders() throws Exception
    {
        File a = file("a", "x");
        File missing = new File(tmp.getRoot(), "missing");
        // The result must be null when any entry is missing or is a folder.
        assertNull(compareA1ShowingError(new File[] { a, missing }, " 存在しない　:" + missing));
        File dir = tmp.newFolder("dir");
        assertNull(compareA1ShowingError(new File[] { a, dir }, dir + " はディレクトリ"));
    }
}
