/*
 * Before each test, builds a small tree in a temporary folder: root holds a.txt (3 bytes) and sub,
 * and sub holds b.txt (5 bytes), c.log (7 bytes) and the empty folder deep. The tests check
 * FileAM_Z's listings, filters, copy and xcopy against this tree. Each listing call sets the
 * entries the iterator yields along with the file, folder and byte counts, and the filters narrow
 * the most recent listing.
 */
package am.beans.SortFile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileAM_ZTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    File root, a, sub, b, c, deep;

    @Before
    public void makeTree() throws Exception
    {
        root = tmp.newFolder("root");
        a = new File(root, "a.txt");
        sub = new File(root, "sub");
        b = new File(sub, "b.txt");
        c = new File(sub, "c.log");
        deep = new File(sub, "deep");
        deep.mkdirs();
        Files.write(a.toPath(), "abc".getBytes());
        Files.write(b.toPath(), "bbbbb".getBytes());
        Files.write(c.toPath(), "ccccccc".getBytes());
        // a and b get fixed past modification times, so a copy that kept only its own write time
        // would fail the time check.
        a.setLastModified(1000000000000L);
        b.setLastModified(1100000000000L);
    }

    static void assertList(FileAM_Z z, int files, int directories, long bytes, File... entries)
    {
        // Comparing as a TreeSet ignores the order of the listing; File orders by path.
        assertEquals(new TreeSet(Arrays.asList(entries)), entries(z));
        assertEquals(files, z.getFileCount());
        assertEquals(directories, z.getDirectoryCount());
        assertEquals(bytes, z.getTotalSize());
    }

    static TreeSet entries(FileAM_Z z)
    {
        TreeSet set = new TreeSet();
        z.iterator().forEachRemaining(set::add);
        return set;
    }

    @Test
    public void listingsGiveTheirEntriesCountsAndBytesAfresh()
    {
        FileAM_Z z = new FileAM_Z(root);
        z.getSubDirectoryAndFileList();
        // The full listing counts root itself as a folder (root, sub and deep make 3), and the
        // bytes come to 3 + 5 + 7 = 15.
        assertList(z, 3, 3, 15, root, a, sub, b, c, deep);
        z.getSubFileList();
        assertList(z, 3, 0, 15, a, b, c);
        // A second call gives the same counts, so the counts are not added across calls.
        z.getSubFileList();
        assertList(z, 3, 0, 15, a, b, c);
        z.getSubDirectoryList();
        // A listing of folders only reports zero files and zero bytes.
        assertList(z, 0, 3, 0, root, sub, deep);
    }

    @Test
    public void xcopyCopiesTheListedTreeWithBytesAndTimes() throws Exception
    {
        File target = new File(tmp.getRoot(), "target");
        FileAM_Z z = new FileAM_Z(root);
        z.getSubDirectoryAndFileList();
        // xcopy copies the latest listing into a target folder that does not exist yet.
        assertTrue(z.xcopy(target));

        assertTrue(new File(target, "sub/deep").isDirectory());
        for (File f : new File[] { a, b, c }) {
            // relativize maps each source file to its place under the target, for example
            // root/sub/b.txt to target/sub/b.txt.
            File copied = new File(target, root.toPath().relativize(f.toPath()).toString());
            assertArrayEquals(Files.readAllBytes(f.toPath()), Files.readAllBytes(copied.toPath()));
            assertEquals(f.lastModified(), copied.lastModified());
        }
    }

    @Test
    public void copyRefusesTheSameFile()
    {
        FileAM_Z z = new FileAM_Z(root);
        // A target of root, the folder a sits in, must be refused with the same message as a
        // itself.
        for (File to : new File[] { a, root }) {
            try {
                z.copy(a, to);
                throw new AssertionError("copied onto itself: " + to);
            }
            catch (Exception expected) {
                assertTrue(expected.getMessage().startsWith("コピー失敗。コピー元と先が同じ:"));
            }
        }
    }

    @Test
    public void filtersKeepOnlyMatchingEntries()
    {
        FileAM_Z z = new FileAM_Z(root);
        z.getSubDirectoryAndFileList();
        // The upper-case "B" still keeps sub and b.txt, so this filter ignores case.
        z.indexOf("B");
        assertEquals(new TreeSet(Arrays.asList(sub, b)), entries(z));

        z.getSubDirectoryAndFileList();
        // The suffix match also ignores case, and the file count follows the filtered list.
        z.endsWith(".TXT");
        assertEquals(new TreeSet(Arrays.asList(a, b)), entries(z));
        assertEquals(2, z.getFileCount());
    }
}
