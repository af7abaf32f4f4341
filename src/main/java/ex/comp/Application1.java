package ex.comp;

/**
 * CompareJ の起動クラス：主フレーム Frame1 を表示する
 */
public class Application1
{
    public static void main(String[] args)
    {
        // Built and shown on the main thread; nothing else runs here.
        Frame1 frame = new Frame1();
        // Returns at once; the AWT event thread keeps the program alive afterwards.
        frame.setVisible(true);
    }
}
