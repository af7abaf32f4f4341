/*
 * A background task that lists every file, with its size in bytes, and then every folder under the
 * path typed in the frame's text field, appending numbered lines to a text area. The status bar
 * shows which list is being built and, every 25 entries, the latest path. The frame's cursor is
 * switched off at the start and back on at the end. setTextArea, setFrame1 and setStatusBar must
 * all be called before run, since run uses them without checks.
 */
package ex.comp;

import am.beans.SortFile.FileAM_Z;

import java.io.File;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;

public class PrintSubDirectory implements	Runnable
{
    private JTextArea	m_textArea = null ;
    private JLabel		m_statusBar = null;
    private Frame1		m_frame1 = null;
    private JProgressBar    m_progressBar = null;

    public PrintSubDirectory()
    {

    }

    public void setTextArea(JTextArea x)
    {
	m_textArea = x;
    }
    public void setFrame1(Frame1 x )
    {
        m_frame1 = x;
    }
    public void setStatusBar(JLabel statusBar)
    {
        m_statusBar = statusBar;
    }
    public void run()
    {
		m_frame1.setCursor2(false);
        FileAM_Z   FileAM = new FileAM_Z(m_frame1.jTextField1.getText());

		m_textArea.append("\n -----------  ファイル -----------\n");
		m_statusBar.setText("ファイルをリストアップ中 -- 暫くお待ちください");
		TreeSet  set = FileAM.getSubFileList();
		Iterator p = set.iterator();
		int i = 1;
		for( ; p.hasNext(); ) 
		{
			File x = (File)p.next();
			m_textArea.append(" "+(i++)+" "+x.getAbsolutePath() +"\t"+x.length() + " [Bytes]"+"\n");
			// i has already been incremented, so after entry 24 is printed i is 25 and the status
			// shows "25" with entry 24's path.
			if ( 0 == (i%25)) m_statusBar.setText(i + " " + x.getAbsolutePath() );
		}
		m_textArea.append("\n -----------  フォルダ-----------\n");
		m_statusBar.setText("フォルダをリストアップ中 -- 暫くお待ちください");
		set = FileAM.getSubDirectoryList();
		p = set.iterator();
		// Numbering restarts at 1 for the folder list.
		i = 1;
		for( ; p.hasNext(); ) 
		{
			File x = (File)p.next();
			m_textArea.append(" "+(i++)+" "+x.getAbsolutePath() +"\n");
			if ( 0 == (i%25) ) m_statusBar.setText(i + " " + x.getAbsolutePath() );
		}
		m_frame1.setCursor2(true);
		m_textArea.append("\n -----------  以上 -----------\n");
		m_statusBar.setText("終了：コピー元のファイル及びフォルダは全て表示されました");
    }

}
