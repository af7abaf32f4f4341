/*
 * Extends File with recursive tree walks and copying. The walks collect entries into one TreeSet
 * held by the instance, in File's path order, while counting files and directories and summing
 * file sizes. Each public listing first resets that state with cleare, reports through an optional
 * progress listener that is polled for cancellation at most every 500 ms, and then ends the
 * listener. xcopy relies on a prior getSubDirectoryAndFileList of this path and copies every
 * listed entry after the first to the matching place under the target. indexOf and endsWith filter
 * that same list in place.
 */
package am.beans.SortFile;

import am.interfaces.progress.ProgressListenerA;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JOptionPane;

public class FileAM_Z extends File
{
    /**
     * Shared result of every listing; the public methods return this same object, so a later
     * listing clears what an earlier caller still holds.
     */
    private TreeSet m_tFileList = new TreeSet();
    private int m_CountOfFiles= 0;        //file数
    private int m_CountOfDirectories= 0; //directory数
    private long m_length= 0;       //総byte数

    private ProgressListenerA m_PL= null;
    private String m_mess;
    private String m_ErrorMessage= "";
    /**
     * Static, so the 500 ms throttle is shared by all instances; because it starts at 0, the first
     * step of the first walk always reports.
     */
    private static long m_CurrentTime;
    /**
     * Size in bytes of the read buffer allocated by each single-file copy; setBufferSize changes
     * it for later copies.
     */
    private int m_BUFFER_SIZE= 2048;    //バッファーサイズ

    public FileAM_Z()
    {
        this("c:\\");
    }

    public FileAM_Z(String pathname)
    {
        super(pathname);
    }

    public FileAM_Z(File file)
    {
        super(file.getAbsolutePath());
    }

    public FileAM_Z(File file,ProgressListenerA pl)
    {
        super(file.getAbsolutePath());
        m_PL=pl;
    }

    public FileAM_Z(String file,ProgressListenerA pl)
    {
        super(file);
        m_PL=pl;
    }

    public FileAM_Z(ProgressListenerA pl)
    {
        this();
        m_PL=pl;
    }

    public FileAM_Z(File parent,String child)
    {
        super(parent,child);
    }

    public FileAM_Z(String parent,String child)
    {
        super(parent,child);
    }

    /********************************************************
     *    getSubDirectoryAndFileList(File f)
     ********************************************************/

    /**
    *   thisの配下のすべてのdirectory、fileについてリストをつくる。
    */
    synchronized public TreeSet getSubDirectoryAndFileList()
    {
        return getSubDirectoryAndFileList((File)this);
    }

    synchronized public TreeSet getSubDirectoryAndFileList(FileAM_Z f)
    {
        return getSubDirectoryAndFileList((File)f);
    }

    synchronized public TreeSet getSubDirectoryAndFileList(File f)
    {
        // Resets the list and totals, sets the bar maximum to 100 because the walk reports the
        // file count modulo 100, walks from f, then ends the listener.
        cleare();
        if(m_PL!=null)m_PL.setProgressMaximum(100);
        TreeSet ret= subDirectoryAndFileList(f);
        setPlEnd();
        return ret;
    }

    //fileとdirectoryのリストをつくる。配下のdirectoryも検索する。
    synchronized public TreeSet getSubDirectoryAndFileList(TreeSet tSet)
    {
        // Unlike the single-root form, all roots accumulate into one list and one set of totals,
        // since cleare runs only once before the loop; a File reached from two roots is stored
        // once by the TreeSet but counted twice.
        cleare();
        if(m_PL!=null)m_PL.setProgressMaximum(100);
        for(Iterator p=tSet.iterator(); p.hasNext(); ){
            File f=(File)p.next();
            subDirectoryAndFileList(f);
        }
        setPlEnd();
        return m_tFileList;
    }

    synchronized private TreeSet subDirectoryAndFileList(File f)
    {
        // Progress and cancel checks run at most every 500 ms; the value is the file count modulo
        // 100, so with a maximum of 100 the bar wraps, e.g. 250 files show 50.
        if(m_PL!=null){
            if ( System.currentTimeMillis() - m_CurrentTime > 500 ){
                m_CurrentTime = System.currentTimeMillis();
                m_PL.setStatusBarString(m_CountOfFiles + " " + f.getAbsolutePath());
                m_PL.setProgressValue(m_CountOfFiles %100);
                // On cancel the totals and the list are emptied before the list is returned.
                if(m_PL.isCanceled()){
                    m_PL.setStatusBarString("中断しました。");
                    System.out.println(
                        "中断しました。 am.beans.SortFile.FileAM_Z-subDirectoryAndFileList()");
                    cleare();
                    m_tFileList.clear();
                    return m_tFileList;
                }
            }
        }

        // Directories are stored too and counted separately; only plain files add to m_length.
        m_tFileList.add(f);
        if(f.isDirectory()){
            m_CountOfDirectories++;
            File[] f_buf= f.listFiles();
            // listFiles gives null when the directory cannot be read, which is treated here as
            // having no children.
            if(f_buf != null){
                for(int i= 0; i < f_buf.length; i++){
                    subDirectoryAndFileList(f_buf[i]);
                }
            }
        }
        else{
            m_CountOfFiles++;
            m_length += f.length();
        }
        return m_tFileList;
    }

