/*
 * Checks that a copied directory tree matches its original. Every file under the original is
 * compared with the file at the same relative path in the copy, and every original subfolder must
 * exist in the copy. run calls init, then compareFiles, then compareDirectories, appending each
 * mismatch to the text area, and ends with an OK dialog or an error dialog. Progress and status
 * calls are forwarded to the ProgressListenerA given to the constructor, which is also passed to
 * the inherited comparer and to each FileAM_Z listing.
 */
package ex.comp;

import am.beans.CompareFile.CompareFile;
import am.beans.SortFile.FileAM_Z;
import am.beans.dialog.MessageDialogAM.ErrorDialog;
import am.interfaces.progress.ProgressListenerA;

import java.io.File;
import java.util.Iterator;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

public class fileCompare extends CompareFile  implements Runnable,ProgressListenerA  
{
	private File			m_originalDirectory = null;
	private File			m_copiedDirectory = null;
	private String			m_message;
    private Frame1			m_frame1= null;
    private JTextArea		m_textArea = null ;


    /**
     * Set only by the listener constructor, and every forwarding method below dereferences it.
     */
    ProgressListenerA		m_PL = null;

    public fileCompare()
    {

    }
    public fileCompare( ProgressListenerA x)
    {
        super(x);
        m_PL = x;
    }

    public void run()
    {
        boolean		ret = true;

        // setFrame1 must be called before run, because the frame is used here before init checks
        // anything.
        m_frame1.setCursor2(false);

        if ( !init() )
        {
            new ErrorDialog("class-fileCompare run()","プログラムのバグ");
            return;	
        }
        if ( ! compareFiles( m_originalDirectory, m_copiedDirectory ))
        {
            ret = false;
        }

        // Runs even when the file step failed, so missing folders are reported alongside file
        // mismatches.
        if ( ! compareDirectories(  m_originalDirectory, m_copiedDirectory ) ) 
        {
            ret = false;
        }
        // Each step resets the maximum, so this fills the bar to the value the last step set,
        // which is the folder count.
        setProgressValue(getProgressMaximum());
        setProgressString("終了");
        if ( ret )
        {
            m_message = " OK : 全ファイルの内容は一致しています";
            m_textArea.append("\n          ----------\n");
            m_textArea.append(m_message );
            setStatusBarString( m_message );
            // createDialog returns a modal dialog, so the cursor is restored and the frame's
            // dialog action runs only after the user closes it.
            JOptionPane pane = new JOptionPane(m_message , JOptionPane.INFORMATION_MESSAGE);
            JDialog  dialog = pane.createDialog( m_frame1, "比較終了");
            dialog.setSize(320,120);
            dialog.show();
        }
        else
        {
            m_message = " NG : 一致しないファイルがありました";
            m_textArea.append("\n          ----------\n");
            m_textArea.append( m_message );
            setStatusBarString( m_message );
            //エラー・ダイアログの表示
            new ErrorDialog("一致しないファイルがありました");
        }
        m_frame1.setCursor2(true);
        m_frame1.jButtonShowDialog_actionPerformed(null);
    }

    private boolean init()
    {
        //ProgressBarの準備
        if ( null == m_textArea )
        {
            m_message = "setTextArea() が実行されていない";
            new ErrorDialog(m_message);	
            return false;	
        }

        if ( null == m_originalDirectory )
        {
            m_message = "setOriginalAndCopiedFile() が実行されていない";
            new ErrorDialog(m_message);	
            return false;	
        }
        // Lists files and folders once to size the bar: the maximum is folders plus files, so 3
        // folders and 40 files give 43.
        FileAM_Z    FileAM_Z1 = new FileAM_Z( m_originalDirectory, this);
        FileAM_Z1.getSubDirectoryAndFileList();
        int    n = FileAM_Z1.getDirectoryCount()+FileAM_Z1.getFileCount();
        setProgressMaximum(n);
        setProgressValue(0);
        setProgressString("");
        return true;
    }

