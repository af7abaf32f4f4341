/*
 * Offers the file-system roots in a combo box and tells registered listeners which drive the user
 * picked. The box is filled while m_initialRoutine is set, so selection events raised during
 * filling are ignored, and c:\ is then chosen. Each later choice is checked for existence; a
 * missing drive shows an error dialog and falls back to c:\ before listeners get the drive.
 * Listeners live in a copy-on-write Vector, so firing walks a snapshot that add and remove calls
 * replace rather than change.
 */
package am.beans.fileselector;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

//ドライブを選択するコンボボックスのクラス

public class DriveSelectBean extends JPanel{
  private BorderLayout borderLayout1 = new BorderLayout();
  private JComboBox jComboBox1 = new JComboBox();
  
  private File m_selectedDrive;
  //初期化中はコンボボックスのイベントを無視する
  private boolean m_initialRoutine;
  
  public DriveSelectBean() {
    m_selectedDrive = new File("c:\\");
    try {
      jbInit();
      ComboBoxInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    
  }
  
  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    jComboBox1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
    jComboBox1.setForeground(Color.blue);
    this.setEnabled(true);
    this.add(jComboBox1, BorderLayout.CENTER);
    
    jComboBox1.addActionListener(
        new java.awt.event.ActionListener()
        { public void actionPerformed(ActionEvent e) { jComboBox1_actionPerformed(e); }}
        );
  }
  
  //コンボボックスの内容を設定する
  private void ComboBoxInit() {
    // Adding the first item makes the combo box select it and fire an action event, which the
    // handler skips while this flag is true.
    m_initialRoutine = true;
    jComboBox1.setRequestFocusEnabled(false);
    File[] list = File.listRoots();
    
    for(int i=0; i<list.length; i++)
      jComboBox1.addItem(list[i]);
    
    m_initialRoutine = false;
    m_selectedDrive = new File("c:\\");
    jComboBox1.setSelectedItem(m_selectedDrive);
    
  }
  
  /**
   * Applies only to the combo box; the panel's own enabled state is not changed.
   */
  public void setEnabled(boolean x) { jComboBox1.setEnabled(x); }
  public void setCursor(Cursor x) { jComboBox1.setCursor(x); }
  
  //選択されているドライブをメンバー変数に入れて返す
  public File getDrive() {
    // Also updates m_selectedDrive, which the change handler relies on for its error text and
    // event.
    m_selectedDrive = new File(jComboBox1.getSelectedItem().toString());
    return m_selectedDrive;
  }
  
  
  private transient Vector fileSelectorListeners;
  
  public synchronized void addFileSelectorListener(FileSelectorListener l) {
    //リスナーを加える
    Vector v = fileSelectorListeners == null ? new Vector(2) : (Vector)fileSelectorListeners.clone();
    if(!v.contains(l)) {//Vectorが同じListenerを２回加えない
      v.addElement(l);
      fileSelectorListeners = v;
    }
  }
  
  //リスナーから削除する！！
  public synchronized void removeFileSelectorListener(FileSelectorListener l) {
    if(fileSelectorListeners != null && fileSelectorListeners.contains(l)) {
      Vector v = (Vector)fileSelectorListeners.clone();
      v.removeElement(l);
      fileSelectorListeners = v;
    }
  }
  
  //リスナーにイベントを流す
  protected void fireAM_Changed(FileSelectorEvent e) {
    if(fileSelectorListeners != null) {
      Vector listeners = fileSelectorListeners;
      int count = listeners.size();
      for(int i=0; i < count; i++)
        ((FileSelectorListener)listeners.elementAt(i)).AM_Changed(e);
    }//リスナーにイベントを流す
  }
  
  
  
  
  //ドライブが変わった。時
  private synchronized void jComboBox1_actionPerformed(ActionEvent e) {
    if(m_initialRoutine) return;
    
    
    // getDrive has just refreshed m_selectedDrive with the chosen item, so the message below names
    // that drive.
    if(!getDrive().exists()) {
      JOptionPane error =
          new JOptionPane(
              m_selectedDrive.toString()+" ドライブは使用できません", JOptionPane.ERROR_MESSAGE);
      JDialog error_dialog = error.createDialog(this, "エラー");
      error_dialog.show();
      m_selectedDrive = new File("c:\\");
      jComboBox1.setSelectedItem(m_selectedDrive);
    }
    //リスナーに伝える
    FileSelectorEvent fse = new FileSelectorEvent(e);
    fse.addFile(m_selectedDrive);
    fireAM_Changed(fse);
  }
  public void print_am() {
    System.out.println("デバッグ　DriveSelectBean()　print()");
    for(int i=0; i<jComboBox1.getItemCount(); i++)
      System.out.println(jComboBox1.getItemAt(i));
  }
}
