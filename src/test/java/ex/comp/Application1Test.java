/*
 * Starts the program through main and checks the title of the Frame1 it shows and the absolute
 * bounds of two of its components. main returns no frame, so the test searches the application's
 * frames for a showing Frame1. The frame is disposed in finally, so a failed check does not leave
 * it open.
 */
package ex.comp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Frame;
import java.awt.Rectangle;

import org.junit.Test;

public class Application1Test
{
    @Test
    public void mainShowsTheMainWindowLaidOut() throws Exception
    {
        Application1.main(new String[0]);
        Frame1 frame = null;
        for (Frame f : Frame.getFrames()) {
            if (f instanceof Frame1 && f.isShowing()) frame = (Frame1) f;
        }
        assertNotNull(frame);
        try {
            assertEquals("CompareJ   (ファイル内容を比較)", frame.getTitle());
            // Each Rectangle is x, y, width, height, exactly as the absolute layout places the
            // component.
            assertEquals(new Rectangle(371, 410, 280, 30), frame.jPanel2.getBounds());
            assertEquals(new Rectangle(345, 37, 322, 250), frame.jScrollPane1.getBounds());
        }
        finally {
            frame.dispose();
        }
    }
}