    private boolean compareFiles( File original, File copied )
    {
        boolean		ret = true;
        int			progress = 1 ;
        File		f1,f2;
        String		sName;
        String		sOriginalDirectory = original.getPath();
        String		sTargetFileName;
        FileAM_Z     FileAM_Z1;
        setStatusBarString("ファイル内容の比較開始");

        FileAM_Z1 = new FileAM_Z(original,this);
        FileAM_Z1.getSubFileList();
        setProgressMaximum(FileAM_Z1.getFileCount());
        for( Iterator p = FileAM_Z1.iterator() ; p.hasNext(); ) 
        {
            //コピー元のファイル・リスト
            f1 = (File)p.next();

            //コピー先のファイル名
            sName = f1.getAbsolutePath();
            // Strips the original root's path to get the relative path. With original /data/src
            // and file /data/src/a/b.txt this gives /a/b.txt, and f2 becomes that path under
            // copied.
            sTargetFileName = sName.substring(sOriginalDirectory.length(), sName.length());
            f2 = new File(copied, sTargetFileName );

            // A false result marks the whole comparison NG, but the loop continues so that every
            // differing file is listed.
            if (!compare_A( f1, f2))
            {
                   if ( null != getMessage() )
                   {
                   	m_textArea.append(getMessage() + "\n"); 
                   }
                   ret = false;
            }
            progress ++;
            // Updates the bar only on multiples of 25; the call after the loop then sets it to the
            // full file count.
            if ( 0 == (progress%25) ) setProgressValue(progress);
        }
        setProgressValue(FileAM_Z1.getFileCount());
        setStatusBarString("ファイル内容の比較終了");
        return ret;
    }
    private boolean compareDirectories( File original, File copied )
    {
        boolean ret = true;
        File	f1,f2;
        int     progress = 0 ;
        String	sTargetFileName,sOriginalDirectory, sName;
        setStatusBarString("フォルダの比較開始");

        sOriginalDirectory = original.getPath();
        FileAM_Z FileAM_Z1 = new FileAM_Z(original,this);
        FileAM_Z1.getSubDirectoryList();
        setProgressMaximum(FileAM_Z1.getDirectoryCount());
        for( Iterator p = FileAM_Z1.iterator() ; p.hasNext(); )
        {
            //コピー元のフォルダ・リスト
            f1 = (File)p.next();
            //コピー先のフォルダ名
            sName = f1.getAbsolutePath();
            sTargetFileName = sName.substring(sOriginalDirectory.length(), sName.length());
            f2 = new File( copied, sTargetFileName );

            // Folders are checked only for existence in the copy.
            if ( !f2.exists() )
            {
               m_textArea.append(" 存在しない　:" + f2.getAbsolutePath()+"\n");
               ret = false;
            }
            progress ++ ;
            if ( 0 == ( progress%25)) setProgressValue(progress);
        }
        setProgressValue(FileAM_Z1.getDirectoryCount());
        setStatusBarString("フォルダの比較終了");
        return ret;
    }


    public  void	startPL()
    {
        m_PL.startPL();
    }
    public  void	endPL()
    {
        m_PL.endPL();
    }

    public  boolean	isCanceled()
    {
         // Always reports not canceled, without consulting m_PL.
         return false ;
    }

    public void 	setProgressMaximum(int n)
    {
        m_PL.setProgressMaximum(n);
    }
    public void 	setProgressValue(int n)
    {
        m_PL.setProgressValue(n);
    }
    public void 	setProgressString(String s)
    {
        m_PL.setStatusBarString(s);
    }
    public int		getProgressMaximum()
    {
        return m_PL.getProgressMaximum();
    }
    public void 	setStatusBarString(String mess)
    {
        m_PL.setStatusBarString(mess);
    }

    public void setTextArea(JTextArea x)
    {
        m_textArea = x;
    }
    public void setFrame1(Frame1 x)
    {
        m_frame1 = x;
    }


    public void setOriginalAndCopiedFile( File original, File copied)
    {
        m_originalDirectory = original;
        m_copiedDirectory = copied;
    }

}
