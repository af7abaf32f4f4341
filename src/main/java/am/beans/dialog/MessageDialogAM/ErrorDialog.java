/*
 * Shows a modal message dialog as a side effect of construction. Each constructor builds the
 * dialog, displays it and returns only after the user closes it, so callers need no further call.
 */
package am.beans.dialog.MessageDialogAM;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

//JOptionPaneクラスから
//ダイアログボックスを作成して表示する
//コンストラクタだけでよい
public class ErrorDialog extends JOptionPane {

  public ErrorDialog(String commentText) {
    this(null, null, commentText);
  }
  
  public ErrorDialog(String dialogTitle, String commentText) {
    this(null, dialogTitle, commentText);
  }
  
  public ErrorDialog(Frame frame, String dialogTitle, String commentText) {
    super(commentText, JOptionPane.ERROR_MESSAGE);
    JDialog dialog = createDialog(frame, dialogTitle);
    dialog.show();
  }
  
  /**
   * Displays a separate option pane built with the caller's messageType instead of this instance.
   */
  public ErrorDialog(Frame frame, String dialogTitle, String commentText, int messageType) {
    //メッセージを表すダイアログボックスを作成して表示する。
    JOptionPane option = new JOptionPane(commentText, messageType);
    JDialog dialog = option.createDialog(frame, dialogTitle);
    dialog.show(); 
  }
}
