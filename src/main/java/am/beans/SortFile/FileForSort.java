/*
 * Snapshot of a path's attributes, read once at construction and kept in public fields, so
 * comparators such as ComparatorSizeS can sort by them without asking the file system again.
 */
package am.beans.SortFile;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileForSort extends File
{
    public String mAbsolutePath;
    public String mName;
    public String mParent;
    public long mLastModified;
    public long mLength;
    public boolean mExists;
    public boolean mIsDirectory;
    public String mDate;
    public int mUniqueType;

    public FileForSort(File parent, String child)
    {
        super(parent, child);
        setParameter();
    }

    public FileForSort(String pathname)
    {
        super(pathname);
        setParameter();
    }

    public FileForSort(String parent, String child)
    {
        super(parent, child);
         setParameter();
    }

    public FileForSort(File file)
    {
        super(file.getAbsolutePath());
        setParameter();
    }

    // ファイルの属性を読み取ってフィールドに保持する
    void setParameter()
    {
        // Values do not follow later changes on disk; for a missing path, length and lastModified
        // give 0, so mDate shows the epoch in the local time zone. mUniqueType starts at
        // Integer.MIN_VALUE.
        DateFormat formatter = new SimpleDateFormat ("yyyy/MM/dd HH:mm:ss.SS");

        mAbsolutePath= getAbsolutePath();
        mName= getName();
        mParent= getParent();
        mLastModified= lastModified();
        mLength= length();
        mExists= exists();
        mIsDirectory= isDirectory();
        mDate= formatter.format(new Date(mLastModified));
        mUniqueType= Integer.MIN_VALUE;
    }
}