    /********************************************************
     *    getSubFileList(File this)
     ********************************************************/
    synchronized public TreeSet getSubFileList()
    {
        return getSubFileList((File)this);
    }

    synchronized public TreeSet getSubFileList(FileAM_Z file)
    {
        return getSubFileList((File)file);
    }

    synchronized public TreeSet getSubFileList(String filename)
    {
        return getSubFileList(new File(filename));
    }

    synchronized public TreeSet getSubFileList(File f)
    {
        cleare();
        if(m_PL!=null)m_PL.setProgressMaximum(100);
        TreeSet ret= subFileList(f);
        setPlEnd();
        return ret;
    }

    synchronized public TreeSet getSubFileList(TreeSet tSet)
    {
        cleare();
        if(m_PL!=null)m_PL.setProgressMaximum(100);
        for(Iterator p=tSet.iterator(); p.hasNext(); ){
            File f=(File)p.next();
            subFileList(f);
        }
        setPlEnd();
        return m_tFileList;
    }

    synchronized private TreeSet subFileList(File f)
    {
        if(m_PL!=null){
            if ( System.currentTimeMillis() - m_CurrentTime > 500 ){
                m_CurrentTime = System.currentTimeMillis();
                m_PL.setStatusBarString(m_CountOfFiles + " " + f.getAbsolutePath());
                m_PL.setProgressValue(m_CountOfFiles %100);
                if(m_PL.isCanceled()){
                    m_PL.setStatusBarString("中断しました。");
                    System.out.println("中断しました。 am.beans.SortFile.FileAM_Z-subFileList()");
                    cleare();
                    m_tFileList.clear();
                    return m_tFileList;
                }
            }
        }

        if(f.isDirectory()){
            File[] f_buf = f.listFiles();
            if(f_buf != null){
                for(int i= 0; i < f_buf.length; i++){
                    subFileList(f_buf[i]);
                }
            }
        }
        else{
            // Only non-directories are stored in this walk; directories are traversed but neither
            // listed nor counted.
            m_tFileList.add(f);
            ++m_CountOfFiles;
            m_length += f.length();
        }
        return m_tFileList;
    }

    /********************************************************
     *   getSubDirectoryList(File this)
     ********************************************************/
    synchronized public TreeSet getSubDirectoryList()
    {
        return getSubDirectoryList((File)this);
    }

    synchronized public TreeSet getSubDirectoryList(FileAM_Z file)
    {
        return getSubDirectoryList((File)file);
    }

    synchronized public TreeSet getSubDirectoryList(String filename)
    {
        return getSubDirectoryList(new File(filename));
    }

    synchronized public TreeSet getSubDirectoryList(File f)
    {
        cleare();
        if(m_PL!=null)m_PL.setProgressMaximum(100);
        TreeSet ret= subDirectoryList(f);
        setPlEnd();
        return ret;
    }

    synchronized private TreeSet subDirectoryList(File f)
    {
        if(m_PL!=null){
            if ( System.currentTimeMillis() - m_CurrentTime > 500 ){
                m_CurrentTime = System.currentTimeMillis();
                // Status shows the parent path and progress uses the directory count, because this
                // walk never counts files.
                m_PL.setStatusBarString(m_CountOfDirectories + " " + f.getParent());
                m_PL.setProgressValue(m_CountOfDirectories %100);
                if(m_PL.isCanceled()){
                    m_PL.setStatusBarString("中断しました。");
                    System.out.println(
                        "中断しました。 am.beans.SortFile.FileAM_Z-subDirectoryList()");
                    cleare();
                    m_tFileList.clear();
                    return m_tFileList;
                }
            }
        }

        if(f.isDirectory()){
            // Only directories are kept; plain files reached from f are ignored, and a
            // non-directory f yields an empty list.
            m_tFileList.add(f);
            m_CountOfDirectories++;
            File[] f_buf = f.listFiles();
            if(f_buf != null){
                for(int i= 0; i < f_buf.length; i++){
                    subDirectoryList(f_buf[i]);
                }
            }
        }
        return m_tFileList;
    }

    /********************************************************
     *    copy
     ********************************************************/
    synchronized private boolean copy(File f1,String f2)throws Exception
    {
        return copy(f1,new File(f2));
    }

