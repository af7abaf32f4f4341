/*
 * Lists the subfolders of a current folder in the inherited list box, sorted ignoring case, and
 * lets the user go down by clicking a folder or up with the button. Every move rebuilds the list
 * through set and then fires AM_Changed carrying the folder now shown. When built from a
 * DriveSelectBean it starts at that bean's selected drive, and it jumps to the root of any drive
 * that bean later reports.
 */
package am.beans.fileselector;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;

//上のフォルダに移動ボタン

public class DirectorySelectBean extends SelectBean {
  private JButton jButton1 = new JButton();
  /**
   * Names that differ only in case compare equal here, so only one of them is kept.
   */
  private TreeSet m_directoryList = new TreeSet(new ComparatorA());//自動でソート
  private DriveSelectBean m_driveGetter;
  
  public DirectorySelectBean() {
    this(new File("c:\\"));
  }
  
  public DirectorySelectBean(DriveSelectBean A) {
    this(A.getDrive());
    
    A.addFileSelectorListener(//fireされるのを待つ
        new FileSelectorListener() {
          public void AM_Changed(FileSelectorEvent e) { driveSelectBean_AM_Changed(e); }
        }
        );
    
  }
  
  
  public DirectorySelectBean(File A) {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    set(A);
  }
  
  private void jbInit() throws Exception {
    jButton1.setBackground(new Color(200, 235, 200));
    jButton1.setBorder(BorderFactory.createEtchedBorder());//凸線の色を変える
    jButton1.setText("上のフォルダへ移動");
    add(jButton1, BorderLayout.NORTH);
    
    
    jList1.addMouseListener(
        new java.awt.event.MouseAdapter()
        { public void mouseClicked(MouseEvent e) { jList1_mouseClicked(e); }}
    );
    
    jButton1.addActionListener(
        new java.awt.event.ActionListener()
        { public void actionPerformed(ActionEvent e) { jButton1_actionPerformed(e); }}
        );
  }
  
  public synchronized File doChangeDirectoryToSelected() {
    setCurrentDirectory(getDirectory());
    return getDirectory();
  }
  
  
  //リストボックスで選択されたフォルダを返す（未選択ならカレントフォルダ）
  public synchronized File getDirectory() {
    if(jList1.isSelectionEmpty())
      return m_currentDirectory;
    // Selected list entries are bare folder names, so the full path is rebuilt against the current
    // folder, e.g. c:\ plus Windows gives c:\Windows.
    return new File(m_currentDirectory, jList1.getSelectedValue().toString());
  }
  
  //カレントフォルダを取得する
  public synchronized File getCurrentDirectory() { return m_currentDirectory; }
  //カレントフォルダをセットする
  public synchronized void setCurrentDirectory(File A) {
    // Only this method updates the button; set alone leaves it as it was, and a root such as c:\
    // hides it.
    if(A.getParentFile() ==null)
      jButton1.setVisible(false);
    else
      jButton1.setVisible(true);
    
    set(A);
  }
  
  //フォルダのリストを表示させる
  public synchronized void set(File A) {
    m_currentDirectory = A;
    System.setProperty("user.dir", A.getPath());
    // A must be a listable directory; list() returns null otherwise and the loop throws
    // NullPointerException.
    String[] list = A.list();
    Vector b = new Vector();
    for(int i=0; i<list.length;i++) {
      File f=new File(A, list[i]);
      if(f.isDirectory()) {
        b.add(list[i]);
      }
    }
    m_directoryList.clear();
    m_directoryList.addAll(b);
    // Replacing the list data clears the selection, so getDirectory returns the new current folder
    // right after this call.
    jList1.setListData(m_directoryList.toArray());
  }
  
  void jList1_mouseClicked(MouseEvent e) {
    //カレントフォルダをリストボックスで選択されたものに変更する
    doChangeDirectoryToSelected();
    
    FileSelectorEvent fse = new FileSelectorEvent(e);
    // The reload cleared the selection, so this is the folder just entered; a click with nothing
    // selected reloads the same folder.
    fse.addFile(getDirectory());
    fireAM_Changed(fse);
  }
  
  //上のフォルダへ行くボタン
  void jButton1_actionPerformed(ActionEvent e) {
    if(m_currentDirectory.getParentFile() == null) return;//これ以上上に行かないように
    setCurrentDirectory(m_currentDirectory.getParentFile());
    //リスナーに伝える
    FileSelectorEvent fse = new FileSelectorEvent(e);
    fse.addFile(getDirectory());
    fireAM_Changed(fse);
  }
  
  
  private void driveSelectBean_AM_Changed(FileSelectorEvent e) {
    //カレントフォルダのセット
    set(e.getFile());//e.getFile()はDriveSelectBeanで選択されたドライブ
    
    //リスナーに伝える
    FileSelectorEvent fse = new FileSelectorEvent(e);
    fse.addFile(getDirectory());
    fireAM_Changed(fse);
  }
  
}
