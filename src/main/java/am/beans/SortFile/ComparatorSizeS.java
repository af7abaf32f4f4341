/*
 * Sorts FileForSort entries by their cached size, largest first, while optionally driving a
 * progress listener. At most every 500 ms a compare call advances a progress value that cycles
 * from 0 to 99 and polls for cancellation. After a cancel, every later call returns 0 without
 * looking at the files.
 */
package am.beans.SortFile;

import am.interfaces.progress.ProgressListenerA;

import java.util.Comparator;

/**
 * Orders FileForSort objects by cached mLength, largest first; equal sizes compare as 0. A sort
 * keeps every entry either way.
 */
public class ComparatorSizeS implements Comparator
{
    private ProgressListenerA mPL= null;
    private boolean mIsCanceled= false;
    private int mProgressCount=0;
    private long mCurrentTime;

    public ComparatorSizeS()
    {
    }

    public ComparatorSizeS(ProgressListenerA pl)
    {
        mPL=pl;
    }

    public boolean equals(Object obj)
    {
        return super.equals(obj);
    }

    public int compare(Object o1, Object o2)
    {
        // Once canceled, returning 0 makes all remaining comparisons ties, so the sort runs to its
        // end without further file or listener work.
        if(mIsCanceled)return 0;

        FileForSort f1= (FileForSort)o1;
        FileForSort f2= (FileForSort)o2;
        if(mPL!=null){
            if ( System.currentTimeMillis() - mCurrentTime > 500 ){
                mCurrentTime = System.currentTimeMillis();
                mPL.setProgressValue(mProgressCount++ %100);
                if(mPL.isCanceled()){
                    mPL.setStatusBarString("中断しました。");
                    mIsCanceled= true;
                    return 0;
                }
            }
        }
        return Long.compare(f2.mLength, f1.mLength);
    }
}