    /**
     *    copy(File f2)...thisからf2にコピー
     */
    synchronized public boolean copy(File f2)throws Exception
    {
        return copy(this,f2);
    }

    synchronized public boolean copy(FileAM_Z f2)throws Exception
    {
        return copy(this,f2);
    }

    synchronized public boolean copy(String f2)throws Exception
    {
        return copy(this,new File(f2));
    }

    /**
     *    copy(File f1,File f2)...2つ受け取り、f1からf2にコピー
     *    f1がdirectoryの場合はf2のdirectoryを作成するだけ。
     *    f2が既存のdirectoryの場合はその中にf1と同じ名前でコピーする。
     */
    synchronized public boolean copy(File f1,File f2)throws Exception
    {
        // A missing source fails with an exception rather than false; every path that returns
        // gives true.
        if(!f1.exists()){
            String mess= "コピー失敗。コピー元(" + f1 + ")が存在しない。";
            throw new Exception(mess);
        }

        // A directory source copies no content: the target directory tree is created with mkdirs,
        // or left as it is when it already exists.
        if(f1.isDirectory()){
            if(f2.isDirectory()) return true;
            f2.mkdirs();
            return true;
        }

        // A new target gets its parent directories made first; an existing directory target is
        // replaced by a child with the source's name, so copying a.txt onto directory D writes
        // D/a.txt.
        if(!f2.exists()) f2.getParentFile().mkdirs();
        else if(f2.isDirectory()) f2= new File(f2,f1.getName());

        // This check runs after that rewrite, so copying a file into its own directory is also
        // caught.
        if(f1.equals(f2)){
            String mess="コピー失敗。コピー元と先が同じ:";
            mess +=  f1.getAbsolutePath();
            throw new Exception(mess);
        }
        long len= f1.length();
        int m=0;
        long copied=0;
        BufferedInputStream b1=
            new BufferedInputStream(new FileInputStream(f1));
        BufferedOutputStream b2=
            new BufferedOutputStream(new FileOutputStream(f2));
        byte[] buff= new byte[m_BUFFER_SIZE];
        int nBytesRead;
        int percent;

        while(b1.available() > 0){
            nBytesRead= b1.read(buff);
            b2.write(buff,0,nBytesRead);
            copied += nBytesRead;
            if(len > 10000000){         //10000000より小さいときはステータスなし
            // Status goes out every 100th buffer; with the default 2048-byte buffer that is about
            // every 204,800 bytes, e.g. a 20,000,000-byte file reports 1% after the first 100
            // reads.
            if(m++ %100 == 99 ){
                percent= (int)(100.0*copied/len);
                // Clamped because copied can exceed len if the file grew after its length was
                // read.
                if(percent > 100) percent=100;
                setStatusBarString(" copy " + percent + "% : " + f1);
            }}
        }
        b1.close();
        b2.close();

        // The copy keeps the source's modification time; the length check after it throws when
        // source and target sizes differ.
        f2.setLastModified(f1.lastModified());

        if(f1.length() != f2.length()){
            String mess="ファイルサイズが違う:";
            mess +=  f1.getAbsolutePath();
            throw new Exception(mess);
        }
        return true;
    }

    /**
     *    thisをすべてf2にコピー
     *    個々のコピーが失敗した場合はerrorMessageを溜め、
     *    最後にprintしてfalseを返す。
     */
    synchronized public boolean xcopy(String f2)throws Exception
    {
        return xcopy(new File(f2));
    }

    synchronized public boolean xcopy(File f2) throws Exception
    {
        if(m_tFileList == null){
            m_mess= "m_tFileList==null：xcopy前にgetSubDirectoryAndFileList(this)を実施すべき" + this;
            throw new Exception(m_mess);
        }
        // Prints notices for a large file count and for each large file before anything is copied.
        printPS();
        // A missing target is created as a directory; an existing target file is accepted only
        // when this is also a file.
        if(!f2.exists()) f2.mkdirs();
        else if(f2.isFile()){
            if(this.isFile()) return (copy(f2));
            if(this.isDirectory()){
                m_mess="コピー失敗。コピー元がディレクトリ。コピー先がファイル。"+this;
                throw new Exception(m_mess);
            }
            m_mess= "コピー失敗。コピー元が存在しない。" + this;
            throw new Exception(m_mess);
        }
                            // fileからdirectoryにコピー可能
        if(this.isFile()) return ( copy(f2) );
        File f1;
        m_ErrorMessage= "";
        int k=0;
        // The bar maximum is the file count of the last listing, while the loop advances once per
        // entry, directories included.
        setProgressMaximum(m_CountOfFiles);
        Iterator p= m_tFileList.iterator();
        // The first element is skipped: after getSubDirectoryAndFileList(this) it is this path
        // itself, since every descendant path extends it and sorts after it.
        p.next();
        while(p.hasNext()){
            f1=(File)p.next();
            // Failures are collected in m_ErrorMessage, one line each, and the loop goes on;
            // afterwards they are printed and false is returned.
            try{
                copy(f1,makeFilenameForXcopy(f1,f2));
            }catch(Exception ex){
                m_ErrorMessage += ex.toString() + "\n";
            }
            setProgressValue(k++);
            setStatusBarString(f1.getName());
        }
        setPlEnd();
        if(!m_ErrorMessage.equals("")){
            System.out.println(m_ErrorMessage);
            return false;
        }
        return true;
    }

    private String makeFilenameForXcopy(File f1,File f2)
    {
        // Rebases f1 from this onto f2 by cutting this path's length off f1's path, e.g. this
        // C:\src, f1 C:\src\a\b.txt and f2 D:\dst give D:\dst\a\b.txt; f1 must lie under this.
        int x1= getAbsolutePath().length();
        return (f2.getAbsolutePath()) + (f1.getAbsolutePath()).substring(x1);
    }

    public void cleare()
    {
        // Resets the list and all three totals; every public listing calls this first.
        m_tFileList.clear();
        m_CountOfFiles= 0;
        m_CountOfDirectories= 0;
        m_length= 0;
    }

    public Iterator iterator()
    {
        return m_tFileList.iterator();
    }

    public Iterator iterator(File f)
    {
        // Replaces the list with a full walk from f before iterating.
        getSubDirectoryAndFileList(f);
        return m_tFileList.iterator();
    }

    public int getDirectoryCount()
    {
        return m_CountOfDirectories;
    }

    public int getFileCount()
    {
        return m_CountOfFiles;
    }

    public long getTotalSize()
    {
        return m_length;
    }

    public String getErrorMessage()
    {
        return m_ErrorMessage;
    }

    /*********************************************************
                            ツールズ
    *********************************************************/

    public void setBufferSize(int x)
    {
        m_BUFFER_SIZE= x;
    }

    private void setProgressMaximum(int n)
    {
        if(m_PL != null)m_PL.setProgressMaximum(n);
    }

    private void setProgressValue(int n)
    {
        if(m_PL != null)m_PL.setProgressValue(n);
    }

    private void setStatusBarString(String mess)
    {
        if(m_PL != null)m_PL.setStatusBarString(mess);
    }

    private void setPlEnd()
    {
        if(m_PL != null)m_PL.endPL();
    }

    private void dialogERROR_MESSAGE(String mess,String title)
    {
        JOptionPane.showMessageDialog(null,title,mess,JOptionPane.ERROR_MESSAGE);
    }

    protected void printList()
    {
        Iterator p=m_tFileList.iterator();
        int i=1;
        while(p.hasNext()){
            File f=(File)p.next();
            System.out.println((i++)+" "+ f.isDirectory() + " : " + f + "\t" + f.length());
        }
            System.out.println("-----------------------------------");
            System.out.println("ファイル数     : " + m_CountOfFiles);
            System.out.println("ディレクトリ数 : " + m_CountOfDirectories);
            System.out.println("total size     : " + m_length);
    }

    /**
     *  リストのなかでkeyが含まれていないものを削除する。
     */
    public void indexOf(String key)
    {
        // Case-insensitive match on the name only; entries are removed from the shared list, but
        // the file, directory and size totals keep their values.
        key= key.toLowerCase();
            Iterator p= m_tFileList.iterator();
            while(p.hasNext()){
                File f=(File)p.next();
                if(f.getName().toLowerCase().indexOf(key) == -1){
                    p.remove();
                }
            }
    }

    /**
     *  リストのなかでkeyで終わっているものを残して、他を削除する。
     */
    public void endsWith(String key)
    {
        key= key.toLowerCase();
            int count=0;
            Iterator p= m_tFileList.iterator();
            while(p.hasNext()){
                File f=(File)p.next();
                if(!(f.getName().toLowerCase()).endsWith(key)){
                    p.remove();
                }
                else count++;
            }
            // The file count now equals the number of kept entries, directories included; the
            // directory count and total size are not recalculated.
            m_CountOfFiles=count;
    }

    /**
     *    fileが30より多い場合、または
     *    サイズが10^7バイトを超えるfileがあれば
     *    その旨を出力する。
     */
    private void printPS()
    {
        // Uses the file count of the last listing; the size check then scans the shared list and
        // skips directories.
        int n= getFileCount();
        File f;
        if(n > 30){
            m_mess = n + "\t: " + this;
            System.out.println(m_mess + "\n");
        }
        Iterator p= m_tFileList.iterator();
        while(p.hasNext()){
            f= (File)p.next();
            if(f.isFile()){
                if(f.length() > Math.pow(10,7)){
                m_mess = f.length() + "\t: " + f;
                System.out.println(m_mess + "\n");
                }
            }
        }
    }
}
